/*
 * Shows a child's course plan as a horizontal pager with one fragment per week, plus looping
 * background music, a star counter and a queue of medal popups. loadData is the load
 * entry point. Offline, it shows a no-network layout. Online, it starts the music, wires the pager
 * listener and either asks the setting presenter first (when logged in) or calls
 * resetAndReload directly, which resets all week state and requests the first cycle.
 * showCycleList builds every week fragment from the first cycle's counts and fills fragments as
 * later cycles arrive. getWeekData serves cached weeks and, on a miss, requests a neighbouring
 * cycle. Main-thread EventBus messages about finished steps, age changes and music trigger reloads
 * or pause and resume.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.classroom.course.presenter.CourseListPresenter;
import com.zalnenia.client.phone.activity.classroom.course.view.CourseListView;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.adapter.CourseAllPagerAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.CourseAgeMessage;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.SoundPlayer;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.course.CourseFloatBabyView;
import com.zalnenia.client.phone.widget.popup.MedalDetailPopupWindow;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both CourseListPresenter and SettingPresenter, so the loading callbacks and
 * setting callbacks below all land on this one instance and share its fields.
 */
@Route(path = "/activity/course/list/v2")
public class CourseListV2Activity extends BaseActivity implements CourseListView, SettingView {
    private static final String TAG = "CourseListV2Activity";
    @BindView(R.id.week_title_view)
    RelativeLayout weekTitleView;
    @BindView(R.id.week_medal_img)
    ImageView weekMedalImg;
    @BindView(R.id.week_title_text)
    TextView weekTitleText;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.tv_star)
    StarTextView tvStar;
    @BindView(R.id.course_view_pager)
    ViewPager courseViewPager;
    @BindView(R.id.all_course_arrow)
    ImageView allCourseArrow;
    @BindView(R.id.all_course_btn_text)
    TextView allCourseBtnText;
    @BindView(R.id.all_course_btn)
    LinearLayout allCourseBtn;
    @BindView(R.id.all_course_btn_parent)
    FrameLayout allCourseBtnParent;
    @BindView(R.id.course_tip_new)
    ImageView courseTipNew;
    @BindView(R.id.course_my_medal_btn)
    ImageView courseMyMedalBtn;
    @BindView(R.id.float_baby)
    CourseFloatBabyView floatBaby;
    @BindView(R.id.week_study_num)
    TextView weekStudyNum;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    private static final String BGM_FILE_NAME = "course_bgm.mp3";// 音频名称
    /**
     * Recreated by initMediaPlayer on every successful load; null before the first load and after
     * onDestroy.
     */
    private MediaPlayer bgmPlayer;
    private String bgmPath;
    /**
     * Holds the delayed medal check so onDestroy can drop it if the page closes within the delay.
     */
    private Handler medalHandler;

    /**
     * Index i holds the fragment for week i + 1. Every lookup below converts with weekNum - 1, and
     * reset replaces the whole list.
     */
    private ArrayList<Fragment> weekFragments = new ArrayList<>();
    private CourseAllPagerAdapter pagerAdapter;

    /**
     * Week entities received so far, keyed by 1-based weekNum; cleared on each reset, and a
     * missing key is what makes getWeekData request another cycle.
     */
    private HashMap<Integer, WeekClassEntity> weekDataMap = new HashMap<>();
    /**
     * Cycle number handed back by the all-course screen; -1 means none, and the next getWeekData
     * miss consumes it and sets it back to -1.
     */
    private int jumpCycleNum = -1;
    /**
     * Comes from the first cycle's entity when logged in or from the local store otherwise, and
     * grows by one per finished step in onStepEvent.
     */
    private int starCount;
    private int cycleCount;
    private int applyAge;
    private int userAge;
    private int userGender;
    /**
     * Taken from the entity flagged isCurWeek in the first cycle; keeps its earlier value when no
     * entity carries the flag.
     */
    private int currentWeekNum;
    /**
     * Read from the first entity of the first cycle after a reset; decides how many fragments the
     * pager gets.
     */
    private int weekCount;
    private CourseListPresenter coursePresenter;
    /**
     * -1 marks the reset state. showCycleList treats the next response as the first cycle and
     * rebuilds, and loadCycle sends an empty cycle value.
     */
    private int cycleNum;

    private boolean notVip;// 开启这个页面时会员是否过期
    private SoundPlayer clickSound;

    private static final int REQUEST_CODE_JUMP = 1;
    /**
     * Set only by onStepEvent, so after that reload the pager returns to the page the child was
     * on; the other reset paths clear it so the pager opens on the current week.
     */
    private boolean hasPendingJump;
    private int pendingWeekNum;
    /**
     * True from the moment a drag has prepared a neighbouring fragment until the drag settles or a
     * page is selected, so the neighbour is adjusted once per drag, not on every scroll frame.
     */
    private boolean pageScrolling = false;
    /**
     * Raised when the first cycle after a reset arrives so the adapter is built once, after that
     * batch has been pushed into the fragments.
     */
    private boolean needRebuildPager;
    /**
     * Never cleared, so the medal check runs at most once per activity instance even though the
     * page can be rebuilt many times.
     */
    private boolean medalCheckScheduled;
    private SettingPresenter settingPresenter;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_course_list);
        // Views must be bound before initLayout, which reads their layout params.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy; the @Subscribe handlers below depend on it.
        EventBus.getDefault().register(this);

        // Creates loadingView, which showLoading, hideLoading and onDestroy use without a null
        // check, so this must run before any load starts.
        initLayout();

        clickSound = new SoundPlayer(ZalneNiaApplication.getInstance(), R.raw.course_click);

        // Only a toast here; loadData below swaps in the no-network layout.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            saveLog("无网络");
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        }

        // Snapshot that onResume compares against to notice a membership change while this page
        // was in the background.
        notVip = !GreenVipManager.getInstance().isVipNotExpired();
        saveLog("是否VIP: " + !notVip);
        sendVideoPlayBroadcast();
        // First load of the page; onDataRefresh repeats the same call later.
        loadData();
    }

    private LoadingView loadingView;

    /**
     * Adds a LoadingView on top of the content root, then sizes and places the views from fixed
     * design measurements through resolutionUtil. Sizes and horizontal margins use the width
     * conversion and vertical margins the height conversion, so each axis scales on its own. Each
     * cast must match the view's actual parent layout, or a ClassCastException is thrown.
     */
    private void initLayout() {
        loadingView = new LoadingView(this);
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.addView(loadingView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        params.width = params.height = resolutionUtil.px2dp2pxWidth(92.16f);
        params.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        params.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        params = (RelativeLayout.LayoutParams) tvStar.getLayoutParams();
        params.topMargin = resolutionUtil.px2dp2pxHeight(57.4f);
        params.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        params = (RelativeLayout.LayoutParams) courseMyMedalBtn.getLayoutParams();
        params.width = params.height = resolutionUtil.px2dp2pxWidth(86.4f);
        params.topMargin = resolutionUtil.px2dp2pxHeight(62.44f);
        params.rightMargin = resolutionUtil.px2dp2pxWidth(56f);

        params = (RelativeLayout.LayoutParams) allCourseBtnParent.getLayoutParams();
        params.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        params.leftMargin = resolutionUtil.px2dp2pxWidth(144.0f);

        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) allCourseBtn.getLayoutParams();
        params1.width = resolutionUtil.px2dp2pxWidth(393.12f);
        params1.height = resolutionUtil.px2dp2pxHeight(86.4f);
        params1.topMargin = resolutionUtil.px2dp2pxHeight(11.52f);

        // Text sizes go through the separate px2sp2px conversion instead of the dp helpers used
        // for sizes and margins.
        allCourseBtnText.setTextSize(resolutionUtil.px2sp2px(40.32f));

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) allCourseArrow.getLayoutParams();
        params2.height = params2.width = resolutionUtil.px2dp2pxWidth(40.32f);
        params2.leftMargin = resolutionUtil.px2dp2pxWidth(5.76f);

        FrameLayout.LayoutParams params3 = (FrameLayout.LayoutParams) courseTipNew.getLayoutParams();
        params3.width = params3.height = resolutionUtil.px2dp2pxWidth(40.32f);
        params3.rightMargin = resolutionUtil.px2dp2pxWidth(74f);

        params = (RelativeLayout.LayoutParams) floatBaby.getLayoutParams();
        params.leftMargin = resolutionUtil.px2dp2pxWidth(43f);
        params.bottomMargin = resolutionUtil.px2dp2pxHeight(50f);

        params = (RelativeLayout.LayoutParams) weekTitleView.getLayoutParams();
        params.leftMargin = resolutionUtil.px2dp2pxWidth(134f);
        params.topMargin = resolutionUtil.px2dp2pxHeight(151.2f);

        params = (RelativeLayout.LayoutParams) weekMedalImg.getLayoutParams();
        params.width = params.height = resolutionUtil.px2dp2pxWidth(86.4f);

        params2 = (LinearLayout.LayoutParams) weekTitleText.getLayoutParams();
        params2.leftMargin = resolutionUtil.px2dp2pxWidth(43f);
        params2.topMargin = resolutionUtil.px2dp2pxHeight(43f);
        weekTitleText.setTextSize(resolutionUtil.px2sp2px(51.84f));

        weekStudyNum.setTextSize(resolutionUtil.px2sp2px(35f));
    }

    /**
     * Releases any previous player so repeated loads never hold two, then builds a new one.
     * Playback starts in onPrepared, and onCompletion calls playBgMusic again, which gives
     * an endless loop of the track.
     */
    private void initMediaPlayer() {
        saveLog("initMediaPlayer");
        if (bgmPlayer != null) {
            bgmPlayer.release();
        }
        bgmPlayer = new MediaPlayer();
        bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        bgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                saveLog("bgm onPrepared");
                bgmPlayer.start();
            }
        });

        bgmPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                saveLog("bgm onError -- what: " + what + ", extra: " + extra);
                // Returning false makes MediaPlayer call the completion listener after an error,
                // so an error also ends up in the replay path.
                return false;
            }
        });

        bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                saveLog("bgm onCompletion, 重播");
                playBgMusic();
            }
        });

        // Preparation is asynchronous, so the music starts later in onPrepared, not here.
        playBgMusic();
    }

    /**
     * Resets the player onto bgmPath and prepares it again. Each guard returns early and leaves
     * the player idle: offline, finishing, destroyed, no player, or empty path. An exception from
     * reset or setDataSource is only printed, and prepareAsync is still attempted in its own try.
     */
    private void playBgMusic() {
        if (!NetworkUtil2.isNetworkAvailable(this)) {
            return;
        }
        if (isFinishing()) return;
        if (isDestroyed()) return;
        if (bgmPlayer == null) return;
        if (TextUtils.isEmpty(bgmPath)) return;

        saveLog("playBgMusic 播放背景音乐");
        try {
            // A playing player is stopped first; reset then brings it back to the idle state
            // before the new data source is set.
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.stop();
            }
            bgmPlayer.reset();
            bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bgmPlayer.setDataSource(bgmPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            bgmPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only while playing. Called from onPause and for event type 5, and does nothing before
     * the first load has created the player.
     */
    private void pauseBgm() {
        if (bgmPlayer == null) return;
        saveLog("pauseBgm 暂停背景音乐");
        try {
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the player again only when it is not playing. Called from onResume (except the
     * skipped one) and for event type 4.
     */
    private void resumeBgm() {
        if (bgmPlayer == null) return;
        saveLog("resumeBgm resume背景音乐");
        try {
            if (!bgmPlayer.isPlaying()) {
                saveLog("resumeBgm !isPlaying");
                bgmPlayer.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // When set, the next onResume/onPause leaves the background music alone
    private boolean firstResume3 = true;

    @Override
    protected void onResume() {
        super.onResume();
        // notVip should equal the negation of isVipNotExpired, so equality means the status
        // changed. Example: notVip is true and isVipNotExpired now returns true, so notVip flips
        // to false and the page reloads.
        if (notVip == GreenVipManager.getInstance().isVipNotExpired()) {
            notVip = !notVip;
            saveLog("会员状态发生变化, vip: " + !notVip);
            onDataRefresh();
        }
        // On the first resume after onCreate the music is started by onPrepared, so resuming here
        // is skipped.
        if (firstResume3) {
            firstResume3 = false;
            return;
        }
        resumeBgm();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag set by the all-course button is consumed here, so the music keeps playing while
        // that screen covers this one; the following onResume then calls resumeBgm.
        if (firstResume3) {
            firstResume3 = false;
            return;
        }
        pauseBgm();
    }

    @Override
    protected void onDataRefresh() {
        loadData();
    }

    /**
     * Online, runs a full load: music, visible controls, pager listener, child age and gender, new
     * presenters, then either a settings request when logged in or an immediate cycle reload.
     * Offline, it returns before any of that, so the presenters and player are not created on that
     * call.
     */
    private void loadData() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            // White background plus hidden pager and buttons, so only the no-network view shows.
            rootLayout.setBackgroundColor(0xFFFFFFFF);
            courseViewPager.setVisibility(View.INVISIBLE);
            tvStar.setVisibility(View.INVISIBLE);
            courseMyMedalBtn.setVisibility(View.INVISIBLE);
            allCourseBtnParent.setVisibility(View.INVISIBLE);
            showNoNetworkView();
            return;
        }
        // This path becomes the data source for playBgMusic; it must be set before
        // initMediaPlayer, which returns early on an empty path.
        bgmPath = getRawResourcePath(R.raw.course_bgm, "zalnenia/course/bgm", BGM_FILE_NAME);
        initMediaPlayer();

        rootLayout.setBackground(getResources().getDrawable(R.drawable.classroom_rootview_bg));
        hideNoNetworkView();
        courseViewPager.setVisibility(View.VISIBLE);
        tvStar.setVisibility(View.VISIBLE);
        courseMyMedalBtn.setVisibility(View.VISIBLE);
        allCourseBtnParent.setVisibility(View.VISIBLE);

        // Prepares the neighbouring week's list while the user drags, so it comes into view
        // already at the matching end.
        if (pageChangeListener != null) {
            courseViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int positionOffsetPixels) {
                if (isDestroyed()) return;
                // A settled pager (position equal to the current item with zero pixel offset) ends
                // the drag.
                if (i == courseViewPager.getCurrentItem() && positionOffsetPixels == 0) {
                    pageScrolling = false;
                }
                // While dragging toward the previous week, ViewPager reports the left page as
                // position. Example: current item 3 and a right drag gives i = 2, so the week 3
                // fragment scrolls to its last item.
                if (i < courseViewPager.getCurrentItem()) {
                    if (pageScrolling) return;
                    if (weekFragments.size() > i) {
                        CourseWeekV2Fragment fragment = (CourseWeekV2Fragment) weekFragments.get(i);
                        fragment.scrollToLastItem();
                    }
                    pageScrolling = true;
                } else if (positionOffsetPixels > 0) {
                    if (pageScrolling) return;
                    if (weekFragments.size() > i + 1) {
                        CourseWeekV2Fragment fragment = (CourseWeekV2Fragment) weekFragments.get(i + 1);
                        fragment.scrollToFirstItem();
                    }
                    pageScrolling = true;
                }
                LogUtil.LogI(TAG, "onPageScrolled position: " + i);
                LogUtil.LogI(TAG, "onPageScrolled positionOffsetPixels: " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (isDestroyed()) return;
                pageScrolling = false;
                LogUtil.LogI(TAG, "onPageSelected position: " + position);
                // The size check covers a reset, when weekFragments is replaced by an empty list
                // while the old adapter is still attached.
                if (weekFragments.size() > position) {
                    CourseWeekV2Fragment fragment = (CourseWeekV2Fragment) weekFragments.get(position);
                    // The "new" tip follows the selected week's isInitReport, overriding what
                    // showCycleList set from the first cycle.
                    courseTipNew.setVisibility(fragment.isInitReport() ? View.VISIBLE : View.INVISIBLE);
                    fragment.updateScrollState();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        courseViewPager.addOnPageChangeListener(pageChangeListener);

        ChildInfo childInfo = getChildInfo();
        // Defaults used when getChildInfo returns null; otherwise age comes from the birthday and
        // gender from the child record.
        userAge = 3;
        userGender = 1;
        if (childInfo != null) {
            userAge = DateUtils.getAge(childInfo.getBirthday());
            userGender = childInfo.getGender();
        }
        coursePresenter = new CourseListPresenter(this);
        settingPresenter = new SettingPresenter(this);
        // Logged in: the cycle reload waits for the settings request; getSettingCallBack then
        // rereads the apply age and resets. Logged out: the locally stored apply age is used at
        // once.
        if (hasToken()) {
            saveLog("已登录请求设置信息");
            settingPresenter.loadSetting(getCachedToken());
        } else {
            applyAge = getCourseApplyAge();
            saveLog("未登录, applyAge: " + applyAge);
            hasPendingJump = false;
            resetAndReload();
        }
    }

    /**
     * Full reset before a reload: clears cached weeks, starts an empty fragment list, notifies the
     * current adapter, and sets cycleNum to -1 before requesting. That order makes showCycleList
     * treat the reply as the first cycle and rebuild the pager.
     */
    private void resetAndReload() {
        weekDataMap.clear();
        weekFragments = new ArrayList<>();
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        cycleNum = -1;
        loadCycle();
    }

    /**
     * Requests one cycle for applyAge. cycleNum -1 is sent as an empty string, any other value as
     * its decimal text; for example 3 becomes "3".
     */
    private void loadCycle() {
        LogUtil.LogI(TAG, "getData currentCycleNum: " + cycleNum);
        coursePresenter.loadCycleList(applyAge, cycleNum == -1 ? "" : (cycleNum + ""));
    }

    /**
     * Clears the audio state, then broadcasts an intent with the action ZALNENIA_VIDEO_PLAY_ACTION
     * for any receiver registered for it.
     */
    private void sendVideoPlayBroadcast() {
        saveLog("sendVideoPlayBroadCase");
        clearAudioState();
        Intent intent = new Intent("ZALNENIA_VIDEO_PLAY_ACTION");
        sendBroadcast(intent);
    }

    @OnClick({R.id.back_btn, R.id.all_course_btn_parent, R.id.course_my_medal_btn, R.id.float_baby})
    public void onViewClicked(View view) {
        // Every listed click plays the click sound first, whichever button it was.
        playClickSound();
        switch (view.getId()) {
            case R.id.back_btn:
                // finish is delayed until the bounce animation stops, so the press feedback is
                // visible.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.all_course_btn_parent:
                AnalyticsUtils.onEvent(app, "U28_all");
                firstResume3 = true;
                // Started for result with REQUEST_CODE_JUMP so onActivityResult can move the pager
                // to the week picked there.
                ARouter.getInstance().build("/activity/all/course")
                        .navigation(this, REQUEST_CODE_JUMP);
                break;
            case R.id.course_my_medal_btn:
                AnalyticsUtils.onEvent(app, "U28_medal");
                ARouter.getInstance().build("/activity/my/medals").navigation();
                break;
            case R.id.float_baby:
                // The floating baby returns the pager to the current week.
                scrollToWeek(currentWeekNum);
                break;
        }
    }

    /**
     * Moves the pager to a 1-based week without animation. smoothScroll is set to false only when
     * the pager was more than two pages from the current week. Example: current item 5,
     * currentWeekNum 2, weekNum 2: |5 - 1| = 4, so the pager jumps to item 1 and neither branch
     * below runs. From item 2 it jumps the same way and the week 2 fragment gets startScroll. Any
     * other week gets scrollToFirstItem.
     */
    private void scrollToWeek(int weekNum) {
        // Ignores calls before the pager has fragments and any week outside
        // 1..weekFragments.size(), which also keeps the get(weekNum - 1) calls below in range.
        if (weekNum < 1 || weekNum > weekFragments.size()) return;
        boolean smoothScroll = true;
        if (courseViewPager.getCurrentItem() != weekNum - 1) {
            if (Math.abs(courseViewPager.getCurrentItem() - (currentWeekNum - 1)) > 2) {
                smoothScroll = false;
            }
            courseViewPager.setCurrentItem(weekNum - 1, false);
        }
        if (weekNum == currentWeekNum && smoothScroll) {
            CourseWeekV2Fragment fragment = (CourseWeekV2Fragment) weekFragments.get(weekNum - 1);
            fragment.startScroll();
        } else if (weekNum != currentWeekNum) {
            CourseWeekV2Fragment fragment = (CourseWeekV2Fragment) weekFragments.get(weekNum - 1);
            fragment.scrollToFirstItem();
        }
    }

    /**
     * Opens the class detail for one day, passing the week's begin, end and current date plus the
     * running star total. The click sound plays even when weekClassEntity is null, and in that
     * case no navigation happens.
     */
    public void openClassDetail(WeekClassEntity weekClassEntity, DayClassEntity classEntity) {
        AnalyticsUtils.onEvent(app, "U28_class");
        playClickSound();
        if (weekClassEntity != null) {
            String classBegin = weekClassEntity.getClassBegin();
            String classEnd = weekClassEntity.getClassEnd();
            String curDate = weekClassEntity.getCurDate();
            saveLog("点击进入详情, " + classBegin + "-" + classEnd);
            ARouter.getInstance().build("/activity/course/detail")
                    .withString("classBegin", classBegin)
                    .withString("classEnd", classEnd)
                    .withString("curDate", curDate)
                    .withInt("starTotal", starCount)
                    .withObject("classEntity", classEntity)
                    .navigation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(CourseStepMessage event) {
        int stepNum = event.getStepNum();
        saveLog("onStepEvent, stepNum: " + stepNum);
        if (stepNum > 0) {
            starCount++;
            updateStar();
            hasPendingJump = true;
            pendingWeekNum = currentWeekNum;
            if (courseViewPager != null) {
                pendingWeekNum = courseViewPager.getCurrentItem() + 1;
                courseViewPager.removeAllViewsInLayout();
            }
            resetAndReload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAgeChangeEvent(CourseAgeMessage event) {
        saveLog("onAgeChangeEvent, 接收更新年龄: " + event.applyAge);
        if (applyAge != event.applyAge) {
            applyAge = event.applyAge;
            saveLog("更新年龄 刷新页面, applyAge: " + applyAge);
            courseViewPager.removeAllViewsInLayout();
            hasPendingJump = false;
            resetAndReload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBgmEvent(MessageEvent event) {
        saveLog("onBgmEvent, 背景音乐type: " + event.type);
        if (event.type == 4) {
            resumeBgm();
        } else if (event.type == 5) {
            pauseBgm();
        }
    }

    private void playClickSound() {
        clickSound.play();
    }

    @Override
    public void getSettingCallBack(SettingEntity entity) {
        if (entity != null) {
            saveSetting(entity);
        }
        applyAge = getCourseApplyAge();
        hasPendingJump = false;
        resetAndReload();
    }

    @Override
    public void showLoading() {
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    @Override
    public void showWeekList(WeekClassEntity weekEntity) {

    }

    @Override
    public void showCycleList(List<WeekClassEntity> cycleEntity) {
        if (cycleEntity != null && !cycleEntity.isEmpty()) {
            if (cycleNum == -1) {
                needRebuildPager = true;
                WeekClassEntity weekClassEntity = cycleEntity.get(0);
                if (weekClassEntity != null) {
                    weekCount = weekClassEntity.getWeekCount();
                    cycleCount = weekClassEntity.getCycleCount();
                    cycleNum = weekClassEntity.getCycleNum();

                    for (int i = 0; i < cycleEntity.size(); i++) {
                        WeekClassEntity child = cycleEntity.get(i);
                        if (child.isCurWeek()) {
                            currentWeekNum = child.getWeekNum();
                            break;
                        }
                    }
                    // Fragments for all weekCount weeks are created up front, even though this
                    // reply carries only one cycle's weeks; the remaining weeks get data when
                    // their cycles arrive.
                    for (int i = 0; i < weekCount; i++) {
                        CourseWeekV2Fragment fragment = new CourseWeekV2Fragment();
                        Bundle args = new Bundle();
                        args.putInt("age", userAge);
                        args.putInt("sex", userGender);
                        args.putInt("weekNum", i + 1);
                        args.putInt("currentWeekNum", currentWeekNum);
                        args.putInt("totalWeekCount", weekCount);
                        fragment.setArguments(args);
                        weekFragments.add(fragment);
                    }

                    // Logged in, the star total and the "new" tip come from the server entity;
                    // logged out, stars are counted from the local store and the tip is left as it
                    // was.
                    if (hasToken()) {
                        starCount = weekClassEntity.getStarCount();
                        courseTipNew.setVisibility(weekClassEntity.getInitReport() == 1 ? View.VISIBLE : View.INVISIBLE);
                    } else {
                        starCount = GreenDaoHelper.getInstance().countNonTwoPFStars();
                    }
                    updateStar();
                    floatBaby.setBaby(userAge, userGender);
                    floatBaby.setVisibility(View.VISIBLE);
                }
            }

            for (int i = 0; i < cycleEntity.size(); i++) {
                WeekClassEntity child = cycleEntity.get(i);
                int weekNum = child.getWeekNum();
                weekDataMap.put(weekNum, child);
                LogUtil.LogI(TAG, "setWeekData weekNum: " + weekNum);
                // Weeks outside 1..weekFragments.size() are still cached in weekDataMap, but no
                // fragment receives them.
                if (weekNum >= 1 && weekNum - 1 < weekFragments.size()) {
                    CourseWeekV2Fragment fragment = (CourseWeekV2Fragment) weekFragments.get(weekNum - 1);
                    fragment.setWeekClassEntity(child);
                }
            }
            if (needRebuildPager) {
                needRebuildPager = false;
                pagerAdapter = new CourseAllPagerAdapter(getSupportFragmentManager(), weekFragments);
                courseViewPager.setAdapter(pagerAdapter);
                // Keeps two pages on each side alive, so the neighbour fragments used by the drag
                // listener normally exist.
                courseViewPager.setOffscreenPageLimit(2);
                // The remembered page is used only if the new week count still contains it;
                // otherwise the pager opens on currentWeekNum.
                if (hasPendingJump && pendingWeekNum <= weekCount) {
                    // Posted so the page change runs after the pager has taken the new adapter,
                    // not during setAdapter.
                    courseViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            courseViewPager.setCurrentItem(pendingWeekNum - 1, false);
                        }
                    });
                } else {
                    courseViewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            courseViewPager.setCurrentItem(currentWeekNum - 1, false);
                        }
                    });
                }
                if (!medalCheckScheduled) {
                    medalCheckScheduled = true;
                    medalHandler = new Handler();
                    // Medal popups start 300 ms after the first pager build and anchor on the
                    // pager.
                    medalHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkMedal();
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * Called with a week number; the baby's visibility changes only when that week is the one on
     * screen, so hidden pages cannot toggle it.
     */
    public void updateBabyVisibility(boolean visible, int weekNum) {
        if (courseViewPager.getCurrentItem() + 1 == weekNum) {
            floatBaby.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns the cached week, or null and starts a request. The request uses jumpCycleNum first
     * if the all-course screen set one. Otherwise it uses the cycle after the previous week's or
     * the cycle before the next week's. Example: week 5 is missing and week 4 is cached with cycle
     * 1, so cycle 2 is requested. With neither neighbour cached, nothing is requested.
     */
    public WeekClassEntity getWeekData(int weekNum) {
        LogUtil.LogI(TAG, "getWeekData weekNum: " + weekNum);
        if (weekDataMap == null) return null;
        if (weekDataMap.containsKey(weekNum)) {
            return weekDataMap.get(weekNum);
        }
        LogUtil.LogI(TAG, "getWeekData 需要请求接口");
        // Not loaded yet: request the cycle next to an already loaded neighbouring week
        if (jumpCycleNum != -1) {
            cycleNum = jumpCycleNum;
            loadCycle();
            jumpCycleNum = -1;
        } else if (weekDataMap.containsKey(weekNum - 1)) {
            WeekClassEntity getData = weekDataMap.get(weekNum - 1);
            if (getData != null) {
                cycleNum = getData.getCycleNum() + 1;
                loadCycle();
            }
        } else if (weekDataMap.containsKey(weekNum + 1)) {
            WeekClassEntity getData = weekDataMap.get(weekNum + 1);
            if (getData != null) {
                cycleNum = getData.getCycleNum() - 1;
                loadCycle();
            }
        }
        return null;
    }

    /**
     * Shows the current starCount in the star view.
     */
    private void updateStar() {
        saveLog("updateStar, starTotal: " + starCount);
        tvStar.setStarText(starCount);
    }

    /**
     * Loads every stored medal and starts the popup chain at index 0.
     */
    private void checkMedal() {
        saveLog("checkMedal");
        GreenDaoHelper helper = GreenDaoHelper.getInstance();
        List<MedalEntity> entities = helper.loadMedals();
        showMedal(entities, 0);
    }

    private MedalDetailPopupWindow medalPopup;

    /**
     * Shows medals one at a time: each popup's dismiss calls this again with position + 1, and the
     * chain ends when position passes the last index, which happens at once for an empty list. A
     * null entry also stops the chain.
     */
    public void showMedal(List<MedalEntity> entities, int position) {
        if (isFinishing()) return;
        if (isDestroyed()) return;
        if (position > entities.size() - 1) {
            saveLog("勋章展示完了");
            return;
        }
        MedalEntity entity = entities.get(position);
        if (entity == null) return;
        // Deleted from the store before it is shown, so each stored medal is shown once even if
        // the page closes mid-chain.
        GreenDaoHelper.getInstance().deleteMedal(entity.getId());
        saveLog("勋章展示, position: " + position);

        if (medalPopup == null) {
            // One popup instance is reused; its listener is replaced for each medal so share and
            // look act on the medal now shown.
            medalPopup = new MedalDetailPopupWindow(this);
        }
        medalPopup.setIPopupWindowListener(new MedalDetailPopupWindow.IPopupWindowListener() {
            @Override
            public void toShare() {
                AnalyticsUtils.onEvent(app, "U35_medalc_share");
                shareMedal(entity);
            }

            @Override
            public void toLook() {
                AnalyticsUtils.onEvent(app, "U35_medalc_seek");
                ARouter.getInstance().build("/activity/my/medals")
                        .withInt("type", entity.getType())
                        .navigation();
            }

            @Override
            public void dismiss() {
                showMedal(entities, position + 1);
            }
        });
        // The last argument tells the popup whether this medal is the final one in the list.
        medalPopup.show(courseViewPager, entity, 1, position == entities.size() - 1);
    }

    private void shareMedal(MedalEntity entity) {
        // Without network only a toast is shown and the share screen is not opened.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }
        ARouter.getInstance().build("/activity/medal/share")
                .withObject("medalEntity", entity)
                .navigation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_JUMP && data != null) {
            jumpCycleNum = data.getIntExtra("cycleNum", cycleNum);
            int weekNum = data.getIntExtra("weekNum", courseViewPager.getCurrentItem() + 1);

            LogUtil.LogI(TAG, "onActivityResult jumpCycleNum: " + jumpCycleNum);
            LogUtil.LogI(TAG, "onActivityResult weekNum: " + weekNum);
            scrollToWeek(weekNum);
        }
    }

    /**
     * Nothing on this page depends on saving settings, so the SettingView callbacks from here down
     * are left empty; only getSettingCallBack acts.
     */
    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity userDeviceEntity) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {

    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo settingServiceInfo) {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity customAttrsEntity) {

    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String logoutToken) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingView.stop();
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (medalHandler != null) {
            medalHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        if (settingPresenter != null) {
            settingPresenter.cancelRequests();
        }
        if (coursePresenter != null) {
            coursePresenter.cancel();
        }
        if (clickSound != null) {
            clickSound.release();
        }
    }

    @Override
    public void showMonthList(List<MonthClassEntity> monthEntity) {

    }
}
