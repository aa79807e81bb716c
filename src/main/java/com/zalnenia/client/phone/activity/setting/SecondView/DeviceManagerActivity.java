/*
 * Lists the user's devices and lets the user log one out. onCreate sizes the header and creates a
 * SettingPresenter. initData then either requests data and installs a UserDeviceListAdapter
 * with an exit listener, or, offline, hides the list and shows the no-network view. The exit
 * button calls presenter.udLogout; udLogoutCallBack drops the matching device from deviceList and
 * refreshes the adapter, and queryUdInfoCallBack replaces deviceList and hands it to the adapter.
 * onDestroy releases the presenter.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.SettingPresenter;
import com.zalnenia.client.phone.activity.setting.view.SettingView;
import com.zalnenia.client.phone.adapter.UserDeviceListAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.NetworkUtil2;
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

@Route(path = "/activity/device/manager")
public class DeviceManagerActivity extends BaseActivity implements SettingView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_device)
    RecyclerView listDevice;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    /**
     * Created in onCreate whether or not a network is present.
     */
    private SettingPresenter presenter;
    /**
     * Stays null when the screen opened offline, since initData returns before creating it.
     */
    private UserDeviceListAdapter adapter;
    /**
     * Replaced by queryUdInfoCallBack with the entity's list; udLogoutCallBack removes entries
     * from whichever list it holds at that moment.
     */
    private List<DeviceInfo> deviceList = new ArrayList();

    private ResolutionUtil resolutionUtil27;//dp转px的工具类


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_device_manager);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        resolutionUtil27 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // Created before initData, which uses it to request data and, through the exit
        // listener, to log devices out.
        presenter = new SettingPresenter(this);
        initView();
        // Runs after binding and sizing because it needs both presenter and listDevice.
        initData();
    }

    private void initView() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        topParams.height = resolutionUtil.px2dp2pxHeight(135);

        RelativeLayout.LayoutParams ivBackParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        ivBackParams.height = ivBackParams.width = resolutionUtil.px2dp2pxWidth(86.4f);
        ivBackParams.leftMargin = resolutionUtil.px2dp2pxWidth(35);

        tvTitle.setTextSize(resolutionUtil27.px2sp2px(46.08f));
    }

    private void initData() {
        if (networkConnected) {
            // The layout manager and adapter are installed in the same branch, right after the
            // request is sent.
            presenter.queryUdInfo(getCachedToken());
            listDevice.setLayoutManager(new LinearLayoutManager(DeviceManagerActivity.this));
            adapter = new UserDeviceListAdapter(DeviceManagerActivity.this, 0);
            listDevice.setAdapter(adapter);
        } else {
            listDevice.setVisibility(View.GONE);
            showNoNetworkView();
            // Returning here skips the listener setup below, which would otherwise dereference the
            // null adapter.
            return;
        }
        // The exit callback checks connectivity again at tap time, since the network can drop
        // after the screen opened; offline it shows a toast and sends nothing.
        adapter.setOnDeviceClickListener(new UserDeviceListAdapter.OnDeviceClickListener() {
            @Override
            public void onExit(final DeviceInfo info) {
                // Logged before the connectivity check, so taps are counted even when offline.
                AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U5_exit_device");
                if (!NetworkUtil2.isNetworkAvailable(ZalneNiaApplication.getInstance())) {
                    ToastUtil.showShortToast(ZalneNiaApplication.getInstance(),ZalneNiaApplication.getInstance().getString(R.string.net_error_toast_tip_text));
                    return;
                }
                presenter.udLogout(getCachedToken(), info.getUdid());
            }
        });
    }

    @Override
    public void getSettingCallBack(SettingEntity settingEntity) {
    }

    @Override
    public void getCustomAttrsCallBack(CustomAttrsEntity entity) {

    }

    @Override
    public void getServiceInfoCallBack(SettingServiceInfo info) {
    }

    @Override
    public void saveSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    public void saveAnonSettingCallBack(MsgInfo msgInfo) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Removes only the first device whose udid equals uuid; TextUtils.equals also treats two nulls
     * as equal. The loop breaks right after removal, so no index is used once the list has
     * shifted: for devices [a, b, c] and uuid b, the list becomes [a, c]. The success toast shows
     * whether or not a match was found.
     */
    @Override
    public void udLogoutCallBack(MsgInfo msgInfo, String uuid) {
        ToastUtil.showShortToast(ZalneNiaApplication.getInstance(), "退出成功");
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (TextUtils.equals(uuid, deviceList.get(i).getUdid())) {
                    deviceList.remove(i);
                    break;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void queryUdInfoCallBack(UserDeviceEntity entity) {
        // A null entity leaves the current list and adapter as they were.
        if (entity != null) {
            deviceList = entity.getList();
            adapter.setDevices(deviceList);
        }
    }


    @Override
    public void getSendLogOssCallBack(LogOssEntity info) {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.cancelRequests();
        }
    }
}
