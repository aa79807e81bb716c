/*
 * Shows sing records as cards in a BaseQuickAdapter list and highlights the row at
 * selectedPosition. convert runs for each bound row: it sets the name, loads the cover at a scaled
 * size, picks colors by comparing the holder position with selectedPosition, and sizes the label
 * and the card. setSelectedPosition redraws all rows so that both the old and the new selection
 * update.
 */
package com.zalnenia.client.phone.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class MySingPlayItemAdapter extends BaseQuickAdapter<SingRecordEntity, BaseViewHolder> {

    private int selectedPosition;
    private ResolutionUtil resolution;

    public MySingPlayItemAdapter(int layoutResId, @Nullable List<SingRecordEntity> data, int selectedPosition) {
        super(layoutResId, data);
        this.selectedPosition = selectedPosition;
        resolution = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SingRecordEntity item) {
        TextView tv = helper.getView(R.id.episode_item_name);
        helper.setText(R.id.episode_item_name, item.getAccompanyName());

        ImageLoadView ilv_image = helper.getView(R.id.episode_item_image);
        ilv_image.setPlayEpisodeImg(mContext, item.getCoverUrl(), resolution.px2dp2pxWidth(500f), resolution.px2dp2pxHeight(208.8f));

        // The selected row gets one text and background color pair, and every other row gets
        // another. Both branches set both colors because holders are recycled and would otherwise
        // keep the previous row's colors.
        if (helper.getPosition() == selectedPosition) {
            tv.setTextColor(Color.parseColor("#FFFFFF"));
            tv.setBackgroundColor(Color.parseColor("#FF4344"));
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        tv.setTextSize(resolution.px2sp2px(34.56f));
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // The label height uses the width-based scale factor, unlike the card height below, which
        // uses the height-based one.
        tvParams.height = resolution.px2dp2pxWidth(69.12f);

        CardView cv_episode_item_parent = helper.getView(R.id.episode_item_parent);
        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cv_episode_item_parent.getLayoutParams();
        cardParams.width = resolution.px2dp2pxWidth(368.64f);
        cardParams.height = resolution.px2dp2pxHeight(273.6f);
    }
}
