/*
 * Sits between the splash screen's SplashView and SplashModelImpl. Public methods start model
 * requests with this object as the SplashCallback, and most callbacks pass their result straight
 * to one view method. The advert callback does more. It reads the popup advert map and asks
 * AdvertPopupUtils, for each popup kind, whether that popup is shown. It caches each shown popup's
 * link type and cover URL and starts the cover image loads. It then reports all popup states and
 * the open-screen decision to the view in one pass. When no popup map arrives, it clears the
 * stored ActiveConfig, BeginDialogConfig and ActiveFloatConfig instead.
 */
package com.zalnenia.client.phone.activity.splash.presenter;

import com.zalnenia.client.phone.activity.splash.model.SplashCallback;
import com.zalnenia.client.phone.activity.splash.model.SplashModelImpl;
import com.zalnenia.client.phone.activity.splash.view.SplashView;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AdvertPopupUtils;
import com.zalnenia.client.phone.utils.prefs.ActiveConfig;
import com.zalnenia.client.phone.utils.prefs.ActiveFloatConfig;
import com.zalnenia.client.phone.utils.prefs.BeginDialogConfig;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;

import java.util.List;

public class SplashPresenter implements SplashCallback{
    private SplashModelImpl model;
    private SplashView view;
    /**
     * The prepare methods write these popup fields during onAdvertConfig, and notifyPopupState
     * reads them all together. Only the enabled flags are rewritten on every call. A URL or link
     * type keeps its earlier value (null or 0 at first) when its popup turns off.
     */
    private boolean giftEnabled;
    private String giftCoverUrl;
    private int giftLinkType;
    private boolean couponEnabled;
    private String couponCoverUrl;
    private int couponLinkType;
    private boolean newContentEnabled;
    private String newContentCoverUrl;
    private boolean homePopupEnabled;
    private String homeCoverUrl;
    private int homeLinkType;
    private boolean openScreenEnabled;
    /**
     * Kept from the last advert map even when openScreenEnabled is false, and handed to
     * showPopupAd together with that flag.
     */
    private AdvertConfigEntity.ConfigInfo openScreenInfo;

    public SplashPresenter(SplashView view){
        this.view = view;
        // This presenter creates and owns the model, so every request below goes through the same
        // instance.
        model = new SplashModelImpl();
    }
    public void loadAdvertConfig(){
        // Delegates to the model's loadActiveConfig; any answer comes back through this object's
        // SplashCallback methods.
        model.loadActiveConfig(SplashPresenter.this);
    }

    public void notifyActive() {
        // Only forwards to the model's notifyActive; no view call follows from here.
        model.notifyActive();
    }

    public void loadLaunchConfig(){
        model.loadLaunchConfig(SplashPresenter.this);
    }

    public void loadPage(int currentPage, boolean refresh){
        // The model takes its arguments in a different order from this method: refresh first, then
        // the page number.
        model.loadHomeData(refresh,currentPage,SplashPresenter.this);
    }


    public void syncPlayRecords(String token, List<PlayRecordEntity> records){
        model.postPlayRecord(token,records, SplashPresenter.this);
    }

    public void loadPlayRecords(String token){
        model.loadPlayRecord(token, SplashPresenter.this);
    }

    public void loadSysConfig() {
        // Passes false to loadSysConfig, and no callback is handed over here.
        model.loadSysConfig(false);
    }

    @Override
    public void onHomeData(List<HomeDataEntity> homePageList) {
        view.showHomeData(homePageList);
    }

    @Override
    public void onRequestFailed(Throwable exception) {
        view.showError(exception);
    }

    @Override
    public void onMsgReceived(MsgInfo msgInfo) {
        view.showMessage(msgInfo);
    }

    @Override
    public void onPlayRecord(List<PlayRecordEntity> playRecordEntities) {
        view.showPlayRecords(playRecordEntities);
    }

    @Override
    public void error() {

    }

    @Override
    public void onLaunchConfig(LaunchConfigEntity launchConfigEntity) {
        view.showLaunchConfig(launchConfigEntity);
    }

    @Override
    public void onAdvertConfig(AdvertConfigEntity configEntity) {

        // Popup handling needs both the entity and its popup map to be non-null; otherwise the
        // stored popup configs are wiped.
        if (configEntity != null && configEntity.getPopupAdMap() != null) {
            AdvertConfigEntity.PopupAdBean beans = configEntity
                    .getPopupAdMap();

            // Each call below sets its enabled flag and fields and may start a cover load. All of
            // them must run before prepareOpenScreen, which reports those fields to the view.
            loadFloatImage(beans.getAdPopUpBottomBuoy());

            prepareHomePopup(beans.getAdPopUpHome());

            prepareNewContentPopup(beans
                    .getAdPopUpNewContent());

            prepareCouponPopup(beans
                    .getAdPopCouponsRemind());
            prepareGiftPopup(beans.getAdPopGiftPackRemind());

            // Runs last because it calls notifyPopupState, which reads the flags and URLs the
            // calls above just set. Moved earlier, it would send the previous advert map's state.
            prepareOpenScreen(beans);
        } else {
            // 无弹窗配置时清除本地保存的配置
            ActiveConfig.getInstance(ZalneNiaApplication
                    .getInstance()).clear();

            BeginDialogConfig.getInstance(
                    ZalneNiaApplication.getInstance()).clear();

            ActiveFloatConfig.getInstance(
                    ZalneNiaApplication.getInstance()).clear();
        }

        // Subscript and banner configs are saved on both branches, including when configEntity is
        // null.
        AdvertPopupUtils.saveSubscriptAdConfig(configEntity);
        AdvertPopupUtils.saveBannerAdConfig(configEntity);

        // The view receives the raw entity last, after any popup state and open-screen calls.
        view.showAdvertConfig(configEntity);
    }

