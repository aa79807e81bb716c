/*
 * Lists the devices returned for the stored token in a scaled, title-less dialog and lets the user
 * sign any listed device out. onCreateDialog inflates and binds the layout and sizes the views
 * from design pixel values. initData then sets up the list, creates a SettingPresenter and asks it
 * for the device list. The presenter answers through the SettingView callbacks:
 * queryUdInfoCallBack fills the adapter, and udLogoutCallBack removes the signed-out device from
 * deviceInfos. Dismissing notifies the caller's listener and cancels the presenter's requests.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.adapter.UserDeviceListAdapter;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.user.DeviceInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceFrameDialog extends BaseDialogFragment implements SettingView {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.desc_view)
    TextView descView;
    @BindView(R.id.device_list)
    RecyclerView deviceList;
    @BindView(R.id.dialog_dismiss_btn)
    ImageView dialogDismissBtn;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    private Context mContext;

    // 缩放工具类
    private ResolutionUtil resolutionUtil;
    private UserDeviceListAdapter deviceListAdapter;
    private SettingPresenter settingPresenter;
    /**
     * The current device list. getDeviceList resets it to an empty list before each query,
     * queryUdInfoCallBack replaces it with the answer, and udLogoutCallBack removes entries from
     * it.
     */
    private List<DeviceInfo> deviceInfos;

    private OnDialogListener onDialogListener;
    /**
     * Chooses the hint text, its colour and the dismiss button's visibility in updateState.
     * getDeviceList resets it to false before each query.
     */
    private boolean topLimit;
    private boolean exitSuccess;
    private UserDeviceEntity deviceEntity;

    /**
     * Creates the dialog and stores its context, entity and listener on the instance. The context
     * is later handed to the list's layout manager and adapter.
     */
    public static UserDeviceFrameDialog getInstance(Context mContext, UserDeviceEntity deviceEntity, OnDialogListener onDialogListener) {
        UserDeviceFrameDialog userDeviceFrameDialog = new UserDeviceFrameDialog();
        userDeviceFrameDialog.mContext = mContext;
        userDeviceFrameDialog.deviceEntity = deviceEntity;
        userDeviceFrameDialog.onDialogListener = onDialogListener;
        return userDeviceFrameDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setContentView places the root inside the dialog's content frame, which gives it the
        // layout params that initView casts to FrameLayout.LayoutParams.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_user_device_view, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        // Binding has to come before initView and initData, which both read the bound views.
        // resolutionUtil is set before initView because every size there is computed through it.
        ButterKnife.bind(this, view);
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();
        initData();
        return dialog;
    }

    private void initData() {
        deviceList.setLayoutManager(new LinearLayoutManager(mContext));
        deviceListAdapter = new UserDeviceListAdapter(mContext, 1);
        deviceList.setAdapter(deviceListAdapter);
        // The listener is attached before settingPresenter exists. This works because the field is
        // read only when a row's exit is tapped, after initData has finished.
        deviceListAdapter.setOnDeviceClickListener(new UserDeviceListAdapter.OnDeviceClickListener() {
            @Override
            public void onExit(DeviceInfo deviceInfo) {
                AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U5_exit_device");
                // With no network, a toast is shown and no sign-out request is sent.
                if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance()))//无网络连接
                {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), ZalneNiaApplication.getInstance().getString(R.string.net_error_toast_tip_text));
                    return;
                }
                // The result comes back through udLogoutCallBack with the same udid.
                settingPresenter.udLogout(getToken(), deviceInfo.getUdid());
            }
        });
        // Must exist before getDeviceList, which calls it straight away.
        settingPresenter = new SettingPresenter(this);
        getDeviceList();
        // Runs right after the query starts, using the topLimit value getDeviceList has just reset
        // to false.
        updateState();
    }

    /**
     * At the limit, the dismiss button is hidden and a red hint is shown, leaving no close button.
     * Otherwise the button is visible and a grey hint is shown.
     */
    private void updateState() {
        if (topLimit) {
            dialogDismissBtn.setVisibility(View.GONE);
            descView.setText(ZalneNiaApplication.getInstance().getResources().getString(R.string.device_num_has_limit_tip));
            descView.setTextColor(Color.parseColor("#ff4344"));
        } else {
            dialogDismissBtn.setVisibility(View.VISIBLE);
            descView.setText(ZalneNiaApplication.getInstance().getResources().getString(R.string.device_num_not_limit_tip));
            descView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * The list is reset before the query. If the answer's entity is null, the adapter receives
     * this empty list rather than stale entries.
     */
    private void getDeviceList() {
        topLimit = false;
        deviceInfos = new ArrayList<>();
        settingPresenter.queryUdInfo(getToken());
    }

    /**
     * The token is read from TokenConfig on every call, so later exit requests use whatever token
     * is stored at that moment.
     */
    private String getToken() {
        return TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken();
    }

    /**
     * Converts design pixel values with resolutionUtil. Widths and horizontal margins use the
     * width scale, and heights and vertical margins use the height scale; for example, the root
     * becomes px2dp2pxWidth(921.6) by px2dp2pxHeight(864). The params objects are edited in place
     * before the first layout pass, so setLayoutParams is not called.
     */
    private void initView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        // 设置宽高
        layoutParams.width = resolutionUtil.px2dp2pxWidth(921.6f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(864.0f);
        // 标题
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(50.0f);
        // 提示语
        RelativeLayout.LayoutParams tipLayoutParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        tipLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(15.0f);
        tipLayoutParams.leftMargin = tipLayoutParams.rightMargin = resolutionUtil.px2dp2pxWidth(74.0f);
        // 设备列表
        RelativeLayout.LayoutParams deviceListLayoutParams = (RelativeLayout.LayoutParams) deviceList.getLayoutParams();
        deviceListLayoutParams.topMargin = deviceListLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(30.0f);
        // 左上角返回按钮
        RelativeLayout.LayoutParams backBtnLayoutParams = (RelativeLayout.LayoutParams) dialogDismissBtn.getLayoutParams();
        // The back button is square, with both sides on the width scale. Padding of 34.5 on every
        // side leaves 95 − 2 × 34.5 = 26 design px for the icon.
        backBtnLayoutParams.height = backBtnLayoutParams.width = resolutionUtil.px2dp2pxWidth(95.0f);
        int btnPadding = resolutionUtil.px2dp2pxWidth(34.5f);
        dialogDismissBtn.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);

        // 字体
        titleView.setTextSize(resolutionUtil.px2sp2px(51.84f));
        descView.setTextSize(resolutionUtil.px2sp2px(34.56f));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told first, and then pending requests are cancelled. settingPresenter is
        // null-checked because it exists only after initData has run.
        super.onDismiss(dialog);
        if (onDialogListener != null) {
            onDialogListener.dismiss();
        }
        if (settingPresenter != null) {
            settingPresenter.cancelRequests();
        }

    }

    @OnClick(R.id.dialog_dismiss_btn)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * This and the other SettingView methods with empty bodies do nothing here; only query and
     * sign-out results affect this dialog.
     */
    @Override
    public void getServiceInfoCallBack(SettingServiceInfo settingServiceInfo) {

    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity entity) {
        // A null entity keeps the current list, which after getDeviceList is empty.
        if (entity != null) {
            deviceInfos = entity.getList();
        }
        deviceListAdapter.setDevices(deviceInfos);
    }

    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String udid) {
        // The success toast is shown whatever msgInfo contains.
        ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), "退出成功");
        if (deviceInfos != null) {
            // Only the first entry with a matching udid is removed, and TextUtils.equals treats
            // two nulls as equal. If nothing matches, the list is unchanged but the adapter is
            // still refreshed.
            for (int i = 0; i < deviceInfos.size(); i++) {
                if (TextUtils.equals(udid, deviceInfos.get(i).getUdid())) {
                    deviceInfos.remove(i);
                    break;
                }
            }
        }
        // Redraws all rows instead of signalling a single removed item.
        deviceListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {

    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {

    }

    @Override
    public void getSendLogOssCallBack(LogOssEntity logOssEntity) {

    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity customAttrsEntity) {

    }

    /**
     * The caller's hook, invoked from onDismiss each time the dialog is dismissed.
     */
    public interface OnDialogListener {
        void dismiss();
    }
}
