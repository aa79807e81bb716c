/*
 * Launch screen that plays a bundled video, prepares stored account and settings state, and then
 * opens a custom home, a child guide or the main home. onCreate migrates version-dependent
 * settings, may log the user out after 30 days, builds the video view and starts network loads
 * through three presenters, whose results arrive in the view callbacks below. onStart asks for
 * storage and phone permissions, and only once they are granted sets canNavigate and starts the
 * video. Playback completion, a playback error or the MSG_TIMEOUT message then calls
 * openNextPage, which picks the destination. homeDataEntities, filled by showHomeData, is
 * passed on only if it has arrived by then.
 */
package com.zalnenia.client.phone.activity.splash;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.home.presenter.HomeDataPresenter;
import com.zalnenia.client.phone.activity.home.view.HomeView;
import com.zalnenia.client.phone.activity.splash.presenter.SplashPresenter;
import com.zalnenia.client.phone.activity.splash.view.SplashView;
import com.zalnenia.client.phone.activity.userinfo.presenter2.DataPresenter;
import com.zalnenia.client.phone.activity.userinfo.view2.AdvertView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.GreenDownLoad;
import com.zalnenia.client.phone.entity.SettingInfo;
import com.zalnenia.client.phone.utils.AsyncHandlerUtils;
import com.zalnenia.client.phone.utils.LaunchLogManager;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PermissionUtils;
import com.zalnenia.client.phone.utils.PlayRecordUtils;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.prefs.GlobalConfig;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.LanguageConfig;
import com.zalnenia.client.phone.utils.prefs.QualityConfig;
import com.zalnenia.client.phone.utils.prefs.SysConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.utils.prefs.UserConfig;
import com.zalnenia.client.phone.widget.play.MyVideoView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.GsonUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.SysUtil;
import com.zalnenia.library.utils.TextUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 *
 * 启动页
 */
