/*
 * Shows a list of log strings passed in the launching Intent under the "logList" extra, sized for
 * the screen, and lets the user save the drawn list as an image or leave with a bounce animation.
 * onCreate must run first: it binds the views and sizes the header through initView. It then
 * copies the extra into logListCopy, which the TestNetAdapter displays. showNetError appends to
 * that same copy and resubmits it, the save button captures logRecyclerView into a Bitmap written
 * to StorageUtils.getNetLogFile, and onDestroy empties the copy.
 */
package com.zalnenia.client.phone.activity.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.adapter.TestNetAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.BitmapSaver;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Registered with ARouter under this path, so other screens open it by path and pass the "logList"
 * string-array extra in the Intent.
 */
@Route(path = "/activity/testnet")
public class TestNetActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title_name)
    ChildTextView titleName;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.top_controller_view)
    RelativeLayout topControllerView;
    @BindView(R.id.log_recycler_view)
    RecyclerView logRecyclerView;

    /**
     * ResolutionUtil instance read only by initView to turn design values into layout sizes;
     * it must be assigned before initView runs.
     */
    private ResolutionUtil resolutionUtil28;

    private TestNetAdapter adapter;

    /**
     * The list as received from the Intent, or an empty list when the extra is absent; the adapter
     * never gets it directly.
     */
    ArrayList<String> logList;
    /**
     * Working copy handed to the adapter; showNetError appends to it and onDestroy clears it, so
     * the received logList stays unchanged.
     */
    List<String> logListCopy;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_testnet);
        // Binding must come before initView and the adapter setup, since both dereference the
        // bound views.
        ButterKnife.bind(this);
        // Assigned ahead of initView, which would otherwise throw a NullPointerException on
        // resolutionUtil28.
        resolutionUtil28 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        initView();

        // getStringArrayListExtra returns null when the key is missing; the fallback below turns
        // that into an empty list, so the screen shows no rows instead of crashing.
        Intent intent = getIntent();
        if (intent != null) {
            logList = intent.getStringArrayListExtra("logList");
        }
        if (logList == null) {
            logList = new ArrayList<>();
        }
        LogUtil.LogI("testList", "logList.isEmpty: " + logList.isEmpty());
        // A fresh list, so later appends do not touch the list that came with the Intent; a
        // three-entry extra gives a copy that starts with those three entries.
        logListCopy = new ArrayList<>();
        logListCopy.addAll(logList);

        adapter = new TestNetAdapter(this);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView.setAdapter(adapter);
        adapter.setItems(logListCopy);
    }

    /**
     * Sets header margins, back button size, text sizes and list padding from fixed design values,
     * each converted through resolutionUtil28, by changing the existing LayoutParams objects in
     * place.
     */
    private void initView() {
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topControllerView.getLayoutParams();
        topParams.topMargin = resolutionUtil28.px2dp2pxHeight(72);
        topParams.leftMargin = resolutionUtil28.px2dp2pxWidth(43.2f);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        // Width and height get the same value, so the back button stays square.
        backParams.height = backParams.width = resolutionUtil28.px2dp2pxWidth(86.4f);

        RelativeLayout.LayoutParams titleNameParams = (RelativeLayout.LayoutParams) titleName.getLayoutParams();
        titleNameParams.leftMargin = resolutionUtil28.px2dp2pxWidth(12.96f);
        titleName.setTextSize(resolutionUtil28.px2sp2px(48.96f));

        saveBtn.setTextSize(resolutionUtil28.px2sp2px(40));
        RelativeLayout.LayoutParams saveBtnParams = (RelativeLayout.LayoutParams) saveBtn.getLayoutParams();
        saveBtnParams.rightMargin = resolutionUtil28.px2dp2pxWidth(60);

        // Padding goes on left, top and right only; the bottom stays 0.
        logRecyclerView.setPadding(resolutionUtil28.px2dp2pxWidth(50), resolutionUtil28.px2dp2pxWidth(50),
                resolutionUtil28.px2dp2pxWidth(50), 0);

    }

    /**
     * Reads the HTTP status when t is a retrofit2 HttpException and leaves code at 0 otherwise,
     * but the code is only logged. If logListCopy exists, a fixed error entry is appended and the
     * list resubmitted, so it shows as the last row; a list of 5 entries logs a size of 6.
     */
    public void showNetError(Throwable t) {
        int code = 0;
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            code = httpException.code();
        }

        Log.d("testList", "code = " + code);

        // logListCopy is null only if this runs before onCreate has assigned it.
        if (logListCopy != null) {
            logListCopy.add("原生 error");
            adapter.setItems(logListCopy);

            Log.d("testList", "testList2 = " + logListCopy.size());
        } else {
            Log.d("testList", "testList2 = " + "null");
        }
    }

    @OnClick({R.id.back_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // finish runs in the animation's stop callback, so the bounce plays out before the
                // screen closes.
                AnimationUtil.bounceOnce(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.save_btn:
                // Captures the whole RecyclerView as one Bitmap; a null result skips saving and
                // shows the failure toast straight away.
                Bitmap rvToBitmap = PhoneUiHelper.captureRecyclerView(logRecyclerView);
                if(rvToBitmap != null){
                    // The save result is reported only by toast, and success reuses a string
                    // resource from the settings screens.
                    BitmapSaver.saveBitmap(rvToBitmap, StorageUtils.getNetLogFile(app), new BitmapSaver.SaveCallback() {

                        @Override
                        public void onSavedSuccess() {
                            ToastUtil.showShortToast(app, getResources().getString(R.string.setting_service_qr_code_saved_tip));
                        }

                        @Override
                        public void onSavedFailed() {
                            ToastUtil.showShortToast(app, "保存失败");
                        }

                    });
                }else {
                    ToastUtil.showShortToast(app, "保存失败");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the adapter's list after super.onDestroy; onCreate always assigns logListCopy, so
        // it is non-null here.
        logListCopy.clear();

    }
}
