/*
 * Shows collected video seasons as RecyclerView rows built from the history item layout, with a
 * thumbnail, a title, an episode count and an edit-mode checkbox. Row data comes from
 * HistoryBaseAdapter fields: items supplies the CollectEntity for each position, while editing and
 * selectedPositions decide whether the checkbox shows and whether it is checked. Each bound row
 * stores its position as a tag and sends clicks to this adapter. A click either toggles selection
 * and reports the new count, or passes a plain item click to the HistoryItemListener. The
 * ViewHolder sizes its views in code, using the same image size that bindViewHolder passes to the
 * image loader.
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

public class CollectSeasonV2Adapter extends HistoryBaseAdapter implements View.OnClickListener {

    /**
     * These initializers run after the superclass is constructed, so they read resolution as
     * HistoryBaseAdapter leaves it; width and height serve both the image container in ViewHolder
     * and the load request in bindViewHolder.
     */
    private final int imageWidth = resolution.px2dp2pxWidth(288.0f);
    private final int imageHeight = resolution.px2dp2pxWidth(161.28f);
    private final int imageRadius = resolution.px2dp2pxWidth(14.4f);
    /**
     * Optional receiver of selection and click events; every call site checks it for null.
     */
    private HistoryItemListener itemListener;

    public CollectSeasonV2Adapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.module_activity_history_video_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(@NonNull ViewHolder holder, int position) {
        // In edit mode the checkbox shows whether this position is in selectedPositions; outside
        // edit mode the checkbox takes no layout space.
        if (!editing) {
            holder.itemCheckbox.setVisibility(View.GONE);
        } else {
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            holder.itemCheckbox.setChecked(selectedPositions.contains(position));
        }

        CollectEntity entity = (CollectEntity) items.get(position);
        // The last URL loaded into this image view is kept as a view tag, so a rebind with the
        // same URL, such as the notifyItemChanged after a checkbox toggle, skips the reload. A
        // recycled holder tagged with URL a and now bound to URL b fails the check and loads b;
        // TextUtils.equals treats two nulls as equal, so a fresh holder with no URL loads nothing.
        if (!TextUtils.equals(entity.getVdCvUrl(), (String) holder.itemImage.getTag(R.id.item_image))) {
            holder.itemImage.setTag(R.id.item_image, entity.getVdCvUrl());
            holder.itemImage.setHistoryListImg(context, entity.getVdCvUrl(),
                    imageRadius, imageWidth, imageHeight);
        }

        holder.itemTitle.setText(entity.getIpName() + " " + entity.getVdName());
        holder.descView.setVisibility(View.VISIBLE);
        holder.itemDesc.setText("共" + entity.getVideoCount() + "集");

        // onClick reads this tag back as the row index, so it is set on every bind; a recycled
        // view still carries the tag of its previous row.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(CollectSeasonV2Adapter.this);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (editing) {
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
            } else {
                // Boxing the position makes this remove by value; with a plain int, a List would
                // remove the element at that index instead.
                selectedPositions.remove(Integer.valueOf(position));
            }
            // Rebinding only this row updates its checkbox; the image is not reloaded because its
            // URL tag is unchanged.
            notifyItemChanged(position);
            if (itemListener != null) {
                itemListener.onSelect(isAllSelected(), selectedPositions.size());
            }
        } else {
            if (itemListener != null) {
                itemListener.onItemClick(position);
            }
        }
    }

    @Override
    public void selectAll(boolean selectAll) {
        // After the base class updates the selection, the listener learns whether every row is now
        // selected and how many are.
        super.selectAll(selectAll);
        if (itemListener != null) {
            itemListener.onSelect(isAllSelected(), selectedPositions.size());
        }
    }

    public void setItemListener(HistoryItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Non-static, so the constructor can read the adapter's resolution, context and image size
     * fields.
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
            // The fields must be bound before the sizing below, which dereferences them.
            ButterKnife.bind(this, itemView);

            itemRootLayout.setPadding(resolution.px2dp2pxWidth(66.24f), 0,
                    resolution.px2dp2pxWidth(66.24f), 0);

            final int CHECKBOX_RB_MARGIN = resolution.px2dp2pxWidth(20.16f);
            RelativeLayout.LayoutParams checkboxLayoutParams = (RelativeLayout.LayoutParams) itemCheckbox.getLayoutParams();
            checkboxLayoutParams.rightMargin = CHECKBOX_RB_MARGIN;

            final int CHECKBOX_GAP_OF_EXTRA = resolution.px2dp2pxWidth(14.4f);
            itemCheckbox.setPadding(
                    CHECKBOX_GAP_OF_EXTRA,
                    CHECKBOX_GAP_OF_EXTRA,
                    CHECKBOX_GAP_OF_EXTRA,
                    CHECKBOX_GAP_OF_EXTRA
            );

            // 该常数值为：240*0.24px
            final int CHECKBOX_DRAWABLE_OF_SIZE = resolution.px2dp2pxHeight(0.24f * 240);
            // Unlike the intrinsic-bounds variant, setCompoundDrawables draws the drawable at the
            // bounds it already has, so the square size is assigned before the drawable is
            // attached.
            Drawable drawable = context.getResources().getDrawable(R.drawable.selector_history_item_checkbox);
            drawable.setBounds(0, 0, CHECKBOX_DRAWABLE_OF_SIZE, CHECKBOX_DRAWABLE_OF_SIZE);
            itemCheckbox.setCompoundDrawables(drawable, null, null, null);

            final int ITEM_HEIGHT = resolution.px2dp2pxHeight(230.4f);
            RelativeLayout.LayoutParams itemContentViewLayoutParams
                    = (RelativeLayout.LayoutParams) itemContentView.getLayoutParams();
            itemContentViewLayoutParams.height = ITEM_HEIGHT;

            RelativeLayout.LayoutParams itemImageViewLayoutParams
                    = (RelativeLayout.LayoutParams) itemImageView.getLayoutParams();
            // Same values as the image load request, so the container and the requested image
            // share one size.
            itemImageViewLayoutParams.width = imageWidth;
            itemImageViewLayoutParams.height = imageHeight;
            itemImageViewLayoutParams.rightMargin = resolution.px2dp2pxWidth(34.56f);

            // 该常数值为：48*0.24px
            final int DESC_VIEW_MARGIN_TOP = resolution.px2dp2pxHeight(11.52f);
            LinearLayout.LayoutParams descViewLayoutParams = (LinearLayout.LayoutParams) descView.getLayoutParams();
            descViewLayoutParams.topMargin = DESC_VIEW_MARGIN_TOP;

            final int ITEM_TAG_IMG_WIDTH_HEIGHT = resolution.px2dp2pxWidth(28.8f);
            final int ITEM_TAG_IMG_MARGIN_RIGHT = resolution.px2dp2pxWidth(0.27f * 48f);
            LinearLayout.LayoutParams itemTagImgLayoutParams = (LinearLayout.LayoutParams) itemTagImg.getLayoutParams();
            itemTagImgLayoutParams.width = ITEM_TAG_IMG_WIDTH_HEIGHT;
            itemTagImgLayoutParams.height = ITEM_TAG_IMG_WIDTH_HEIGHT;
            itemTagImgLayoutParams.rightMargin = ITEM_TAG_IMG_MARGIN_RIGHT;

            // Single-argument setTextSize interprets the value in sp units.
            itemTitle.setTextSize(resolution.px2sp2px(0.39f * 96f));
            itemDesc.setTextSize(resolution.px2sp2px(0.36f * 96f));

        }
    }
}
