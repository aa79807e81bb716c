/*
 * An overlay shown when playback ends, with one button that either moves to the next episode or
 * replays. showIpBtn() and showEpisodeBtn() set the texts, the icon and hasNext, and both also
 * make the view visible. A tap on play_btn_view posts PLAY_NEXT when hasNext is true and
 * PLAY_AGAIN otherwise, on the default EventBus, tagged with CLASS_NAME. The view starts hidden.
 */
package com.zalnenia.client.phone.widget.play;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.EventPlayMessage;
import com.zalnenia.library.utils.FeedBackUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放器播放结束之后显示view
 *
 */
public class PlayerEndView extends FrameLayout {

    /**
     * Action codes posted by onAction(). PLAY_AGAIN shares the value 1 with codes in the other
     * play views, so subscribers must also check CLASS_NAME.
     */
    public static final int PLAY_NEXT = 0;
    public static final int PLAY_AGAIN = 1;

    public static String CLASS_NAME = "com.zalnenia.client.phone.widget.play.PlayerEndView";

    @BindView(R.id.play_end_tip_text)
    TextView playEndTipText;
    @BindView(R.id.play_btn_view)
    LinearLayout playBtnView;
    @BindView(R.id.play_next_btn)
    ImageView playNextBtn;
    @BindView(R.id.play_next_text)
    TextView playNextText;

    private ResolutionUtil resolutionUtil;
    /**
     * This flag starts false, so a tap after a plain show() posts PLAY_AGAIN.
     */
    private boolean hasNext;


    public PlayerEndView(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlayerEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlayerEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setVisibility(View.GONE);

        setBackgroundColor(getContext().getResources().getColor(R.color.color_black));
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.play_video_end_layout1, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
        // The casts need the tip text and the button row to sit inside LinearLayouts in the
        // inflated layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playEndTipText.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(14.4f);
        playEndTipText.setTextSize(resolutionUtil.px2sp2px(43f));

        layoutParams = (LinearLayout.LayoutParams) playBtnView.getLayoutParams();
        layoutParams.topMargin = resolutionUtil.px2dp2pxHeight(36f);

        playNextText.setTextSize(resolutionUtil.px2sp2px(34.5f));
        // The label is drawn at 70% opacity.
        playNextText.setAlpha(0.7f);
    }

    @OnClick({R.id.play_btn_view})
    void onAction(View view) {
        // There is a single case, because only play_btn_view is bound to this handler.
        switch (view.getId()) {
            case R.id.play_btn_view:
                if (hasNext) {
                    EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, PLAY_NEXT));
                } else {
                    EventBus.getDefault().post(new EventPlayMessage(CLASS_NAME, PLAY_AGAIN));
                }
                break;
        }
    }

    /**
     * 展示ip
     */
    public void showIpBtn() {
        // Always replay: the tip, the label and the icon are set for replay, and hasNext is
        // cleared.
        this.hasNext = false;
        show();
        saveLocalLog("showIpBtn");
        playEndTipText.setText(getContext().getString(R.string.play_video_end_tip_text));
        playNextText.setText(getContext().getString(R.string.play_video_replay_btn_text));
        playNextBtn.setImageDrawable(getResources().getDrawable(R.drawable.play_video_replay_btn));
    }

    /**
     * 最后展示的剧集情况
     */
    public void showEpisodeBtn(boolean hasNext) {
        // hasNext is stored first, so a tap posts the action that matches the button drawn below.
        this.hasNext = hasNext;
        show();
        saveLocalLog("showEpisodeBtn");
        playEndTipText.setText(getContext().getString(R.string.play_season_end_tip_text));
        // With a next episode the button shows the "next" text and icon; otherwise it shows the
        // season-replay text with the replay icon.
        if (hasNext) {
            playNextText.setText(getContext().getString(R.string.play_season_next_btn_text));
            playNextBtn.setImageDrawable(getResources().getDrawable(R.drawable.play_video_next_btn));
        } else {
            playNextText.setText(getContext().getString(R.string.play_season_replay_btn_text));
            playNextBtn.setImageDrawable(getResources().getDrawable(R.drawable.play_video_replay_btn));
        }
    }


    /**
     * Only shows the view. The texts, the icon and hasNext keep whatever the last showIpBtn() or
     * showEpisodeBtn() call set.
     */
    public void show() {
        saveLocalLog("PlayerEndView");
        setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    /**
     * Returns the View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public int getViewVisibility() {
        return getVisibility();
    }

    protected void saveLocalLog(String content) {
        FeedBackUtil.getInstance(ZalneNiaApplication.getInstance()).save(content);
    }


    /**
     * Only delegates to the superclass; nothing of this view is released here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
