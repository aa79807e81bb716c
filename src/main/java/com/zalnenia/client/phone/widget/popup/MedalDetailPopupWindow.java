/*
 * A full-screen popup showing a medal's name, image, description and the date it was reached, with
 * exit, share and look buttons. The constructor inflates and binds the views, sizes the window
 * around the notch, and scales the layout from fixed pixel values. show fills the content on each
 * call. Type 1 plays a shrink-and-grow entry, then an elastic scale and a Lottie burst; other
 * types pick a reached or not-reached state from getReachStatus. Share and look taps, and every
 * dismissal, are reported to an optional IPopupWindowListener.
 */
package com.zalnenia.client.phone.widget.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 勋章详情
 */
public class MedalDetailPopupWindow extends PopupWindow {

    @BindView(R.id.bomb_img)
    LottieAnimationView bombImg;

    @BindView(R.id.exit_btn)
    ImageView exitBtn;

    @BindView(R.id.medal_name)
    TextView medalName;

    @BindView(R.id.medal_image)
    ImageLoadView medalImage;

    @BindView(R.id.reach_time)
    TextView reachTime;

    @BindView(R.id.medal_decs)
    TextView medalDecs;

    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;

    @BindView(R.id.share_btn)
    TextView shareBtn;

    @BindView(R.id.look_btn)
    TextView lookBtn;

    private final Context mContext;
    /**
     * Set in initUI and used for both dimensions of the medal image and for every image load in
     * show.
     */
    private int imgSize;

    private final View mContentView;
    private final ResolutionUtil resolutionUtil;
    /**
     * Optional listener; each use is null-checked, so a popup without one still closes normally.
     */
    private IPopupWindowListener mListener;

    public MedalDetailPopupWindow(Context context) {

        super(context);

        this.mContext = context;

        mContentView = LayoutInflater.from(mContext).inflate(R.layout.medal_detail_pop_view, null);

        setContentView(mContentView);

        ButterKnife.bind(this, mContentView);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // When the manufacturer is vivo (compared in lowercase), the navigation bar height is
        // subtracted from the width as well. Every device also loses notchLength.
        if ("vivo".equals(android.os.Build.MANUFACTURER.toLowerCase())) {
            int width = resolutionUtil.getWidth() - ZalneNiaApplication.notchLength - resolutionUtil.getNavigationHeight(ZalneNiaApplication.getInstance());
            setWidth(width);
        } else {
            int width = resolutionUtil.getWidth() - ZalneNiaApplication.notchLength;
            setWidth(width);
        }

        int height = resolutionUtil.getHeight();
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches can close the window on older
        // Android versions.
        setBackgroundDrawable(new BitmapDrawable());

        initUI();
    }

