/*
 * Plays one of the user's recorded sing tracks in a PlayerView and lists the other recordings
 * underneath so the user can switch between them. onCreate injects the route extras, binds views,
 * sizes the layout and calls loadData, which checks the network, starts the loading view
 * and asks RetrofitManager for the play URL; the response reaches playEntity, which starts
 * playback and builds the list adapter the first time. A Handler message switches a small, playing
 * player to full screen after 3 s without interaction, and scrolling, screen changes and EventBus
 * events cancel or reschedule it. Opening the share popup pauses playback, and closing it resumes
 * playback if it had been playing.
 */
package com.zalnenia.client.phone.activity.sing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.MySingPlayItemAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.EventNoteMessage;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.ShareUtils;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.SubjectItemDecoration;
import com.zalnenia.client.phone.widget.play.PlayerView;
import com.zalnenia.client.phone.widget.popup.ShareEpisodePopupWindow;
import com.zalnenia.client.phone.widget.share.SharePlatformWidget;
import com.zalnenia.library.bean.sing.SingPlayUrlEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.http.ZalneniaObserver;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Callers navigate to this path and pass the name, no, coverUrl, entityList and position extras
 * that are injected into the fields below.
 */
@Route(path = "/activity/sing/mine/player")
public class MySingPlayActivity extends BaseActivity implements PlayerView.onScreenChangeListener {

