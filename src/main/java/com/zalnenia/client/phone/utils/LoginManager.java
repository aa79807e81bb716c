/*
 * Drives the login flow by acting as the view for three presenters and turning their callbacks
 * into local storage, dialogs and listener notifications. A WeChat code event or a login response
 * starts it. showLoginUserInfo stores the tokens and then either hands off to phone binding or
 * calls onLoginSuccess. That method saves VIP info and syncs user data: returning users download
 * it, and new users upload the data kept before login under the empty-string token. After an
 * optional device-limit dialog, it notifies the listener and requests the free VIP. The single
 * loginListener is tested with instanceof against the nested sub-interfaces, so which callbacks
 * fire depends on what the caller implements.
 */
package com.zalnenia.client.phone.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.active.ActiveActivity;
import com.zalnenia.client.phone.activity.active.presenter.ActivePresenter;
import com.zalnenia.client.phone.activity.active.view.ActiveCallback;
import com.zalnenia.client.phone.activity.classroom.play.presenter.StarPresenter;
import com.zalnenia.client.phone.activity.classroom.play.view.StarView;
import com.zalnenia.client.phone.activity.pay.PayActivity;
import com.zalnenia.client.phone.activity.userinfo.presenter.UserInfoPresenter;
import com.zalnenia.client.phone.activity.userinfo.view.UserInfoView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.GreenCustomIp;
import com.zalnenia.client.phone.entity.GreenGetStarEntity;
import com.zalnenia.client.phone.entity.GreenPlayRecord;
import com.zalnenia.client.phone.entity.MessageEvent;
import com.zalnenia.client.phone.entity.WxInfoEvent;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.dialog.FreeVipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.LoginTipFrameDialog;
import com.zalnenia.client.phone.widget.dialog.UserDeviceFrameDialog;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.http.RetrofitManager;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录及登录后用户数据同步的管理类
 */
public class LoginManager implements ActiveCallback, UserInfoView, StarView {

    private static final String TAG = "aq";
    private final UserInfoPresenter loginPresenter;
    private final ActivePresenter activePresenter;
    private final StarPresenter starPresenter;
    private LoginListener loginListener;
    private UserInfoListener userInfoCallback;
    private BaseActivity activity;

    /**
     * When true, continueAfterLogin asks the active presenter for a free VIP. setLoginListener
     * resets it to true.
     */
    private boolean isShowActive = true;
    /**
     * Set while the free-VIP dialog is open and cleared from its buttons. Exposed through
     * isVipShown.
     */
    private boolean isVipShowing = false;
    /**
     * Set while the device-limit tip is open and cleared after either of its buttons is handled.
     * Exposed through isLoginTipShown.
     */
    private boolean isLoginTipShowing = false;
    /**
     * Holds the unsent pre-login records so that showUploadPlayRecordsResult can later re-save
     * them as sent. It is assigned only by uploadPlayRecords, which runs only on the new-user
     * path.
     */
    private List<GreenPlayRecord> playRecords;
    private String deviceId;
    /**
     * Kept from loadUserData so that later child and setting callbacks know whether to delete the
     * empty-token local copies.
     */
    private boolean isNewUser;

    /**
     * All three presenters report back through the view methods this class overrides.
     */
    public LoginManager(BaseActivity activity) {
        this.activity = activity;

        loginPresenter = new UserInfoPresenter(this);
        activePresenter = new ActivePresenter(this);
        starPresenter = new StarPresenter(this);
    }

    public void requestUserInfo() {
        loginPresenter.loadBindInfo(getDeviceId());
    }

    /**
     * Returns this so the call can be chained, for example after setLoginListener.
     */
    public LoginManager requestActiveInfo() {
        loginPresenter.loadUserInfo(getDeviceId());
        return this;
    }

    /**
     * 收到wx的code
     */
    public void onWxInfoEvent(WxInfoEvent event) {
        // The state string separates a login from binding an account to this device. Any other
        // state is ignored.
        if ("wechat_sdk_login_test".equals(event.state)) {
            loginPresenter.loginWithWechat(event.code);
        } else if ("wechat_sdk_bind_test".equals(event.state)) {
            loginPresenter.bindUser(getDeviceId(), event.code);
        }
    }

