/*
 * Builds a full-screen black error screen for playback. A centred column holds an image, a
 * two-part message and two pill-shaped buttons, and an optional network-diagnosis link is pinned
 * at the top right. Callers fill the message through setErrorMsg, toggle the link through
 * setShowNetTest and register one PlayErrorViewListener. All three clickable parts share this
 * view's onClick, which dispatches by view id to the matching listener method. Clicks are ignored
 * while no listener is set.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.ResolutionUtil;

public class PlayErrorView extends RelativeLayout implements View.OnClickListener {

    private TextView errorTip;
    private TextView errorInfo;

    /**
     * Single receiver for the three click callbacks; each setPlayErrorViewListener call replaces
     * it rather than adding another.
     */
    private PlayErrorViewListener errorViewListener;

    /**
     * Kept as a field so setShowNetTest can toggle the icon and text together.
     */
    private RelativeLayout netTestView;

    public PlayErrorView(Context context) {
        super(context);
        initView(context);
    }

    public PlayErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setBackgroundColor(Color.BLACK);

        // Vertical column centred in the parent, holding the image, the message row and the button
        // row in that order.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.addRule(CENTER_IN_PARENT);
        addView(linearLayout, lParams);

        ImageLoadView imageLoadView = new ImageLoadView(context);

        // Both dimensions are scaled from the width, so the image keeps its 250.56 to 201.6 aspect
        // ratio on any screen.
        float imgW = resolutionUtil.px2dp2pxWidth(250.56f);
        float imgH = resolutionUtil.px2dp2pxWidth(201.6f);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams((int) imgW, (int) imgH);
        linearLayout.addView(imageLoadView, imgParams);
        imageLoadView.setDrawableImg(context, getResources().getDrawable(R.drawable.play_error_view_top_tip_img));

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Aligns the two texts at their bottoms, since the tip is set larger (34.56) than the
        // detail (28.8).
        textLayout.setGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = resolutionUtil.px2dp2pxHeight(51.84f);
        linearLayout.addView(textLayout, textParams);

        errorTip = new TextView(context);
        errorTip.setTextColor(Color.WHITE);
        errorTip.setTextSize(resolutionUtil.px2sp2px(34.56f));
        textLayout.addView(errorTip);

        errorInfo = new TextView(context);
        errorInfo.setTextColor(Color.parseColor("#999999"));
        errorInfo.setTextSize(resolutionUtil.px2sp2px(28.8f));
        textLayout.addView(errorInfo);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = resolutionUtil.px2dp2pxHeight(100f);
        linearLayout.addView(buttonLayout, btnParams);

        TextView serviceButton = new TextView(context);
        // An id is needed because onClick tells the buttons apart by getId.
        serviceButton.setId(R.id.service_btn);
        serviceButton.setGravity(Gravity.CENTER);
        serviceButton.setBackground(getResources().getDrawable(R.drawable.corners_bg_for_white_cancel_btn));
        serviceButton.setTextColor(Color.parseColor("#333333"));
        serviceButton.setText("联系客服");
        serviceButton.setTextSize(resolutionUtil.px2sp2px(43.2f));

        TextView retryButton = new TextView(context);
        retryButton.setId(R.id.retry_btn);
        retryButton.setGravity(Gravity.CENTER);
        retryButton.setBackground(getResources().getDrawable(R.drawable.corners_bg_for_common_confirm_btn));
        retryButton.setTextColor(Color.WHITE);
        retryButton.setText("重新尝试");
        retryButton.setTextSize(resolutionUtil.px2sp2px(43.2f));

        // Both buttons get the same size, and the height also goes through the width scale, as the
        // image does.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                resolutionUtil.px2dp2pxWidth(288f), resolutionUtil.px2dp2pxWidth(86.4f));
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                resolutionUtil.px2dp2pxWidth(288f), resolutionUtil.px2dp2pxWidth(86.4f));
        buttonLayout.addView(serviceButton, cancelParams);

        // Only the second button gets a left margin, which forms the gap between the pair.
        confirmParams.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);
        buttonLayout.addView(retryButton, confirmParams);
        // A radius of half the button height rounds each end into a semicircle; for example, a
        // height of 86 px gives a radius of 43.0.
        float cornerRadius = cancelParams.height / 2.0f;

        // The cast requires the background resources to load as GradientDrawable; any other
        // drawable type would throw ClassCastException here during construction.
        GradientDrawable cancelBtnDrawable = (GradientDrawable) serviceButton.getBackground();
        cancelBtnDrawable.setCornerRadius(cornerRadius);
        GradientDrawable confirmBtnDrawable = (GradientDrawable) retryButton.getBackground();
        confirmBtnDrawable.setCornerRadius(cornerRadius);

        serviceButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        netTestView = new RelativeLayout(context);
        // The id lets onClick recognise a tap anywhere on the diagnosis group, not only on its
        // icon or text.
        netTestView.setId(R.id.net_test_view);

        LayoutParams netParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        netParams.topMargin = resolutionUtil.px2dp2pxHeight(200);
        netParams.rightMargin = resolutionUtil.px2dp2pxWidth(66);
        // Pins the group to the right edge below a top margin, independent of the centred column.
        netParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(netTestView, netParams);

        netTestView.setOnClickListener(this);

        ImageView netTestImg = new ImageView(context);
        netTestImg.setId(R.id.net_test_img);
        netTestImg.setImageDrawable(getResources().getDrawable(R.drawable.play_net_test_img));
        LayoutParams netImgParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(51.84f), resolutionUtil.px2dp2pxWidth(51.84f));
        netImgParams.rightMargin = resolutionUtil.px2dp2pxWidth(12);
        netImgParams.addRule(CENTER_VERTICAL);
        netTestView.addView(netTestImg, netImgParams);

        TextView netTestText = new TextView(context);
        netTestText.setId(R.id.net_test_text);
        netTestText.setTextSize(resolutionUtil.px2sp2px(32));
        netTestText.setText("网络诊断");
        netTestText.setTextColor(getResources().getColor(R.color.trans_white_80));
        LayoutParams netTextParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        netTextParams.addRule(CENTER_VERTICAL);
        // Puts the text to the right of the icon, which is why the icon was given an id first.
        netTextParams.addRule(RIGHT_OF, R.id.net_test_img);
        netTestView.addView(netTestText, netTextParams);

        // Hidden by default; the diagnosis link appears only after setShowNetTest(true).
        netTestView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch checks for a listener, so clicks before setPlayErrorViewListener do nothing;
        // unknown ids fall through with no action.
        switch (v.getId()) {
            case R.id.retry_btn:
                if (errorViewListener != null)
                    errorViewListener.onRetryClick();
                break;
            case R.id.service_btn:
                if (errorViewListener != null)
                    errorViewListener.onServiceClick();
                break;
            case R.id.net_test_view:
                if (errorViewListener != null)
                    errorViewListener.onNetTestClick();
                break;
        }
    }

    /**
     * msg goes into the larger white text, and error goes into the smaller grey text after it on
     * the same line.
     */
    public void setErrorMsg(String msg, String error) {
        errorTip.setText(msg);
        errorInfo.setText(error);
    }

    /**
     * 是否显示网络诊断按钮
     *
     * @param show 是否显示
     */
    public void setShowNetTest(boolean show) {
        // GONE rather than INVISIBLE, so the hidden group takes no space and receives no taps.
        netTestView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setPlayErrorViewListener(PlayErrorViewListener listener) {
        this.errorViewListener = listener;
    }

    /**
     * Callbacks for the contact-service button, the retry button and the network-diagnosis link.
     */
    public interface PlayErrorViewListener {

        void onServiceClick();

        void onRetryClick();

        void onNetTestClick();
    }
}
