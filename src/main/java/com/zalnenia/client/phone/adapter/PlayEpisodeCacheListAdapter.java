/*
 * Lists downloaded episodes as cards with a cover image and a title, with one row highlighted as
 * selected. RecyclerView's create and payload-bind callbacks are forwarded to createHolder and
 * bindItem. Each ViewHolder constructor sizes its card through ResolutionUtil and writes the
 * resulting image size into adapter fields that bindItem passes to the image loader. A tap on a
 * cover reads the position tagged during binding, moves the selection, rebinds only the old and
 * new rows with a payload so that just their title colours change, and then reports the position
 * to the listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.onItemClickListener;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class PlayEpisodeCacheListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private onItemClickListener itemClickListener;
    private List<GreenDownLoad> episodes;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Index of the highlighted row, compared with the bound position in both the full and the
     * partial bind paths.
     */
    private int selectedPosition;
    private ResolutionUtil resolutionUtil;
    /**
     * Shared by all rows and rewritten by every ViewHolder constructor, so they hold the size from
     * the most recently created holder.
     */
    private int imageWidth;
    private int imageHeight;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindItem((ViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PlayEpisodeCacheListAdapter(final Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getContext());
    }

    /**
     * Takes the list as given along with a starting selection, then rebinds every row through the
     * full path.
     */
    public void setEpisodes(final List<GreenDownLoad> episodes, final int selectedPosition) {
        this.episodes = episodes;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so bindItem never reads from it in that state.
        return episodes == null ? 0 : episodes.size();
    }

    /**
     * Empty payloads mean a full bind of image, title and highlight. Any payload, such as the 0
     * sent by onClick, repaints only the title colours, so the cover is not reloaded.
     */
    public void bindItem(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // onClick reads this stored position back to learn which row was tapped.
            holder.mImg.setTag(R.id.episode_item_image, position);
            GreenDownLoad episodeEntity = episodes.get(position);
            holder.mImg.setPlayEpisodeImg(context, episodeEntity.getEpisodeCoverUrl(), imageWidth, imageHeight);
            holder.mImg.setOnClickListener(this);
            // Video type 2 shows the bare title, and any other type prefixes the sort value, so
            // sort 3 with title Pilot becomes 3.Pilot.
            if (episodeEntity.getVideoType() == 2) {
                holder.episodeItemName.setText(episodeEntity.getEpisodeTitle());
            } else {
                holder.episodeItemName.setText(episodeEntity.getSortby() + "." + episodeEntity.getEpisodeTitle());
            }
            if (selectedPosition == position) {
                holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
                holder.episodeItemName.setTextColor(Color.WHITE);
            } else {
                holder.episodeItemName.setBackgroundColor(Color.WHITE);
                holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
            }
        } else if (selectedPosition == position) {
            // partial update: only the selection highlight changes
            holder.episodeItemName.setBackgroundColor(context.getResources().getColor(R.color.episode_name_bg_color));
            holder.episodeItemName.setTextColor(Color.WHITE);
        } else {
            holder.episodeItemName.setBackgroundColor(Color.WHITE);
            holder.episodeItemName.setTextColor(Color.parseColor("#666666"));
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_play_episode_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.episode_item_parent)
        CardView episodeItemParent;
        @BindView(R.id.episode_item_image)
        ImageLoadView mImg;
        @BindView(R.id.episode_item_cache_tip)
        ImageView episodeItemCacheTip;
        @BindView(R.id.episode_item_name)
        TextView episodeItemName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sizes come from fixed design values scaled through ResolutionUtil. The card uses
            // width scaling for both sides, and the cache tip is a square with equal right and
            // bottom margins.
            episodeItemName.setTextSize(resolutionUtil.px2sp2px(34.56f));
            FrameLayout.LayoutParams cardViewParams = (FrameLayout.LayoutParams) episodeItemParent.getLayoutParams();
            cardViewParams.width = resolutionUtil.px2dp2pxWidth(368.64f);
            cardViewParams.height = resolutionUtil.px2dp2pxWidth(273.6f);
            // Every row in this list shows the cache marker.
            episodeItemCacheTip.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams cacheTipParams = (FrameLayout.LayoutParams) episodeItemCacheTip.getLayoutParams();
            cacheTipParams.height = cacheTipParams.width = resolutionUtil.px2dp2pxWidth(69.12f);
            cacheTipParams.rightMargin = cacheTipParams.bottomMargin = resolutionUtil.px2dp2pxWidth(14.4f);
            LinearLayout.LayoutParams nameParams = (LinearLayout.LayoutParams) episodeItemName.getLayoutParams();
            nameParams.height = resolutionUtil.px2dp2pxWidth(69.12f);
            imageWidth = cardViewParams.width;
            // The cover fills the card minus the title strip, so a card resolving to 273 px tall
            // with a 69 px strip leaves a 204 px image.
            imageHeight = cardViewParams.height - nameParams.height;
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.episode_item_image);
        // Tapping the row that is already selected changes nothing and does not reach the
        // listener.
        if (selectedPosition == position)
            return;
        int lastPosition = selectedPosition;
        selectedPosition = position;
        // Payload 0 sends both rows through bindItem's partial path, so the old row turns back to
        // white and the new one takes the highlight colour.
        notifyItemChanged(lastPosition, 0);
        notifyItemChanged(selectedPosition, 0);
        if (itemClickListener != null)
            itemClickListener.onItemClick(position);
    }

    /**
     * Unlike a tap, this rebinds every row fully and does not call the listener.
     */
    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void bindHolder(ViewHolder holder, int position) {
    }
}
