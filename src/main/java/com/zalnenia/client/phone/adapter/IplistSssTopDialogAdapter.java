/*
 * Binds a list of strings, each passed to the image loader, into dialog rows with spacer views
 * around them. left_margin shows on the first two positions and right_margin only on the last. On
 * each bind the image frame is sized, the row at selectedPosition shows its highlight background,
 * and the image is loaded with rounded corners at a fixed scaled size. setSelectedPosition rebinds
 * all rows so the highlight moves.
 */
package com.zalnenia.client.phone.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class IplistSssTopDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The same list reference given to the base adapter; its size decides which row counts as
     * last.
     */
    private List<String> items;
    private int selectedPosition;
    private final ResolutionUtil resolutionUtil;
    private final int cornerRadius;

    public IplistSssTopDialogAdapter(int layoutResId, @Nullable List<String> data, int selectedPosition) {
        super(layoutResId, data);
        this.items = data;
        this.selectedPosition = selectedPosition;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        cornerRadius = resolutionUtil.px2dp2pxWidth(23.04f);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        FrameLayout image_parent = holder.getView(R.id.image_parent);
        LinearLayout.LayoutParams parentLine = (LinearLayout.LayoutParams) image_parent.getLayoutParams();
        parentLine.width = resolutionUtil.px2dp2pxWidth(817f);
        parentLine.height = resolutionUtil.px2dp2pxHeight(362f);

        // Example: with five items, positions 0 and 1 show the left spacer and only position 4
        // shows the right one. A single item shows both spacers.
        if (holder.getAdapterPosition() < 2) {
            holder.getView(R.id.left_margin).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.left_margin).setVisibility(View.GONE);
        }

        if (holder.getAdapterPosition() == items.size() - 1) {
            holder.getView(R.id.right_margin).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.right_margin).setVisibility(View.GONE);
        }

        // Only the row at selectedPosition shows its highlight. INVISIBLE keeps the row size
        // unchanged.
        if (holder.getAdapterPosition() == selectedPosition) {
            holder.getView(R.id.iv_item_back).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_item_back).setVisibility(View.INVISIBLE);
        }
        GradientDrawable gradientDrawable = (GradientDrawable) holder.getView(R.id.iv_item_back).getBackground();
        // Four less than the image corner radius, set again on every bind.
        gradientDrawable.setCornerRadius(cornerRadius - 4);
        ImageLoadView iv_item = holder.getView(R.id.iv_item);
        iv_item.setHistoryListImg(mContext, item, cornerRadius, resolutionUtil.px2dp2pxWidth(650f), resolutionUtil.px2dp2pxHeight(260f));
    }
}
