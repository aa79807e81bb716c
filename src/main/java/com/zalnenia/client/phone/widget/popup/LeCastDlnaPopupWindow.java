/*
 * A popup that scans for cast devices through the DlnaCastManager singleton, lists them, and
 * reports a connection to its IPopuWindowListener. The constructor sizes the window and scales the
 * views (initView), then sets up the adapter, the instructions image and an optional banner
 * (initData). init starts an animated scanning label and a scan, and registers this popup as the
 * device callback. onGetDevices then shows either the list or a failure text in the label, and
 * tapping a device selects and connects it. dismiss stops the scan, clears the callback and
 * cancels the animator that init creates, so init is expected to run first.
 */
package com.zalnenia.client.phone.widget.popup;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.BrowseAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.dlna.DlnaCastManager;
import com.zalnenia.client.phone.utils.prefs.TvBannerConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

public class LeCastDlnaPopupWindow extends PopupWindow implements DlnaCastManager.DeviceCallback {

    private final static String TAG = "LeCastDlnaPopupWindow";

    private final Context mContext;
    private final LeCastDlnaPopupWindow.ViewHolder mHolder;
    private final IPopuWindowListener mListener;
    private final ResolutionUtil resolutionUtil;
    private BrowseAdapter mBrowseAdapter;
    private DlnaCastManager leCastUtils;
    private ValueAnimator valueAnimator;
    /**
     * Trailing dots for the scanning label; the animator's value, taken modulo the array length,
     * picks one entry.
     */
    private String[] dotText = new String[]{
            " . ", " . . ", " . . ."
    };
    private LelinkServiceInfo mSelectInfo;

