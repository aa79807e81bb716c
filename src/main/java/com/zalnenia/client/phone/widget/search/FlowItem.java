/*
 * A single-line, pill-shaped text chip for a flow layout of search entries. init builds one
 * centred TextView with a rounded background and a right margin, and setTextView fills it. A tap
 * on that text goes to the listener set through setOnSelectListener, together with the item and
 * the text it shows.
 */
package com.zalnenia.client.phone.widget.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

/**
 * function : 流式布局的child，TextView
 */
public class FlowItem extends RelativeLayout implements View.OnClickListener {
    /**
     * Stays null until setOnSelectListener is called, and taps do nothing until then.
     */
    private OnClickListener listener;
    private TextView textView;

    public FlowItem(Context context) {
        super(context);
        init(context);
    }

    public FlowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FlowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here, so each instance owns exactly one child TextView. Sizes are
     * scaled through the ResolutionUtil of the application instance, not the passed context.
     */
    private void init(Context mContext) {
        ResolutionUtil resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        textView = new TextView(mContext);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(resolutionUtil.px2sp2px(37.44f));
        textView.setGravity(Gravity.CENTER);
        // The next line casts this drawable to GradientDrawable to round its corners, so the
        // resource must load as that type or init throws ClassCastException.
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.search_flow_item_background);
        textView.setBackground(drawable);
        ((GradientDrawable) drawable).setCornerRadius(resolutionUtil.px2dp2pxHeight(80));
        textView.setPadding(resolutionUtil.px2dp2pxWidth(51.84f), 0, resolutionUtil.px2dp2pxWidth(51.84f), 0);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, resolutionUtil.px2dp2pxHeight(103.68f));
        params.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        addView(textView, params);
        // Only the TextView gets this listener, so taps on the margin beside it are ignored.
        textView.setOnClickListener(this);
    }

    public void setTextView(String text) {
        textView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // v is always textView, the only view this listener is set on, so the cast holds. The text
        // sent is whatever setTextView last supplied.
        if (null != listener) {
            listener.onHistorySelect(this, ((TextView) v).getText().toString());
        }
    }

    public void setOnSelectListener(OnClickListener onSelectListener) {
        this.listener = onSelectListener;
    }

    public interface OnClickListener {
        void onHistorySelect(FlowItem item, String textVal);
    }
}
