/*
 * Feeds a RecyclerView that lists cached seasons, optionally preceded by one header row
 * summarising episodes still downloading. setData installs both lists and decides whether the
 * header exists; when it does, bindItem and onClick both shift adapter positions by one. Row
 * clicks either toggle selection while editing or go to the CacheSeasonV2Listener, which also
 * supplies progress and per-season finished counts during binding. setDownloading only switches
 * the header between its paused and running look and rebinds row 0.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.HistoryBaseAdapter;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.GreenDownLoadSeason;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.CacheSeasonV2Listener;

import java.util.List;

public class CacheSeasonV2Adapter extends HistoryBaseAdapter<RecyclerView.ViewHolder, GreenDownLoadSeason> implements View.OnClickListener {

    /**
     * Optional callback, null-checked at every use; without it rows bind with no progress or
     * episode count, and clicks outside edit mode do nothing.
     */
    private CacheSeasonV2Listener listener;
    private boolean downloading;
    /**
     * Pending downloads as passed to setData; only its first element, for the header cover, and
     * its size are read.
     */
    private List<GreenDownLoad> downloads;
    private int downloadingCount;
    /**
     * True exactly when setData received a non-empty downloading list, which guarantees
     * downloads.get(0) exists when the header row binds.
     */
    private boolean hasHeader;
    /**
     * Field initialisers run after the superclass constructor, so resolution must already be set
     * by HistoryBaseAdapter. These sizes are shared by the holder layout and the image loader
     * calls.
     */
    private final int coverWidth = resolution.px2dp2pxWidth(288);
    private final int coverHeight = resolution.px2dp2pxWidth(161.28f);
    private final int cornerRadius = resolution.px2dp2pxWidth(14.4f);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CacheSeasonV2Adapter(Context context) {
        super(context);
    }

    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {
        // Starts as the adapter position and becomes an items index only in the season branch
        // below.
        int realIndex = position;
        if (!editing) {
            holder.itemCheckbox.setVisibility(View.GONE);
        } else {
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            // Selection is keyed by adapter position, so with a header present position 0 means
            // the downloading row.
            holder.itemCheckbox.setChecked(selectedPositions.contains(position));
        }
        // The tag carries the adapter position to the shared onClick handler.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        if (hasHeader && position == 0) {
            holder.itemShadow.setVisibility(View.VISIBLE);
            if (downloading) {
                holder.cacheStateImg.setImageResource(R.drawable.cache_season_item_doing_img);
                holder.cacheStateText.setText("下载中");
            } else {
                holder.cacheStateImg.setImageResource(R.drawable.cache_season_item_pause_img);
                holder.cacheStateText.setText("已暂停");
            }
            holder.itemTitle.setText("正在缓存");
            holder.itemDesc.setText("共" + downloadingCount + "集");
            String coverUrl = downloads.get(0).getEpisodeCoverUrl();
            // The last loaded URL is kept as a tag on the image view, so rebinding the same row,
            // for example after setDownloading, does not reload the cover, while a recycled view
            // showing another URL does.
            if (!TextUtils.equals(coverUrl, (String)holder.itemImage.getTag(R.id.item_image))) {
                holder.itemImage.setTag(R.id.item_image, coverUrl);
                holder.itemImage.setCacheListImg(context,coverUrl,cornerRadius,coverWidth,coverHeight);
            }
            holder.progressBar.setVisibility(View.VISIBLE);
            if (listener != null) {
                holder.progressBar.setProgress(listener.getDownloadingProgress());
            }
            // The downloading flag is read when the click happens, not when the row was bound, so
            // a click after setDownloading picks the new action.
            holder.cacheStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        v.setEnabled(false);
                        if (downloading) {
                            listener.onPauseDownload();
                        } else {
                            listener.onStartDownload();
                        }
                        v.setEnabled(true);
                    }
                }
            });
        } else {
            holder.itemShadow.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            // Example: with a header and three seasons, adapter position 2 maps to items index 1.
            realIndex = hasHeader ? (realIndex - 1) : realIndex;
            GreenDownLoadSeason season = items.get(realIndex);
            if (!TextUtils.equals(season.getSeasonCoverUrl(), (String)holder.itemImage.getTag(R.id.item_image))) {
                holder.itemImage.setTag(R.id.item_image, season.getSeasonCoverUrl());
                holder.itemImage.setCacheListImg(context,season.getSeasonCoverUrl(),cornerRadius,coverWidth,coverHeight);
            }
            holder.itemTitle.setText(season.getIpName() + " " + season.getSeasonName());
            holder.descView.setVisibility(View.VISIBLE);
            // The count shown is what the listener reports as finished for this season id, not the
            // size of any list held here.
            if (listener != null) {
                holder.itemDesc.setText("共" + listener.getFinishSize(season.getSeasonId()) + "集");
            }
        }
    }

    // Row 0 is the in-progress download entry whenever downloads are pending
    @Override
    public int getItemCount() {
        // Example: two pending downloads and three cached seasons give four rows; pending
        // downloads with no seasons still give one.
        if (hasHeader) {
            if (items != null) {
                return 1 + items.size();
            }
            return 1;
        } else {
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onClick(View v) {
        // Only bindItem sets these tags, so this handler must only be attached to row item views.
        int position = (int) v.getTag();
        if (editing) {
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                // Integer.valueOf makes this remove the stored position value itself, never an
                // element at that index.
                selectedPositions.remove(Integer.valueOf(position));
            }
            // Only the toggled row rebinds to refresh its checkbox; the listener then gets the
            // whole-selection state and count.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelect(isAllSelected(), selectedPositions.size());
            }
        } else if (hasHeader && position == 0) {
            if (listener != null) {
                listener.onDownloading();
            }
        } else {
            // Season clicks report an items index, not the adapter position; the header's own
            // click goes to onDownloading above.
            int realIndex = hasHeader ? (position - 1) : position;
            if (listener != null) {
                listener.onItemClick(realIndex);
            }
        }
    }

    public void setData(List<GreenDownLoadSeason> allCached, List<GreenDownLoad> downloadings) {
        downloads = downloadings;
        // items is cleared and refilled, so bindItem keeps reading the same list object held by
        // the superclass.
        items.clear();
        if (allCached != null) {
            items.addAll(allCached);
        }
        downloadingCount = downloadings == null ? 0 : downloadings.size();
        // The header appears only when at least one download is pending; a null list and an empty
        // list both remove it.
        hasHeader = downloadingCount != 0;
        notifyDataSetChanged();
    }

    @Override
    public void selectAll(boolean isSelectAll) {
        super.selectAll(isSelectAll);
        if (listener != null) {
            listener.onSelect(isAllSelected(), selectedPositions.size());
        }
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // Only row 0 shows the state; with no header this just rebinds the first season row
        // unchanged.
        notifyItemChanged(0);
    }

    public boolean isDownloadingSelected() {
        // True only when the header exists and its position 0 is in the selection.
        return hasHeader && !getSelectedPositions().isEmpty() && getSelectedPositions().contains(0);
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public void setListener(CacheSeasonV2Listener listener) {
        this.listener = listener;
    }

    /**
     * Non-static, so its constructor can size views from the adapter's resolution, context, cover
     * size and corner radius.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_image)
        ImageLoadView itemImage;
        @BindView(R.id.cache_state_img)
        ImageView cacheStateImg;
        @BindView(R.id.cache_state_text)
        TextView cacheStateText;
        @BindView(R.id.cache_state_view)
        LinearLayout cacheStateView;
        @BindView(R.id.my_collect)
        ImageView myCollect;
        @BindView(R.id.item_shadow)
        FrameLayout itemShadow;
        @BindView(R.id.item_image_view)
        FrameLayout itemImageView;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_tag_img)
        ImageView itemTagImg;
        @BindView(R.id.item_desc)
        TextView itemDesc;
        @BindView(R.id.desc_view)
        LinearLayout descView;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.item_content_view)
        RelativeLayout itemContentView;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must run first, because every adjustment below dereferences the injected
            // fields.
            ButterKnife.bind(this, itemView);

            itemRootLayout.setPadding(resolution.px2dp2pxWidth(66.24f), 0, resolution.px2dp2pxWidth(66.24f), 0);
            // Layout params are changed in place and the casts assume the parent types used in the
            // layout; another parent type would make these casts throw.
            RelativeLayout.LayoutParams checkboxParams = (RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams();
            checkboxParams.rightMargin = resolution.px2dp2pxWidth(20.16f);
            itemCheckbox.setPadding(resolution.px2dp2pxWidth(14.4f), resolution.px2dp2pxWidth(14.4f), resolution.px2dp2pxWidth(14.4f), resolution.px2dp2pxWidth(14.4f));
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            drawable.setBounds(0, 0, resolution.px2dp2pxHeight(57.6f), resolution.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) itemContentView.getLayoutParams();
            contentParams.height = resolution.px2dp2pxHeight(230.4f);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            // The cover frame uses the same size that bindItem passes to setCacheListImg, so the
            // loaded image fits the frame.
            imageParams.width = coverWidth;
            imageParams.height = coverHeight;
            imageParams.rightMargin = resolution.px2dp2pxWidth(34.56f);
            LinearLayout.LayoutParams stateImgParams = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
            stateImgParams.width = stateImgParams.height = resolution.px2dp2pxWidth(69.12f);
            LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
            descParams.topMargin = resolution.px2dp2pxHeight(11.52f);
            LinearLayout.LayoutParams tagImgParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            tagImgParams.width = tagImgParams.height = resolution.px2dp2pxWidth(28.8f);
            tagImgParams.rightMargin = resolution.px2dp2pxWidth(12.96f);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            params.topMargin = resolution.px2dp2pxHeight(20);

            itemTitle.setTextSize(resolution.px2sp2px(37.44f));
            itemDesc.setTextSize(resolution.px2sp2px(34.56f));
            cacheStateText.setTextSize(resolution.px2sp2px(28.8f));

            // The shadow background must be a GradientDrawable for this cast; its corners get the
            // same radius as the cover.
            GradientDrawable gd = (GradientDrawable) itemShadow.getBackground();
            gd.setCornerRadius(cornerRadius);

            // The state area is made visible once here, and bindItem never hides it.
            cacheStateView.setVisibility(View.VISIBLE);
        }
    }
}