    /**
     * A tapped device is first reported as selected and then connected; the manager answers
     * through onSelected and onConnect.
     */
    private BrowseAdapter.OnItemClickListener onItemClickListener = new BrowseAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position, LelinkServiceInfo info) {
            leCastUtils.onDeviceSelected(info);
            leCastUtils.connectDevice(info);
            mSelectInfo = info;
        }

    };

    /**
     * Banner link, read from TvBannerConfig in initData; toActive navigates only when isEffect is
     * true and this link is non-empty.
     */
    private String activeLink;
    /**
     * Computed in initView and consumed by initData when loading the banner, which is why the
     * constructor calls initView first.
     */
    private int imgWidth;
    private int imgHeight;
    private boolean isEffect;

    public interface IPopuWindowListener {
        void onDlnaConnect();
    }

    /**
     * The layout is inflated with the application context. The width is scaled from 1130, and the
     * height is the screen height minus a scaled 86.4.
     */
    public LeCastDlnaPopupWindow(Context context, IPopuWindowListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        View contentView = LayoutInflater.from(ZalneNiaApplication.getInstance()).inflate(R.layout
                .play_video_live_devices_pop_view, null);
        setContentView(contentView);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        mHolder = new LeCastDlnaPopupWindow.ViewHolder(contentView);
        int width = resolutionUtil.px2dp2pxWidth(1130f);
        int height = resolutionUtil.getHeight() - resolutionUtil.px2dp2pxHeight(86.4f);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setAnimationStyle(R.style.cache_episode_popwindow_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background is needed on older Android versions for setOutsideTouchable to let
        // outside touches dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        initView();
        initData();
    }

    private void initData() {
        // A missing drawable is only logged, which leaves the instructions image empty.
        try {
            mHolder.playDlnaInstructions.setDrawableImg(mContext, ZalneNiaApplication.getInstance().getResources()
                    .getDrawable(R.drawable.dlna_instructions_img));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


        mHolder.devicesList.setLayoutManager(new LinearLayoutManager(mContext));
        mBrowseAdapter = new BrowseAdapter(mContext);
        mHolder.devicesList.setAdapter(mBrowseAdapter);
        mBrowseAdapter.setOnItemClickListener(onItemClickListener);
        leCastUtils = DlnaCastManager.getInstance();

        // The banner image loads only when the config is effective and the URL is non-empty. It
        // uses the imgWidth and imgHeight already set by initView.
        isEffect = TvBannerConfig.getInstance(ZalneNiaApplication.getInstance()).isEffective();
        String imgUrl = TvBannerConfig.getInstance(ZalneNiaApplication.getInstance()).getBannerImg();
        activeLink = TvBannerConfig.getInstance(ZalneNiaApplication.getInstance()).getLink();
        if (isEffect && !TextUtils.isEmpty(imgUrl))
            mHolder.dlnaActiveImg.setDlnaActiveImg(mContext, imgUrl, imgWidth, imgHeight);


    }


    /**
     * The animator is built only on the first call and reused by later calls from retryScan.
     * ofInt(0, 3) over 1500 ms repeats forever. Values 0, 1 and 2 select " . ", " . . " and " . .
     * ."; the end value 3 wraps to index 0 through 3 % 3.
     */
    public void init() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1500);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator value) {
                    int dotIndex = (int) value.getAnimatedValue();
                    mHolder.playDlnaDotView.setTextColor(Color.parseColor("#666666"));
                    mHolder.playDlnaDotView.setText(mContext.getString(R.string.play_dlna_scan_device_tip_title)
                            + dotText[dotIndex % dotText.length]);
                }
            });

        }
        valueAnimator.start();

        // The list is hidden and the label shown again on every call, so a retry returns the popup
        // to its scanning state.
        mHolder.devicesList.setVisibility(View.GONE);
        mHolder.playDlnaDotView.setVisibility(View.VISIBLE);
        leCastUtils.startScan();
        // Registering this popup routes scan results, selection and connection events to
        // onGetDevices, onSelected and onConnect.
        leCastUtils.setDeviceCallback(this);
    }

    @Override
    public void onGetDevices(List<LelinkServiceInfo> devices) {

        // Results that arrive while the popup is hidden are dropped and leave the views as they
        // are.
        if (!isShowing())
            return;

        // The adapter receives the list before the branch, including a null or empty one.
        mBrowseAdapter.setDevices(devices);

        if (devices == null || devices.isEmpty()) {

            SpannableStringBuilder builder = new SpannableStringBuilder(
                    mContext.getString(R.string.play_dlna_scan_device_fail_tip_title));

            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // Characters 9 to 12 of the failure text turn red (the end index 13 is exclusive).
            // setSpan throws if the string resource is shorter than 13 characters.
            builder.setSpan(redSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mHolder.playDlnaDotView.setTextColor(Color.parseColor("#333333"));
            mHolder.playDlnaDotView.setText(builder);
            // The label stays visible with the failure text, and tapping it calls retry, which
            // runs init and scans again.
            valueAnimator.cancel();
        } else {
            mHolder.devicesList.setVisibility(View.VISIBLE);
            mHolder.playDlnaDotView.setVisibility(View.GONE);
            valueAnimator.cancel();
        }

    }

    @Override
    public void onSelected(LelinkServiceInfo info) {

        if (!isShowing())
            return;

        mBrowseAdapter.setSelectedDevice(info);

    }

    /**
     * The callback is forwarded only while the popup is showing and only if a listener was
     * supplied.
     */
    @Override
    public void onConnect() {
        if (!isShowing())
            return;

        if (mListener != null) {
            mListener.onDlnaConnect();
        }
    }

    /**
     * Scales the text sizes, margins and heights from fixed pixel values through ResolutionUtil.
     * The casts require these views to sit in LinearLayouts and the label's background to be a
     * GradientDrawable.
     */
    private void initView() {

        mHolder.devicesList.setNestedScrollingEnabled(false);

        mHolder.playDlnaTip.setTextSize(resolutionUtil.px2sp2px(48.96f));

        mHolder.playDlnaDotView.setTextSize(resolutionUtil.px2sp2px(43.2f));

        GradientDrawable gradientDrawable = (GradientDrawable) mHolder.playDlnaDotView.getBackground();

        gradientDrawable.setColor(Color.parseColor("#F7F7F7"));

        // The tip, the device list and the label all get the same scaled side margin.
        int margin = resolutionUtil.px2dp2pxWidth(115.20f);

        LinearLayout.LayoutParams tiParams = (LinearLayout.LayoutParams) mHolder.playDlnaTip.getLayoutParams();

        LinearLayout.LayoutParams devicesParams = (LinearLayout.LayoutParams) mHolder.devicesList.getLayoutParams();

        LinearLayout.LayoutParams dotParams = (LinearLayout.LayoutParams) mHolder.playDlnaDotView.getLayoutParams();

        devicesParams.leftMargin = margin;
        devicesParams.rightMargin = margin;

        tiParams.leftMargin = margin;
        tiParams.rightMargin = margin;

        dotParams.leftMargin = margin;
        dotParams.rightMargin = margin;
        dotParams.height = resolutionUtil.px2dp2pxHeight(115.20f);

        LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) mHolder.dlnaDescView.getLayoutParams();

        // imgWidth becomes the width of the description view and is also the width passed when the
        // banner loads.
        imgWidth = resolutionUtil.px2dp2pxWidth(1081.04f);

        descParams.width = imgWidth;

        descParams.leftMargin = descParams.rightMargin = resolutionUtil.px2dp2pxWidth(24.48f);

        LinearLayout.LayoutParams activeImgParams = (LinearLayout.LayoutParams) mHolder.dlnaActiveImg.getLayoutParams();

        imgHeight = resolutionUtil.px2dp2pxHeight(303.40f);

        activeImgParams.height = imgHeight;

        LinearLayout.LayoutParams dlnaInstructionsParams = (LinearLayout.LayoutParams) mHolder.playDlnaInstructions.getLayoutParams();

        dlnaInstructionsParams.height = resolutionUtil.px2dp2pxHeight(827.95f);

    }

    /**
     * An inner class, so its click handlers can reach the popup's dismiss, toActive and retryScan.
     */
    public class ViewHolder {

        @BindView(R.id.scrollView)
        NestedScrollView scrollView;

        @BindView(R.id.device_pop_content_rl)
        LinearLayout devicePopContentRl;

        @BindView(R.id.play_dlna_tip)
        TextView playDlnaTip;

        @BindView(R.id.play_dlna_dot_view)
        TextView playDlnaDotView;

        @BindView(R.id.devices_list)
        RecyclerView devicesList;

        @BindView(R.id.play_dlna_instructions)
        ImageLoadView playDlnaInstructions;

        @BindView(R.id.dlna_desc_view)
        LinearLayout dlnaDescView;

        @BindView(R.id.dlna_active_img)
        ImageLoadView dlnaActiveImg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.device_pop_up_btn)
        void onDeviceBtnClicked() {

            dismiss();
        }

        @OnClick(R.id.dlna_active_img)
        void onActiveImgClicked() {

            LeCastDlnaPopupWindow.this.toActive();

        }

        @OnClick(R.id.play_dlna_dot_view)
        void retry() {

            LeCastDlnaPopupWindow.this.retryScan();

        }
    }

    /**
     * The popup is anchored to the right edge and centred vertically. fling(0) halts any ongoing
     * fling before the scroll view returns smoothly to the top.
     */
    public void show(View view) {

        showAtLocation(view, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);

        PhoneUiHelper.hideSystemUi(getContentView());

        mHolder.scrollView.fling(0);

        mHolder.scrollView.smoothScrollTo(0, 0);
    }

    /**
     * The scan is stopped and the callback detached before the window closes, so later device
     * events no longer reach this popup. The device button and toActive also end here.
     */
    @Override
    public void dismiss() {
        leCastUtils.stopScan();
        leCastUtils.setDeviceCallback(null);
        valueAnimator.cancel();
        super.dismiss();
    }


    /**
     * Does nothing unless the banner is effective and has a link. Otherwise it opens the active
     * page through ARouter with the link as the "url" extra, then closes the popup.
     */
    private void toActive() {

        if (!isEffect || TextUtils.isEmpty(activeLink))
            return;

        ARouter.getInstance().build(AppConfig.activeActivityPath).withString("url", activeLink).navigation();

        dismiss();

    }

    /**
     * Restarts scanning by rerunning init, which reuses the existing animator.
     */
    private void retryScan() {

        init();

    }
}
