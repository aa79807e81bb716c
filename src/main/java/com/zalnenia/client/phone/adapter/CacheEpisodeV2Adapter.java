/*
 * Shows cached episode downloads in a RecyclerView list, each row with a cover, title, progress
 * and status line, and turns taps into download actions or selection changes. createItemView
 * builds the rows, and its ViewHolder sizes its views from values scaled through ResolutionUtil.
 * bindItemView fills each row from the items list plus two adapter-wide flags, editMode and
 * cachePaused. In normal mode a tap is routed by the item's status to the CacheEpisodeV2Listener;
 * in edit mode it toggles the item's vid in selectedVids and reports the selection back. setItems,
 * selectAll and deleteSelected rewrite the shared lists and then refresh every row.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.CacheEpisodeV2Listener;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for every row; the clicked row's position is read back from the tag
 * set during binding.
 */
public class CacheEpisodeV2Adapter extends RecyclerView.Adapter implements View.OnClickListener {

    protected final Context context;
    protected final LayoutInflater inflater;
    protected final ResolutionUtil resolutionUtil;
    /**
     * Owned list of displayed downloads; setItems replaces its content rather than keeping the
     * caller's list.
     */
    protected final List<GreenDownLoad> items;
    /**
     * Selection is tracked by vid rather than by position; an item counts as selected when its vid
     * is in this list.
     */
    protected final List<String> selectedVids;
    /**
     * Cover width, height and corner radius are computed once in the constructor and shared by
     * image loading in bindItemView and by the ViewHolder's layout setup.
     */
    private final int itemWidth;
    private final int itemHeight;
    private final int cornerRadius;

