/*
 * Shows a list of episodes as cards with a cover image and a numbered title, and highlights the
 * one marked as selected. setEpisodes supplies the list and which title field to show.
 * setSelectedPosition moves the highlight by asking RecyclerView to rebind only the old and new
 * positions with a payload, so the bind step just recolors the title instead of reloading the
 * cover. Taps on a cover are turned into a position through a view tag and passed to the item
 * listener. The adapter itself never changes the selection on a tap. Card and image sizes are
 * derived in the ViewHolder constructor and stored on the adapter.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

/**
 * 剧集列表适配器
 */

public class SoundEpisodeListAdapter
        extends RecyclerView.Adapter<SoundEpisodeListAdapter.ViewHolder>
        implements View.OnClickListener{

    private List<EpisodeEntity> episodes;
    /**
     * selectedPosition starts at 0, so the first episode is highlighted until setSelectedPosition
     * is called. titleMode 1 picks getTitle for the label, and any other value picks getEnTitle.
     */
    private int selectedPosition, titleMode;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Pixel sizes for the cover load. Each ViewHolder constructor writes them, so they are known
     * before any bind runs.
     */
    private int itemWidth, imageHeight;
    private ResolutionUtil resolutionUtil;
    private onItemClickListener itemClickListener;

    /**
     * The context must be a BaseActivity, since onClick casts it to read the network flag.
     */
    public SoundEpisodeListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        resolutionUtil = ResolutionUtil.getInstance(
                ZalneNiaApplication.getInstance());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @NonNull

    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_play_episode_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Binds from the RecyclerView arrive here, including the partial ones triggered by
        // setSelectedPosition.
        bindViewHolder(holder, position, payloads);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position,
                               @NonNull List<Object> payloads) {
        // An empty payload list means a full bind. Any payload, such as the 0 sent by
        // setSelectedPosition, means only the highlight colors need updating.
        if(payloads.isEmpty()){
            // The tag is stored under the image's id as its key, and onClick reads it back with
            // that same key.
            holder.episodeItemImage.setTag(R.id.episode_item_image,position);
            holder.episodeItemImage.setPlayEpisodeImg(context,
                    episodes.get(position).getCoverUrl(),itemWidth,imageHeight);
            holder.episodeItemImage.setOnClickListener(this);
            // The title text is the sort value, a dot and the chosen title. For example, sort
            // value 3 gives "3." followed by the title.
            if (titleMode == 1) {
                holder.episodeItemName.setText(episodes.get(position).getSortby() + "."
                        + episodes.get(position).getTitle());
            } else {
                holder.episodeItemName.setText(episodes.get(position).getSortby() + "."
                        + episodes.get(position).getEnTitle());
            }

            // 设置默认选中的剧集
            if (selectedPosition == position) {
                // The selected episode gets the theme background with white text. The else branch
                // restores a white background and gray text, so a reused holder loses an old
                // highlight.
                holder.episodeItemName
                        .setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            // 刷新剧集标题颜色
            if (selectedPosition == position) {
                // Same coloring as the full bind, so a partial rebind looks identical to a full
                // one.
                holder.episodeItemName
                        .setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
        }
    }
    /**
     * 子类自定义item控件
     * */
    public void onBindItem(ViewHolder holder, int position){

    }

    @Override
    public int getItemCount() {
        // Zero until setEpisodes supplies a list.
        return episodes == null ? 0 : episodes.size();
    }

    /**
     * Replaces the list and redraws everything. The selected position is left unchanged.
     */
    public void setEpisodes(List<EpisodeEntity> episodes, int titleMode) {
        this.episodes = episodes;
        this.titleMode = titleMode;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // 控制点击事件
        if (!((BaseActivity) context).networkConnected) {
            // With no network, taps are dropped before the listener sees them.
            return;
        }
        int position = (Integer) v.getTag(R.id.episode_item_image);

        // Tapping the episode that is already selected does nothing. The highlight itself moves
        // only through setSelectedPosition.
        if (selectedPosition == position) {
            return;
        }
        if(itemClickListener != null){
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * 设置选中剧集，刷新实现播放剧集的高亮
     * */
    public void setSelectedPosition(int selectedPosition){
        // The old position is captured before it is overwritten, so both cards get rebound. Moving
        // from 2 to 5 turns card 2 white and highlights card 5, each with payload 0, so covers are
        // not reloaded.
        int lastPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(lastPosition,0);
        notifyItemChanged(this.selectedPosition,0);
    }

    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.episode_item_image)
        ImageLoadView episodeItemImage;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // 控制每个item宽高（图片和标题在一块）
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) episodeItemParent.
                    getLayoutParams();
            // Card width and height come from fixed design values scaled by ResolutionUtil.
            layoutParams.width = resolutionUtil.px2dp2pxWidth(368.64f);
            layoutParams.height = resolutionUtil.px2dp2pxWidth(273.6f);
            // 控制标题高度，图片高度为item高度减去标题高度
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) episodeItemName.
                    getLayoutParams();
            titleParams.height = resolutionUtil.px2dp2pxWidth(69.12f);

            // Every new holder overwrites these shared adapter fields with the same values. The
            // cover height is the card height minus the title height, about 273.6 − 69.12 = 204.48
            // in design units, before each is scaled.
            itemWidth = layoutParams.width;
            imageHeight = layoutParams.height - titleParams.height;
        }
    }
}
