/*
 * Shows a medal card for sharing. The medal passed under the route key "medalEntity" is displayed
 * with the child's nickname, the card layout is captured as a bitmap one second later, and that
 * bitmap is offered to WEIXIN or WEIXIN_CIRCLE through ShareUtils. initLayout sizes and places
 * the views from resolutionUtil, then showMedalCard fills them and schedules the capture. The share
 * buttons do nothing until the capture has run, and onDestroy recycles the bitmap.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

@Route(path = "/activity/medal/share")
public class MedalShareActivity extends BaseActivity {


    @BindView(R.id.top_title1)
    TextView topTitle1;
    @BindView(R.id.top_title2)
    TextView topTitle2;
    @BindView(R.id.medal_image)
    ImageLoadView medalImage;
    @BindView(R.id.medal_name)
    TextView medalName;
    @BindView(R.id.medal_decs)
    TextView medalDecs;
    @BindView(R.id.icon_logo)
    ImageView iconLogo;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.share_text)
    TextView shareText;
    @BindView(R.id.share_img2)
    ImageView shareImg2;
    @BindView(R.id.share_text2)
    TextView shareText2;
    @BindView(R.id.share_cancel)
    ImageView shareCancel;
    @BindView(R.id.share_desc)
    TextView shareDesc;
    @BindView(R.id.share_dialog)
    View shareDialog;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.iv_show2)
    ImageLoadView ivShow2;
    @BindView(R.id.medal_share_bg)
    View medalShareBg;

    /**
     * Filled by ARouter.inject in onCreate. It stays null when no SerializationService is
     * available; with a null medal the screen shows no content and no share dialog.
     */
    @Autowired(name = "medalEntity")
    MedalEntity medal;
    private Bitmap shareBitmap;
    /**
     * Pixel edge of the medal image. initLayout sets it and showMedalCard then uses it as the
     * image load size, so initLayout must run first.
     */
    private int imageSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_medal_share);
        ButterKnife.bind(this);
        // Injection must come before showMedalCard, which reads medal.
        ARouter.getInstance().inject(this);
        // The order matters: sizes are laid out first so that imageSize is non-zero when the medal
        // image is requested.
        initLayout();
        showMedalCard();
    }

    private void showMedalCard() {
        // shareDesc stays invisible; nothing else in this class shows it.
        shareDesc.setVisibility(View.INVISIBLE);

        if (medal != null) {
            medalImage.setCommonImg(this, medal.getReachYes(), imageSize, imageSize);
            ChildInfo childInfo = this.getChildInfo();
            String name;
            if (childInfo != null) {
                name = childInfo.getNickName();
            } else {
                // Without a child profile, a generic name is used in the title.
                name = "我的孩子";
            }
            topTitle1.setText(name + "在星光学园中");
            medalName.setText(medal.getName());
            medalDecs.setText(medal.getDescp());
            // The drawing cache is switched on for the whole root layout so its current look can
            // be read back as a bitmap.
            rootLayout.setDrawingCacheEnabled(true);
            rootLayout.buildDrawingCache();
            // The capture runs one second later, so the bitmap reflects the layout after the medal
            // image has had that long to arrive. Until then shareBitmap is null and the share
            // buttons do nothing.
            rootLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // shareBitmap is the layout's drawing cache. The same bitmap is shown in
                    // ivShow2 and later recycled in onDestroy.
                    shareBitmap = rootLayout.getDrawingCache();
                    ivShow2.setImageBitmap(shareBitmap);
                    shareDialog.setVisibility(View.VISIBLE);
                    ivShow2.setVisibility(View.VISIBLE);
                    medalShareBg.setVisibility(View.VISIBLE);
                    AnimationUtil.quickPulse(shareDialog);
                }
            }, 1000);
        }
    }




    private void initLayout() {

        ((RelativeLayout.LayoutParams) topTitle1.getLayoutParams()).topMargin = resolutionUtil.px2dp2pxHeight(65.0f);
        ((RelativeLayout.LayoutParams) topTitle2.getLayoutParams()).topMargin = resolutionUtil.px2dp2pxHeight(10.0f);
        RelativeLayout.LayoutParams medalRes = (RelativeLayout.LayoutParams) medalImage.getLayoutParams();
        imageSize = resolutionUtil.px2dp2pxHeight(417.6f);
        medalRes.width = medalRes.height = imageSize;
        medalRes.topMargin = resolutionUtil.px2dp2pxHeight(10);

        RelativeLayout.LayoutParams medalNameRes = (RelativeLayout.LayoutParams) medalName.getLayoutParams();
        medalNameRes.topMargin = resolutionUtil.px2dp2pxHeight(10);

        RelativeLayout.LayoutParams medalDecRes = (RelativeLayout.LayoutParams) medalDecs.getLayoutParams();
        medalDecRes.topMargin = resolutionUtil.px2dp2pxHeight(18);

        RelativeLayout.LayoutParams iconLogoRes = (RelativeLayout.LayoutParams) iconLogo.getLayoutParams();
        iconLogoRes.width = iconLogoRes.height = resolutionUtil.px2dp2pxWidth(187.2f);
        iconLogoRes.rightMargin = resolutionUtil.px2dp2pxWidth(45);
        iconLogoRes.bottomMargin = resolutionUtil.px2dp2pxHeight(35);

        RelativeLayout.LayoutParams shareDialogRes = (RelativeLayout.LayoutParams) medalShareBg.getLayoutParams();
        // The background is 70% of the screen width minus notchLength by 70% of the screen height.
        // For example, a 2000 px wide screen with notchLength 80 gives 1344 px.
        shareDialogRes.width = (int) ((resolutionUtil.getWidth()-ZalneNiaApplication.notchLength)*0.7f);
        shareDialogRes.height = (int) (resolutionUtil.getHeight()*0.7f);

        RelativeLayout.LayoutParams cancelRes = (RelativeLayout.LayoutParams) shareCancel.getLayoutParams();
        cancelRes.width = cancelRes.height = resolutionUtil.px2dp2pxWidth(145.44f);
        cancelRes.rightMargin = resolutionUtil.px2dp2pxWidth(72);
        cancelRes.topMargin = resolutionUtil.px2dp2pxHeight(30);
        // The icon is drawn inset by this padding inside the fixed-size cancel box.
        int padding = resolutionUtil.px2dp2pxWidth(28f);
        shareCancel.setPadding(padding, padding, padding, padding);

        // setTextSize(float) takes sp, so the px2sp2px results are read as sp values.
        topTitle1.setTextSize(resolutionUtil.px2sp2px(80.64f));
        topTitle2.setTextSize(resolutionUtil.px2sp2px(63.36f));
        medalName.setTextSize(resolutionUtil.px2sp2px(66));
        medalDecs.setTextSize(resolutionUtil.px2sp2px(46.08f));
        shareText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        shareText2.setTextSize(resolutionUtil.px2sp2px(34.56f));

    }


    @OnClick({R.id.share_img, R.id.share_text, R.id.share_img2, R.id.share_text2, R.id.share_cancel})
    public void onViewClicked(View view) {
        // The image and the label of each share option act as one button.
        switch (view.getId()) {
            case R.id.share_img:
            case R.id.share_text:
                if (shareBitmap != null) {
                    shareMedia(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.share_img2:
            case R.id.share_text2:
                if (shareBitmap != null) {
                    shareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.share_cancel:
                finish();
                break;
        }
    }

    private void shareMedia(SHARE_MEDIA weixin) {
        saveLog("分享图片: "+weixin.getName());
        UMImage image = new UMImage(ZalneNiaApplication.getInstance(), shareBitmap);
        // The image serves as its own thumbnail.
        image.setThumb(image);//缩略图
        new ShareUtils().shareImage(this, weixin, "分享一张图片", image, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(),"分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showLongToast(ZalneNiaApplication.getInstance(),"分享已取消");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps the bitmap from being recycled a second time.
        if (shareBitmap!=null && !shareBitmap.isRecycled()){
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }
}
