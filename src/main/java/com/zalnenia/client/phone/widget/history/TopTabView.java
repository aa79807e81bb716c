/*
 * A two-tab header. init inflates and binds the tab layout, scales the text, the indicator bars
 * and the gap between the tabs, then selects the left tab. A click on either tab area goes to
 * onViewClicked, which restyles both tabs through changeTab and then reports index 0 or 1 to an
 * optional listener. The selected tab is kept disabled, so only the other tab can produce a click.
 */
package com.zalnenia.client.phone.widget.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * 顶部Tab
 */

public class TopTabView extends LinearLayout {

    /**
     * Each tab consists of a container (tabLeftView or tabRightView) that receives clicks, holding
     * a name and an indicator bar. All six fields are null until ButterKnife.bind runs in init.
     */
    @BindView(R.id.tab_name1)
    TextView tabName1;
    @BindView(R.id.tab_indicator1)
    View tabIndicator1;
    @BindView(R.id.tab_left_view)
    LinearLayout tabLeftView;
    @BindView(R.id.tab_name2)
    TextView tabName2;
    @BindView(R.id.tab_indicator2)
    View tabIndicator2;
    @BindView(R.id.tab_right_view)
    LinearLayout tabRightView;

    /**
     * This listener is only set through the setter after construction, so it is always null while
     * init runs.
     */
    private OnTopTabChangeListener tabChangeListener;

    public TopTabView(Context context) {
        super(context);
        init(context);
    }

    public TopTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. Sizes are applied only after binding, because the views they
     * change come from the inflated layout.
     */
    private void init(Context context) {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_top_tab_view,this);
        ButterKnife.bind(this,view);

        tabName1.setTextSize(resolutionUtil.px2sp2px(43.2f));
        tabName2.setTextSize(resolutionUtil.px2sp2px(43.2f));

        // The indicators' existing params are edited in place, so each indicator's parent must be
        // a LinearLayout or these casts fail. Both bars receive the same width, height and top
        // margin so they match.
        LinearLayout.LayoutParams indicatorLayoutParams1 = (LinearLayout.LayoutParams) tabIndicator1.getLayoutParams();
        LinearLayout.LayoutParams indicatorLayoutParams2 = (LinearLayout.LayoutParams) tabIndicator2.getLayoutParams();

        indicatorLayoutParams1.width = indicatorLayoutParams2.width = resolutionUtil.px2dp2pxWidth(54.72f);
        indicatorLayoutParams1.height = indicatorLayoutParams2.height = resolutionUtil.px2dp2pxHeight(5.76f);

        indicatorLayoutParams1.topMargin = indicatorLayoutParams2.topMargin = resolutionUtil.px2dp2pxHeight(8.64f);

        // This left margin on the right tab sets the gap between the two tabs. It uses the same
        // LinearLayout cast requirement.
        LinearLayout.LayoutParams tabRightLayoutParams = (LinearLayout.LayoutParams) tabRightView.getLayoutParams();
        tabRightLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(201.6f);

        // The left tab is selected at start without a callback, since no listener can be set yet.
        changeTab(0);
    }

    /**
     * Index 0 selects the left tab, and any other value selects the right one (for example, 5 acts
     * as 1). The selected side is disabled, coloured with the highlight colour, bold and shows its
     * bar. The other side is enabled, dark, normal weight and has its bar made INVISIBLE rather
     * than GONE, which keeps its space so the labels do not shift.
     */
    private void changeTab(int index) {
        if(index == 0) {
            tabLeftView.setEnabled(false);
            tabName1.setTextColor(Color.parseColor("#ff4344"));
            tabName1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabIndicator1.setVisibility(View.VISIBLE);

            tabRightView.setEnabled(true);
            tabName2.setTextColor(Color.parseColor("#222222"));
            tabName2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabIndicator2.setVisibility(View.INVISIBLE);
        } else {
            tabLeftView.setEnabled(true);
            tabName1.setTextColor(Color.parseColor("#222222"));
            tabName1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabIndicator1.setVisibility(View.INVISIBLE);

            tabRightView.setEnabled(false);
            tabName2.setTextColor(Color.parseColor("#ff4344"));
            tabName2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabIndicator2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both tabs are restyled before the listener is called, so the listener sees the header
     * already updated. Because the selected tab is disabled, tapping it again delivers no click
     * and reselection is never reported.
     */
    @OnClick({R.id.tab_left_view, R.id.tab_right_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_left_view:
                changeTab(0);
                if(tabChangeListener != null) {
                    tabChangeListener.onTabSelect(0);
                }
                break;
            case R.id.tab_right_view:
                changeTab(1);
                if(tabChangeListener != null) {
                    tabChangeListener.onTabSelect(1);
                }
                break;
        }
    }

    /**
     * Passing null stops the callbacks; tab clicks then only restyle the header.
     */
    public void setOnTopTabChangeListener(OnTopTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public interface OnTopTabChangeListener {
        void onTabSelect(int index);
    }
}
