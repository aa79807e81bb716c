/*
 * Fills the rows of share targets. Each row's label and icon are chosen from its adapter position,
 * not from the Integer item bound to it, so the list length only decides how many rows appear.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnenia.client.phone.R;

import java.util.List;

public class SingShareAdpter extends BaseQuickAdapter<Integer, BaseViewHolder> {



    /**
     * The data list may be null, as the annotation allows.
     */
    public SingShareAdpter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        ImageView imageView = helper.getView(R.id.iv_share_sing);
        // Positions 0 to 5 map to the six targets in a fixed order. Any other position matches no
        // case, so the row keeps whatever text and image it already had, which after recycling
        // belongs to another target.
        int position = helper.getAdapterPosition();
        switch (position) {
            case 0://新浪微博

                helper.setText(R.id.tv_share_sing,"新浪微博");
                imageView.setImageResource(R.drawable.share_platform_img_weibo);

                break;
            case 1://qq空间
                helper.setText(R.id.tv_share_sing,"QQ空间");
                imageView.setImageResource(R.drawable.share_platform_img_qzone);

                break;
            case 2://微信好友
                helper.setText(R.id.tv_share_sing,"微信好友");
                imageView.setImageResource(R.drawable.share_platform_img_weixin);

                break;
            case 3://qq好友
                helper.setText(R.id.tv_share_sing,"QQ");
                imageView.setImageResource(R.drawable.share_platform_img_qq);

                break;
            case 4://朋友圈
                helper.setText(R.id.tv_share_sing,"朋友圈");
                imageView.setImageResource(R.drawable.share_platform_img_weixin_circle);

                break;
            case 5://复制链接
                helper.setText(R.id.tv_share_sing,"复制链接");
                imageView.setImageResource(R.drawable.share_platform_img_copy);
                break;
        }
    }
}
