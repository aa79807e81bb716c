/*
 * Builds one full-screen guide page in code: a white RelativeLayout holding a stretched background
 * image, a centred page image, a bold title stacked above a bottom-aligned description, a hidden
 * submit button and a skip label in the top-right corner. Every size and text size is scaled
 * through ResolutionUtil. init creates all the views, so the setters can be called in any order
 * after construction to supply images and text. onClick forwards skip taps to whatever
 * GuideListener has been registered. The context must be an Activity, because init casts it.
 */
package com.zalnenia.client.phone.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 引导页配置
 */

public class GuidePageView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private ImageView bgImg;
    private ImageView pageImg;
    private TextView titleText;
    private TextView descText;
    private TextView submitText;
    private TextView skipText;

    private Activity mActivity;

    private GuideListener guideListener;

    private ResolutionUtil resolutionUtil;

    public GuidePageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GuidePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuidePageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // A view built with a context that is not an Activity fails with ClassCastException here.
        mActivity = (Activity) context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        ViewGroup.LayoutParams rootParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(rootParams);
        setBackgroundColor(Color.WHITE);

        rootLayout = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(rootLayout, layoutParams);

        bgImg = new ImageView(context);
        bgImg.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams bgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The width matches the parent and the height is fixed, and FIT_XY stretches the image
        // into that box, so the image's own aspect ratio is not kept.
        bgLayoutParams.height = resolutionUtil.px2dp2pxHeight(770.40f);
        rootLayout.addView(bgImg, bgLayoutParams);

        pageImg = new ImageView(context);
        pageImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams pageImgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pageImgParams.height = resolutionUtil.px2dp2pxHeight(727.20f);
        // The width follows the height at a 1051 to 505 ratio; for example a height of 727 gives
        // 727 * 1051 / 505.0 ≈ 1513.02, which truncates to 1513.
        pageImgParams.width = (int) (pageImgParams.height * 1051 / 505.0); //按照图片大小比例设置宽度
        pageImgParams.topMargin = resolutionUtil.px2dp2pxHeight(74.16f);
        pageImgParams.addRule(CENTER_HORIZONTAL);
        rootLayout.addView(pageImg, pageImgParams);

        // descText gets an id so that titleText's ABOVE rule can refer to it; the title sits
        // directly on top of the bottom-aligned description.
        descText = new TextView(context);
        descText.setId(R.id.guide_desc_text_id);
        descText.setTextSize(resolutionUtil.px2sp2px(46.08f));
        descText.setTextColor(Color.parseColor("#666666"));
        LayoutParams desTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        desTextLayoutParams.addRule(CENTER_HORIZONTAL);
        desTextLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        desTextLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(74.16f);
        rootLayout.addView(descText, desTextLayoutParams);

        titleText = new TextView(context);
        titleText.setId(R.id.guide_title_text_id);
        titleText.setTextSize(resolutionUtil.px2sp2px(95.04f));
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams titleTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleTextParams.addRule(CENTER_HORIZONTAL);
        titleTextParams.addRule(ABOVE, R.id.guide_desc_text_id);
        rootLayout.addView(titleText, titleTextParams);

        submitText = new TextView(context);
        submitText.setId(R.id.guide_submit_btn_id);
        submitText.setGravity(Gravity.CENTER);
        submitText.setTextSize(resolutionUtil.px2sp2px(43.20f));
        submitText.setTextColor(Color.WHITE);
        // Both submitText and descText are aligned to the parent bottom, so while the button is
        // visible it overlaps the description area; it is created hidden (GONE).
        submitText.setText("开始体验");
        submitText.setBackgroundResource(R.drawable.corners_bg_for_guide_submit_btn);
        LayoutParams submitTextParams = new LayoutParams(resolutionUtil.px2dp2pxWidth(432.00f), resolutionUtil.px2dp2pxHeight(103.68f));
        submitTextParams.addRule(CENTER_HORIZONTAL);
        submitTextParams.addRule(ALIGN_PARENT_BOTTOM);
        submitTextParams.bottomMargin = resolutionUtil.px2dp2pxHeight(64.80f);
        rootLayout.addView(submitText, submitTextParams);
        submitText.setVisibility(GONE);
        // The listener is registered, but onClick has no case for this id, so a tap on the submit
        // button reaches no GuideListener method.
        submitText.setOnClickListener(this);

        skipText = new TextView(context);
        skipText.setId(R.id.guide_skip_btn_id);
        // The same padding on all four sides enlarges the touch area of the small skip label
        // without moving its text.
        int padding = resolutionUtil.px2dp2pxWidth(14.40f);
        skipText.setPadding(padding, padding, padding, padding);
        skipText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        skipText.setTextColor(Color.parseColor("#333333"));
        skipText.setGravity(Gravity.CENTER);
        skipText.setText("跳过");
        LayoutParams skipTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        skipTextParams.addRule(ALIGN_PARENT_RIGHT);
        skipTextParams.topMargin = resolutionUtil.px2dp2pxHeight(57.60f);
        skipTextParams.rightMargin = resolutionUtil.px2dp2pxWidth(45.00f);
        rootLayout.addView(skipText, skipTextParams);
        skipText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; only the skip id is matched, and any other
        // view falls through with no effect.
        switch (v.getId()) {
            case R.id.guide_skip_btn_id:
                // The null check makes taps before setGuideListener do nothing.
                if (guideListener != null) {
                    guideListener.onSkip();
                }
                break;
        }
    }

    public void setGuideListener(GuideListener guideListener) {
        this.guideListener = guideListener;
    }

    /**
     * Of the three callbacks, this class only invokes onSkip; onSubmit and onLogin are never
     * called here.
     */
    public interface GuideListener {

        //跳过
        void onSkip();

        //提交 保存宝宝信息
        void onSubmit(ChildInfo childInfo);

        //登录
        void onLogin(GuideBabyView guideBabyView);
    }

    /**
     * Takes a drawable resource id and shows it in the background image, stretched by FIT_XY into
     * the fixed-height box.
     */
    public void setBgImg(int bgImgResId) {
        bgImg.setImageResource(bgImgResId);
    }

    /**
     * Takes a drawable resource id and shows it in the page image, scaled to fit inside the box
     * sized from the fixed aspect ratio.
     */
    public void setPageImg(int pageImgResId) {
        pageImg.setImageResource(pageImgResId);
    }

    public void setTitleText(String titleText) {
        this.titleText.setText(titleText);
    }

    public void setDescText(String descText) {
        this.descText.setText(descText);
    }


    public void isLastPage(boolean isLastPage) {
    }


}
