/*
 * Full-screen overlay that starts hidden, appears through show() with a message and a background
 * image, and offers two buttons. Either button first hides the overlay and then posts an
 * EventPlayMessage on the default EventBus, tagged with CLASS_NAME and either EXIT_ACTION or
 * PLAY_ACTION. The view does not change playback itself; whichever subscriber receives the event
 * does. Child views are found once in initView through ButterKnife.bind, so each BindView field is
 * null until that call returns. Each show and dismiss writes a short marker through FeedBackUtil.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 禁止播放的提示层
 * 可选择退出或继续播放
 */

public class PlayerForbidTipView extends RelativeLayout {
    /**
     * Action codes carried in EventPlayMessage; subscribers tell the two buttons apart by these
     * values together with CLASS_NAME.
     */
    public static final int EXIT_ACTION = 1;
    public static final int PLAY_ACTION = 2;
    private ResolutionUtil resolutionUtil;

    @BindView(R.id.limit_bg_img)
    ImageLoadView limitBgImg;
    @BindView(R.id.play_forbid_bg)
    ImageView playForbidBg;
    @BindView(R.id.play_forbid_tip_text)
    TextView playForbidTipText;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.exit_btn)
    TextView exitBtn;
    @BindView(R.id.play_btn)
    TextView playBtn;

    /**
     * Sender tag placed in every posted EventPlayMessage; it is public static but not final, so
     * other code can reassign it.
     */
    public static String CLASS_NAME = PlayerForbidTipView.class.getName();

    public PlayerForbidTipView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerForbidTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public PlayerForbidTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * All three constructors call this. The order matters: the layout is inflated into this view
     * before binding, and the children's layout params are read only after ButterKnife.bind,
     * because the fields are null before it. Starting as GONE keeps the overlay hidden until
     * show().
     */
    private void initView() {
        setVisibility(GONE);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_forbid_tip_view_layout, this);
        RelativeLayout.LayoutParams allLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(allLp);
        ButterKnife.bind(this, view);
        // Design-space numbers are converted per axis through resolutionUtil: widths use the width
        // converter, heights and vertical margins use the height one. The casts require the image,
        // tip text and button row to sit directly in a RelativeLayout and both buttons to sit in
        // the LinearLayout row; any other parent throws ClassCastException.
        RelativeLayout.LayoutParams bgParam = (LayoutParams) playForbidBg.getLayoutParams();
        bgParam.topMargin = resolutionUtil.px2dp2pxHeight(86);
        bgParam.width = resolutionUtil.px2dp2pxWidth(260);
        bgParam.height = resolutionUtil.px2dp2pxHeight(260);
        LayoutParams btnLp = (LayoutParams) btnLayout.getLayoutParams();
        btnLp.topMargin = resolutionUtil.px2dp2pxHeight(43.2f);
        LinearLayout.LayoutParams exitLp = (LinearLayout.LayoutParams) exitBtn.getLayoutParams();
        exitLp.width = resolutionUtil.px2dp2pxWidth(288);
        exitLp.height = resolutionUtil.px2dp2pxHeight(86.4f);
        LinearLayout.LayoutParams playLp = (LinearLayout.LayoutParams) playBtn.getLayoutParams();
        playLp.width = resolutionUtil.px2dp2pxWidth(288);
        playLp.height = resolutionUtil.px2dp2pxHeight(86.4f);
        // Only the play button gets a left margin, which sets the gap between it and the exit
        // button in the row.
        playLp.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        LayoutParams tipTextLp = (LayoutParams) playForbidTipText.getLayoutParams();
        tipTextLp.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        // Adds a fixed extra amount between lines and keeps the multiplier at 1, so only that
        // amount changes the gap.
        playForbidTipText.setLineSpacing(resolutionUtil.px2dp2pxHeight(14.16f), 1f);
        // setTextSize(float) reads its argument as sp, so the converter result is applied as an sp
        // value.
        playForbidTipText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        exitBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));
        playBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));
    }

    @OnClick({R.id.exit_btn, R.id.play_btn})
    void onAction(View view) {
        // Both buttons share one listener, so the view id picks the action. The overlay is hidden
        // before the post, so a subscriber that runs on the posting thread already sees it as
        // GONE.
        switch (view.getId()) {
            case R.id.exit_btn:
                dismiss();
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, EXIT_ACTION));
                break;

            case R.id.play_btn:
                dismiss();
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, PLAY_ACTION));
                break;

            default:
        }
    }

    /**
     * The image request runs before the visibility check, so it happens on every call. For
     * example, two calls with different content leave the first text on screen but load the second
     * image, because the second call returns before setText.
     */
    public void show(String content, String imgUrl) {
        limitBgImg.setPlayEpisodeImg(getContext(),imgUrl,800,440);
        if (getViewVisibility() == VISIBLE) return;
        saveLocalLog("PlayerForbidView");
        setVisibility(VISIBLE);
        playForbidTipText.setText(content);
    }

    /**
     * There is no check for an already hidden view, so every call writes another log entry.
     */
    public void dismiss() {
        setVisibility(GONE);
        saveLocalLog("hidePlayForbidView");
    }

    public int getViewVisibility() {
        return this.getVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Every entry goes through the application-wide FeedBackUtil instance, not through this view's
     * context.
     */
    protected void saveLocalLog(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(msg);
    }
}