    /**
     * 登录成功
     */
    public void onLoginSuccess(LoginUserInfo loginUserInfo) {
        LogUtil.LogI(TAG, "loginSuccess");
        // VIP info is saved before the toast, the data sync and the device check.
        saveBindUserInfo(loginUserInfo.getBindUserInfo());
        //只有老用户才提示
        boolean hasNew = loginUserInfo.isHasNew();
        if (!hasNew) {
            ToastUtil.showShortToast(ZalneNiaApplication.getInstance(),
                    ZalneNiaApplication.getInstance().getString(R.string.login_success_tip));
        }
        // The data sync starts before the device-limit check, so it runs whether or not the tip
        // dialog appears.
        loadUserData(hasNew);
        UserDeviceEntity udInfo = loginUserInfo.getUdInfo();

        // At the device limit, continueAfterLogin is deferred until the user answers the tip
        // dialog.
        if (udInfo != null && udInfo.isTopLimit()) {//设备上限
            showLoginTipDialog(loginUserInfo, udInfo.getMsg());
        } else {
            continueAfterLogin(loginUserInfo);
        }
    }

    /**
     * Both buttons lead to continueAfterLogin. Confirm gets there only once the device dialog is
     * dismissed, while cancel goes straight there.
     */
    private void showLoginTipDialog(final LoginUserInfo loginUserInfo, String msg) {
        isLoginTipShowing = true;
        LoginTipFrameDialog.getInstance(activity, 1, msg, new LoginTipFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm(int type) {
                AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U24_device");
                showDeviceDialog(loginUserInfo);
                isLoginTipShowing = false;
            }

            @Override
            public void onCancel() {
                AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U24_ok");
                continueAfterLogin(loginUserInfo);
                isLoginTipShowing = false;
            }
        }).show(activity.getFragmentManager(), "loginTipFrameDialog");
    }

    /**
     * The listener hears of the login before the free-VIP request goes out. The request's result
     * arrives in onVipReceived.
     */
    private void continueAfterLogin(LoginUserInfo loginUserInfo) {
        if (loginListener != null) {
            loginListener.onLoginSuccess(loginUserInfo);
        }
        LogUtil.LogI(TAG, "isShowActive: " + isShowActive);
        if (isShowActive) {
            activePresenter.receiveVip();
        }
    }

    private void showDeviceDialog(final LoginUserInfo loginUserInfo) {
        UserDeviceFrameDialog.getInstance(activity, null, new UserDeviceFrameDialog.OnDialogListener() {
            @Override
            public void dismiss() {
                continueAfterLogin(loginUserInfo);
            }
        }).show(activity.getFragmentManager(), "deviceFrameDialog");
    }

    private void saveBindUserInfo(BindUserInfo bindUserInfo) {
        GreenVipManager.getInstance().saveVipInfo(bindUserInfo);
    }

    /**
     * The flag is stored before the activity null check, so later callbacks see it even when
     * nothing is requested.
     */
    public void loadUserData(boolean isNew) {
        isNewUser = isNew;
        if (activity == null) {
            return;
        }
        // Cached in a field because the upload helpers send it with their requests.
        deviceId = getDeviceId();
        if (!isNew) {//老用户，获取绑定信息和孩子信息
            loginPresenter.loadBindInfo(deviceId);
            loginPresenter.loadPlayRecords(deviceId);
        } else {//新用户,上传孩子信息和设置
            // The empty-string token selects data saved on the device before login.
            ChildInfo child = activity.getChildInfoByToken("");
            if (child != null) {
                loginPresenter.updateChild(deviceId, child);
            } else {
                //本地没有孩子信息时, 通知孩子信息为空
                if (loginListener instanceof ChildInfoListener) {
                    ((ChildInfoListener) loginListener).onChildInfoChanged(null);
                }
            }

            // Without a local setting nothing is uploaded, so showSaveSettingResult never runs and
            // nothing is deleted.
            SettingEntity setting = activity.getSettingByToken("");
            if (setting != null) {
                loginPresenter.saveSetting(deviceId, setting);
            }
            //上传登陆前播放记录
            uploadPlayRecords();
        }
        //上传登陆前获取的星星记录
        uploadStarRecords();
    }

    /**
     * This token value is the device id sent with presenter calls. It is separate from the utag
     * that GreenDaoHelper uses to tag rows.
     */
    private String getDeviceId() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
    }

    /**
     * Whether to upload is decided from the first row only: the batch is sent when that row has no
     * uTag or matches the current one. Each record gets its own loadStar request with "1" as the
     * second argument. Each is then stamped with the current token straight after the request is
     * sent, without waiting for a reply.
     */
    private void uploadStarRecords() {
        List<GreenGetStarEntity> records = GreenDaoHelper.getInstance().loadGetStarEntities();
        if (records != null && records.size() > 0) {
            if (TextUtils.isEmpty(records.get(0).getUTag())
                    || GreenDaoHelper.getInstance().getUserToken().equals(records.get(0).getUTag())) {
                for (GreenGetStarEntity entity : records) {
                    if (entity == null) {
                        continue;
                    }

                    GetStarBody getStarBody = new GetStarBody();
                    getStarBody.setOriginId(entity.getOriginId());
                    getStarBody.setClassBegin(entity.getClassBegin());
                    getStarBody.setClassEnd(entity.getClassEnd());
                    getStarBody.setOriginScene(entity.getOriginScene());
                    starPresenter.loadStar(deviceId, String.valueOf(1), getStarBody);
                    GreenDaoHelper.getInstance().updateGetStarToken(entity);
                }
            }
        }
    }

    /**
     * Sends the pre-login hobby numbers as the INITIATION_TYPE attribute, and sends nothing when
     * the string is empty.
     */
    private void uploadInitiationType() {
        String hobbyTypes = activity.getHobbyNosByToken("");
        if (TextUtils.isEmpty(hobbyTypes)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("attrKey", "INITIATION_TYPE");
        map.put("attrVal", hobbyTypes);
        loginPresenter.saveSettings(deviceId, map);
    }

    /**
     * Maps each local record to an upload bean: episode id becomes dmId, season id and name become
     * vdId and vdName, date becomes playTime, and type becomes entrance. The list is kept for the
     * result handler.
     */
    private void uploadPlayRecords() {
        playRecords = activity.getUnsentPlayRecords("", false);
        if (playRecords != null && playRecords.size() != 0) {
            List<PlayRecordEntity> plays = new ArrayList<>();
            for (int i = 0; i < playRecords.size(); i++) {
                PlayRecordEntity play = new PlayRecordEntity();
                play.setIpId(playRecords.get(i).getIpId());
                play.setDmId(playRecords.get(i).getEpisodeId());
                play.setVdId(playRecords.get(i).getSeasonId());
                play.setVid(playRecords.get(i).getVid());
                play.setVdName(playRecords.get(i).getSeasonName());
                play.setVdCvUrl(playRecords.get(i).getCoverUrl());
                play.setDuration(playRecords.get(i).getDuration());
                play.setPlayTime(playRecords.get(i).getDate());
                play.setPlayId(playRecords.get(i).getPlayId());
                play.setPlayStart(playRecords.get(i).getPlayStart());
                play.setLang(playRecords.get(i).getLang());
                play.setHeadImg(playRecords.get(i).getHeadImg());
                play.setIpName(playRecords.get(i).getIpName());
                play.setEntrance(playRecords.get(i).getType());
                play.setSource(playRecords.get(i).getSource());
                play.setDmSortby(playRecords.get(i).getDmSortby());
                plays.add(play);
            }
            loginPresenter.uploadPlayRecords(deviceId, plays);
        }
    }

    /**
     * Sends the pre-login liked IP ids as one comma-joined LIKE_IPS attribute. For example, ids 3,
     * 7 and 9 give "3,7,9". Nothing is sent when the list is empty.
     */
    private void uploadLikedIps() {
        List<GreenCustomIp> ips = activity.getIpsByToken("");
        if (ips != null && ips.size() != 0) {
            List<ChildIpEntity> childIps = new ArrayList<>();
            for (int i = 0; i < ips.size(); i++) {
                ChildIpEntity ip = new ChildIpEntity();
                ip.setGrayHeadImg(ips.get(i).getGrayHeadImg());
                ip.setHeadImg(ips.get(i).getHeadImg());
                ip.setId(ips.get(i).getIpId());
                ip.setName(ips.get(i).getName());
                ip.setNewType(ips.get(i).getNewType());
                childIps.add(ip);
            }
            StringBuilder builder = new StringBuilder();
            for (ChildIpEntity ip : childIps) {
                builder.append(ip.getId());
                builder.append(",");
            }
            String IpList = builder.toString();
            // The loop leaves a trailing comma after the last id, which is removed here.
            if (!TextUtils.isEmpty(IpList) && IpList.endsWith(",")) {
                IpList = IpList.substring(0, IpList.length() - 1);
            }
            Map<String, String> map = new HashMap<>();
            map.put("attrKey", "LIKE_IPS");
            map.put("attrVal", IpList);
            loginPresenter.saveSettings(deviceId, map);
        }
    }

    @Override
    public void showBindUserInfo(BindUserInfo bindUserInfo) {
        saveBindUserInfo(bindUserInfo);
        if (userInfoCallback != null) {
            userInfoCallback.userInfo(bindUserInfo);
            userInfoCallback = null;
        }
        notifyVipSuccess();
    }

    /**
     * 拉取到的用户数据信息
     */
    @Override
    public void showGlobalUserInfo(GlobalUserInfo info) {
        // Child and setting listeners are notified even when those parts are null. MessageEvent(1)
        // is posted only after both have been applied.
        if (info != null) {
            updateChildInfo(info.getChild());
            updateSetting(info.getSetting());
            EventBus.getDefault().post(new MessageEvent(1));
        }
    }

    /**
     * Replaces the logged-in user's hobbies and IPs by deleting first and then saving, so server
     * values never mix with old local ones.
     */
    private void saveCustomAttrs(CustomAttrsEntity attrs) {
        if (attrs != null) {
            activity.deleteHobbiesByToken(activity.getLoginToken());
            activity.deleteIpsByToken(activity.getLoginToken());
            activity.saveHobbyTypes(attrs.getInitSts());
            activity.saveChildIps(attrs.getIps());
        }
    }

    /**
     * Saves only a non-null child but always notifies. When a listener implements both interfaces,
     * ChildInfoListener wins and ChildSettingListener gets nothing here.
     */
    private void updateChildInfo(ChildInfo childInfo) {
        if (childInfo != null) {
            activity.saveChildInfo(childInfo);
        }
        if (loginListener instanceof ChildInfoListener) {
            ((ChildInfoListener) loginListener).onChildInfoChanged(childInfo);
        } else if (loginListener instanceof ChildSettingListener) {
            ((ChildSettingListener) loginListener).onChildInfoUpdated(childInfo);
        }
    }

    /**
     * Saves only a non-null setting. Only a ChildSettingListener hears about it.
     */
    private void updateSetting(SettingEntity setting) {
        if (setting != null) {
            activity.saveSetting(setting);
        }
        if (loginListener instanceof ChildSettingListener) {
            ((ChildSettingListener) loginListener).onSettingUpdated(setting);
        }
    }

    @Override
    public void onFreeVipResult(MsgInfo messageInfo) {
    }

    @Override
    public void showMessage(MsgInfo messageInfo) {
        if (messageInfo == null) {
            return;
        }
        if (messageInfo.msg.equals("success")) {
        }
    }

    @Override
    public void showChildInfo(ChildInfo childInfo) {
        // For a new user, the empty-token child record is dropped before the server's copy is
        // stored.
        if (isNewUser) {
            activity.deleteChildInfoByToken("");
        }
        updateChildInfo(childInfo);
    }

    @Override
    public void showSaveSettingResult(MsgInfo info) {
        // For a new user, the empty-token setting is deleted whatever the response contains.
        if (isNewUser) {
            activity.deleteSettingByToken("");
        }
    }

    @Override
    public void showUploadPlayRecordsResult(MsgInfo info) {
        if (info == null) {
            return;
        }
        if (info.msg.equals("success")) {//同步播放记录成功
            PlayRecordUtils.getInstance().deleteRecords("");
            for (int i = 0; i < playRecords.size(); i++) {
                GreenPlayRecord record = playRecords.get(i);
                record.setHasSend(true);
                record.setToken(activity.getLoginToken());
                PlayRecordUtils.getInstance().saveRecord(record);
            }
        }
    }

    @Override
    public void showPlayRecords(List<PlayRecordEntity> records) {
        if (records != null && records.size() != 0) {
            for (int i = records.size() - 1; i >= 0; i--) {
                PlayRecordEntity record = records.get(i);
                GreenPlayRecord userRecord = new GreenPlayRecord(null, record.getIpId(), record.getVdId(),
                        record.getVid(), record.getVdName(), record.getVdCvUrl(), record.getDmId(), record.getDuration(),
                        activity.getLoginToken(), true, record.getPlayTime(),
                        DateUtils.longToString(Long.parseLong(record.getPlayTime()), "yyyy-MM-dd"),
                        record.getLang(), record.getPlayStart(), record.getPlayId(), record.getHeadImg(),
                        record.getIpName(), record.getEntrance(), record.getSource(), record.getDmSortby());
                PlayRecordUtils.getInstance().saveRecord(userRecord);
            }
            if (loginListener instanceof ChildInfoListener) {
                ((ChildInfoListener) loginListener).onPlayRecordsSaved();
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoginUserInfo(LoginUserInfo loginUserInfo) {
        if (loginUserInfo != null) {
            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(loginUserInfo.getToken());
            RetrofitManager.getInstance().setToken(loginUserInfo.getToken().getToken(), loginUserInfo.getToken().getRefreshToken());
            BindUserInfo bindUserInfo = loginUserInfo.getBindUserInfo();
            if (bindUserInfo != null && !TextUtils.isEmpty(bindUserInfo.getMobile())) {
                TokenConfig.getInstance(ZalneNiaApplication.getInstance()).setPhone(bindUserInfo.getMobile());
                onLoginSuccess(loginUserInfo);
            } else {
                startWxBindPhone();
            }
        }
    }

    private void startWxBindPhone() {
        activity.startWxBindPhone();
    }

    @Override
    public void showBindThirdPartyResult(LoginUserInfo loginUserInfo) {
        if (loginUserInfo != null) {
            TokenConfig.getInstance(ZalneNiaApplication.getInstance()).saveToken(loginUserInfo.getToken());
            RetrofitManager.getInstance().setToken(loginUserInfo.getToken().getToken(), loginUserInfo.getToken().getRefreshToken());
            if (loginListener instanceof ChildSettingListener) {
                ((ChildSettingListener) loginListener).onLoginInfoUpdated(loginUserInfo);
            }
        }
    }

    @Override
    public void onVipReceived(ReceiveVipEntity receiveVipEntity) {
        if (receiveVipEntity != null) {
            if (receiveVipEntity.getType() == 2) {//领取VIP
                showVipDialog(receiveVipEntity);
                requestActiveInfo();
                requestUserInfo();
            }
        }
    }

    private void showVipDialog(ReceiveVipEntity receiveVipEntity) {
        isVipShowing = true;
        // Inside ActiveActivity or PayActivity, the dialog receives ignoreCancel as true.
        boolean ignoreCancel = activity instanceof ActiveActivity || activity instanceof PayActivity;
        FreeVipFrameDialog.getInstance(activity, receiveVipEntity.getResult(), "会员有效期截止至：" + receiveVipEntity.getVipEnd(), ignoreCancel, new FreeVipFrameDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                // Opens the payment route through ARouter from this activity with request code
                // 10010, so the result returns to the activity.
                ARouter.getInstance().build(AppConfig.payActivityPath).navigation(activity, 10010);
                isVipShowing = false;
            }

            @Override
            public void onCancel() {
                isVipShowing = false;
            }
        }).show(activity.getFragmentManager(), "hasVipDialog");
    }

    public boolean isVipShown() {
        return isVipShowing;
    }

    public boolean isLoginTipShown() {
        return isLoginTipShowing;
    }

    public void setShowActive(boolean show) {
        this.isShowActive = show;
    }

    @Override
    public void showStar(StarEntity entity) {
        if (entity != null && entity.getNewMedals() != null && entity.getNewMedals().size() > 0) {
            GreenDaoHelper.getInstance().saveMedals(entity.getNewMedals());
        }
    }

    private void notifyVipSuccess() {
        LogUtil.LogI(TAG, "getVipSuccess...");
        if (loginListener instanceof VipListener) {
            ((VipListener) loginListener).onVipSuccess();
        }
    }

    /**
     * Setting a new listener also drops any pending userInfoCallback and turns the free-VIP
     * request back on.
     */
    public LoginManager setLoginListener(LoginListener listener) {
        this.loginListener = listener;
        this.userInfoCallback = null;
        isShowActive = true;
        return this;
    }

    public void setUserInfoCallback(UserInfoListener callback) {
        this.userInfoCallback = callback;
    }

    public void release() {
        if (loginPresenter != null) {
            loginPresenter.release();
        }
        if (activePresenter != null) {
            activePresenter.cancelRequests();
        }
    }

    /**
     * Callers can implement a sub-interface instead to receive more callbacks, which LoginManager
     * detects with instanceof.
     */
    public interface LoginListener {
        public void onLoginSuccess(LoginUserInfo loginUserInfo);
    }

    public interface UserInfoListener {
        public void userInfo(BindUserInfo bindUserInfo);
    }

    public interface VipListener extends LoginListener {
        public void onVipSuccess();
    }

    public interface ChildInfoListener extends LoginListener {
        public void onPlayRecordsSaved();

        public void onChildInfoChanged(ChildInfo childInfo);
    }

    /**
     * Extends VipListener, so implementers also receive onVipSuccess. They do not receive
     * onChildInfoChanged or onPlayRecordsSaved unless they are also a ChildInfoListener.
     */
    public interface ChildSettingListener extends VipListener {
        public void onChildInfoUpdated(ChildInfo childInfo);
        public void onSettingUpdated(SettingEntity setting);
        public void onLoginInfoUpdated(LoginUserInfo loginUserInfo);
    }
}
