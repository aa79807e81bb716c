/*
 * Draws banner indicator dots, one per string item, and shows which one is current.
 * setSelectedPosition stores the index and redraws every dot. convert then sizes each dot through
 * ResolutionUtil and disables the dot whose adapter position matches, so the current dot's look
 * comes from its disabled state.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class BannerPointsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first dot is shown as current until setSelectedPosition is called.
     */
    private int selectedPosition;
    private ResolutionUtil resolution=ResolutionUtil.getInstance(mContext);
    public BannerPointsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public BannerPointsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every dot is redrawn, since the previously selected one is not tracked.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) helper.getView(R.id.item_iv).getLayoutParams();
        // Dot size and margins are reapplied on every bind rather than once per holder.
        params.width=params.height=resolution.px2dp2pxHeight(15);
        params.leftMargin=params.rightMargin=resolution.px2dp2pxWidth(7.2f);
        // Comparison uses the holder's adapter position, which matches the item index in the data
        // list.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.getView(R.id.item_iv).setEnabled(false);
        } else {
            helper.getView(R.id.item_iv).setEnabled(true);
        }
    }
}