    private boolean editMode;
    /**
     * When true, every unfinished row shows a paused text and a tap on it only shows a toast,
     * whatever its own status.
     */
    private boolean cachePaused;
    private CacheEpisodeV2Listener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public CacheEpisodeV2Adapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        this.items = new ArrayList<>();
        this.selectedVids = new ArrayList<>();
        // These must be set before any ViewHolder is built, because the inner ViewHolder reads
        // them in its constructor.
        itemWidth = resolutionUtil.px2dp2pxWidth(288f);
        itemHeight = resolutionUtil.px2dp2pxWidth(161.28f);
        cornerRadius = resolutionUtil.px2dp2pxWidth(14.4f);
    }

    @NonNull
    public ViewHolder createItemView(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
        return new ViewHolder(root);
    }

    public void bindItemView(@NonNull ViewHolder holder, int position) {
        GreenDownLoad item = items.get(position);
        // The checkbox state is set on every bind because holders are reused for different rows.
        if (!editMode) {
            holder.itemCheckbox.setVisibility(View.GONE);
        } else {
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            boolean selected = selectedVids.contains(item.getVid());
            holder.itemCheckbox.setChecked(selected);
        }
        String newUrl = item.getEpisodeCoverUrl();
        // The last loaded URL is kept as a tag on the image view, so a rebind with the same URL
        // skips reloading. TextUtils.equals treats two nulls as equal, so a null URL on a fresh
        // holder starts no load.
        String oldUrl = (String) holder.itemImage.getTag(R.id.item_image);
        if (!TextUtils.equals(newUrl, oldUrl)) {
            holder.itemImage.setTag(R.id.item_image, newUrl);
            holder.itemImage.setCacheListImg(context, item.getEpisodeCoverUrl(), cornerRadius, itemWidth, itemHeight);
        }
        holder.itemTitle.setText(item.getEpisodeTitle());
        holder.descView.setVisibility(View.VISIBLE);

        // Status 3 shows the size on disk with no progress. Any other status shows progress and a
        // text chosen first by cachePaused and then by the status value; unknown values are
        // labelled as waiting.
        int status = item.getMStatus();
        if (status == 3) {
            //下载完成
            holder.progressBar.setVisibility(View.GONE);
            holder.itemCachePercent.setVisibility(View.GONE);
            holder.itemDesc.setTextColor(Color.parseColor("#999999"));
            holder.itemDesc.setText(getSizeText(item));
            holder.itemTitle.setText(item.getEpisodeTitle());
        } else {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.itemCachePercent.setVisibility(View.VISIBLE);
            if (cachePaused) {
                holder.itemDesc.setTextColor(Color.parseColor("#999999"));
                // While paused, the text separates a mobile connection from other cases, matching
                // the toast chosen in onClick.
                boolean isOperatorNetwork = NetworkUtil2.isMobileNetwork(ZalneNiaApplication.getInstance());
                if (isOperatorNetwork) {
                    holder.itemDesc.setText("运营商网络，缓存暂停中");
                } else {
                    holder.itemDesc.setText("暂停中");
                }
            } else {
                if (status == 1) {
                    //下载中
                    holder.itemDesc.setTextColor(Color.parseColor("#5A5F82"));
                    holder.itemDesc.setText("正在下载");
                } else if (status == 2) {
                    //等待中
                    holder.itemDesc.setTextColor(Color.parseColor("#999999"));
                    holder.itemDesc.setText("等待中");
                } else if (status == 4) {
                    //暂停中
                    holder.itemDesc.setTextColor(Color.parseColor("#999999"));
                    holder.itemDesc.setText("暂停中");
                } else { //其他状态按等待中显示
                    holder.itemDesc.setTextColor(Color.parseColor("#999999"));
                    holder.itemDesc.setText("等待中");
                }
            }
        }

        // Progress is set for every status, including finished rows where the bar and percent are
        // hidden.
        holder.itemCachePercent.setText(item.getMProgress() + "%");
        holder.progressBar.setProgress(item.getMProgress());
        // onClick uses this stored position to find the item. setItems, selectAll and
        // deleteSelected each call notifyDataSetChanged, which rebinds the rows and refreshes it.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    private String getSizeText(GreenDownLoad download) {
        // Adds the size of the save path to the size of the video directory, then formats the sum
        // for display.
        long totalSize = FileUtil.getFileOrFilesSize(download.getMSavePath()) + FileUtil.getFileOrFilesSize(download.getVideoDir());
        return FileUtil.getFormatFileSize(totalSize);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        GreenDownLoad item = items.get(position);
        if (!editMode) {
            // A paused, unfinished item gets a toast and no listener call; finished items can
            // still be played.
            if (cachePaused && item.getMStatus() != 3) {
                boolean isOperatorNetwork = NetworkUtil2.isMobileNetwork(ZalneNiaApplication.getInstance());
                if (isOperatorNetwork) {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), context.getResources().getString(R.string.cache_network_tip_to_allow_cache));
                } else {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), context.getResources().getString(R.string.cache_network_tip_not_net));
                }
                return;
            }
            if (listener != null) {
                // Statuses 4 and 2 start the download, 1 pauses it and 3 plays it; any other
                // status does nothing.
                switch (item.getMStatus()) {
                    case 4:
                    case 2:
                        listener.startDownload(item);
                        break;
                    case 1:
                        listener.pauseDownload(item);
                        break;
                    case 3:
                        listener.startPlay(item);
                        break;
                }
            }
        } else {
            // Toggles membership. For example, with items a, b, c and a selected, tapping b gives
            // a selection of a, b and reports onSelect(false, 2).
            String vid = item.getVid();
            if (!selectedVids.contains(vid)) {
                selectedVids.add(vid);
            } else {
                selectedVids.remove(vid);
            }
            // Only this row is rebound, to update its checkbox.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onSelect(isAllSelected(), getSelectedCount());
            }
        }
    }

    public void setItems(List<GreenDownLoad> items) {
        // A null list leaves the adapter empty rather than failing.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setEditMode(boolean mode) {
        this.editMode = mode;
        // Switching mode in either direction clears the selection, which also refreshes all rows
        // and reports the empty selection to the listener.
        selectAll(false);
    }

    public void setCachePaused(boolean cachePaused) {
        this.cachePaused = cachePaused;
        notifyDataSetChanged();
    }

    public void selectAll(boolean selected) {
        // Clears first, so selectAll(false) empties the selection and selectAll(true) adds one vid
        // per item.
        selectedVids.clear();
        for (GreenDownLoad download : items) {
            if (selected) {
                selectedVids.add(download.getVid());
            }
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.onSelect(isAllSelected(), getSelectedCount());
        }
    }

    public void deleteSelected() {
        // Keeps the items whose vid is not selected; for example, items a, b, c with b selected
        // leaves a, c. When all are selected the list is simply cleared.
        if (!isAllSelected()) {
            List<GreenDownLoad> temp = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                if (!selectedVids.contains(items.get(i).getVid())) {
                    temp.add(items.get(i));
                }
            }
            items.clear();
            items.addAll(temp);
        } else {
            items.clear();
        }
        selectedVids.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so callers see later changes and should read it before
     * deleteSelected, which clears it.
     */
    public List<String> getSelectedVids() {
        return selectedVids;
    }

    /**
     * Returns true for an empty items list, since no item is missing from the selection.
     */
    public boolean isAllSelected() {
        for (GreenDownLoad download : items) {
            if (!selectedVids.contains(download.getVid())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts only items whose vid is selected, so vids left in selectedVids for items no longer
     * shown are not counted.
     */
    public int getSelectedCount() {
        int count = 0;
        for (GreenDownLoad download : items) {
            if (selectedVids.contains(download.getVid())) {
                count++;
            }
        }
        return count;
    }

    public void setListener(CacheEpisodeV2Listener listener) {
        this.listener = listener;
    }

    /**
     * Non-static so it can read the adapter's context, resolutionUtil and precomputed sizes;
     * instances exist only through an adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_image_view)
        FrameLayout itemImageView;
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
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_tag_img)
        ImageView itemTagImg;
        @BindView(R.id.item_desc)
        TextView itemDesc;
        @BindView(R.id.item_cache_percent)
        TextView itemCachePercent;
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
            // Fills the annotated fields; every line below depends on this having run.
            ButterKnife.bind(this, itemView);

            itemRootLayout.setPadding(resolutionUtil.px2dp2pxWidth(66.24f), 0, resolutionUtil.px2dp2pxWidth(66.24f), 0);

            // Layout params are cast to the parent's type and changed in place, so the layout must
            // keep each view inside the parent type named here.
            RelativeLayout.LayoutParams checkboxLP = (RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams();
            checkboxLP.rightMargin = resolutionUtil.px2dp2pxWidth(20.16f);

            int padding = resolutionUtil.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);

            // The checkbox icon is a compound drawable, so its bounds must be set before it is
            // attached; here they are square, from a height-scaled value.
            Drawable checkboxDrawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            checkboxDrawable.setBounds(0, 0, resolutionUtil.px2dp2pxHeight(57.6f), resolutionUtil.px2dp2pxHeight(57.6f));// 设置边界
            itemCheckbox.setCompoundDrawables(checkboxDrawable, null, null, null);

            RelativeLayout.LayoutParams contentViewLP = (RelativeLayout.LayoutParams) itemContentView.getLayoutParams();
            contentViewLP.height = resolutionUtil.px2dp2pxHeight(230.4f);

            RelativeLayout.LayoutParams imageLP = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            imageLP.width = itemWidth;
            imageLP.height = itemHeight;
            imageLP.rightMargin = resolutionUtil.px2dp2pxWidth(34.56f);

            LinearLayout.LayoutParams cacheStateImgLP = (LinearLayout.LayoutParams) cacheStateImg.getLayoutParams();
            cacheStateImgLP.width = cacheStateImgLP.height = resolutionUtil.px2dp2pxWidth(69.12f);

            LinearLayout.LayoutParams descViewLP = (LinearLayout.LayoutParams) descView.getLayoutParams();
            descViewLP.topMargin = resolutionUtil.px2dp2pxHeight(11.52f);

            LinearLayout.LayoutParams itemTagImgLP = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            itemTagImgLP.width = itemTagImgLP.height = resolutionUtil.px2dp2pxWidth(28.8f);
            itemTagImgLP.rightMargin = resolutionUtil.px2dp2pxWidth(12.96f);

            LinearLayout.LayoutParams progressBarLP = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
            progressBarLP.topMargin = resolutionUtil.px2dp2pxHeight(20f);

            itemTitle.setTextSize(resolutionUtil.px2sp2px(37.44f));
            itemDesc.setTextSize(resolutionUtil.px2sp2px(34.56f));
            itemCachePercent.setTextSize(resolutionUtil.px2sp2px(34.56f));
            cacheStateText.setTextSize(resolutionUtil.px2sp2px(28.8f));

            // Needs the shadow's background to be a GradientDrawable; its corners use the same
            // radius as the cover image.
            GradientDrawable shapeDrawable = (GradientDrawable) itemShadow.getBackground();
            shapeDrawable.setCornerRadius(cornerRadius);

            // Rows start with the status views shown; bindItemView hides the progress views again
            // for finished items.
            descView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            itemCachePercent.setVisibility(View.VISIBLE);
        }
    }
}