    @Override
    public void onActiveConfigFailed(Throwable e) {
        view.showFailure(e);
    }

    /**
     * 加载底部浮标广告图片
     */
    private void loadFloatImage(AdvertConfigEntity.ConfigInfo adPopUpBottomBuoy) {
        // The bottom buoy config goes to showFloatAd along with the cover URL that
        // AdvertPopupUtils picks as effective; the config is passed on even when it is null.
        String coverUrl = AdvertPopupUtils
                .getEffectiveCoverUrl(adPopUpBottomBuoy);

        view.showFloatAd(adPopUpBottomBuoy,coverUrl);

    }

    /**
     * 设置礼品弹窗信息
     */
    private void prepareGiftPopup(AdvertConfigEntity.ConfigInfo adPopUpGiftPack) {
        // Only when shouldShowGiftPopup approves are the link type and cover URL refreshed and the
        // image load started at 720 by 480.
        giftEnabled = AdvertPopupUtils
                .shouldShowGiftPopup(adPopUpGiftPack);
        if (giftEnabled) {// 是否显示礼品弹窗
            giftLinkType = adPopUpGiftPack.getLinkType();
            giftCoverUrl = adPopUpGiftPack.getCoverUrl();
            view.loadCoverImage(giftCoverUrl, 720, 480);
        }
    }

    /**
     * 设置优惠券弹窗信息
     */
    private void prepareCouponPopup(AdvertConfigEntity.ConfigInfo adPopCouponsRemind) {
        // Same pattern as the gift popup: the fields and the 720 by 480 cover load change only
        // when the coupon popup is approved.
        couponEnabled = AdvertPopupUtils
                .shouldShowCouponPopup(adPopCouponsRemind);
        if (couponEnabled) {// 是否显示优惠券弹窗
            couponLinkType = adPopCouponsRemind.getLinkType();
            couponCoverUrl = adPopCouponsRemind.getCoverUrl();
            view.loadCoverImage(couponCoverUrl, 720, 480);
        }
    }

    /**
     * 设置新内容弹窗信息
     */
    private void prepareNewContentPopup(AdvertConfigEntity.ConfigInfo adPopUpNewContent) {
        // The new content popup has no link type. It stores only the cover URL and loads it at 600
        // by 405, unlike the other popups' 720 by 480.
        newContentEnabled = AdvertPopupUtils
                .shouldShowNewPopup(adPopUpNewContent);
        if (newContentEnabled) {// 是否显示新内容弹窗
            newContentCoverUrl = adPopUpNewContent.getCoverUrl();
            view.loadCoverImage(newContentCoverUrl, 600, 405);
        }
    }

    /**
     * 设置首页弹窗信息
     */
    private void prepareHomePopup(AdvertConfigEntity.ConfigInfo adPopUpHome) {
        // Uses shouldShowActivityPopup to decide the home popup; the link type and cover are
        // stored only when that returns true.
        homePopupEnabled = AdvertPopupUtils
                .shouldShowActivityPopup(adPopUpHome);
        if (homePopupEnabled) {// 是否显示首页弹窗
            homeLinkType = adPopUpHome.getLinkType();
            homeCoverUrl = adPopUpHome.getCoverUrl();
            view.loadCoverImage(homeCoverUrl, 720, 480);
        }
    }

    /**
     * 是否显示开屏广告
     */
    private void prepareOpenScreen(AdvertConfigEntity.PopupAdBean beans) {
        AdvertConfigEntity.ConfigInfo adPopUpOpenScreen = beans.getAdPopUpOpenScreen();
        openScreenEnabled = AdvertPopupUtils
                .shouldShowSplashPopup(adPopUpOpenScreen);
        // Stored whatever the decision is, so showPopupAd always gets the current config alongside
        // the flag.
        openScreenInfo = adPopUpOpenScreen;
        // Popup states go out before the open-screen decision, so the view sees showAdvertState
        // first, then showPopupAd.
        notifyPopupState();
        notifyOpenScreen();
    }

    private void notifyPopupState() {
        // Arguments are grouped per popup in the order home, new content, coupon, gift, each
        // starting with its enabled flag.
        view.showAdvertState(homePopupEnabled,homeLinkType,homeCoverUrl,
                newContentEnabled,newContentCoverUrl,couponEnabled,couponLinkType,
                couponCoverUrl,giftEnabled,giftLinkType,giftCoverUrl);
    }

    private void notifyOpenScreen() {
        view.showPopupAd(openScreenInfo,openScreenEnabled);
    }

    @Override
    public void cancelRequests() {
        // Cancels the model's requests still running; the view is not told.
        model.clearDisposables();
    }
}
