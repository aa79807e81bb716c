/*
 * Full-screen overlay on a fixed dark background that starts hidden, shows a frame animation in
 * its image while visible, and has one button. The button posts an EventPlayMessage with
 * CLASS_NAME and ARITHMETIC_CHECK on the default EventBus and does not hide the overlay; it closes
 * only when dismiss is called. The animation player is built on the first show and reused
 * afterwards: later shows resume it, and dismiss and window detachment pause it. Show and dismiss
 * each log a marker through FeedBackUtil.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.FrameAnimationPlayer;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 禁止播放的提示层
 * 可重新设定定时播放
 */

public class PlayerForbidView extends RelativeLayout {
    /**
     * The only action code this view sends; subscribers match it together with CLASS_NAME.
     */
    public static final int ARITHMETIC_CHECK = 1;
    private ResolutionUtil resolutionUtil;

    /**
     * Null until the first show. After that it is only paused and resumed, never rebuilt, so one
     * instance drives every later appearance.
     */
    private FrameAnimationPlayer forbidAnimation;

    @BindView(R.id.play_forbid_bg) ImageView playForbidBg;
    @BindView(R.id.play_forbid_tip_text) TextView playForbidTipText;
    @BindView(R.id.play_forbid_to_setting) TextView playForbidToSetting;

    public static String CLASS_NAME = PlayerForbidView.class.getName();

    public PlayerForbidView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerForbidView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public PlayerForbidView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * Same order as the other overlays: inflate into this view, bind, then adjust the bound
     * children. The background color is set in code, so it fills the whole MATCH_PARENT area
     * behind the layout.
     */
    private void initView() {
        setVisibility(GONE);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_forbid_view_layout1, this);
        RelativeLayout.LayoutParams allLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(allLp);
        ButterKnife.bind(this, view);
        setBackgroundColor(Color.parseColor("#281834"));
        // Design-space sizes are converted per axis through resolutionUtil. The casts need each
        // child to sit directly in a RelativeLayout.
        RelativeLayout.LayoutParams bgParam = (LayoutParams) playForbidBg.getLayoutParams();
        bgParam.topMargin = resolutionUtil.px2dp2pxHeight(62);
        bgParam.width = resolutionUtil.px2dp2pxWidth(792);
        bgParam.height = resolutionUtil.px2dp2pxHeight(475.2f);
        LayoutParams tipTextLp = (LayoutParams) playForbidTipText.getLayoutParams();
        tipTextLp.topMargin = resolutionUtil.px2dp2pxHeight(20.16f);
        RelativeLayout.LayoutParams toSettingLp = (LayoutParams) playForbidToSetting.getLayoutParams();
        toSettingLp.width = resolutionUtil.px2dp2pxWidth(330);
        toSettingLp.height = resolutionUtil.px2dp2pxHeight(72);
        toSettingLp.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        playForbidTipText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        playForbidToSetting.setTextSize(resolutionUtil.px2sp2px(34.56f));
        // Setting the label in code replaces any label given in the layout.
        playForbidToSetting.setText("再次定时播放");
    }

    @OnClick({R.id.play_forbid_to_setting})
    void onAction(View view) {
        // Only the setting button is bound to this method; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.play_forbid_to_setting:
                // The overlay stays visible after this post.
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, ARITHMETIC_CHECK));
                break;

            default:
        }
    }

    /**
     * Returns early when already visible, so a repeated show neither logs again nor resumes the
     * animation. The first pass builds the player on the image view with the animation frame
     * array, and later passes continue the existing player.
     */
    public void show() {
        if (getViewVisibility() == VISIBLE) return;
        saveLocalLog("PlayerForbidView");
        setVisibility(VISIBLE);
        if (forbidAnimation == null) {
            forbidAnimation = new FrameAnimationPlayer(ZalneNiaApplication.getInstance(), playForbidBg,
                    R.array.play_forbid_anim_array, 42, true);
        } else {
            forbidAnimation.resume();
        }
    }

    /**
     * Pauses the animation instead of releasing it, so the next show can resume it.
     */
    public void dismiss() {
        setVisibility(GONE);
        saveLocalLog("hidePlayForbidView");
        if (forbidAnimation != null) {
            forbidAnimation.pause();
        }
    }

    public int getViewVisibility() {
        return this.getVisibility();
    }

    /**
     * Stops the animation while the view is off the window. Only show resumes it, and only when
     * the view is not already VISIBLE.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (forbidAnimation != null) {
            forbidAnimation.pause();
        }
    }

    /**
     * Entries go through the application-wide FeedBackUtil instance.
     */
    protected void saveLocalLog(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(msg);
    }
}
