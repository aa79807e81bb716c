/*
 * Shows a child's weekly course pages in a ViewPager, along with a looping background track, a
 * star counter and a chain of popups for medals not yet shown. onCreate binds views, registers for
 * events, injects route extras, resizes the layout and starts the music. loadData then either
 * shows a no-network state or gets applyAge from the settings request (logged in) or locally, and
 * both paths end in initPager, which builds one or two CourseWeekFragment pages.
 * updateWeekInfo and openCourseDetail are the public entry points for week data and course taps,
 * and step events rebuild the pages. The first updateWeekInfo call schedules the medal check, and
 * the lifecycle methods pause, resume and release the player and undo the registrations.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.adapter.CourseAllPagerAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.CourseStepMessage;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.GreenDaoHelper;
import com.zalnenia.client.phone.utils.GreenVipManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.SoundPlayer;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.course.CourseFloatBabyView;
import com.zalnenia.client.phone.widget.popup.MedalDetailPopupWindow;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.course.DayClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程列表
 */

@Route(path = "/activity/course/list")
@SuppressLint("Registered")
public class CourseListActivity extends BaseActivity implements SettingView {

    /**
     * Request code for the all-courses screen; onActivityResult reacts to it only when the result
     * data is non-null, then recomputes applyAge and rebuilds the pages.
     */
    private static final int REQUEST_CODE_REFRESH = 1;
    /**
     * File name passed to getRawResourcePath together with the bgm raw resource to produce
     * bgmPath.
     */
    private static final String BGM_FILE_NAME = "course_bgm.mp3";

    @BindView(R.id.float_baby)
    CourseFloatBabyView floatBaby;

