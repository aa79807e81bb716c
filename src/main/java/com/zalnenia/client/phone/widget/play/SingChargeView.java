/*
 * Builds, in code, a translucent vertical panel holding a centered message, a charge button and a
 * login button that starts hidden, and reports taps on the two buttons to one listener. Every
 * constructor runs initView, which creates the children and routes both buttons' clicks to
 * onClick. setVipState later swaps the message and button text for the expired or non-member case.
 * onClick picks onRenew or onLogin by view id, and does nothing while no listener is set.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.library.utils.ResolutionUtil;

public class SingChargeView extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_IS_VIP = 0;
    public static final int TYPE_NOT_VIP = 1;
    public static final int TYPE_VIP_EXPIRED = 2;

    private Context context;
    private LinearLayout.LayoutParams rootLayoutParams;
    private TextView textView,chargeBtn, loginBtn;
    private OnSingChargeListener chargeListener;

    public SingChargeView(Context context) {
        super(context);
        initView(context);
    }

    public SingChargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SingChargeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Every text size, line spacing, button size and margin below goes through this helper,
        // which is obtained from the application instance rather than from the context passed in.
        ResolutionUtil util = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        this.rootLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(rootLayoutParams);
        setBackgroundColor(context.getResources().getColor(R.color.transparent_75));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        this.textView = new TextView(context);
        this.textView.setGravity(Gravity.CENTER);
        this.textView.setTextColor(Color.WHITE);
        // TextView.setTextSize(float) reads its argument as sp, so whatever number the helper
        // returns is taken as sp.
        this.textView.setTextSize(util.px2sp2px(43.2f));
        this.textView.setLineSpacing(util.px2dp2pxHeight(14.0f), 1.0f);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(this.textView, layoutParams);

        this.chargeBtn = new TextView(context);
        // The ids let onClick tell the two buttons apart, because both share this view as their
        // click listener.
        this.chargeBtn.setId(R.id.sing_charge_btn_id);
        this.chargeBtn.setGravity(Gravity.CENTER);
        this.chargeBtn.setTextColor(Color.WHITE);
        this.chargeBtn.setTextSize(util.px2sp2px(34.56f));
        this.chargeBtn.setBackground(context.getResources().getDrawable(R.drawable.corners_bg_for_common_confirm_btn));
        // The button has a fixed size: width and height go through separate conversions, 253.44 by
        // 72.0.
        layoutParams = new LinearLayout.LayoutParams(util.px2dp2pxWidth(253.44f), util.px2dp2pxHeight(72.0f));
        layoutParams.topMargin = util.px2dp2pxHeight(30.24f);
        addView(this.chargeBtn, layoutParams);
        // The renew label is the default, which matches the expired case until setVipState changes
        // it.
        this.chargeBtn.setText(context.getResources().getString(R.string.vip_renew_btn_title));

        this.loginBtn = new TextView(context);
        this.loginBtn.setId(R.id.sing_charge_login_id);
        this.loginBtn.setTextColor(Color.WHITE);
        this.loginBtn.setTextSize(util.px2sp2px(34.56f));
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = util.px2dp2pxHeight(30.0f);
        addView(this.loginBtn, layoutParams);
        this.loginBtn.setText(context.getResources().getString(R.string.vip_login_btn_title));
        // The login button stays hidden until setVipState(TYPE_NOT_VIP) shows it.
        this.loginBtn.setVisibility(GONE);

        this.chargeBtn.setOnClickListener(this);
        this.loginBtn.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.sing_charge_btn_id) {
            if (this.chargeListener != null)
                this.chargeListener.onRenew();
            return;
        }
        if (v.getId() == R.id.sing_charge_login_id) {
            if (this.chargeListener != null)
                this.chargeListener.onLogin();
        }
    }

    /**
     * TYPE_IS_VIP and any unknown value fall to default and change nothing. The message text stays
     * empty until an expired or non-member state is set, because initView gives it no text.
     * Expired shows the renew label and hides login, while non-member shows the open label and
     * reveals login.
     */
    public void setVipState(int paramInt) {
        switch (paramInt) {
            default:
                break;
            case TYPE_VIP_EXPIRED:
                this.textView.setText(this.context.getResources().getString(R.string.sing_charge_vip_expired_tip_text));
                this.chargeBtn.setText(this.context.getResources().getString(R.string.vip_renew_btn_title));
                this.loginBtn.setVisibility(GONE);
                break;
            case TYPE_NOT_VIP:
                this.textView.setText(this.context.getResources().getString(R.string.sing_charge_not_vip_tip_text));
                this.chargeBtn.setText(this.context.getResources().getString(R.string.vip_open_btn_title));
                this.loginBtn.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Only one listener is kept, so a new call replaces the previous one, and passing null turns
     * the callbacks off.
     */
    public void setOnSingChargeListener(OnSingChargeListener listener) {
        this.chargeListener = listener;
    }

    /**
     * Callbacks fired on the UI click path, onRenew for the charge button and onLogin for the
     * login button.
     */
    public interface OnSingChargeListener {
        void onRenew();

        void onLogin();
    }
}
