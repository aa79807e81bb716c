/*
 * Binds season entries into rows that show the season name with its count of episodes that have
 * covers. A row is styled bold black when that exact label equals selectedTitle, and normal grey
 * otherwise. The count is recomputed on each bind from the season's drama list. Paddings, badge
 * size and text size are applied on every bind through ResolutionUtil. setSelectedTitle changes
 * the highlighted label and rebinds every row.
 */
package com.zalnenia.client.phone.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.video.SeasonEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class IplistNormaldAdpter extends BaseQuickAdapter<SeasonEntity, BaseViewHolder> {
    /**
     * Compared against the full built label (name, a space, the count and a fixed suffix), not the
     * bare season name.
     */
    private String selectedTitle;
    private ResolutionUtil resolutionUtil;

    public IplistNormaldAdpter(int layoutResId, @Nullable List<SeasonEntity> data, String title, Context context) {
        super(layoutResId, data);
        this.selectedTitle = title;

        resolutionUtil = ResolutionUtil.getInstance(context);
    }

    /**
     * The caller must pass the label in the same form convert builds it, or no row is highlighted.
     */
    public void setSelectedTitle(String selectedTitle) {
        this.selectedTitle = selectedTitle;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SeasonEntity item) {
        // count the episodes that have a cover
        int count = 0;
        // Entries with a null cover URL are not counted. Example: four dramas where one has no
        // cover give a count of 3.
        for (int i = 0; i < item.getDramaDTOS().size(); i++) {
            if (item.getDramaDTOS().get(i).getCoverUrl() != null) {
                count++;
            }
        }

        RelativeLayout relParent = helper.getView(R.id.rel_item);
        int padding = resolutionUtil.px2dp2pxWidth(69.12f);
        int paddingHeight = resolutionUtil.px2dp2pxHeight(57.6f);
        // Layout values are applied on every bind, not once per holder.
        relParent.setPadding(padding, paddingHeight, padding, paddingHeight);

        TextView textView = helper.getView(R.id.item);
        textView.setTextSize(resolutionUtil.px2sp2px(34.56f));
        TextView textView2 = helper.getView(R.id.item2);
        textView2.setTextSize(resolutionUtil.px2sp2px(34.56f));

        ImageView iv_new = helper.getView(R.id.iv_new);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)iv_new.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(36f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(36f);
        layoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(5f);

        // Example: a season named S1 with count 3 is bold only when selectedTitle is exactly S1, a
        // space, 3 and the suffix. A null or empty selectedTitle leaves every row normal.
        if (selectedTitle != null && !selectedTitle.equals("") && selectedTitle.equals(item.getName() + " " + count + "集")) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(item.getName() + " " + count + "集");
            textView2.setText(item.getName() + " " + count + "集");
            textView.setTextColor(Color.parseColor("#000000"));
            textView2.setTextColor(Color.parseColor("#000000"));

        } else {
            // Both branches set typeface, text and color, so a recycled row does not keep the bold
            // style of a previous season.
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(item.getName() + " " + count + "集");
            textView2.setText(item.getName() + " " + count + "集");
            textView.setTextColor(Color.parseColor("#666666"));
            textView2.setTextColor(Color.parseColor("#666666"));

        }

        // newType 1 or 2 shows the badge. Any other value makes it INVISIBLE, which keeps its
        // space, and removes the drawable.
        if (item.getNewType() == 1 || item.getNewType() == 2) {
            helper.getView(R.id.iv_new).setVisibility(View.VISIBLE);
            iv_new.setImageResource(R.drawable.iplist_new);
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.INVISIBLE);
            iv_new.setImageDrawable(null);
        }
    }
}