    @BindView(R.id.tv_star)
    StarTextView tvStar;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.all_course_arrow)
    ImageView allCourseArrow;
    @BindView(R.id.all_course_btn_text)
    TextView allCourseBtnText;
    @BindView(R.id.all_course_btn)
    LinearLayout allCourseBtn;
    @BindView(R.id.course_tip_new)
    ImageView courseTipNew;
    @BindView(R.id.all_course_btn_parent)
    FrameLayout allCourseBtnParent;
    @BindView(R.id.course_grown_report_btn)
    ImageView courseGrownReportBtn;
    @BindView(R.id.course_my_medal_btn)
    ImageView courseMyMedalBtn;
    @BindView(R.id.course_view_pager)
    ViewPager courseViewPager;

    /**
     * Child age and sex default to 3 and 1 in loadData when no child info exists; they go into
     * every page's arguments and into floatBaby.setBaby.
     */
    private int childAge;
    private int childSex;
    private LoadingView loadingView;
    /**
     * Star count shown by tvStar: set from the week entity or the local count in updateWeekInfo,
     * raised by one per step event, and passed on to the detail screen.
     */
    private int starTotal;
    /**
     * True until the first onResume, which skips resuming music because onCreate already started
     * it through prepareAsync.
     */
    private boolean firstResume2 = true;
    /**
     * Pages built by initPager; index 0 is always the current week, and
     * scrollToToday relies on it existing.
     */
    private ArrayList<Fragment> weekFragments;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private SettingPresenter settingPresenter;
    private int applyAge;
    private Handler delayHandler;
    private SoundPlayer clickSoundPlayer;
    private MedalDetailPopupWindow medalPopup;
    /**
     * Set on the first updateWeekInfo call, so the medal check is scheduled only once per activity
     * instance.
     */
    private boolean medalChecked;

    private MediaPlayer bgmPlayer;
    private String bgmPath;
    /**
     * Kept as the inverse of isVipNotExpired; onResume compares the two to detect a membership
     * change.
     */
    private boolean notVip;

    /**
     * Filled from intent extras by ARouter injection in onCreate. With 0 the screen has two week
     * pages, the locate button scrolls and the bottom button opens all courses; with any other
     * value there is a single page and both buttons finish the screen.
     */
    @Autowired(name = "type")
    int courseType;

    /**
     * Passed only into the first page's arguments; null when the extra is absent.
     */
    @Autowired(name = "classBegin")
    String classBeginDate;

    @Autowired(name = "classEnd")
    String classEndDate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_course_list);
        // Binding must come before anything touches the @BindView fields, including the resizing
        // in initLayout. The EventBus registration is paired with the unregister in
        // onDestroy. ARouter injection must precede loadData because courseType and the dates
        // are read there.
        ButterKnife.bind(this);

        //注册消息总线
        EventBus.getDefault().register(this);
        //依赖注入特定参数
        ARouter.getInstance().inject(this);
        //加载视图并适配尺寸
        initLayout();

        // Click sound shared by every tap path through playClickSound; released in onDestroy.
        clickSoundPlayer = new SoundPlayer(ZalneNiaApplication.getInstance(), R.raw.course_click);

        // Offline, only a toast is shown here; loadData below sets up the visible no-network
        // state.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            saveLog("无网络");
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        }

        // For example, an expired member gets false from isVipNotExpired, so notVip is true.
        notVip = !GreenVipManager.getInstance().isVipNotExpired();
        saveLog("是否VIP: " + !notVip);

        sendVideoPlayBroadcast();
        loadData();

        // bgmPath must be set before initMediaPlayer, because playBgMusic does nothing while
        // the path is empty.
        bgmPath = getRawResourcePath(R.raw.course_bgm, "zalnenia/course/bgm", BGM_FILE_NAME);
        initMediaPlayer();
    }

    /**
     * Re-runs the network check and the reload; onResume calls this when VIP status changes.
     */
    @Override
    protected void onDataRefresh() {
        loadData();
    }

    /**
     * Offline, the pager, stars, medal button and all-courses button are hidden behind the
     * no-network view. Otherwise the child defaults are refreshed and the pages are built once
     * applyAge is known: logged-in users get it after the asynchronous settings call in
     * getSettingCallBack, and anonymous users get it immediately.
     */
    private void loadData() {
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            courseViewPager.setVisibility(View.INVISIBLE);
            tvStar.setVisibility(View.INVISIBLE);
            courseMyMedalBtn.setVisibility(View.INVISIBLE);
            allCourseBtnParent.setVisibility(View.INVISIBLE);

            showNoNetworkView();
        } else {
            hideNoNetworkView();

            courseViewPager.setVisibility(View.VISIBLE);
            tvStar.setVisibility(View.VISIBLE);
            courseMyMedalBtn.setVisibility(View.VISIBLE);
            allCourseBtnParent.setVisibility(View.VISIBLE);

            //孩子年龄性别
            ChildInfo childInfo = getChildInfo();
            childAge = 3;
            childSex = 1;
            if (childInfo != null) {
                childAge = DateUtils.getAge(childInfo.getBirthday());
                childSex = childInfo.getGender();
            }

            // In the two-week view the locate-baby button starts hidden; updateWeekInfo shows it
            // when a week other than the current one is loaded.
            if (courseType == 0) {
                //宝宝位置
                setFloatBabyVisible(false);
            }

            //调用设置信息
            settingPresenter = new SettingPresenter(this);
            // Logged in, the answer arrives in getSettingCallBack, which builds the pages even
            // when the returned entity is null.
            if (hasToken()) {
                saveLog("已登录请求设置信息");
                settingPresenter.loadSetting(getCachedToken());
            } else {
                applyAge = getCourseApplyAge();
                saveLog("未登录, applyAge: " + applyAge);
                initPager();
            }
        }
    }

    /**
     * 点击音效
     */
    private void playClickSound() {
        // Plays the click sound; every click handler and openCourseDetail call this first.
        clickSoundPlayer.play();
    }

    /**
     * 添加 pager
     *
     */
    private void initPager() {
        // A fresh list each time means a rebuild from onStepEvent or onActivityResult replaces the
        // adapter's pages instead of adding to them. The first page is the current week (weekNum
        // 0) and carries the route dates. The second page exists only for courseType 0; it gets
        // weekNum 1 and no dates.
        weekFragments = new ArrayList<>();
        //本周
        CourseWeekFragment firstFragment = new CourseWeekFragment();
        Bundle firstArgument = new Bundle();
        firstArgument.putInt("type", courseType);//页面类型
        firstArgument.putInt("page", 0);//第几页
        firstArgument.putInt("applyAge", applyAge);
        firstArgument.putInt("age", childAge);//孩子年龄
        firstArgument.putInt("sex", childSex);//孩子性别
        firstArgument.putInt("weekNum", 0);//本周/下周 0/1
        firstArgument.putString("classBegin", classBeginDate);//开始日期
        firstArgument.putString("classEnd", classEndDate);//截止日期
        firstFragment.setArguments(firstArgument);
        weekFragments.add(firstFragment);

        //下周
        if (courseType == 0) {
            CourseWeekFragment secondFragment = new CourseWeekFragment();
            Bundle secondArgument = new Bundle();
            secondArgument.putInt("type", courseType);
            secondArgument.putInt("page", 1);
            secondArgument.putInt("applyAge", applyAge);
            secondArgument.putInt("age", childAge);
            secondArgument.putInt("sex", childSex);
            secondArgument.putInt("weekNum", 1);
            secondFragment.setArguments(secondArgument);
            weekFragments.add(secondFragment);
        }

        CourseAllPagerAdapter adapter = new CourseAllPagerAdapter(getSupportFragmentManager(), weekFragments);
        courseViewPager.setAdapter(adapter);
        // With at most two pages, an offscreen limit of 1 keeps both fragments alive whichever one
        // is shown.
        courseViewPager.setOffscreenPageLimit(1);
        if (pageChangeListener != null) {
            courseViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A page change can arrive during teardown, and this check stops it from touching
                // fragments and views.
                if (isDestroyed()) return;
                // The newly selected page decides whether the report tip shows, and then refreshes
                // its own header.
                CourseWeekFragment fragment = (CourseWeekFragment) weekFragments.get(position);
                //显示报到
                courseTipNew.setVisibility(fragment.isInitReported() ? View.VISIBLE : View.INVISIBLE);
                fragment.updateHeaderState();
            }
        };
        courseViewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * 音频初始化请求
     *
     */
    private void initMediaPlayer() {
        //播放背景音乐
        saveLog("initMediaPlayer");
        // The listeners are set before the first playBgMusic call, so finishing prepareAsync
        // starts playback and reaching the end of the track starts it again.
        bgmPlayer = new MediaPlayer();
        // 设置音频流的类型
        bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 当prepare完成后，该方法触发,一般播放音频的代码就写在这个函数里面
        bgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                saveLog("bgm onPrepared");
                bgmPlayer.start();
            }
        });
        // 当播放中发生错误时触发
        bgmPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                saveLog("bgm onError -- what: " + what + ", extra: " + extra);
                // Returning false makes MediaPlayer go on to call the completion listener, which
                // restarts the track through playBgMusic.
                return false;
            }
        });
        // 当播放完成后触发
        bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                //重播音乐
                saveLog("bgm onCompletion, 重播");
                // Each loop is a full stop, reset and asynchronous prepare, not a seek back to the
                // start.
                playBgMusic();
            }
        });
        playBgMusic();
    }

    /**
     * 播放音频主体
     *
     */
    private void playBgMusic() {
        // Returns early when the activity is going away, since a completion callback may arrive
        // after finish.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (bgmPlayer != null && !TextUtils.isEmpty(bgmPath)) {
            saveLog("playBgMusic 播放背景音乐");
            try {
                // reset puts the player back in the idle state that setDataSource requires. A
                // failure in this block is only printed, and prepareAsync is still tried.
                if (bgmPlayer.isPlaying()) {
                    bgmPlayer.stop();
                }
                bgmPlayer.reset();
                //设置音频资源
                bgmPlayer.setDataSource(bgmPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If no data source was set, prepareAsync throws IllegalStateException, which is
            // caught here; on success onPrepared starts playback.
            try {
                //预加载资源, 调用 onPrepared 方法
                bgmPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 音频暂停播放
     *
     */
    private void pauseBgm() {
        // Called from onPause; a null player means onDestroy has already released it.
        if (bgmPlayer == null) {
            return;
        }

        saveLog("pauseBgm 暂停背景音乐");
        try {
            // Pausing only while playing keeps the position, so resumeBgm can
            // continue from there.
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 音频播放
     *
     */
    private void resumeBgm() {
        // Called from every onResume after the first; start continues from the paused position.
        if (bgmPlayer == null) {
            return;
        }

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

    /**
     * Called once from onCreate, before the music player is created.
     */
    private void sendVideoPlayBroadcast() {
        saveLog("sendVideoPlayBroadCase");
        clearAudioState();
        sendBroadcast(new Intent("ZALNENIA_VIDEO_PLAY_ACTION"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //vip状态发生变化
        if (notVip == GreenVipManager.getInstance().isVipNotExpired()) {
            // Reached only when the two values are equal, which means the status changed. For
            // example, notVip true with isVipNotExpired now true means the child just became a
            // member, so notVip flips to false and the page reloads.
            notVip = !notVip;
            saveLog("会员状态发生变化, vip: " + !notVip);
            onDataRefresh();
        }

        // The first resume follows onCreate, where the music is already being prepared, so only
        // later resumes restart the paused player.
        if (!firstResume2) {
            resumeBgm();
        } else {
            firstResume2 = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the background track whenever the screen leaves the foreground.
        pauseBgm();
    }

    /**
     * Every bound tap plays the click sound first, before any per-button handling.
     */
    @OnClick({R.id.back_btn, R.id.float_baby, R.id.course_my_medal_btn, R.id.all_course_btn_parent})
    public void onViewClicked(View view) {
        //声音
        playClickSound();

        switch (view.getId()) {
            case R.id.back_btn:
                saveLog("返回按钮");
                // finish runs from the animation's stop callback, so the bounce plays out before
                // the screen closes.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.float_baby:
                saveLog("点击底部定位, type: " + courseType);
                if (courseType == 0) {
                    scrollToToday();
                } else {
                    // For a non-zero courseType the caller receives RESULT_OK with an empty
                    // intent.
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
                break;
            case R.id.course_my_medal_btn:
                saveLog("点击勋章馆");
                ARouter.getInstance().build("/activity/my/medals").navigation();
                break;
            case R.id.all_course_btn_parent:
                // Fast repeat taps return here, after the click sound has already played.
                if (PhoneUiHelper.isFastClick()) {
                    return;
                }

                saveLog("查看全部课程, type: " + courseType);
                // The result comes back to onActivityResult under REQUEST_CODE_REFRESH.
                if (courseType == 0) {
                    //查看全部课程
                    ARouter.getInstance().build("/activity/all/course").navigation(this, REQUEST_CODE_REFRESH);
                } else {
                    finish();
                }
                break;
        }
    }


    /**
     * Needs weekFragments already built by initPager; it selects page 0 and has that
     * fragment scroll to its target.
     */
    private void scrollToToday() {
        //显示返回本周
        if (courseViewPager.getCurrentItem() != 0) {
            courseViewPager.setCurrentItem(0);
        }
        //回到本天
        CourseWeekFragment weekFragment = (CourseWeekFragment) weekFragments.get(0);
        weekFragment.scrollToTarget();
    }

    /**
     * 开启新页面
     *
     * @param weekClassEntity
     * @param dayClassEntity
     */
    public void openCourseDetail(WeekClassEntity weekClassEntity, DayClassEntity dayClassEntity) {
        // The click sound plays even when weekClassEntity is null, in which case nothing opens.
        playClickSound();
        if (weekClassEntity != null) {
            saveLog("点击进入详情, " + weekClassEntity.getClassBegin() + "-" + weekClassEntity.getClassEnd());
            // Opens the detail route with the week's begin, end and current dates, the day entity
            // and the current starTotal, so the detail screen starts from the same count.
            ARouter.getInstance().build("/activity/course/detail").
                    withString("classBegin", weekClassEntity.getClassBegin()).
                    withString("classEnd", weekClassEntity.getClassEnd()).
                    withString("curDate", weekClassEntity.getCurDate()).
                    withInt("starTotal", starTotal).
                    withObject("classEntity", dayClassEntity).
                    navigation();
        }
    }

    /**
     * 课程返回，星星数提升
     *
     * @param courseStepMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepEvent(CourseStepMessage courseStepMessage) {
        // Only positive step numbers count, and each one adds a single star whatever its value;
        // for example, stepNum 3 still raises starTotal by one.
        int stepNum = courseStepMessage.getStepNum();
        saveLog("onStepEvent, stepNum: " + stepNum);
        if (stepNum > 0) {
            starTotal++;
            //更新数据
            updateStar();
            //刷新本周 stepNum 发生变化
            courseViewPager.removeAllViewsInLayout();
            // The pages are rebuilt from scratch so the week pages reload after the step change.
            initPager();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseLocation(MessageEvent event) {
        saveLog("onCourseLocation, 定位到当前天");
        // Only event type 3 on courseType 0 scrolls to the current day; every other event is only
        // logged.
        if (event.type == 3 && courseType == 0) {
            scrollToToday();
        }
    }

    private void initLayout() {
        // Creates loadingView first, because showLoading, hideLoading and onDestroy use it; it is
        // added on top of the content root.
        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        //顶部
        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Sizes and margins go through resolutionUtil: the width conversion for horizontal values
        // and the height conversion for vertical ones. Square buttons take both sides from the
        // width conversion so they stay square.
        backParams.width = backParams.height = resolutionUtil.px2dp2pxWidth(92.16f);
        backParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        backParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        RelativeLayout.LayoutParams starParams = (RelativeLayout.LayoutParams) tvStar.getLayoutParams();
        starParams.topMargin = resolutionUtil.px2dp2pxHeight(50.4f);
        starParams.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);

        RelativeLayout.LayoutParams medalParams = (RelativeLayout.LayoutParams) courseMyMedalBtn.getLayoutParams();
        medalParams.width = medalParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        medalParams.topMargin = resolutionUtil.px2dp2pxHeight(55.44f);
        medalParams.rightMargin = resolutionUtil.px2dp2pxWidth(56);

        //底部
        RelativeLayout.LayoutParams bottomAllCourseParams = (RelativeLayout.LayoutParams) allCourseBtnParent.getLayoutParams();
        bottomAllCourseParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        bottomAllCourseParams.leftMargin = resolutionUtil.px2dp2pxWidth(144f);
        FrameLayout.LayoutParams allCourseParams = (FrameLayout.LayoutParams) allCourseBtn.getLayoutParams();
        allCourseParams.width = resolutionUtil.px2dp2pxWidth(393.12f);
        allCourseParams.height = resolutionUtil.px2dp2pxHeight(86.4f);
        allCourseParams.topMargin = resolutionUtil.px2dp2pxHeight(11.52f);
        // Text size goes through the separate px2sp2px conversion.
        allCourseBtnText.setTextSize(resolutionUtil.px2sp2px(40.32f));

        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) allCourseArrow.getLayoutParams();
        arrowParams.height = arrowParams.width = resolutionUtil.px2dp2pxWidth(40.32f);
        arrowParams.leftMargin = resolutionUtil.px2dp2pxWidth(5.76f);

        FrameLayout.LayoutParams tipParams = (FrameLayout.LayoutParams) courseTipNew.getLayoutParams();
        tipParams.width = tipParams.height = resolutionUtil.px2dp2pxWidth(40.32f);
        tipParams.rightMargin = resolutionUtil.px2dp2pxWidth(66);

        RelativeLayout.LayoutParams reportParams = (RelativeLayout.LayoutParams) courseGrownReportBtn.getLayoutParams();
        reportParams.width = resolutionUtil.px2dp2pxWidth(216);
        reportParams.height = resolutionUtil.px2dp2pxHeight(95.04f);
        reportParams.rightMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        reportParams.bottomMargin = resolutionUtil.px2dp2pxHeight(66.24f);

        RelativeLayout.LayoutParams floatBabyParams = (RelativeLayout.LayoutParams) floatBaby.getLayoutParams();
        floatBabyParams.leftMargin = resolutionUtil.px2dp2pxWidth(43);
        floatBabyParams.bottomMargin = resolutionUtil.px2dp2pxHeight(50);
    }


    @Override
    public void showLoading() {
        // Requires the loadingView created in onCreate.
        loadingView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.stop();
    }

    /**
     * 刷新星数和底部的位置点
     *
     * @param weekClassEntity
     */
    public void updateWeekInfo(WeekClassEntity weekClassEntity) {
        // A null entity skips the star and baby updates but still reaches the medal check below.
        if (weekClassEntity != null) {
            //正常数据
            if (hasToken()) {
                // Logged in, the stars and the report tip come from the week entity; anonymous,
                // the count comes from GreenDaoHelper's local count and the tip is left unchanged.
                starTotal = weekClassEntity.getStarCount();
                courseTipNew.setVisibility(weekClassEntity.getInitReport() == 1 ? View.VISIBLE : View.INVISIBLE);
            } else {
                starTotal = GreenDaoHelper.getInstance().countNonTwoPFStars();
            }
            //更新星数
            updateStar();
            floatBaby.setBaby(childAge, childSex);

            //非本周 可以定位到本周
            if (!weekClassEntity.isThisWeek()) {
                // This only shows the button; among the shown code, only loadData hides it
                // again, and only for courseType 0.
                setFloatBabyVisible(true);
            }
        }

        //只采取一次
        if (!medalChecked) {
            medalChecked = true;

            // The delay is 300 ms for VIP users and 100 ms otherwise; onDestroy removes the
            // pending runnable.
            delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkMedal();
                }
            }, GreenVipManager.getInstance().isVipNotExpired() ? 300 : 100 );
        }
    }

    /**
     * 更新星数
     *
     */
    private void updateStar() {
        saveLog("updateStar, starTotal: " + starTotal);
        // Called whenever starTotal changes.
        tvStar.setStarText(starTotal);
    }

    /**
     * 检查勋章
     *
     */
    private void checkMedal() {
        saveLog("checkMedal");
        // Starts the popup chain at index 0 over every medal not yet shown.
        List<MedalEntity> lists = GreenDaoHelper.getInstance().loadMedals();
        showMedal(lists, 0);
    }


    /**
     * 展示勋章
     *
     * @param lists
     * @param index
     */
    public void showMedal(final List<MedalEntity> lists, final int index) {
        // Medals show one at a time, because each popup's dismiss calls this again with index + 1.
        // With two medals, index 0 and index 1 show in turn, and index 2 exceeds size - 1 and
        // stops. An empty list stops at once, since 0 > -1.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (index > lists.size() - 1) {
            saveLog("勋章展示完了");
            return;
        }

        final MedalEntity medal = lists.get(index);
        // A null entry ends the chain, so any medals after it are not shown in this run.
        if (medal == null) {
            return;
        }

        // The medal is marked shown before it is displayed, so it appears only once even if the
        // popup is closed early or the screen is left.
        GreenDaoHelper.getInstance().deleteMedal(medal.getId());

        saveLog("勋章展示, position: " + index);
        if (medalPopup == null) {
            // One popup is reused, and its listener is replaced for each medal so the callbacks
            // refer to the current one.
            medalPopup = new MedalDetailPopupWindow(this);
        }
        medalPopup.setIPopupWindowListener(new MedalDetailPopupWindow.IPopupWindowListener() {
            @Override
            public void toShare() {
                //分享
                shareMedal(medal);
            }

            @Override
            public void toLook() {
                //查看
                ARouter.getInstance().build("/activity/my/medals").withInt("type", medal.getType()).navigation();
            }

            @Override
            public void dismiss() {
                //显示下一个
                showMedal(lists, index + 1);
            }
        });
        // The last argument tells the popup whether this is the final medal in the list.
        medalPopup.show(courseViewPager, medal, 1, index == lists.size() - 1);
    }

    /**
     * 分享勋章
     *
     * @param medalEntity
     */
    private void shareMedal(MedalEntity medalEntity) {
        // Offline, only the toast is shown and the share screen is not opened.
        if (!NetworkUtil2.isNetworkAvailable(app)) {
            ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
            return;
        }

        ARouter.getInstance().build("/activity/medal/share").withObject("medalEntity", medalEntity).navigation();
    }

    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {
        // Settings are saved only when present, but the pages are built either way from
        // getCourseApplyAge.
        if (settingEntity != null) {
            saveSetting(settingEntity);
        }
        applyAge = getCourseApplyAge();
        initPager();
    }

    /**
     * The remaining SettingView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity customAttrsEntity) {
    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {
    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo settingServiceInfo) {
    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity userDeviceEntity) {
    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String s) {
    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新引导式课程
        if (requestCode == REQUEST_CODE_REFRESH && data != null) {
            // Only a REQUEST_CODE_REFRESH result with non-null data triggers a rebuild; a result
            // with null data leaves the pages unchanged.
            applyAge = getCourseApplyAge();
            saveLog("更新年龄 刷新页面, applyAge: " + applyAge);
            initPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingView.stop();
        // Nulling the player after release makes the null checks in the pause, resume and play
        // methods return early.
        if (bgmPlayer != null) {
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (delayHandler != null) {
            // Removes the pending medal check so it cannot run after destruction.
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (settingPresenter != null) {
            settingPresenter.cancelRequests();
        }
        if (clickSoundPlayer != null) {
            clickSoundPlayer.release();
        }
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示宝宝位置
     *
     * @param needed
     */
    public void setFloatBabyVisible(boolean needed) {
        // GONE, unlike INVISIBLE, also gives up the button's layout space.
        floatBaby.setVisibility(needed ? View.VISIBLE : View.GONE);
    }
}
