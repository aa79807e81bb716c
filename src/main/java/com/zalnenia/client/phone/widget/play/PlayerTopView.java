/*
 * Top bar of the player. It inflates module_activity_player_top_controller_view1, binds the back,
 * title, menu, sing and TV views, and rescales their sizes and margins with ResolutionUtil. Taps
 * never call the player directly: onAction turns each button into an EventPlayMessage carrying
 * CLASS_NAME and an action code, and posts it on the default EventBus. The back button first plays
 * a soft bounce and posts only when that animation stops. Setters let the host set the title, show
 * the sing button, hide the title with the TV and menu buttons, and enable or disable the TV
 * button.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.widget.MarqueeTextView;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：播放器顶部view
 */

public class PlayerTopView extends RelativeLayout {

    /**
     * Action codes sent with CLASS_NAME. Subscribers tell the buttons apart only by this value, so
     * each code must stay distinct.
     */
    public static final int BACK_ACTION = 1;
    public static final int MENU_ACTION = 2;
    public static final int TV_ACTION = 3;
    public static final int SING_ACTION = 4;


    /**
     * Sender tag on every event this view posts, letting subscribers recognise the top bar as the
     * source.
     */
    public static String CLASS_NAME = PlayerTopView.class.getName();

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.video_name)
    MarqueeTextView videoName;
    @BindView(R.id.menu_btn)
    ImageView menuBtn;
    @BindView(R.id.sing_btn)
    ImageView singBtn;
    @BindView(R.id.tv_btn)
    ImageView tvBtn;

    private ResolutionUtil resolutionUtil;


    public PlayerTopView(Context context) {
        super(context);
        initView();
    }

    public PlayerTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The order matters: inflate, then bind, then resize. The layout params read below are
     * reachable only after binding fills the fields.
     */
    private void initView() {
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_activity_player_top_controller_view1, this);
        ButterKnife.bind(this, view);

        // These casts require the four buttons to be direct children of a RelativeLayout and the
        // title to be a child of a LinearLayout in the layout file; otherwise construction throws
        // ClassCastException.
        LayoutParams backBtnLayoutParams = (LayoutParams) backBtn.getLayoutParams();
        // The back button is square, so width and height share one scaled value.
        backBtnLayoutParams.width = backBtnLayoutParams.height = resolutionUtil.px2dp2pxWidth(86.4f);

        LayoutParams menuBtnLayoutParams = (LayoutParams) menuBtn.getLayoutParams();
        menuBtnLayoutParams.width = resolutionUtil.px2dp2pxWidth(77.76f);
        menuBtnLayoutParams.height = resolutionUtil.px2dp2pxWidth(77.76f);

        LayoutParams singBtnLayoutParams = (LayoutParams) singBtn.getLayoutParams();
        singBtnLayoutParams.width = resolutionUtil.px2dp2pxWidth(77.76f);
        singBtnLayoutParams.height = resolutionUtil.px2dp2pxWidth(77.76f);
        singBtnLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(74.88f);

        LayoutParams tvBtnLayoutParams = (LayoutParams) tvBtn.getLayoutParams();
        tvBtnLayoutParams.width = resolutionUtil.px2dp2pxWidth(77.76f);
        tvBtnLayoutParams.height = resolutionUtil.px2dp2pxWidth(77.76f);
        tvBtnLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(63.36f);

        LinearLayout.LayoutParams videoNameLayoutParams = (LinearLayout.LayoutParams) videoName.getLayoutParams();
        videoNameLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(11.52f);
        videoNameLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(34.5f);

        videoName.setTextSize(resolutionUtil.px2sp2px(48.96f));

        // The sing button starts hidden and appears only through
        // setSingBtnVisibility(View.VISIBLE).
        singBtn.setVisibility(View.GONE);
    }


    public void setVideoName(String name) {
        videoName.setText(name);
    }

    /**
     * 唱歌按钮显示与隐藏
     *
     * @param visibility View.VISIBLE 时显示，否则隐藏
     */
    public void setSingBtnVisibility(int visibility) {
        // Any value other than VISIBLE, INVISIBLE included, becomes GONE, so the hidden button
        // gives up its space.
        if (visibility == View.VISIBLE) {
            singBtn.setVisibility(View.VISIBLE);
        } else {
            singBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Toggles the title, TV button and menu button as one group. VISIBLE shows all three; any
     * other value sets all three to GONE.
     */
    public void setMenuBtnVisibility(int visibility) {

        if (visibility == View.VISIBLE) {
            videoName.setVisibility(View.VISIBLE);
            tvBtn.setVisibility(View.VISIBLE);
            menuBtn.setVisibility(View.VISIBLE);
        } else {
            videoName.setVisibility(View.GONE);
            tvBtn.setVisibility(View.GONE);
            menuBtn.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.back_btn, R.id.menu_btn, R.id.sing_btn, R.id.tv_btn})
    void onAction(View view) {
        // Each listed id posts its own action code; any other id falls through and nothing
        // happens.
        switch (view.getId()) {
            case R.id.back_btn:
                // The back event waits for the bounce to finish, so it arrives one animation
                // length after the tap. The other buttons post at once.
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, BACK_ACTION));
                    }
                });

                break;
            case R.id.menu_btn:
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, MENU_ACTION));
                break;
            case R.id.sing_btn:
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, SING_ACTION));
                break;
            case R.id.tv_btn:
                EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, TV_ACTION));
                break;
        }
    }


    /**
     * true enables the TV button with its normal image. false disables it and swaps in the
     * disabled image, and a disabled view does not deliver clicks, so no TV_ACTION is posted.
     */
    public void setTvBtnState(boolean state) {

        if (state) {
            tvBtn.setEnabled(true);
            tvBtn.setBackgroundResource(R.drawable.play_top_tv_btn_img);
        } else {
            tvBtn.setEnabled(false);
            tvBtn.setBackgroundResource(R.drawable.play_top_tv_btn_disable_img);
        }

    }


    /**
     * 保存本地日志
     *
     * @param log 日志内容
     */
    protected void saveLocalLog(String log) {
        // Writes the text through the application-wide FeedBackUtil instance.
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(log);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
