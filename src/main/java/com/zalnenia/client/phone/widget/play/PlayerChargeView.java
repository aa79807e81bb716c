/*
 * A full-screen overlay that blocks playback when the content needs a paid membership or a login.
 * show() picks the title and button text for the given state, logs analytics and local feedback,
 * and decides whether the login button and the login mark image appear. Taps on the charge and
 * login buttons become EventPlayMessage posts on the default EventBus, tagged with CLASS_NAME, for
 * subscribers to act on. vipState is written by show() and read by onAction(), so show() must run
 * before a charge tap for the matching click event to be logged. The view starts hidden.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.LoginMarkConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 非会员播放控制view
 *
 */
public class PlayerChargeView extends RelativeLayout {

    /**
     * Codes passed to show() as chargeState. Any value other than 1 or 2 falls through to the
     * setLogin() text, not only TYPE_NEED_LOGIN.
     */
    public static final int TYPE_NOT_VIP = 1;
    public static final int TYPE_VIP_EXPIRED = 2;
    public static final int TYPE_NEED_LOGIN = 3;

    /**
     * Action codes carried by the EventPlayMessage that onAction() posts for the login button and
     * the charge button.
     */
    public static final int LOGIN_ACTION = 1;
    public static final int PAYMENT_ACTION = 2;

    /**
     * Sender tag put into every EventPlayMessage this view posts.
     */
    public static String CLASS_NAME = "com.zalnenia.client.phone.widget.play.PlayerChargeView";

    @BindView(R.id.charge_title)
    TextView chargeTitle;
    @BindView(R.id.charge_btn)
    TextView chargeBtn;
    @BindView(R.id.login_vip_img)
    ImageLoadView loginVipImg;
    @BindView(R.id.login_btn)
    TextView loginBtn;

    private ResolutionUtil resolutionUtil;
    /**
     * The chargeState last passed to show(). It stays 0 until then, and in that case a charge tap
     * logs no analytics event.
     */
    private int vipState;


    public PlayerChargeView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerChargeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerChargeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Starts GONE, inflates the layout into this view and binds the fields. Binding must come
     * before the layout-param edits below, which read the bound fields.
     */
    private void initView() {
        setVisibility(View.GONE);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_charge_view_layout1, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);

        setBackgroundColor(Color.parseColor("#281834"));
        LayoutParams layoutParams = (LayoutParams) chargeTitle.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(223.2f);
        layoutParams = (LayoutParams) chargeBtn.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(109.44f);
        layoutParams.width = resolutionUtil.px2dp2pxWidth(345.6f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(97.92f);
        ((GradientDrawable) chargeBtn.getBackground()).setCornerRadius((float) (layoutParams.height / 2.0));
        layoutParams = (LayoutParams) loginVipImg.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(83.52f);
        // A negative right margin shifts the image past the edge it is aligned to by that amount.
        layoutParams.rightMargin = -resolutionUtil.px2dp2pxWidth(20.16f);
        layoutParams.width = resolutionUtil.px2dp2pxWidth(172.8f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(50.88f);
        layoutParams = (LayoutParams) loginBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(345.6f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(97.92f);
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(15.0f);

        // setTextSize(float) reads its argument as sp, so the converted values are applied in sp
        // units.
        chargeTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        chargeBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        loginBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));
    }


    /**
     * 显示状态
     *
     * @param login        是否登录
     * @param chargeState  是否为会员,是否过期
     */
    public void show(boolean login, int chargeState) {
        saveLocalLog("showPlayChargeView");

        // The overlay is made visible before the content is set. All of this runs in one call, so
        // only the final state is drawn.
        setVisibility(VISIBLE);
        // Stored here so a later charge tap can log the click event that matches this state.
        vipState = chargeState;
        if (chargeState == TYPE_NOT_VIP) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U6_pay_show");
            setNeedVip();
        } else if (chargeState == TYPE_VIP_EXPIRED) {
            AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U6_expired_show");
            setExpired();
        } else {
            setLogin();
        }

        // The login mark appears only when the user is logged out and LoginMarkConfig reports it
        // as effective. Otherwise it is made INVISIBLE, which keeps its space in the layout,
        // unlike the GONE used for loginBtn.
        if (!login && LoginMarkConfig.getInstance(ZalneNiaApplication.getInstance()).isEffective()) {
            loginVipImg.setVisibility(VISIBLE);
            loginVipImg.setCommonImg(getContext(), LoginMarkConfig.getInstance(ZalneNiaApplication.getInstance()).getMark(),
                    resolutionUtil.px2dp2pxWidth(172.8f), resolutionUtil.px2dp2pxHeight(50.88f));
        } else {
            loginVipImg.setVisibility(INVISIBLE);
        }
        // The login button is removed from the layout entirely once the user is logged in.
        loginBtn.setVisibility(login ? GONE : VISIBLE);
    }

    /**
     * 非会员状态
     */
    public void setNeedVip() {
        saveLocalLog("setNeedVip");
        chargeTitle.setText("您正在观看付费内容，开通会员可继续播放！");
        chargeBtn.setText(getContext().getString(R.string.vip_open_btn_title));

    }

    /**
     * 会员过期状态显示
     */
    public void setExpired() {
        saveLocalLog("setExpired");
        chargeTitle.setText("您的会员已过期，续费可继续播放！");
        chargeBtn.setText(getContext().getString(R.string.vip_renew_btn_title));

    }

    /**
     * 登录的时候显示状态
     */
    public void setLogin() {
        saveLocalLog("setLogin");
        chargeTitle.setText("当前内容仅限会员离线播放！");
        // The button reads as "open" for a free user and "renew" otherwise, decided by
        // GreenVipManager at call time.
        chargeBtn.setText(GreenVipManager.getInstance().isFreeUser() ? getContext().getString(R.string.vip_open_btn_title) : getContext().getString(R.string.vip_renew_btn_title));
    }


    /**
     * 隐藏view
     */
    public void dismiss() {
        setVisibility(View.GONE);
    }


    /**
     * Returns the View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public int getViewVisibility() {
        return getVisibility();
    }


    @OnClick({R.id.login_btn, R.id.charge_btn})
    void onAction(View view) {
        // With no network, a toast is shown and the method returns. Nothing is logged or posted in
        // that case.
        if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
            ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), getContext().getString(R.string.net_error_toast_tip_text));
            return;
        }

        saveLocalLog("chargeAction");
        switch (view.getId()) {
            case R.id.login_btn:
                saveLocalLog("播放器中，登录");
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, LOGIN_ACTION));
                break;

            case R.id.charge_btn:
                // A vipState other than 1 or 2 logs no click event, but PAYMENT_ACTION is still
                // posted.
                if (vipState == TYPE_NOT_VIP) {
                    AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U6_pay_click");
                } else if (vipState == TYPE_VIP_EXPIRED) {
                    AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U6_expired_click");
                }
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, PAYMENT_ACTION));
                break;
        }
    }


    /**
     * Every log line in this view is saved through the FeedBackUtil instance.
     */
    protected void saveLocalLog(String content) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(content);
    }



    /**
     * Only delegates to the superclass and does no cleanup of its own.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
