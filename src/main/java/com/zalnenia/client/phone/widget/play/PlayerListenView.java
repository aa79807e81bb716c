/*
 * Full-screen overlay on a dark background with a frame animation, an exit button and a switch for
 * background playback. The switch state is read from ListenConfig when the view is built and
 * written back when the user changes it; the same listener rewrites the title and description
 * texts to match. The exit button only posts an EventPlayMessage with CLASS_NAME and VIEW_DISMISS,
 * and the view is hidden only by a dismiss call. The animation is built on the first show, resumed
 * by later shows, and paused by dismiss and on window detachment.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.FrameAnimationPlayer;
import com.zalnenia.client.phone.utils.prefs.ListenConfig;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

public class PlayerListenView extends RelativeLayout {
    public static final String CLASS_NAME = PlayerListenView.class.getName();
    private ResolutionUtil resolutionUtil;
    /**
     * Action code for the exit button; subscribers match it together with CLASS_NAME.
     */
    public static final int VIEW_DISMISS = 1;
    public static final int MSG_WHAT_SEND_FULL_HANDLER = 2;

    /**
     * Null until the first show, and reused afterwards rather than rebuilt.
     */
    private FrameAnimationPlayer listenAnimation;

    @BindView(R.id.proguard_eyes_bg)
    ImageView proguardEyesBg;
    @BindView(R.id.play_listen_title)
    TextView playListenTitle;
    @BindView(R.id.play_listen_exit_btn)
    TextView playListenExitBtn;
    @BindView(R.id.play_listen_background_title)
    TextView playListenBackgroundTitle;
    @BindView(R.id.play_listen_background_desc)
    TextView playListenBackgroundDesc;
    @BindView(R.id.play_listen_background_switch)
    Switch playListenBackgroundSwitch;
    @BindView(R.id.play_listen_bottom_view)
    RelativeLayout playListenBottomView;


    public PlayerListenView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerListenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public PlayerListenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * Inflate, bind, then size the children. The listener is attached before setChecked, so the
     * listener fires and sets both texts when the stored value differs from the switch's initial
     * state. When they match, the texts stay as the layout gives them.
     */
    private void initView() {
        setVisibility(GONE);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_listen_view_layout1, this);
        RelativeLayout.LayoutParams allLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(allLp);
        ButterKnife.bind(this, view);
        setBackgroundColor(Color.parseColor("#281834"));
        // The sizes go through px2sp2px, and setTextSize(float) reads its argument as sp.
        playListenTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        playListenExitBtn.setTextSize(resolutionUtil.px2sp2px(34.56f));
        playListenBackgroundTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        playListenBackgroundDesc.setTextSize(resolutionUtil.px2sp2px(31.68f));
        // Each child is cast to RelativeLayout params, so each must sit directly in a
        // RelativeLayout. Widths and horizontal margins use the width converter; heights and
        // vertical margins use the height one.
        RelativeLayout.LayoutParams eyesLp = (LayoutParams) proguardEyesBg.getLayoutParams();
        eyesLp.topMargin = resolutionUtil.px2dp2pxHeight(108);
        eyesLp.width = resolutionUtil.px2dp2pxWidth(576);
        eyesLp.height = resolutionUtil.px2dp2pxHeight(576);
        LayoutParams proTextLp = (LayoutParams) playListenTitle.getLayoutParams();
        proTextLp.topMargin = resolutionUtil.px2dp2pxHeight(77.76f);
        RelativeLayout.LayoutParams eyesExitLp = (LayoutParams) playListenExitBtn.getLayoutParams();
        eyesExitLp.width = resolutionUtil.px2dp2pxWidth(288);
        eyesExitLp.height = resolutionUtil.px2dp2pxHeight(80);
        eyesExitLp.topMargin = resolutionUtil.px2dp2pxHeight(70);
        eyesExitLp.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        LayoutParams listenTitleLp = (LayoutParams) playListenBackgroundTitle.getLayoutParams();
        // The same 180 design margin on the title's left and the switch's right keeps the row
        // symmetric.
        listenTitleLp.leftMargin = resolutionUtil.px2dp2pxWidth(180);
        LayoutParams listenSwitchLp = (LayoutParams) playListenBackgroundSwitch.getLayoutParams();
        listenSwitchLp.rightMargin = resolutionUtil.px2dp2pxWidth(180);
        playListenBackgroundSwitch.setOnCheckedChangeListener(mCheckChangeListener);
        playListenBackgroundSwitch.setChecked(ListenConfig.getInstance(ZalneNiaApplication.getInstance()).isBackgroundPlay());
    }

    /**
     * The field initializer runs before the constructor body calls initView, so the listener
     * already exists when it is attached.
     */
    CompoundButton.OnCheckedChangeListener mCheckChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the background switch is handled; other ids fall through with no effect.
            switch (buttonView.getId()) {
                case R.id.play_listen_background_switch:
                    if (isChecked) {
                        playListenBackgroundTitle.setText("已开启后台播放");
                        playListenBackgroundDesc.setText("（切换剧集仍将保持后台播放）");
                    } else {
                        playListenBackgroundTitle.setText("已关闭后台播放");
                        playListenBackgroundDesc.setText("（锁屏后将不再继续播放）");
                    }
                    // Writes to ListenConfig only when the new state differs from the stored one,
                    // so the setChecked call in initView, which passes the stored value, never
                    // writes it back.
                    if (isChecked != ListenConfig.getInstance(ZalneNiaApplication.getInstance()).isBackgroundPlay()) {
                        ListenConfig.getInstance(ZalneNiaApplication.getInstance()).setBackgroundPlay(isChecked);
                    }
                    break;
            }
        }
    };

    /**
     * Unlike PlayerForbidView, there is no early return when the view is already visible. Each
     * call therefore logs again, and every call after the first calls resume again.
     */
    public void show() {
        saveLocalLog("护眼设置");
        setVisibility(VISIBLE);
        if (listenAnimation == null) {
            listenAnimation = new FrameAnimationPlayer(ZalneNiaApplication.getInstance(), proguardEyesBg,
                    R.array.play_listen_anim_array, 42, true);
        } else {
            listenAnimation.resume();
        }
    }

    /**
     * Writes no log, unlike show. The animation is paused, not released, so show can resume it.
     */
    public void dismiss() {
        setVisibility(GONE);
        if (listenAnimation != null) {
            listenAnimation.pause();
        }
    }

    @OnClick(R.id.play_listen_exit_btn)
    void listenExit() {
        // The view stays visible after this post; it disappears only when dismiss is called.
        EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, VIEW_DISMISS));
    }

    /**
     * Any value other than VISIBLE, including GONE, becomes INVISIBLE, so the bottom row and the
     * exit button keep their space in the layout.
     */
    public void setOperateVisiable(int vis) {
        if (vis == VISIBLE) {
            playListenBottomView.setVisibility(VISIBLE);
            playListenExitBtn.setVisibility(VISIBLE);
        } else {
            playListenBottomView.setVisibility(INVISIBLE);
            playListenExitBtn.setVisibility(INVISIBLE);
        }
    }

    /**
     * Stops the animation while the view is off the window; it starts again only through show.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listenAnimation != null) {
            listenAnimation.pauseAnimation();
        }
    }

    /**
     * Entries go through the application-wide FeedBackUtil instance.
     */
    protected void saveLocalLog(String msg) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(msg);
    }
}