    private static final String TAG = MySingPlayActivity.class.getSimpleName();
    /**
     * The only message what value the hide-controls Handler acts on; the cancel and schedule
     * helpers add and remove messages with this value.
     */
    public static final int MSG_HIDE_CONTROLS = 4;
    /**
     * Filled by ARouter injection in onCreate; name, accompanyNo and coverUrl are overwritten when
     * a list item is tapped, so sharing and the title follow the current track.
     */
    @Autowired(name = "name")
    String name;
    @Autowired(name = "no")
    String accompanyNo;
    @Autowired(name = "coverUrl")
    String coverUrl;
    /**
     * Stays null if no SerializationService is available; in that case playEntity never builds the
     * list.
     */
    @Autowired(name = "entityList")
    List<SingRecordEntity> entityList;
    /**
     * Index of the current track, used for the initial scroll and the adapter's selected item.
     */
    @Autowired(name = "position")
    int position;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.share_btn)
    TextView shareBtn;
    @BindView(R.id.play_view)
    PlayerView playView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.play_alpha_bg_view)
    View playAlphaBgView;
    @BindView(R.id.my_audio_list)
    RecyclerView myAudioList;
    /**
     * Set in onPause and cleared in onResume; the player's isPause callback and the mobile-network
     * toast both check it.
     */
    private boolean paused;
    private ShareEpisodePopupWindow sharePopup;
    /**
     * True while playback is held back because of the share popup, so that dismissing the popup
     * knows it should restart the player.
     */
    private boolean resumeAfterShare;
    /**
     * Set after the first list tap so later loads no longer auto-scroll the list.
     */
    private boolean userSelected;
    private LoadingView loadingView;
    private MySingPlayItemAdapter audioAdapter;
    private ResolutionUtil resolutionUtil18;
    /**
     * Runs on the main thread: a MSG_HIDE_CONTROLS message switches the player to full screen, but
     * only from small mode and only while it is playing.
     */
    @SuppressLint("HandlerLeak")
    private Handler hideControlHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_CONTROLS:
                    // Clears any other pending copy of the message so that a single switch cannot
                    // be followed by a second, stale one.
                    cancelHideControls();
                    if(playView.getScreenState() == PlayerView.SCREEN_STATE.SMALL && playView.getPlayState()){
                        playView.changeScreenState();
                    }
                    break;
            }
            return false;
        }
    });
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_sing_player);
        // Injection must come before loadData reads name and accompanyNo, and binding must
        // come before initView touches the views.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        resolutionUtil18 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        audioFloatEnabled = false;
        // Creates loadingView, which loadData calls start() on, so this must run first.
        initView();
        loadData();
    }

    /**
     * Runs the whole load sequence again for the current accompanyNo.
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }

    /**
     * Resets the player listeners and hides the share button and the player until a URL arrives;
     * without a network it shows the no-network view and makes no request.
     */
    private void loadData() {
        titleName.setText(name);
        playView.setOperationAble(true);
        playView.setListener(this);
        playView.setPlayStateListener(new PlayerView.OnPlayStateListener() {
            @Override
            public void onPrepare() {

            }

            // The player asks whether it should stay paused: yes while the activity is paused, or
            // while the share popup is showing, in which case resumeAfterShare is set so that
            // dismissing the popup restarts playback.
            @Override
            public boolean isPause() {
                if (paused) {
                    return true;
                } else if (sharePopup != null && sharePopup.isShowing()) {
                    resumeAfterShare = true;
                    return true;
                }
                return false;
            }

            @Override
            public void onComplete() {

            }
        });
        shareBtn.setVisibility(View.INVISIBLE);
        playView.setVisibility(View.INVISIBLE);
        if (!networkConnected) {
            showNoNetworkView();
            return;
        }
        hideNoNetworkView();
        // Restores the share button according to AppConfig.enableFlag before the request is sent.
        updateShareBtnVisibility();
        loadingView.start();
        loadPlayUrl(accompanyNo);
        // Clears audio state and sends the ZALNENIA_VIDEO_PLAY_ACTION broadcast each time a load
        // starts.
        notifyVideoPlay();
    }

    /**
     * Hides the share button (GONE) when AppConfig.enableFlag is true and shows it otherwise;
     * screenChange also calls this when leaving full screen.
     */
    private void updateShareBtnVisibility() {
        if (AppConfig.enableFlag == true) {
            shareBtn.setVisibility(View.GONE);
        } else {
            shareBtn.setVisibility(View.VISIBLE);
        }
    }

    private void notifyVideoPlay() {
        clearAudioState();
        sendBroadcast(new Intent("ZALNENIA_VIDEO_PLAY_ACTION"));
    }

    /**
     * Asynchronous request; a result goes through onPlayUrlLoaded, which stops the loading view
     * and plays, and an error stops the loading view, logs and shows the no-data toast.
     */
    private void loadPlayUrl(String accompanyId) {
        RetrofitManager.getInstance().getMySingPlayUrl(getCachedToken(), accompanyId, new ZalneniaObserver() {
            @Override
            public void onNext(Object value) {
                // Assumes the observer always receives a SingPlayUrlEntity; any other type would
                // throw ClassCastException here.
                onPlayUrlLoaded((SingPlayUrlEntity) value);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            public void onPlayUrlLoaded(SingPlayUrlEntity entity) {
                super.onNext(entity);
                stopLoading();
                playEntity(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                stopLoading();
                LogUtil.LogI(TAG, "网络请求出错");
                showPlayDataError();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    private void stopLoading() {
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    /**
     * The response can arrive after the activity has finished, so a destroyed activity returns
     * before any view is touched; a null entity shows the no-data toast instead.
     */
    private void playEntity(SingPlayUrlEntity entity) {
        if (isDestroyed()) {
            return;
        }
        if (entity == null) {
            showPlayDataError();
            return;
        }
        playView.setVisibility(View.VISIBLE);
        playView.onPlayVideoByUrl(entity.getPlayURL());
        playView.setDefaultImg(coverUrl);
        // The list is built only when entityList was injected, and the hide timer is restarted so
        // the controls collapse 3 s after each new track starts.
        if (entityList != null) {
            initAudioList();
            if (hideControlHandler != null) {
                cancelHideControls();
                scheduleHideControls();
            }
        }
    }

    /**
     * Builds the RecyclerView only once, guarded by audioAdapter being null; running this block
     * again would add a second item decoration and scroll listener. The scroll and the click
     * listener are applied on every call.
     */
    private void initAudioList() {
        if (audioAdapter == null) {
            myAudioList.addItemDecoration(new SubjectItemDecoration((resolutionUtil18.px2dp2pxHeight(43.2f))));
            myAudioList.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
            audioAdapter = new MySingPlayItemAdapter(R.layout.module_my_sing_item, entityList, position);
            myAudioList.setAdapter(audioAdapter);
            myAudioList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (isDestroyed()) {
                        return;
                    }
                    // An idle list schedules the switch to full screen, while dragging or settling
                    // cancels it, so the player never goes full screen under a moving finger.
                    if (newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                        scheduleHideControls();
                    } else {
                        cancelHideControls();
                    }
                }
            });
        }
        if (!userSelected) {
            // For example, position 5 scrolls to 4 so the item above the current one stays
            // visible; positions 0 to 3 scroll to the top.
            if (position > 3) myAudioList.scrollToPosition(position - 1);
            else myAudioList.scrollToPosition(0);
        }
        audioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                userSelected = true;
                // The callback parameter hides the field, so the field is assigned through the
                // outer instance.
                MySingPlayActivity.this.position = position;
                coverUrl = entityList.get(position).getCoverUrl();
                name = entityList.get(position).getAccompanyName();
                accompanyNo = entityList.get(position).getAccompanyNo();
                // The fields are updated before the request so that playEntity sets the new cover
                // and sharing uses the new track.
                loadPlayUrl(entityList.get(position).getAccompanyNo());
                audioAdapter.setSelectedPosition(position);
                titleName.setText(entityList.get(position).getAccompanyName());
            }
        });

    }

    /**
     * Shows only the play-data-missing toast; it is used for both an error and a null result.
     */
    private void showPlayDataError() {
        ToastUtil.showShortToast(app, getString(R.string.play_video_not_play_data));
    }


    /**
     * Adds loadingView to the content root and scales the view sizes from fixed design values with
     * resolutionUtil18; the player's margin and size here must match the small-mode values in
     * screenChange.
     */
    private void initView() {
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
        titleName.setTextSize(resolutionUtil18.px2sp2px(43.2f));
        ((RelativeLayout.LayoutParams) topControllerView.getLayoutParams()).topMargin = resolutionUtil18.px2dp2pxHeight(72.0f);
        RelativeLayout.LayoutParams backBtnParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backBtnParams.width = backBtnParams.height= resolutionUtil18.px2dp2pxWidth(86.4f);
        RelativeLayout.LayoutParams titleNameParams = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        titleNameParams.width = resolutionUtil18.px2dp2pxWidth(864.0f);
        titleNameParams.leftMargin = resolutionUtil18.px2dp2pxWidth(12.96f);
        RelativeLayout.LayoutParams playViewParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        playViewParams.topMargin = resolutionUtil18.px2dp2pxHeight(40.32f);
        playViewParams.width = resolutionUtil18.px2dp2pxWidth(1414.0f);
        playViewParams.height = resolutionUtil18.px2dp2pxHeight(800.0f);
        playView.setHideControlView(true);
        playView.isPreviewPage(true);
        ((RelativeLayout.LayoutParams) shareBtn.getLayoutParams()).topMargin = resolutionUtil18.px2dp2pxHeight(72.0f);
    }

    /**
     * finish() runs only after the click animation stops, so the animation can play to the end.
     */
    @OnClick(R.id.back_btn)
    public void onBackBtnClicked() {
        AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
            @Override
            public void onStop() {
                finish();
            }
        });
    }

    @OnClick(R.id.share_btn)
    public void onShareBtnClicked() {
        showShareSheet();
    }

    /**
     * Builds a new popup on every tap; choosing a platform shares the current name, accompanyNo
     * and coverUrl and then closes the popup. Closing it hides the dim overlay and may resume
     * playback; pausePlayback pauses the player after the popup is shown.
     */
    public void showShareSheet() {
        if (!NetworkUtil2.isNetworkAvailable(this)) {   //判断是否有网络
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        sharePopup = new ShareEpisodePopupWindow(this, "分享配音至", new SharePlatformWidget.OnSharePlatformListener() {
            @Override
            public void onShareAction(final SHARE_MEDIA platform) {
                new ShareUtils().shareDubbing(MySingPlayActivity.this, name, accompanyNo, coverUrl, platform);
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                }
            }
        });
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideDimOverlay();
                resumeRotationOfPlay();
            }
        });
        showDimOverlay();
        sharePopup.show(rootLayout);
        pausePlayback();
    }

    /**
     * Resumes only when the share flow paused the player, clearing the flag first so that a second
     * dismiss does nothing.
     */
    private void resumeRotationOfPlay() {
        if (!resumeAfterShare) return;
        resumeAfterShare = false;
        if (!playView.isPlaying()) {
            playView.onStartMedia();
        }
    }

    /**
     * Resets the flag, then pauses and sets it again only if something was actually playing, so a
     * player that was already stopped stays stopped after the popup closes.
     */
    private void pausePlayback() {
            resumeAfterShare = false;
            if (playView.isPlaying()) {
                resumeAfterShare = true;
                playView.onPauseMedia();
            }
    }

    /**
     * Shows the dim overlay behind the share popup; hideDimOverlay hides it again.
     */
    private void showDimOverlay() {
        playAlphaBgView.setVisibility(View.VISIBLE);
    }

    private void hideDimOverlay() {
        playAlphaBgView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so it can finish its callback after returning from
        // the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if(playView!=null){
            playView.onStartMedia();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (playView != null) {
            playView.onPauseMedia();
        }
    }

    /**
     * The mobile-data warning appears only while the activity is in the foreground.
     */
    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
        if (!paused) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.audio_play_4g_net_tip));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoading();
        // Removing pending messages stops the handler from calling the player after it has been
        // released below.
        hideControlHandler.removeCallbacksAndMessages(null);
        if (myAudioList != null) {
            myAudioList.clearOnScrollListeners();
        }
        if (playView != null) {
            playView.onStopMedia();
            playView.onReleaseMedia();
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * Full screen hides the top bar and the share button and fills the screen size; small mode
     * restores the sizes set in initView and reschedules the switch. Any pending
     * switch is cancelled first.
     */
    @Override
    public void screenChange(PlayerView.SCREEN_STATE screenState) {
        cancelHideControls();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        if (screenState == PlayerView.SCREEN_STATE.FULL) {
            topControllerView.setVisibility(View.GONE);
            shareBtn.setVisibility(View.GONE);
            layoutParams.topMargin = 0;
            playView.hideControlView();
            layoutParams.width = resolutionUtil18.getWidth();
            layoutParams.height = resolutionUtil18.getHeight();
        } else {
            playView.showControlView();
            topControllerView.setVisibility(View.VISIBLE);
            updateShareBtnVisibility();
            layoutParams.topMargin = resolutionUtil18.px2dp2pxHeight(40.32f);
            layoutParams.width = resolutionUtil18.px2dp2pxWidth(1414.0f);
            layoutParams.height = resolutionUtil18.px2dp2pxHeight(800.0f);
            if (hideControlHandler != null) {
                scheduleHideControls();
            }
        }
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    private void cancelHideControls() {
        hideControlHandler.removeMessages(MSG_HIDE_CONTROLS);
    }

    private void scheduleHideControls() {
        // Delay of 3000 ms before the player switches to full screen.
        hideControlHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 3000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowControl(EventNoteMessage event) {
        // Only events with flags 7 restart the 3 s timer; all other events are ignored.
        if (event.getFlags() == 7) {
            if (hideControlHandler != null) {
                cancelHideControls();
                scheduleHideControls();
            }
        }
    }
}
