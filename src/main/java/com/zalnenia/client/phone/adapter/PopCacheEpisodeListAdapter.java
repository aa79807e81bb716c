/*
 * Fills a RecyclerView with download-cache episode cards, each showing a cover, a title, an
 * optional VIP label and a status overlay, and turns a tap into a download, a play or a notice
 * through a PopCacheEpisodeListener. updateEpisodes supplies the list and the edit-mode flag and
 * rebinds every row, as does setMobileDataBlocked, while setEpisodeTitleOnly changes only rows
 * bound afterwards. Each ViewHolder constructor computes the card size and writes the cover size
 * into the adapter's imageWidth and imageHeight, which bindEpisode hands to the image loader.
 * Recycled holders release their cover through releaseHolder.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.PopCacheEpisodeListener;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PopCacheEpisodeListAdapter extends RecyclerView.Adapter<PopCacheEpisodeListAdapter.ViewHolder> {

    /**
     * Used for image loading, toasts and resource lookups; the inflater and the resolution helper
     * are built from the application instance instead.
     */
    private Context context;
    private final LayoutInflater inflater;

    /**
     * When true, the status overlay and select button are hidden on every bound row; it is set
     * only through updateEpisodes.
     */
    private boolean editMode;
    /**
     * When true, titles show only the episode title; otherwise the sort number and a dot come
     * first, so sortby 7 and title "Intro" give "7.Intro".
     */
    private boolean episodeTitleOnly;
    /**
     * Recomputed on each updateEpisodes as the negation of GreenVipManager's isVipNotExpired, so
     * labels can appear only while that check is false.
     */
    private boolean showVipLabel;
    /**
     * When true, a tap on any episode whose status is not 3 shows a network toast instead of
     * reaching the listener.
     */
    private boolean mobileDataBlocked;
    private final ResolutionUtil resolution;
    /**
     * Written by every ViewHolder constructor rather than by the adapter, and 0 until the first
     * holder exists; all holders use the same fixed sizes, so later holders overwrite them with
     * equal values.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Replaced by reference in updateEpisodes, which may leave it null; getItemCount returns 0 in
     * that case.
     */
    private List<GreenDownLoad> episodes;
    private PopCacheEpisodeListener episodeListener;

    public PopCacheEpisodeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(ZalneNiaApplication.getInstance());
        this.resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.episodes = new ArrayList<>();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * viewType is not used, so every row gets the same layout and ViewHolder.
     */
    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.play_video_episode_cache_pop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        bindEpisode(holder, position);
    }

    /**
     * Rebuilds the row from episodes[position]: overlay visibility, VIP label, dimming, title and
     * cover, then stores the position in the item view's tag for the click handler.
     */
    public void bindEpisode(@NonNull final ViewHolder holder, int position) {
        final GreenDownLoad episode = episodes.get(position);
        // Outside edit mode the overlay and select button show for any status other than 0; in
        // edit mode both stay hidden whatever the status.
        if (!editMode) {
            if (episode.getMStatus() != 0) {
                holder.cartoonItemStateFl.setVisibility(View.VISIBLE);
                holder.cartoonItemDownloadSelectBtn.setVisibility(View.VISIBLE);
            } else {
                holder.cartoonItemStateFl.setVisibility(View.INVISIBLE);
                holder.cartoonItemDownloadSelectBtn.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.cartoonItemStateFl.setVisibility(View.INVISIBLE);
            holder.cartoonItemDownloadSelectBtn.setVisibility(View.INVISIBLE);
        }

        // The label shows only for paid value 2 and only while showVipLabel is set, with its text
        // taken from the episode's vip tag.
        if (showVipLabel && episode.getPaid() == 2) {
            holder.labelImage.setVisibility(View.VISIBLE);
            holder.labelImage.setText(episode.getVipTag());
        } else {
            holder.labelImage.setVisibility(View.GONE);
        }

        // Episodes that GreenVipManager restricts for their paid value are drawn at half opacity;
        // the else branch restores full opacity because holders are reused across rows.
        if (isLocked(episode.getPaid())) {
            holder.cartoonItemTitle.setAlpha(0.5f);
            holder.cartoonItemImage.setAlpha(0.5f);
        } else {
            holder.cartoonItemTitle.setAlpha(1.0f);
            holder.cartoonItemImage.setAlpha(1.0f);
        }

        if (episodeTitleOnly) {
            holder.cartoonItemTitle.setText(episode.getEpisodeTitle());
        } else {
            holder.cartoonItemTitle.setText(episode.getSortby() + "." + episode.getEpisodeTitle());
        }

        // The cover is loaded at the card width and at the card height minus the title strip, as
        // computed in the ViewHolder constructor.
        holder.cartoonItemImage.setCacheEpisodeImg(context, episode.getEpisodeCoverUrl(), imageWidth, imageHeight);
        // The click handler reads this tag rather than the captured position, so a holder rebound
        // elsewhere, or shifted by removeItem's range change, acts on the episode it now shows.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) holder.itemView.getTag();
                GreenDownLoad episode = episodes.get(pos);
                // Restricted episodes ignore taps entirely, before any network check.
                if (isLocked(episode.getPaid())) {
                    return;
                }
                // Status 3 passes the block; any other status shows one of two toasts, chosen by
                // whether a network is available, and stops there.
                if (mobileDataBlocked && episode.getMStatus() != 3) {
                    if (NetworkUtil2.isNetworkAvailable(context)) {
                        ToastUtil.showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.cache_network_tip_to_allow_cache));
                    } else {
                        ToastUtil.showShortToast(context.getApplicationContext(), context.getResources().getString(R.string.cache_network_tip_not_net));
                    }
                    return;
                }
                // Status 0 starts a download, 3 plays by video id, 1, 2 and 4 show the already-tip
                // notice, and any other value does nothing; without a listener the tap is dropped.
                if (episodeListener != null) {
                    switch (episode.getMStatus()) {
                        case 0:
                            episodeListener.startDownload(episode);
                            break;
                        case 1:
                            episodeListener.alreadyTip();
                            break;
                        case 2:
                            episodeListener.alreadyTip();
                            break;
                        case 3:
                            episodeListener.startPlay(episode.getVid());
                            break;
                        case 4:
                            episodeListener.alreadyTip();
                            break;
                    }
                }
            }
        });
    }

    private void updateItemState(@NonNull ViewHolder holder, GreenDownLoad episode) {
        if (!editMode) {
            int mStatus = episode.getMStatus();
            if (mobileDataBlocked && mStatus != 3) {
                mStatus = 4;//pause
            }
            switch (mStatus) {
                case 0://default
                    holder.cartoonItemStateFl.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);
                    break;
                case 1://downloading
                    holder.cartoonItemStateFl.setVisibility(View.VISIBLE);
                    holder.cartoonItemDownloadingBtn.setVisibility(View.VISIBLE);
                    holder.cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);
                    break;
                case 2://queued
                    holder.cartoonItemStateFl.setVisibility(View.VISIBLE);
                    holder.cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadingPb.setProgressDrawable(context.getResources().getDrawable(R.drawable.episode_pop_down_pause_progressbar_bg));
                    holder.cartoonItemWaitBtn.setVisibility(View.VISIBLE);
                    holder.cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);
                    break;
                case 3://finished
                    holder.cartoonItemStateFl.setVisibility(View.VISIBLE);
                    holder.cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadFinishBtn.setVisibility(View.VISIBLE);
                    break;
                case 4://paused
                    holder.cartoonItemStateFl.setVisibility(View.VISIBLE);
                    holder.cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadingPb.setProgressDrawable(context.getResources().getDrawable(R.drawable.episode_pop_down_pause_progressbar_bg));
                    holder.cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemPauseBtn.setVisibility(View.VISIBLE);
                    holder.cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holder.cartoonItemStateFl.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
                    holder.cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            holder.cartoonItemStateFl.setVisibility(View.INVISIBLE);
            holder.cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
            holder.cartoonItemDownloadingPb.setVisibility(View.INVISIBLE);
            holder.cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
            holder.cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
            holder.cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Delegates to releaseHolder, which runs the base implementation and asks the cover view to
     * clear its image.
     */
    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        releaseHolder(holder);
    }

    @Override
    public int getItemCount() {
        return episodes == null ? 0 : episodes.size();
    }

    public void setEpisodeListener(PopCacheEpisodeListener episodeListener) {
        this.episodeListener = episodeListener;
    }


    /**
     * Rows after the removed one are marked changed so they rebind with new position tags.
     * Removing position 1 from five items leaves four and refreshes the range (1, 3); removing
     * position 4 leaves size 4, equal to the position, so no range is sent.
     */
    public void removeItem(int position) {
        episodes.remove(position);
        notifyItemRemoved(position);
        if (position != episodes.size()) {
            notifyItemRangeChanged(position, episodes.size() - position);
        }
    }

    /**
     * Empties the current list object in place, which is the same list that was passed to
     * updateEpisodes.
     */
    public void clearItems() {
        episodes.clear();
        notifyDataSetChanged();
    }

    /**
     * episodeTitleOnly is only ever switched to true here, when the first episode has video type
     * 2; a later list of another type keeps it true until setEpisodeTitleOnly(false), and a null
     * or empty list leaves it unchanged.
     */
    public void updateEpisodes(boolean editMode, List<GreenDownLoad> episodeList) {
        this.editMode = editMode;
        this.episodes = episodeList;
        if (episodes != null && !episodes.isEmpty()) {
            if (episodes.get(0).getVideoType() == 2) {
                episodeTitleOnly = true;
            }
        }
        this.showVipLabel = !GreenVipManager.getInstance().isVipNotExpired();
        notifyDataSetChanged();
    }

    public void setMobileDataBlocked(boolean mobileDataBlocked) {
        this.mobileDataBlocked = mobileDataBlocked;
        notifyDataSetChanged();
    }

    /**
     * Sends no change notice, so the new title style shows only on rows bound after this call.
     */
    public void setEpisodeTitleOnly(boolean episodeTitleOnly) {
        this.episodeTitleOnly = episodeTitleOnly;
    }

    /**
     * Leaves the decision for a paid value to GreenVipManager's isVipRestricted; the result drives
     * both the dimming in bindEpisode and the ignored taps.
     */
    private boolean isLocked(int paid) {
        return GreenVipManager.getInstance().isVipRestricted(paid);
    }


    /**
     * Calls the base RecyclerView onViewRecycled directly, not this class's override, so it does
     * not loop back into itself.
     */
    public void releaseHolder(@NonNull PopCacheEpisodeListAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.cartoonItemImage != null) {
            holder.cartoonItemImage.clear(context);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cartoon_item_image)
        ImageLoadView cartoonItemImage;
        @BindView(R.id.cartoon_item_shadow_view)
        View cartoonItemShadowView;
        @BindView(R.id.cartoon_item_delete_btn)
        ImageView cartoonItemDeleteBtn;
        @BindView(R.id.cartoon_item_wait_btn)
        ImageView cartoonItemWaitBtn;
        @BindView(R.id.cartoon_item_downloading_btn)
        ImageView cartoonItemDownloadingBtn;
        @BindView(R.id.cartoon_item_pause_btn)
        ImageView cartoonItemPauseBtn;
        @BindView(R.id.cartoon_item_download_finish_btn)
        ImageView cartoonItemDownloadFinishBtn;
        @BindView(R.id.cartoon_item_download_select_btn)
        ImageView cartoonItemDownloadSelectBtn;
        @BindView(R.id.cartoon_item_downloading_pb)
        ProgressBar cartoonItemDownloadingPb;
        @BindView(R.id.cartoon_item_state_fl)
        FrameLayout cartoonItemStateFl;
        @BindView(R.id.cartoon_item_title)
        TextView cartoonItemTitle;
        @BindView(R.id.cartoon_item_parent)
        CardView cartoonItemParent;
        @BindView(R.id.label_image)
        LabelTypeView labelImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card width and height come from fixed values scaled by ResolutionUtil; the cover
            // height is the card height minus the title strip height set just below.
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) cartoonItemParent.getLayoutParams();
            fl.width = resolution.px2dp2pxWidth(370f);
            fl.height = resolution.px2dp2pxWidth(273.6f);

            cartoonItemTitle.setTextSize(resolution.px2sp2px(34.56f));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cartoonItemTitle.getLayoutParams();
            lp.height = resolution.px2dp2pxWidth(69.12f);

            // Drawable alpha runs from 0 to 255, so 217 draws the progress at about 85 percent
            // opacity.
            cartoonItemDownloadingPb.getProgressDrawable().setAlpha(217);

            // Every state icon starts hidden; bindEpisode toggles only the overlay frame and the
            // select button, leaving these as set here.
            cartoonItemDeleteBtn.setVisibility(View.INVISIBLE);

            cartoonItemDownloadingBtn.setVisibility(View.INVISIBLE);
            cartoonItemDownloadingPb.setVisibility(View.INVISIBLE);
            cartoonItemWaitBtn.setVisibility(View.INVISIBLE);
            cartoonItemPauseBtn.setVisibility(View.INVISIBLE);
            cartoonItemDownloadFinishBtn.setVisibility(View.INVISIBLE);

            imageWidth = fl.width;
            imageHeight = fl.height - lp.height;

            //角标
            FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelImage.getLayoutParams();
            labelParams.topMargin = resolution.px2dp2pxHeight(12f);
            labelParams.rightMargin = resolution.px2dp2pxWidth(31.68f);
            // The label starts as the free type and hidden; bindEpisode shows it, with its text,
            // only for VIP-label rows.
            labelImage.setType(LabelTypeView.TYPE_VIDEO_FREE);
            labelImage.setVisibility(View.GONE);
        }
    }
}
