/*
 * Shows an empty-content placeholder made of an image, a description and a refresh text, and
 * reports a tap on any of the three through OnRefreshListener. Every constructor runs initView. It
 * inflates the layout, wraps it in a NotContentView that binds and scales the child views,
 * registers the click listener, and adds the layout as a child. Callers then change the image and
 * texts with setImg, setDescText or showRefreshStyle, and register the callback with
 * setRefreshListener. Taps made before a listener is set are ignored.
 */
package com.zalnenia.client.phone.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * <p>
 * 没有内容
 */
public class NotContentWidget extends RelativeLayout implements View.OnClickListener {
    /**
     * Holder of the bound child views. It is set in initView, which every constructor calls, so it
     * is non-null once construction returns.
     */
    private NotContentView notContentView;
    private Context context;
    private OnRefreshListener refreshListener;
    private ResolutionUtil resolutionUtil;

    public NotContentWidget(Context context) {
        super(context);
        initView(context);
    }

    public NotContentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NotContentWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // resolutionUtil must be assigned before NotContentView is built, because the inner holder
        // reads it to size its views.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        View view = View.inflate(context, R.layout.layout_history_not_content, null);
        notContentView = new NotContentView(view);
        notContentView.historyNotDataImage.setOnClickListener(this);
        notContentView.historyNotDataText.setOnClickListener(this);
        notContentView.historyRefreshText.setOnClickListener(this);
        addView(view);
    }

    /**
     * <p>
     * 设置空白页描述文字
     *
     * @param str
     */

    public void setDescText(String str) {
        if (notContentView != null) {
            notContentView.historyNotDataText.setText(str);
        }
    }

    /***
     * 设置空白页图片
     *
     * @param drawable
     */
    public void setImg(Drawable drawable) {
        if (notContentView != null) {
            notContentView.historyNotDataImage.setImageDrawable(drawable);
        }
    }

    /**
     * <p>
     * 显示出刷新样式
     */
    public void showRefreshStyle() {
        if (notContentView != null) {
            notContentView.historyRefreshText.setVisibility(View.VISIBLE);
            // Switches the placeholder to the network-error look: the error image, the error tip,
            // and a visible, underlined, anti-aliased refresh text.
            notContentView.historyNotDataImage.setImageDrawable(getResources().getDrawable(R.drawable.network_error_not_data_image));
            notContentView.historyNotDataText.setText(context.getResources().getString(R.string.common_not_error_tip_text));
            notContentView.historyRefreshText.setText(context.getResources().getString(R.string.common_not_error_refresh_text));
            notContentView.historyRefreshText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            notContentView.historyRefreshText.getPaint().setAntiAlias(true);
        }

    }

    @Override
    public void onClick(View v) {
        // Each of these ids belongs to a view registered in initView, so a tap on the image, the
        // description or the refresh text triggers the same refresh.
        switch (v.getId()) {
            case R.id.history_not_data_image:
            case R.id.history_not_data_text:
            case R.id.history_refresh_text:
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                break;
        }
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * <p>
     * 界面主要布局抽取
     */

    public class NotContentView {
        @BindView(R.id.history_not_data_image)
        ImageView historyNotDataImage;
        @BindView(R.id.history_not_data_text)
        TextView historyNotDataText;
        @BindView(R.id.history_refresh_text)
        TextView historyRefreshText;
        @BindView(R.id.not_data_tip_view)
        LinearLayout notDataTipView;
        @BindView(R.id.history_not_content_layout)
        RelativeLayout historyNotContentLayout;

        /**
         * Binds the fields with ButterKnife, then resizes the views. The image becomes a square
         * whose 403.2 side is converted by width, the tip block gets a converted top margin of
         * 28.8, and both texts get size 43.2 converted to sp. The casts require the image and the
         * tip view to sit inside RelativeLayout parents in the layout; any other parent throws
         * ClassCastException.
         */
        NotContentView(View view) {
            ButterKnife.bind(this, view);
            RelativeLayout.LayoutParams notDataImageViewlayoutParams = (LayoutParams) historyNotDataImage.getLayoutParams();
            notDataImageViewlayoutParams.width = resolutionUtil.px2dp2pxWidth(403.2f);
            notDataImageViewlayoutParams.height = resolutionUtil.px2dp2pxWidth(403.2f);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) notDataTipView.getLayoutParams();
            layoutParams.topMargin = resolutionUtil.px2dp2pxWidth(28.8f);
            historyNotDataText.setTextSize(resolutionUtil.px2sp2px(43.2f));
            historyRefreshText.setTextSize(resolutionUtil.px2sp2px(43.2f));
        }
    }


    public interface OnRefreshListener {

        void onRefresh();
    }
}
