/*
 * Shows play-history records in a RecyclerView as either video rows or audio rows, with an edit
 * mode for picking rows. updateRecords replaces the list and sets videoMode, which gives every
 * position the same view type. onCreateViewHolder then inflates the matching layout, and
 * onBindViewHolder fills the row and stores its position as the item view's tag. onClick reads
 * that tag back and either toggles the position in the selection or reports a plain item click.
 * items, selectedPositions, editing, inflater, context and resolution are inherited from
 * HistoryBaseAdapter, and both holder classes read the adapter's resolution and cover sizes in
 * their constructors.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.HistoryBaseAdapter;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;

import java.util.List;

/**
 * 观看历史page V2版
 */
public class HistoryListV2Adapter extends HistoryBaseAdapter<RecyclerView.ViewHolder, GreenPlayRecord>
        implements View.OnClickListener {

    private static final int TYPE_VIDEO = 1;

    private static final int TYPE_AUDIO = 2;

    /**
     * Video cover width and height are both converted by the width-based method, keeping the
     * height at 0.56 of the width. The holder frame and the image request use these values.
     */
    private final int videoCoverWidth = resolution.px2dp2pxWidth(288f);

    private final int videoCoverHeight = resolution.px2dp2pxWidth(161.28f);

    /**
     * Audio covers are square, so this one size serves as both width and height.
     */
    private final int audioCoverSize = resolution.px2dp2pxWidth(259.2f);

    /**
     * The same corner radius is used for video and audio covers.
     */
    private final int coverRadius = resolution.px2dp2pxWidth(14.4f);

    /**
     * Decides the view type of every position at once; only updateRecords changes it, and that
     * call rebinds the whole list.
     */
    private boolean videoMode;

    public HistoryListV2Adapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than TYPE_VIDEO gets the audio layout and a SongHolder.
        if (viewType == TYPE_VIDEO) {
            View ret = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
            return new ViewHolder(ret);
        } else {
            View ret = inflater.inflate(R.layout.module_activity_history_audio_item, parent, false);
            return new SongHolder(ret);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        // The casts below rely on the holder having been created for the same type that
        // getItemViewType now returns.
        if (getItemViewType(position) == TYPE_VIDEO) {
            ViewHolder holder = (ViewHolder) baseHolder;
            // Rows are recycled, so the checkbox state is set on every bind. Outside edit mode the
            // checkbox is GONE and takes no space.
            if (!editing) {
                holder.itemCheckbox.setVisibility(View.GONE);
            } else {
                holder.itemCheckbox.setVisibility(View.VISIBLE);
                holder.itemCheckbox.setChecked(selectedPositions.contains(position));
            }

            GreenPlayRecord record = items.get(position);
            // The last loaded URL is kept as a tag on the image view, so a load starts only when
            // the URL differs. Rebinding the same record therefore skips the reload, and a null
            // URL on a fresh view matches the null tag, so nothing is loaded.
            if (!TextUtils.equals(record.getCoverUrl(), (String) holder.itemImage.getTag(R.id.item_image))) {
                holder.itemImage.setTag(R.id.item_image, record.getCoverUrl());
                holder.itemImage.setHistoryListImg(context, record.getCoverUrl(), coverRadius, videoCoverWidth, videoCoverHeight);
            }

            // The title joins the two names with a space, for example "A" and "S2" give "A S2".
            holder.itemTitle.setText(record.getIpName() + " " + record.getSeasonName());
            // A nonzero dmSortby is shown as an episode counter, for example 3 gives "播放至第3集".
            // INVISIBLE in the other branch keeps the row's layout height unchanged.
            if (record.getDmSortby() != 0) {
                holder.descView.setVisibility(View.VISIBLE);
                holder.itemDesc.setText("播放至第" + record.getDmSortby() + "集");
                holder.itemTagImg.setVisibility(View.VISIBLE);
            } else {// 否则播放到第几集隐藏
                holder.descView.setVisibility(View.INVISIBLE);
            }
        } else {
            SongHolder holder = (SongHolder) baseHolder;
            if (!editing) {
                holder.itemCheckbox.setVisibility(View.GONE);
            } else {
                holder.itemCheckbox.setVisibility(View.VISIBLE);
                holder.itemCheckbox.setChecked(selectedPositions.contains(position));
            }

            GreenPlayRecord record = items.get(position);
            // Audio rows show only the season name as the title.
            holder.itemTitle.setText(record.getSeasonName());
            // The audio cover caches its URL under a different tag key than the video branch.
            if (!TextUtils.equals(record.getCoverUrl(), (String) holder.itemImage.getTag(R.id.episode_item_image))) {
                holder.itemImage.setTag(R.id.episode_item_image, record.getCoverUrl());
                holder.itemImage.setAudioListImg(context, record.getCoverUrl(), coverRadius, audioCoverSize);
            }

            if (record.getDmSortby() != 0) {
                holder.descView.setVisibility(View.VISIBLE);
                // Same counter as the video row, but with the 首 unit; the tag image is not touched
                // in this branch.
                holder.itemDesc.setText("播放至第" + record.getDmSortby() + "首");
            } else {// 否则播放到第几首隐藏
                holder.descView.setVisibility(View.INVISIBLE);
            }
        }

        // The position is stored on every bind because a recycled view may now show a different
        // row. onClick depends on this tag.
        baseHolder.itemView.setTag(position);
        baseHolder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        if (videoMode) {
            return TYPE_VIDEO;
        } else {
            return TYPE_AUDIO;
        }
    }

    @Override
    public void onClick(View v) {
        // The Integer tag set in onBindViewHolder is unboxed here.
        int position = (int) v.getTag();
        if (editing) {
            // A tap toggles membership. The cast in remove makes it remove the value, not the
            // index: with selection [5] and position 5, remove(5) as an int index would fail.
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                selectedPositions.remove((Integer) position);
            }
            // Rebinding the row refreshes its checkbox from selectedPositions.
            notifyItemChanged(position);
            // The listener gets whether every row is now selected and how many are.
            if (itemListener != null) itemListener.onSelect(isAllSelected(), selectedPositions.size());
        } else {
            if (itemListener != null) itemListener.onItemClick(position);
        }
    }

    private HistoryItemListener itemListener;

    public void updateRecords(List<GreenPlayRecord> records, boolean videoMode) {
        // The selection is cleared with the items, since old positions would point into the new
        // list. Null records leave the list empty.
        this.videoMode = videoMode;
        this.items.clear();
        this.selectedPositions.clear();
        if (records != null) items.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public void selectAll(boolean isChecked) {
        // After the base adapter updates the selection, the listener gets the same report as after
        // a single tap.
        super.selectAll(isChecked);
        if (itemListener != null) itemListener.onSelect(isAllSelected(), selectedPositions.size());
    }

    public void setItemListener(HistoryItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Video row holder. Its fields are filled by ButterKnife.bind, then the constructor resizes
     * the views for the current screen.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_image)
        ImageLoadView itemImage;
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
        @BindView(R.id.item_content_view)
        RelativeLayout itemContentView;
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int margin = resolution.px2dp2pxWidth(66.24f);
            // Only horizontal padding is set, 66.24 on each side.
            itemRootLayout.setPadding(margin, 0, margin, 0);

            // This cast requires the checkbox's parent in the video layout to be a RelativeLayout.
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams();
            lParams.rightMargin = resolution.px2dp2pxWidth(20.16f);
            int padding = resolution.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);
            // setCompoundDrawables draws using the bounds already set on the drawable, so the
            // bounds set below are what size the check icon.
            Drawable checkDrawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            int imgSize = resolution.px2dp2pxHeight(57.6f);
            checkDrawable.setBounds(0, 0, imgSize, imgSize);
            itemCheckbox.setCompoundDrawables(checkDrawable, null, null, null);

            // The content view's height is what sets the height of the video row.
            lParams = (RelativeLayout.LayoutParams) itemContentView.getLayoutParams();
            lParams.height = resolution.px2dp2pxHeight(230.4f);
            lParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            // The frame is sized to the same dimensions passed to setHistoryListImg, so the frame
            // and the loaded image match.
            lParams.width = videoCoverWidth;
            lParams.height = videoCoverHeight;
            lParams.rightMargin = resolution.px2dp2pxWidth(34.56f);

            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
            llParams.topMargin = resolution.px2dp2pxHeight(11.52f);
            llParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            // The tag icon is square; width and height take the same value.
            llParams.width = llParams.height = resolution.px2dp2pxWidth(28.8f);
            llParams.rightMargin = resolution.px2dp2pxWidth(12.96f);

            // Single-argument setTextSize takes its value in sp.
            itemTitle.setTextSize(resolution.px2sp2px(37.44f));
            itemDesc.setTextSize(resolution.px2sp2px(34.56f));
        }
    }

    /**
     * Audio row holder. Unlike the video holder, it sets the row height on the root layout itself,
     * because this row has no content view.
     */
    public class SongHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;
        @BindView(R.id.item_image)
        ImageLoadView itemImage;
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
        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;

        public SongHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            int margin = resolution.px2dp2pxWidth(66.24f);
            itemRootLayout.setPadding(margin, 0, margin, 0);
            // This cast requires the root layout's parent in the audio layout to be a FrameLayout.
            FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) itemRootLayout.getLayoutParams();
            fParams.height = resolution.px2dp2pxHeight(328.32f);

            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams();
            lParams.rightMargin = resolution.px2dp2pxWidth(20.16f);
            int padding = resolution.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);
            Drawable checkDrawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            int imgSize = resolution.px2dp2pxHeight(57.6f);
            checkDrawable.setBounds(0, 0, imgSize, imgSize);
            itemCheckbox.setCompoundDrawables(checkDrawable, null, null, null);

            // The square frame matches audioCoverSize, which is also passed to setAudioListImg.
            lParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            lParams.width = audioCoverSize;
            lParams.height = audioCoverSize;
            lParams.rightMargin = resolution.px2dp2pxWidth(34.56f);

            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
            llParams.topMargin = resolution.px2dp2pxHeight(11.52f);
            llParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            llParams.width = llParams.height = resolution.px2dp2pxWidth(28.8f);
            llParams.rightMargin = resolution.px2dp2pxWidth(12.96f);

            // Text sizes match the video row, so both kinds of row look the same.
            itemTitle.setTextSize(resolution.px2sp2px(37.44f));
            itemDesc.setTextSize(resolution.px2sp2px(34.56f));
        }
    }

}