    private void initUI() {

        LinearLayout.LayoutParams reachTimeParams = (LinearLayout.LayoutParams) reachTime.getLayoutParams();
        reachTimeParams.topMargin = resolutionUtil.px2dp2pxHeight(5.76f);

        LinearLayout.LayoutParams medalParams = (LinearLayout.LayoutParams) medalImage.getLayoutParams();
        imgSize = resolutionUtil.px2dp2pxWidth(360);
        medalParams.width = medalParams.height = imgSize;
        medalParams.topMargin = resolutionUtil.px2dp2pxHeight(23.04f);
        medalParams.bottomMargin = resolutionUtil.px2dp2pxHeight(25.92f);

        LinearLayout.LayoutParams btnParentParams = (LinearLayout.LayoutParams) btnParentView.getLayoutParams();
        btnParentParams.topMargin = resolutionUtil.px2dp2pxHeight(77.76f);

        LinearLayout.LayoutParams lookBtnParams = (LinearLayout.LayoutParams) lookBtn.getLayoutParams();
        LinearLayout.LayoutParams shareBtnParams = (LinearLayout.LayoutParams) shareBtn.getLayoutParams();
        lookBtnParams.rightMargin = resolutionUtil.px2dp2pxWidth(69.12f);
        shareBtnParams.width = lookBtnParams.width = resolutionUtil.px2dp2pxWidth(338.40f);
        shareBtnParams.height = lookBtnParams.height = resolutionUtil.px2dp2pxHeight(100.80f);

        RelativeLayout.LayoutParams exitParams = (RelativeLayout.LayoutParams) exitBtn.getLayoutParams();
        exitParams.width = exitParams.height = resolutionUtil.px2dp2pxWidth(145.44f);
        // On vivo the exit button's right margin also grows by notchLength.
        if ("vivo".equals(android.os.Build.MANUFACTURER.toLowerCase())) {
            exitParams.rightMargin = resolutionUtil.px2dp2pxWidth(72) + ZalneNiaApplication.notchLength;
        } else {
            exitParams.rightMargin = resolutionUtil.px2dp2pxWidth(72);
        }
        exitParams.topMargin = resolutionUtil.px2dp2pxHeight(28);

        int padding = resolutionUtil.px2dp2pxWidth(28);

        exitBtn.setPadding(padding, padding, padding, padding);


        FrameLayout.LayoutParams bombParams = (FrameLayout.LayoutParams) bombImg.getLayoutParams();
        bombParams.width = resolutionUtil.px2dp2pxWidth(745.92f);
        bombParams.height = resolutionUtil.px2dp2pxHeight(650.88f);

        bombParams.topMargin = resolutionUtil.px2dp2pxHeight(14.40f);

        medalName.setTextSize(resolutionUtil.px2sp2px(51.84f));
        reachTime.setTextSize(resolutionUtil.px2sp2px(37.44f));
        medalDecs.setTextSize(resolutionUtil.px2sp2px(37.44f));
        shareBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));
        lookBtn.setTextSize(resolutionUtil.px2sp2px(43.20f));

    }

    /**
     * type selects the animated reached presentation (1) or a static one. isShowBtn affects only
     * the look button, and only in the type 1 branch.
     */
    public void show(View view, MedalEntity entity, int type, boolean isShowBtn) {

        showAtLocation(view, Gravity.LEFT, 0, 0);

        PhoneUiHelper.hideSystemUi(getContentView());

        medalName.setText(entity.getName());
        medalDecs.setText(entity.getDescp());

        if (type == 1) {

            medalImage.setCommonImg(mContext, entity.getReachYes(), imgSize, imgSize);
            // Only the text before the first space is shown; for example "a b" displays "a". A
            // null value, or one with no space, leaves the previous text, since the popup can be
            // shown again.
            if (entity.getReachTime() != null && entity.getReachTime().contains(" ")) {
                reachTime.setText(entity.getReachTime().substring(0, entity.getReachTime().indexOf(" ")));
            }

            btnParentView.setVisibility(View.VISIBLE);
            // The burst view stays invisible until the entry animation stops, and only then
            // becomes visible and plays.
            bombImg.setVisibility(View.INVISIBLE);
            if (isShowBtn) {
                lookBtn.setVisibility(View.VISIBLE);
            } else {
                lookBtn.setVisibility(View.GONE);
            }

            // once the medal enter animation stops, run the follow-up animation and the lottie burst
            AnimationUtil.shrinkAndGrow(medalImage, new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    // If the popup was dismissed before the entry animation ended, the follow-up
                    // scale and burst are skipped.
                    if (!isShowing())
                        return;

                    AnimationUtil.elasticScale(medalImage);
                    // The burst animation loads from the assets file, and its images come from the
                    // "medal/" assets folder.
                    bombImg.setAnimation("medal_get_bomb.json");
                    bombImg.setImageAssetsFolder("medal/");
                    bombImg.setVisibility(View.VISIBLE);
                    bombImg.playAnimation();
                }
            });
        } else {
            // Any reach status other than 1 counts as not reached: it shows fixed text and the
            // not-reached image, and hides the buttons.
            if (entity.getReachStatus() != 1) {
                reachTime.setText("暂未获得");
                btnParentView.setVisibility(View.GONE);
                medalImage.setCommonImg(mContext, entity.getReachNo(), imgSize, imgSize);
            } else {
                if (entity.getReachTime() != null && entity.getReachTime().contains(" ")) {
                    reachTime.setText(entity.getReachTime().substring(0, entity.getReachTime().indexOf(" ")));
                }
                btnParentView.setVisibility(View.VISIBLE);
                medalImage.setCommonImg(mContext, entity.getReachYes(), imgSize, imgSize);
            }
        }
    }

    /**
     * A single handler serves all three buttons and dispatches on the clicked view's id; exit
     * closes the popup, while share and look go to the listener.
     */
    @OnClick({R.id.exit_btn, R.id.look_btn, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit_btn:
                dismiss();
                break;
            case R.id.share_btn:
                if (mListener != null) {
                    mListener.toShare();
                }
                break;
            case R.id.look_btn:
                if (mListener != null) {
                    mListener.toLook();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // The window closes first, then any running burst is cancelled and paused. The listener is
        // notified on every dismissal, including outside touches and the exit button.
        super.dismiss();
        if (bombImg != null) {
            if (bombImg.isAnimating())
                bombImg.cancelAnimation();
            bombImg.pauseAnimation();
        }
        if (mListener != null) {
            mListener.dismiss();
        }
    }

    public void setIPopupWindowListener(IPopupWindowListener listener) {

        this.mListener = listener;

    }

    public interface IPopupWindowListener {

        /**
         * 弹窗消失
         */
        void dismiss();

        /**
         * Called when the look button is tapped.
         */
        void toLook();

        /**
         * 分享
         */
        void toShare();

    }
}
