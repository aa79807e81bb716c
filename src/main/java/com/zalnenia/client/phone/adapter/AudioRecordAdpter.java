/*
 * Renders a row of circular indicators from a list of integers, highlighting the one whose value
 * equals the selected position. setSelection supplies the selection and the count that decides the
 * layout, and convert reads both for every row it draws. Both values must therefore be set before
 * the list is refreshed.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;

import java.util.List;

public class AudioRecordAdpter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private int selectedPosition;
    private int itemCount;

    public AudioRecordAdpter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
        // A null list counts as zero items.
        itemCount = data == null ? 0 : data.size();
    }

    /**
     * Only stores the two values; rows already on screen keep their old look until the adapter
     * redraws them.
     */
    public void setSelection(int position, int size) {
        selectedPosition = position;
        itemCount = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // With more than four items, the item whose value is 2 switches to the second image view;
        // otherwise the first view is always shown. Example: with itemCount 5 and selectedPosition
        // 2, item 2 shows item_iv2 with the blue circle, while item 3 shows item_iv with the
        // cancel circle.
        if (itemCount > 4) {
            if (item == 2) {
                helper.getView(R.id.item_iv).setVisibility(View.GONE);
                helper.getView(R.id.item_iv2).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.item_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_iv2).setVisibility(View.GONE);
            }
            // Both image views receive the same background, so whichever one is visible carries
            // the highlight.
            if (item == selectedPosition) {
                helper.getView(R.id.item_iv).setBackgroundResource(R.drawable.blue_circle);
                helper.getView(R.id.item_iv2).setBackgroundResource(R.drawable.blue_circle);
            } else {
                helper.getView(R.id.item_iv).setBackgroundResource(R.drawable.cancle_circle);
                helper.getView(R.id.item_iv2).setBackgroundResource(R.drawable.cancle_circle);
            }
        } else {
            helper.getView(R.id.item_iv).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_iv2).setVisibility(View.GONE);
            if (item == selectedPosition) {
                helper.getView(R.id.item_iv).setBackgroundResource(R.drawable.blue_circle);
                helper.getView(R.id.item_iv2).setBackgroundResource(R.drawable.blue_circle);
            } else {
                helper.getView(R.id.item_iv).setBackgroundResource(R.drawable.cancle_circle);
                helper.getView(R.id.item_iv2).setBackgroundResource(R.drawable.cancle_circle);
            }
        }
    }
}
