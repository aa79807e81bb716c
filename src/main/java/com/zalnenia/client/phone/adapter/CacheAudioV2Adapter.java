/*
 * Adapts a list of cached audio albums to a RecyclerView, with an optional first row that
 * summarizes the albums still downloading. setData fills items and decides whether that header row
 * exists. getItemCount, bindItem and onClick then shift positions by one when it does, so row 0 is
 * the header and row n shows items[n-1]. Taps go through this adapter's onClick, which toggles
 * selection in edit mode or forwards to the CacheSeasonV2Listener, and setDownloading redraws only
 * row 0. The editing flag, selectedPositions, items, inflater, context and screenUtil come from
 * HistoryBaseAdapter.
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
import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.CacheSeasonV2Listener;

import java.util.List;

/**
 * 缓存音乐专辑
 */
public class CacheAudioV2Adapter extends HistoryBaseAdapter<RecyclerView.ViewHolder, GreenDownloadMusicEntity> implements View.OnClickListener {
    /**
     * Cover side length, scaled by screenUtil from a 259.2 design value. It is used both for the
     * cover frame size in ViewHolder and for the image request in bindItem.
     */
    private final int itemImageSize = screenUtil.px2dp2pxWidth(259.2f);
    /**
     * Corner radius shared by the cover image load and the shadow background of every row.
     */
    private final int cornerRadius = screenUtil.px2dp2pxWidth(14.4f);
    /**
     * True exactly when setData received a non-empty cachedList. It adds one row to getItemCount
     * and shifts every item index by one.
     */
    private boolean headerShown;
    /**
     * Picks the header's state icon and text, and decides whether a tap on the state view pauses
     * or starts the download.
     */
    private boolean downloading;
    /**
     * Number of entries in cachedList, shown as the header's track count. It is 0 when cachedList
     * is null.
     */
    private int totalCount;
    /**
     * Only the first entry is read, for the header cover.
     */
    private List<GreenDownloadMusicEntity> cachedList;
    /**
     * May be null. Every use checks for null first, so rows still bind without callbacks.
     */
    private CacheSeasonV2Listener listener;

