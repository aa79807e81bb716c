/*
 * Feeds a RecyclerView with episode cards for one group, optionally followed by a single trailing
 * "more" cell. Data arrives through the setEpisodes methods, which all end in
 * setEpisodesWithOptions; it stores the list and display flags and redraws everything.
 * getItemCount caps the visible episodes at 25 unless showAll is set, and getItemViewType makes
 * the last position the more cell whenever showMoreItem is on. Each ViewHolder constructor
 * computes card and cover sizes from ResolutionUtil and writes them into adapter fields that
 * onBindViewHolder passes to the image loader. Clicks go to the ItemActionListener as an episode
 * position or a more click.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * 专区 集列表 适配器
 */
public class SubjectEpisodeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for an episode card; every position has this type unless showMoreItem is set and
     * the position is the last one.
     */
    private static final int TYPE_EPISODE = 1;

    /**
     * View type for the trailing more cell, used only at the final position and only when
     * showMoreItem is true.
     */
    private static final int TYPE_MORE = 2;

    private final ResolutionUtil resolution;

    private final LayoutInflater inflater;

    /**
     * Receives episode and more clicks; it may stay null, and clicks are then ignored.
     */
    private ItemActionListener listener;

    private Context context;

    private boolean showVipLabel;

    private boolean showMoreItem;

    /**
     * When true, each title is prefixed with the episode's sortby value and a dot.
     */
    private boolean showIndex;

    /**
     * Set from the supportMore argument; when true, getItemCount drops the 25-item cap.
     */
    private boolean showAll;

    private boolean showNewLabel;

    /**
     * Cover size in pixels for image requests. Each ViewHolder constructor writes it, and
     * RecyclerView always creates a holder before binding it, so binds see a computed value.
     */
    private int itemImageWidth;

    private int itemImageHeight;

    private List<EpisodeEntity> episodes;

    /**
     * showVipLabel enables the paid badge and showMoreItem reserves the extra last cell; the other
     * display flags stay false until episodes are set.
     */
    public SubjectEpisodeListAdapter(Context context, boolean showVipLabel, boolean showMoreItem) {
        this.context = context;
        this.showVipLabel = showVipLabel;
        this.showMoreItem = showMoreItem;
        inflater = LayoutInflater.from(context);
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_EPISODE gets the more layout, so only the two types defined
        // above are expected.
        if (viewType == TYPE_EPISODE) {
            View view = inflater.inflate(R.layout.module_activity_subject_episode_item, parent, false);
            return new ViewHolder(view);
        }
        View view = inflater.inflate(R.layout.module_activity_subject_episode_more_item, parent, false);
        return new MoreHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the position rather than read from the holder. This matches
        // because getItemViewType depends only on the position and the current flags.
        if (getItemViewType(position) == TYPE_EPISODE) {
            final ViewHolder holder1 = (ViewHolder) holder;
            final EpisodeEntity entity = episodes.get(position);
            // The cover URL is kept as a view tag, and when the holder already shows that URL the
            // load is skipped. onViewRecycled resets the tag, so a recycled holder reloads on its
            // next bind unless the new URL is null.
            if (!TextUtils.equals(entity.getCoverUrl(), (String) holder1.episodeItemImage.getTag(R.id.episode_item_image))) {
                holder1.episodeItemImage.setTag(R.id.episode_item_image, entity.getCoverUrl());
                holder1.episodeItemImage.setPlayEpisodeImg(context, entity.getCoverUrl(), itemImageWidth, itemImageHeight);
            }
            // 设置集数
            if (entity.getLang() == 2) { // 英文标题
                // With showIndex on, a sortby of 3 gives a label such as "3.<title>"; otherwise
                // only the title is shown.
                holder1.episodeItemName.setText(showIndex ? entity.getSortby() + "." + entity.getEnTitle() : entity.getEnTitle());
            } else {
                holder1.episodeItemName.setText(showIndex ? entity.getSortby() + "." + entity.getTitle() : entity.getTitle());
            }
            // The click reports the position captured when this bind ran. The listener field is
            // read at click time, so a listener set after binding still receives the click.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            // 设置付费标签
            if (showVipLabel && entity.getPaid() == 2) {
                // Paid episodes get label type 5 with the VIP tag text, but only when the adapter
                // was built with showVipLabel.
                holder1.labelImage.setType(5);
                holder1.labelImage.setVisibility(View.VISIBLE);
                holder1.labelImage.setText(entity.getVipTag());
            } else {
                // The label is hidden first. With showNewLabel it is shown again as type 3 for
                // episodes whose newType is 1. Every path sets the visibility, so a reused holder
                // keeps no badge from its previous episode.
                holder1.labelImage.setVisibility(View.GONE);
                if (showNewLabel) {
                    if (entity.getNewType() == 1) {
                        holder1.labelImage.setType(3);
                        holder1.labelImage.setVisibility(View.VISIBLE);
                    } else {
                        holder1.labelImage.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // The more cell only forwards its button click and reads nothing from the episode
            // list.
            MoreHolder holder1 = (MoreHolder) holder;
            holder1.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 items, so the more cell never appears without episodes.
        if (episodes == null || episodes.size() == 0) {
            return 0;
        } else {
            // Example: 40 episodes with showAll false gives 25, while 10 episodes gives 10 either
            // way.
            int count = showAll || episodes.size() <= 25 ? episodes.size() : 25;
            // One extra position holds the more cell; for example, 25 episodes become 26 positions
            // with the more cell at index 25.
            return showMoreItem ? count + 1 : count;
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // The argument is ignored, and stable ids are enabled whenever this is called.
        super.setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        if (!showMoreItem) {
            return TYPE_EPISODE;
        }
        // With the more cell enabled, every position before the last is an episode and the last is
        // TYPE_MORE. This relies on getItemCount including that extra position.
        if (position < getItemCount() - 1) {
            return TYPE_EPISODE;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only episode holders own a loaded cover; the more holder needs no cleanup.
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            if (holder1.episodeItemImage != null) {
                holder1.episodeItemImage.clear(context);
                // Clearing the tag makes the next bind load its cover instead of matching the old
                // URL.
                holder1.episodeItemImage.setTag(R.id.episode_item_image, null);
            }
        }
    }

    /**
     * 设置适配器数据
     *
     * @param episodes    剧集数据
     * @param supportMore 是否显示更多内容 过多时 隐藏部分数据，仅显示前25条
     */
    public void setEpisodes(List<EpisodeEntity> episodes, boolean supportMore) {
        // Shortcut without index prefixes; setEpisodesWithIndex still enables the new-episode
        // label.
        setEpisodesWithIndex(episodes, supportMore, false);
    }

    /**
     * 设置适配器数据
     *
     * @param episodes    剧集数据
     * @param supportMore 是否显示更多内容 过多时 隐藏部分数据，仅显示前25条
     * @param showIndex   是否显示集数
     */
    public void setEpisodesWithIndex(List<EpisodeEntity> episodes, boolean supportMore, boolean showIndex) {
        // The new-episode label is enabled by default here.
        setEpisodesWithOptions(episodes, supportMore, showIndex, true);
    }

    /**
     * Stores the list by reference together with the flags, then redraws everything. supportMore
     * sets showAll: true shows every episode and false caps the list at 25. Whether the more cell
     * appears depends only on the constructor's showMoreItem.
     */
    public void setEpisodesWithOptions(List<EpisodeEntity> episodes, boolean supportMore, boolean showIndex, boolean showNewLabel) {
        this.episodes = episodes;
        this.showAll = supportMore;
        this.showIndex = showIndex;
        this.showNewLabel = showNewLabel;
        notifyDataSetChanged();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    /**
     * Episode card holder. Its constructor sizes the card, title and badge from ResolutionUtil and
     * publishes the cover size to the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // 剧集名称
            episodeItemName.setTextSize(resolution.px2sp2px(34.56f));
            // 图片
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            // Both card dimensions go through the width-based conversion of ResolutionUtil.
            layoutParams.width = resolution.px2dp2pxWidth(368.64f);
            layoutParams.height = resolution.px2dp2pxWidth(273.6f);
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            nameParams.height = resolution.px2dp2pxWidth(69.12f);
            // The cover takes the card's width and the card height minus the title row; for
            // example, a 274 px card with a 69 px title leaves a 205 px cover.
            itemImageWidth = layoutParams.width;
            itemImageHeight = layoutParams.height - nameParams.height;
            // 付费标签
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            // The badge is offset by these top and right margins, starts as type 5 and stays
            // hidden until a bind shows it.
            params.topMargin = resolution.px2dp2pxHeight(8.64f);
            params.rightMargin = resolution.px2dp2pxWidth(31.68f);
            labelImage.setType(5);
            labelImage.setVisibility(View.GONE);
        }

    }

    /**
     * Holder for the trailing more cell, given the same width as an episode card.
     */
    public class MoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.more_btn)
        ImageView moreBtn;
        @BindView(R.id.item_more_view)
        RelativeLayout itemMoreView;

        public MoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ((FrameLayout.LayoutParams) itemMoreView.getLayoutParams()).width = resolution.px2dp2pxWidth(368.64f);
            // The padding uses the height conversion and is added twice to each button dimension.
            // The view grows by the padding, and the inner area keeps the converted 175.68 by
            // 37.44 size.
            int padding = resolution.px2dp2pxHeight(30f);
            moreBtn.setPadding(padding, padding, padding, padding);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) moreBtn.getLayoutParams();
            params.width = resolution.px2dp2pxWidth(175.68f) + 2 * padding;
            params.height = resolution.px2dp2pxHeight(37.44f) + 2 * padding;
        }
    }


    /**
     * Adds the more-cell callback to the item click callback; onItemClick receives the episode's
     * adapter position.
     */
    public interface ItemActionListener extends onItemClickListener {

        void onMoreClick();
    }
}