@Route(path = "/activity/splash")
public class SplashActivity extends BaseActivity
		implements AdvertView, HomeView, SplashView,
				   EasyPermissions.PermissionCallbacks,EasyPermissions.RationaleCallbacks {

	private static final String TAG = SplashActivity.class.getSimpleName();

	private static final int MSG_NAVIGATE = 1;
	private static final int MSG_TIMEOUT = 2;
	/**
	 * Delay in milliseconds used for both kinds of scheduled handler message.
	 */
	private static final int DELAY_MILLIS = 2500;
	/**
	 * Set only after the permission check passes; every path into openNextPage checks it, so
	 * playback end or errors before a grant never navigate.
	 */
	private boolean canNavigate;


	private SplashPresenter splashPresenter;
	private List<HomeDataEntity> homeDataEntities;

	private DataPresenter dataPresenter;


	@BindView(R.id.iv_volune)
	ImageView ivVolune;
	/**
	 * 视频播放器支持播放
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Read from the player on a size change; videoRatio is width / height, e.g. 1920x1080 gives
	 * about 1.78.
	 */
	private int videoWidth, videoHeight;
	private float videoRatio;
	/**
	 * False while a new video path is loading, true from onPrepared; applyVolume ignores the
	 * player while it is false.
	 */
	private boolean videoPrepared;
	/**
	 * Compared with the stored first-screen value in onCreate; a match sets isHoliday.
	 */
	private static final String HOLIDAY_DATE = "20200125";
	/**
	 * 过节
	 */
	private boolean isHoliday = false;
	/**
	 * 视频播放器
	 */
	MyVideoView videoView;
	@BindView(R.id.publish_img)
	ImageView publishImg;
	/**
	 * 老版本record
	 */
	private int oldVersion;
	/**
	 * 是否已经清除了视频和下载缓存
	 */
	private boolean cacheCleared;

	/**
	 * rootView
	 */
	@BindView(R.id.root_layout)
	RelativeLayout rootLayout;
	private HomeDataPresenter homePresenter;

	/**
	 * Created with the activity, so it runs on that thread's looper. On MSG_TIMEOUT it drops any
	 * other pending timeouts and navigates only if permissions were granted.
	 */
	private Handler uiHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TIMEOUT:
					cancelTimeout();
					if (canNavigate) {
						openNextPage();
					}
					break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.zalnenia.client.phone.R.layout.module_activity_splash);
		// 被带到前台时直接结束
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
			// After finish() in onCreate the system skips onStart and goes to onDestroy, whose
			// null checks cover the presenters, video view and root layout that stay unset here.
			return;
		}
		saveLog("进入启动页面");
		// Must run before prepareAndPlay reads oldVersion, because it loads the stored version code
		// before replacing it.
		upgradeVersionSettings();
		//登录超过30天的，退出登录。
		String time = SysConfig.getInstance(ZalneNiaApplication.getInstance()).getServerTime();
		if(!TextUtils.isEmpty(time)){
			//获取到时间。距离服务器时间大于“30”天 退出登录
			long longServerTime = Long.parseLong(time);
			long systemTimeMillis = DateUtils.getSystemTimeMillis();
			long day = (systemTimeMillis - longServerTime) / 1000;
			saveLog("oldServerTime = " + longServerTime + " SystemTimeMillis = " + DateUtils.getSystemTimeMillis() + " time = " + day);
			if (day > 30*60*60*24) {
				saveLog("登录超过30天");
				logoutUser();
			}
		}
		UserConfig.getInstance(ZalneNiaApplication.getInstance()).clear();
		// Binding must come before initVideoView, which reads ivVolune and rootLayout.
		ButterKnife.bind(this);
		initVideoView();
		// Without a refresh token, a leftover cached access token is discarded and the token field
		// emptied, so the network branch below takes the no-token path.
		if (TextUtils.isEmpty(TokenConfig.getInstance(app).getRefreshToken())) {
			if (!TextUtils.isEmpty(getCachedToken())) {
				TokenConfig.getInstance(app).clear();
				token = "";
			}
		}
		rootLayout.setBackgroundColor(Color.WHITE);
		String firstScreen = GlobalConfig.getInstance(app).getFirstScreen();
		saveLog("firstScreen: " + firstScreen);
		if (HOLIDAY_DATE.equals(firstScreen)) {
			isHoliday = true;
		}
		saveLog("isHoliday: " + isHoliday);
		splashPresenter = new SplashPresenter(this);
		dataPresenter = new DataPresenter(this);
		this.homePresenter = new HomeDataPresenter(this);
		splashPresenter.loadSysConfig();
		splashPresenter.notifyActive();
		LaunchLogManager.getInstance().startLogging();
		if (TextUtils.isEmpty(getCachedToken())) {
			if (getCurrentSetting() == null) {
				saveDefaultSetting();
			}
		}

		// Without a connection no request is made and homeDataEntities stays null. With a token,
		// home data is loaded only after showUserInfo receives a user; without one it is loaded
		// directly.
		if (NetworkUtil2.isNetworkAvailable(app)) {
			if (!TextUtils.isEmpty(token)) {
				PlayRecordUtils.getInstance().fetchPlayRecords();
				PlayRecordUtils.getInstance().uploadUnsentRecords();
				dataPresenter.refreshUserInfo(token);
			} else {
				loadHomeData();
			}
			splashPresenter.loadAdvertConfig();
		}

		pauseOfflineCache();
	}

	/**
	 * Creates the video view in code and inserts it at index 0 of rootLayout so it sits beneath
	 * the bound views. The volume icon is voice_close when isShowVolume is true, matching
	 * applyVolume, which mutes in that case.
	 */
	private void initVideoView() {
		videoView = new MyVideoView(getApplicationContext());
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoView.setBackgroundColor(Color.WHITE);
		rootLayout.addView(videoView, 0, layoutParams);
		// 声音
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivVolune.getLayoutParams();
		layoutParams1.width = layoutParams1.height = resolutionUtil.px2dp2pxHeight(72f);
		layoutParams1.rightMargin = resolutionUtil.px2dp2pxWidth(72f);
		layoutParams1.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
		ivVolune.setImageResource(GuideConfig.getInstance(app).isShowVolume() ?  R.drawable.splash_video_voice_close : R.drawable.splash_video_voice_open);

	}


	/**
	 * Runs on every return to the foreground, so the permission check and the video restart repeat
	 * each time.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		saveLog("onStart ");
		checkPermissions();
	}

	/**
	 * 播放视频之前
	 */
	private void checkPermissions() {
		// Only a true result starts playback; after a later grant, a(int, List) calls this method
		// again.
		if (PermissionUtils.requestStorageAndPhonePermissions(this)){
			canNavigate = true;
			prepareAndPlay();
		}
	}

	/**
	 * 开始播放视频
	 */
	private void prepareAndPlay() {
		// Starts the asset copy and the video. Once per activity instance, for a stored version of
		// 35 or lower, it runs a cleanup on the download executor.
		copyAssetApk();
		startPlay();
		// cacheCleared stops repeat submissions when onStart runs again.
		if (!cacheCleared && oldVersion <= 35) {
			cacheCleared = true;
			SysUtil.getSingleThreadExecutorDownload().submit(new Runnable() {
				@Override
				public void run() {
					SysUtil.deleteDirectoryNotSuffix(StorageUtils.getVodDir(app), ".mp4");
					List<GreenDownLoad> downloads = getUnfinishedDownloads();
					if(downloads != null && !downloads.isEmpty()){
						for (GreenDownLoad delDownload : downloads) {
							// Downloads at 0 or 100 are left alone; one at 45 is reset to 0 and
							// queued again.
							if(delDownload.getMProgress() != 0 && delDownload.getMProgress() != 100){
								//重置为 0 ，情况 删除本地缓存的
								delDownload.setMProgress(0);
								addDownloadTask(delDownload);
							}
						}
					}
				}
			});
		}
	}


	/**
	 * For a stored version of 21 or lower, SD quality becomes LD. The stored version is then
	 * replaced with the installed one, so this migration runs only on the first launch after an
	 * upgrade. oldVersion keeps the previous value.
	 */
	private void upgradeVersionSettings() {
		oldVersion = GuideConfig.getInstance(app).getVersionCode();
		saveLog("老版本oldVersion: " + oldVersion);
		if (oldVersion <= 21) {
			if (QualityConfig.getInstance(app).getQualityType().equals("SD")) {
				QualityConfig.getInstance(app).setQualityType("LD");
			}
		}
		if (oldVersion != SysUtil.getVersionCode(this)) {
			GuideConfig.getInstance(app).setVersionCode(SysUtil.getVersionCode(this));
		}
	}

	/**
	 * remove float window
	 */
	private void pauseOfflineCache() {
		if (offlineCacheManager != null) {
			offlineCacheManager.pauseAllPersisted();
		}
	}

	private void copyAssetApk() {
		// The copy runs through AsyncHandlerUtils and only when the encrypted app file is absent,
		// so later launches skip it.
		AsyncHandlerUtils.post(new Runnable() {
			@Override
			public void run() {
				if (!StorageUtils.getEncryptedAppFile(app).exists()) {
					StorageUtils.copyAssetApk(app);
				}
			}
		});
	}

	/**
	 * Installs the player callbacks after the path is set. onPrepared stores the player, applies
	 * the mute setting, starts playback and shows the volume button; completion and error lead to
	 * openNextPage when canNavigate is set.
	 */
	private void setVideoListeners() {

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						// Resizing happens only on devices reported as all-screen; a zero
						// dimension returns early, before the division below.
						if (SysUtil.isAllScreenDevice(app)) {
							if (mp != null) {
								videoWidth = mp.getVideoWidth();
								videoHeight = mp.getVideoHeight();
								if (videoHeight == 0 || videoWidth == 0) {
									return;
								}
								videoRatio = (float) videoWidth / (float) videoHeight;
								resizeVideo(resolutionUtil.getWidth());
							}
						}

					}
				});
				mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(MediaPlayer mp, int what, int extra) {
						if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
							// 视频已经开始渲染时去除背景
							videoView.setBackgroundColor(Color.TRANSPARENT);
							return true;
						}
						return false;
					}
				});
				//当视频加载好准备好播放的时候会调用的方法
				cancelTimeout();
				videoPrepared = true;
				mediaPlayer = mp;
				applyVolume(mediaPlayer);
				saveLog("OnPrepared");
				videoView.start();
				ivVolune.setVisibility(View.VISIBLE);
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer player, int what, int extra) {
				saveLog("onError what: " + what + ", extra: " + extra);
				// After an error during a holiday launch, the first-screen value is cleared, so
				// later launches no longer match HOLIDAY_DATE.
				if (isHoliday) {
					GlobalConfig.getInstance(app).setUserFirstScreen(HOLIDAY_DATE);
					GlobalConfig.getInstance(app).setFirstScreen("");
				}
				if (canNavigate) {
					openNextPage();
				}
				// Returning true marks the error handled, so the completion listener is not called
				// as well.
				return true;
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				saveLog("onCompletion");
				if (canNavigate) {
					openNextPage();
				}
			}
		});

	}

	/**
	 * Keeps the aspect ratio at the given width: height = width / videoRatio, e.g. 1920x1080 on a
	 * 1080-wide layout gives 1080 / 1.778 = 607. The result overwrites videoHeight.
	 */
	private void resizeVideo(int layoutWidth) {
		if(videoHeight <= 0 || videoWidth <= 0){
			return;
		}
		videoHeight = (int) (layoutWidth / videoRatio);
		videoView.getHolder().setFixedSize(layoutWidth, videoHeight);
		LogUtil.LogI("横屏时视频的宽高==", "宽=" + layoutWidth + "，高=" + videoHeight);
		saveLog("横屏时视频的宽高==  " +"宽=" + layoutWidth + "，高=" + videoHeight);
		videoView.setMeasure(layoutWidth, videoHeight);
		videoView.requestLayout();
	}

	private void applyVolume(MediaPlayer mediaPlayer) {
		try {
			// Skipped before onPrepared or while the activity is finishing or destroyed;
			// exceptions from setVolume are only printed.
			if(mediaPlayer != null && videoPrepared && !isFinishing() && !isDestroyed() ){
				// isShowVolume true means muted (0, 0); false plays at full volume.
				if (GuideConfig.getInstance(app).isShowVolume()) {
					mediaPlayer.setVolume(0, 0);
				} else {
					mediaPlayer.setVolume(1, 1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts or restarts the bundled raw video. It clears videoPrepared and hides the volume
	 * button until onPrepared, points the view at an android.resource URI built from the package
	 * name and raw id, then installs the listeners. If setVideoPath throws, navigation happens at
	 * once when allowed; if the player is not prepared within DELAY_MILLIS, MSG_TIMEOUT goes on.
	 */
	private void startPlay() {
		if (isFinishing() || isDestroyed()) {
			return;
		}
		videoPrepared = false;
		ivVolune.setVisibility(View.INVISIBLE);
		saveLog("startPlay isHoliday: " + isHoliday);
		final StringBuilder path = new StringBuilder();
		path.append("android.resource://")
				.append(getApplicationContext().getPackageName()).append("/")
				.append(R.raw.splash_video);
		try {
			videoView.setVideoPath(path.toString());
		} catch (Exception e) {
			e.printStackTrace();
			saveLog("setVideoPath Exception: " + e.toString());
			if (canNavigate) {
				openNextPage();
			}
		}
		setVideoListeners();
		scheduleTimeout();
	}

	/**
	 * Counts the launch and clears the first-run flag, then picks the destination. A custom lock
	 * of "1" opens the custom home and closes this activity. Otherwise the child guide opens
	 * only when no child info is saved and first play is still flagged; every other case opens the
	 * main home.
	 */
	private void openNextPage() {
		/**
		 * 引导次数加1
		 */
		GuideConfig.getInstance(app).incrementLaunchNum();
		if(GuideConfig.getInstance(app).isFirstRun()){
			GuideConfig.getInstance(app).setFirstRun(false);
		}
		if ("1".equals(TokenConfig.getInstance(app).getCustomHpLock())) {
			ARouter.getInstance().build("/activity/homecustom").navigation();
			finish();
		} else {
			if (getChildInfo() == null) {
				if (GuideConfig.getInstance(app).isFirstPlay()) {
					openChildGuide();
				} else {
					openHome();
				}
			} else {
				openHome();
			}
		}
	}

	/**
	 * Opens the child screen in guide mode with whatever home data has arrived, then closes the
	 * splash.
	 */
	private void openChildGuide() {
		/**
		 * 引导页
		 */
		ARouter.getInstance().
				build("/activity/child")
				.withObject("homeDataEntities", homeDataEntities)
				.withBoolean("isGuide", true)
				.navigation();
		finish();
	}

	/**
	 * Opens the main home with whatever home data has arrived, then closes the splash.
	 */
	private void openHome() {
		/**
		 * 进入首页
		 */
		ARouter.getInstance()
				.build("/activity/new_home")
				.withObject("homeDataEntities", homeDataEntities)
				.navigation();
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the splash at once, before any navigation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void showUpdate(UpdateEntity presult) {

	}

	@Override
	public void showBindInfo(BindUserInfo bindUserInfo) {

	}

	@Override
	public void showRestTime(RestTimeEntity presult) {

	}

	@Override
	public void showLaunchConfig(LaunchConfigEntity launchConfigEntity) {

	}

	@Override
	public void showAdvertConfig(AdvertConfigEntity advertConfigEntity) {

	}

	@Override
	public void loadCoverImage(String url, int width, int height) {

	}

	@Override
	public void onRationaleAccepted(int presult) {

	}

	@Override
	public void showFloatAd(AdvertConfigEntity.ConfigInfo configInfo, String coverUrl) {

	}

	@Override
	public void showPopupAd(AdvertConfigEntity.ConfigInfo configInfo, boolean openScreenEnabled) {

	}

	@Override
	public void showError(Throwable tx) {

	}

	@Override
	public void showMessage(MsgInfo msgInfo) {

	}

	@Override
	public void showAdvertState(boolean homePopupEnabled, int homeLinkType, String homeCoverUrl, boolean newContentEnabled, String newContentCoverUrl, boolean couponEnabled, int couponLinkType, String couponCoverUrl, boolean giftEnabled, int giftLinkType, String giftCoverUrl) {

	}

	@Override
	public void showHomeData(List<HomeDataEntity> homeDataEntities) {
		// Kept for navigation; a list that arrives after openNextPage has already navigated is
		// not forwarded.
		this.homeDataEntities = homeDataEntities;
	}

	@Override
	public void showFailure(Throwable tx) {

	}

	@Override
	public void onRationaleDenied(int result) {
		// Any call here closes the splash without navigating.
		finish();
	}

	@Override
	public void showUserInfo(GlobalUserInfo user) {
		// A null user stops here, so home data is never requested on the token path.
		if (user != null) {
			applyChildInfo(user.getChild());
			applyPriorityLanguage(user.getSetting());
			loadHomeData();
		}
	}

	@Override
	public void showPlayRecords(List<PlayRecordEntity> playRecords) {

	}

	@Override
	public void showLoading2() {

	}

	@Override
	public void hideLoading2() {

	}

	@Override
	public void refreshTokenExpired(int code, String message) {

	}

	private void loadHomeData() {
		homePresenter.loadHomeData(getAgeGroup(), true, false);
	}

	@Override
	public void retryGetData(String url, Exception eError) {
		// Empty values return early. The request is reissued, with the second flag false, only
		// when the failed URL contains both the appHpV9 path and the configured fast server
		// address.
		if (TextUtil.isEmpty(url) || TextUtil.isEmpty(RetrofitManager._fast_http_server)) {
			return;
		}
		if (url.contains("coreapp/appHpV9") && url.contains(RetrofitManager._fast_http_server)) {
			this.homePresenter.loadHomeData(getAgeGroup(), false, false);
		}
	}

	private void applyChildInfo(ChildInfo childInfo) {
		if (childInfo != null) {
			saveChildInfo(childInfo);
		}
	}

	/**
	 * Settings are saved only when their JSON parses; a parse failure is printed and nothing is
	 * saved. The language type is 2 when isPriorityEnglish is set and 1 otherwise.
	 */
	private void applyPriorityLanguage(SettingEntity setting) {
		if (setting != null) {
			String settingInfo = setting.getSettingInfo();
			if (!TextUtils.isEmpty(settingInfo)) {
				SettingInfo si = null;
				try {
					si = GsonUtils.fromJson(settingInfo, SettingInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (si != null) {
					saveSetting(setting);
					LanguageConfig.getInstance(app).setLanguageType(si.isPriorityEnglish ? LanguageConfig.TYPE_ENGLISH : LanguageConfig.TYPE_CHINESE);
				}
			}
		}
	}

	private void scheduleNavigate() {
		uiHandler.sendEmptyMessageDelayed(MSG_NAVIGATE, DELAY_MILLIS);
	}

	private void cancelNavigate() {
		uiHandler.removeMessages(MSG_NAVIGATE);
	}

	private void scheduleTimeout() {
		uiHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, DELAY_MILLIS);
	}

	private void cancelTimeout() {
		uiHandler.removeMessages(MSG_TIMEOUT);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Hands the results to EasyPermissions, which then calls the permission callbacks below on
		// this object.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Re-runs the check; when it now passes, playback starts.
		checkPermissions();

	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		Log.e(TAG, "onPermissionsDenied ");
		// For request code 7 with a permanently denied permission, the settings dialog is shown;
		// otherwise the permissions are requested again, so asking repeats until a grant or a
		// permanent denial.
		if (requestCode == PermissionUtils.REQUEST_STORAGE_PHONE_STATE && EasyPermissions.somePermissionPermanentlyDenied(this, perms) ) {
			new AppSettingsDialog.Builder(this).setRationale(getString(R.string.use_permissions))
							.setTitle(getString(R.string.setting_permissions))
							.build()
							.show();
		} else {
			PermissionUtils.requestStorageAndPhonePermissions(this);
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {// SETTINGS设置页面返回
			// A passing check re-enters checkPermissions; otherwise the splash closes.
			if (PermissionUtils.requestStorageAndPhonePermissions(this)) {
				checkPermissions();
			} else {
				finish();
			}
		}

	}

	@Override
	protected void onDestroy() {
		// Releases the presenters and every pending handler message and stops playback. It
		// detaches the player listeners before dropping the video view, then empties rootLayout,
		// which also removes the view added in initVideoView.
		if (splashPresenter != null) {
			splashPresenter.cancelRequests();
		}
		if (homePresenter != null) {
			homePresenter.cancelRequests();
		}
		if (dataPresenter != null) {
			dataPresenter.cancelRequests();
		}
		uiHandler.removeCallbacksAndMessages(null);
		if (videoView != null) {
			videoView.stopPlayback();
			videoView.setOnCompletionListener(null);
			videoView.setOnPreparedListener(null);
			videoView.setOnErrorListener(null);
			videoView = null;
		}
		if(rootLayout != null){
			rootLayout.removeAllViews();
		}
		super.onDestroy();
	}

	@OnClick(R.id.iv_volune)
	public void onViewClicked() {
		// Flips the stored mute flag and the icon, then applies the change at once. Before
		// onPrepared, applyVolume ignores the call and the flag takes effect when the player is
		// prepared.
		if (GuideConfig.getInstance(app).isShowVolume()) {
			ivVolune.setImageResource(R.drawable.splash_video_voice_open);
			GuideConfig.getInstance(app).setShowVolume(false);
		} else {
			ivVolune.setImageResource(R.drawable.splash_video_voice_close);
			GuideConfig.getInstance(app).setShowVolume(true);
		}
		applyVolume(mediaPlayer);
	}
}