    public CacheAudioV2Adapter(Context context) {
        super(context);
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The header and the normal rows share one layout, and viewType is ignored. bindItem alone
     * makes a row look like the header.
     */
    @NonNull
    public ViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItem(@NonNull final ViewHolder holder, int position) {
        if (!editing) {
            holder.itemCheckbox.setVisibility(View.GONE);
        } else {
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            // Selection is stored by adapter position, so when the header is shown, position 0 in
            // selectedPositions means the header.
            holder.itemCheckbox.setChecked(selectedPositions.contains(position));
        }
        // onClick reads the position back from this tag. The tag is rewritten on every bind, so a
        // recycled view reports its current position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        // The header branch fills the row from the downloading state and totalCount instead of
        // from items.
        if (headerShown && position == 0) {
            holder.itemShadow.setVisibility(View.VISIBLE);
            if (downloading) {
                holder.cacheStateImg.setImageResource(R.drawable.cache_season_item_doing_img);
                holder.cacheStateText.setText("下载中");
            } else {
                holder.cacheStateImg.setImageResource(R.drawable.cache_season_item_pause_img);
                holder.cacheStateText.setText("已暂停");
            }

            holder.itemTitle.setText("正在缓存");
            holder.itemDesc.setText("共" + totalCount + "首");
            // headerShown is only true when cachedList is non-empty, so get(0) has an element
            // here.
            String imgUrl = cachedList.get(0).getAudioCoverUrl();
            // The last loaded URL is kept as a view tag, so rebinding the same row does not reload
            // the image. For example, setDownloading's notifyItemChanged(0) leaves the cover
            // alone.
            if (!TextUtils.equals(imgUrl, (String) holder.itemImage.getTag(R.id.item_image))) {
                holder.itemImage.setTag(R.id.item_image, imgUrl);
                holder.itemImage.setCacheAudioListImg(context, imgUrl, cornerRadius, itemImageSize);
            }
            holder.progressBar.setVisibility(View.VISIBLE);
            if (listener != null) {
                holder.progressBar.setProgress(listener.getDownloadingProgress());
            }
            // downloading is read when the tap happens, not when the row is bound, so the action
            // matches the state at click time.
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
            // A recycled holder may last have shown the header, so the shadow and progress bar are
            // hidden explicitly.
            holder.itemShadow.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            // Example: with the header shown, position 3 shows items.get(2); without it,
            // items.get(3).
            int realPosition = (headerShown) ? position - 1 : position;
            GreenDownloadMusicEntity entity = items.get(realPosition);
            String imgUrl = entity.getAudioCoverUrl();
            if (!TextUtils.equals(imgUrl, (String) holder.itemImage.getTag(R.id.item_image))) {
                holder.itemImage.setTag(R.id.item_image, imgUrl);
                holder.itemImage.setCacheAudioListImg(context, imgUrl, cornerRadius, itemImageSize);
            }
            holder.itemTitle.setText(entity.getAudioName());
            holder.descView.setVisibility(View.VISIBLE);
            if (listener != null) {
                // The finished track count comes from the listener, keyed by the album's audio id.
                holder.itemDesc.setText("共" + listener.getFinishSize(entity.getAudioId()) + "首");
            }
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as one row even when items is null or empty.
        int count = (headerShown) ? 1 : 0;
        if (items != null) {
            count += items.size();
        }
        return count;
    }

    @Override
    public void onClick(View view) {
        // The tag was set in bindItem and holds the adapter position, which includes the header.
        int position = (int) view.getTag();
        if (editing) {
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                // The Integer cast makes List.remove(Object) remove the value, not the element at
                // that index. Example: with selection [0, 5], tapping row 5 removes the value 5;
                // remove(5) as an index would be out of range.
                selectedPositions.remove((Integer) position);
            }
            // Only this row is rebound, so its checkbox picks up the new selection state.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelect(isAllSelected(), selectedPositions.size());
            }
        } else {
            if (headerShown && position == 0) {
                if (listener != null) {
                    listener.onDownloading();
                }
            } else {
                // The header offset is subtracted, so listener.onItemClick receives an index into
                // items, not an adapter position.
                int realPosition = (headerShown) ? position - 1 : position;
                if (listener != null) {
                    listener.onItemClick(realPosition);
                }
            }
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<GreenDownloadMusicEntity> datas, List<GreenDownloadMusicEntity> cachedList) {
        // The cachedList reference is kept for the header cover, while items is emptied and
        // refilled so a null datas leaves it empty. Example: three cached and four finished albums
        // give totalCount 3, the header shown and 5 rows.
        this.cachedList = cachedList;
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        totalCount = (cachedList == null) ? 0 : cachedList.size();
        headerShown = totalCount != 0;
        notifyDataSetChanged();
    }

    /**
     * 全选
     *
     * @param select 是否全选
     */
    @Override
    public void selectAll(boolean select) {
        // The base class updates the selection first, so the listener receives the new
        // all-selected flag and count.
        super.selectAll(select);
        if (listener != null) {
            listener.onSelect(isAllSelected(), selectedPositions.size());
        }
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // Only row 0 is rebound. When no header is shown, this just redraws the first normal item.
        notifyItemChanged(0);
    }

    public boolean isHeaderSelected() {
        // The header counts as selected when position 0 is in the selection and the header is
        // actually shown. Otherwise position 0 is an ordinary album.
        return headerShown && !getSelectedPositions().isEmpty() && getSelectedPositions().contains(0);
    }

    public boolean isHeaderShown() {
        return headerShown;
    }

    public void setListener(CacheSeasonV2Listener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so its constructor can use the adapter's screenUtil, context,
     * itemImageSize and cornerRadius.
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
            // Binding must come first, because every following line touches the bound views.
            ButterKnife.bind(this, itemView);
            itemRootLayout.setPadding(screenUtil.px2dp2pxWidth(66.24f), 0,
                    screenUtil.px2dp2pxWidth(66.24f), 0);
            ((RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams()).rightMargin = screenUtil.px2dp2pxWidth(20.16f);
            int size = screenUtil.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(size, size, size, size);
            // setCompoundDrawables draws the drawable at its current bounds, so the bounds are set
            // here to a square 57.6-based size before it is attached.
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            drawable.setBounds(0, 0, screenUtil.px2dp2pxHeight(57.6f), screenUtil.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);

            ((RelativeLayout.LayoutParams) itemContentView.getLayoutParams()).height = screenUtil.px2dp2pxHeight(328.32f);
            RelativeLayout.LayoutParams userParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            userParams.width = itemImageSize;
            userParams.height = itemImageSize;
            userParams.rightMargin = screenUtil.px2dp2pxWidth(34.56f);
            LinearLayout.LayoutParams lpCacheStateImg = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
            lpCacheStateImg.width = lpCacheStateImg.height = screenUtil.px2dp2pxWidth(69.12f);
            ((LinearLayout.LayoutParams) descView.getLayoutParams()).topMargin = screenUtil.px2dp2pxHeight(11.52f);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            lp.width = lp.height = screenUtil.px2dp2pxWidth(28.8f);
            lp.rightMargin = screenUtil.px2dp2pxWidth(12.96f);
            ((LinearLayout.LayoutParams) progressBar.getLayoutParams()).topMargin = screenUtil.px2dp2pxHeight(20.0f);

            itemTitle.setTextSize(screenUtil.px2sp2px(37.44f));
            itemDesc.setTextSize(screenUtil.px2sp2px(34.56f));
            cacheStateText.setTextSize(screenUtil.px2sp2px(28.8f));
            // The shadow's background is expected to be a GradientDrawable, and it gets the same
            // corner radius as the cover.
            GradientDrawable shadowDraw = (GradientDrawable) itemShadow.getBackground();
            shadowDraw.setCornerRadius(cornerRadius);
            // Every row shows the state view, but bindItem attaches a click listener to it only in
            // the header branch.
            cacheStateView.setVisibility(View.VISIBLE);
        }
    }
}
