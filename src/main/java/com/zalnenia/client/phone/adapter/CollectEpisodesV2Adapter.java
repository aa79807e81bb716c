/*
 * Shows collected videos as list rows with a cover, a name and a formatted total duration, with
 * multi-select in edit mode. The item list, the editing flag and selectedPositions live in
 * HistoryBaseAdapter. onBindViewHolder reads them to show and tick each checkbox. The single
 * onClick toggles the tapped position and rebinds that row. After every toggle, and after
 * selectAll, the HistoryItemListener gets the all-selected flag and the count. In normal mode a
 * tap is passed on as an item click. All sizes come from fixed pixel values scaled through
 * resolution.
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.client.phone.widget.listener.HistoryItemListener;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.utils.DateUtils;

/**
 * 视频列表适配器，编辑模式下支持多选
 */
public class CollectEpisodesV2Adapter extends HistoryBaseAdapter<RecyclerView.ViewHolder, CollectEntity.VideoDmVOSBean> implements View.OnClickListener {

    /**
     * Computed once per adapter and shared with the holder. The holder sizes the image frame with
     * this width and height, and bind passes the same values and the radius to the image loader.
     */
    private final int imageWidth = resolution.px2dp2pxWidth(288);
    private final int imageHeight = resolution.px2dp2pxWidth(161.28f);
    private final int cornerRadius = resolution.px2dp2pxWidth(14.4f);
    /**
     * Optional. Every call on it is null-checked, so with no listener, taps still toggle selection
     * but nothing is reported.
     */
    private HistoryItemListener listener;

    public CollectEpisodesV2Adapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Visibility and checked state are set on every bind because holders are reused. A holder
        // bound in edit mode would otherwise keep showing its checkbox.
        if (!editing) {
            holder.itemCheckbox.setVisibility(View.GONE);
        } else {
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            // The tick comes from selectedPositions by position and is not kept in the holder, so
            // a recycled holder shows the right state for its new row.
            holder.itemCheckbox.setChecked(selectedPositions.contains(position));
        }
        CollectEntity.VideoDmVOSBean bean = items.get(position);
        // The cover URL is stored as a tag on the image view. The load is skipped when it matches,
        // so rebinding a row after a checkbox toggle does not reload a cover it already shows.
        if (!TextUtils.equals(bean.getDmCoverUrl(), (String) holder.itemImage.getTag(R.id.item_image))) {
            holder.itemImage.setTag(R.id.item_image, bean.getDmCoverUrl());
            holder.itemImage.setHistoryListImg(context, bean.getDmCoverUrl(), cornerRadius, imageWidth, imageHeight);
        }
        holder.itemTitle.setText(bean.getDmName());
        holder.descView.setVisibility(View.VISIBLE);
        holder.itemDesc.setText(DateUtils.timeParse(bean.getTotalDur()));
        // The position is stored as the row's tag so the shared onClick can tell which row was
        // tapped. It is rewritten on each bind because a holder moves between positions.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Relies on the Integer tag set in onBindViewHolder, which holds the position from the
        // last bind.
        int position = (int) v.getTag();
        if (editing) {
            // Toggles membership. For example, tapping row 3 twice adds 3 and then removes it.
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                // The Integer cast makes the call remove the value position. On a list, a plain
                // int would pick the remove-by-index overload instead.
                selectedPositions.remove((Integer) position);
            }
            // Only the tapped row is rebound, so only its checkbox changes.
            notifyItemChanged(position);
            if (listener != null)
                listener.onSelect(isAllSelected(), selectedPositions.size());
        } else if (listener != null)
            listener.onItemClick(position);
    }

    @Override
    public void selectAll(boolean select) {
        // Lets the base class update the selection, then reports the new state exactly as a single
        // tap does.
        super.selectAll(select);
        if (listener != null)
            listener.onSelect(isAllSelected(), selectedPositions.size());
    }

    /**
     * Replaces any earlier listener. Passing null stops all callbacks.
     */
    public void setItemListener(HistoryItemListener listener) {
        this.listener = listener;
    }

    /**
     * An inner class, so it can read the adapter's resolution, context, imageWidth and
     * imageHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root_layout)
        RelativeLayout itemRootLayout;

        @BindView(R.id.item_content_view)
        RelativeLayout itemContentView;

        @BindView(R.id.item_checkbox)
        CheckBox itemCheckbox;

        @BindView(R.id.item_image_view)
        FrameLayout itemImageView;

        @BindView(R.id.item_image)
        ImageLoadView itemImage;

        @BindView(R.id.item_title)
        TextView itemTitle;

        @BindView(R.id.desc_view)
        LinearLayout descView;

        @BindView(R.id.item_tag_img)
        ImageView itemTagImg;

        @BindView(R.id.item_desc)
        TextView itemDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before the lines below, since each of them uses a bound field.
            ButterKnife.bind(this, itemView);
            // The LayoutParams objects below are edited in place inside the constructor, before
            // the row is first laid out.
            itemRootLayout.setPadding(resolution.px2dp2pxWidth(66.24f), 0, resolution.px2dp2pxWidth(66.24f), 0);
            RelativeLayout.LayoutParams cbParams = (RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams();
            cbParams.rightMargin = resolution.px2dp2pxWidth(20.16f);
            int padding = resolution.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(padding, padding, padding, padding);
            // setCompoundDrawables uses the drawable's bounds as given. Both sides therefore use
            // the same height-scaled size, which keeps the checkbox icon square.
            Drawable cbDrawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            cbDrawable.setBounds(0, 0, resolution.px2dp2pxHeight(57.6f), resolution.px2dp2pxHeight(57.6f));
            itemCheckbox.setCompoundDrawables(cbDrawable, null, null, null);

            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) itemContentView.getLayoutParams();
            contentParams.height = resolution.px2dp2pxHeight(230.4f);
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            // These match the size passed to setHistoryListImg in bind, so the loaded cover fits
            // its frame.
            imageParams.width = imageWidth;
            imageParams.height = imageHeight;
            imageParams.rightMargin = resolution.px2dp2pxWidth(34.56f);

            LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
            descParams.topMargin = resolution.px2dp2pxHeight(11.52f);
            LinearLayout.LayoutParams tagParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            // The chained assignment gives the tag icon equal width and height.
            tagParams.height = tagParams.width = resolution.px2dp2pxWidth(28.8f);
            tagParams.rightMargin = resolution.px2dp2pxWidth(12.96f);
            itemTitle.setTextSize(resolution.px2sp2px(37.44f));
            itemDesc.setTextSize(resolution.px2sp2px(34.56f));
        }
    }
}
