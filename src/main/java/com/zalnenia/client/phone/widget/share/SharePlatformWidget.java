/*
 * One tile in a share picker, with an icon and a single-line label centred beneath it. setEntity
 * copies the icon resource and name from a SharePlatformEntity into the two children. A tap
 * anywhere on the tile reports that entity's SHARE_MEDIA to the OnSharePlatformListener. Both the
 * entity and the listener must be set before a tap has any effect.
 */
package com.zalnenia.client.phone.widget.share;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.SharePlatformEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * function : 正在分享选择的视图
 */
public class SharePlatformWidget extends RelativeLayout implements View.OnClickListener {

    private ResolutionUtil resolutionUtil;
    private ImageView img;
    private TextView name;

    private SharePlatformEntity platformEntity;
    private OnSharePlatformListener platformListener;

    public SharePlatformWidget(Context context) {
        super(context);
        init(context);
    }

    public SharePlatformWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SharePlatformWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The tile sets its own size here: a fixed width scaled through ResolutionUtil and a
        // height that wraps the icon plus the label.
        this.setLayoutParams(new ViewGroup.LayoutParams(resolutionUtil.px2dp2pxWidth(174), ViewGroup.LayoutParams.WRAP_CONTENT));

        img = new ImageView(context);
        // This id is what the label's BELOW rule further down refers to. Without it,
        // RelativeLayout would put the label at the top, over the image.
        img.setId(R.id.share_platform_img_id);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams params = new LayoutParams(resolutionUtil.px2dp2pxWidth(172.8f),resolutionUtil.px2dp2pxWidth(172.8f));
        params.addRule(CENTER_HORIZONTAL);
        addView(img,params);

        name = new TextView(context);
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setId(R.id.share_platform_text_id);
        name.setTextSize(resolutionUtil.px2sp2px(43.2f));
        name.setTextColor(Color.parseColor("#222222"));
        LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params3.addRule(CENTER_HORIZONTAL);
        params3.addRule(BELOW,R.id.share_platform_img_id);
        params3.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        addView(name,params3);
        // The whole tile, not only the icon or the label, is the click target.
        setClickable(true);
        setOnClickListener(this);
    }

    public void setEntity(SharePlatformEntity entity){
        platformEntity = entity;
        // A null entity clears platformEntity, so later taps are ignored, but the icon and text
        // shown before stay in place.
        if (entity != null) {
            img.setImageResource(entity.ImgResId);
            name.setText(entity.name);
        }
    }

    @Override
    public void onClick(View v) {
        // Before setEntity there is no media to report, and without a listener the tap is dropped,
        // so both checks are needed.
        if (null != platformListener && null != platformEntity){
            platformListener.onShareAction(platformEntity.share_media);
        }
    }

    public void setOnSharePlatformListener(OnSharePlatformListener onSharePlatformListener){
        platformListener = onSharePlatformListener;
    }

    public interface OnSharePlatformListener{
        void onShareAction(SHARE_MEDIA share_media);
    }
}
