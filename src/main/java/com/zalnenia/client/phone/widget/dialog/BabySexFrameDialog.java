/*
 * Lets the user pick one of two options on a wheel and reports the choice as SEX_BOY or SEX_GIRL.
 * getInstance stores the default in a field and also in the fragment arguments. onCreateDialog
 * builds and sizes the window, binds the views, runs initView for layout and then initData.
 * initData reads the default, picks the starting wheel index and adds the wheel. The wheel keeps
 * selectIndex current. The confirm handler turns that index into a constant and falls back to the
 * host activity as the listener when none was given.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.widget.WheelView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.library.utils.ResolutionUtil;

public class BabySexFrameDialog extends BaseDialogFragment {

    private Context mContext;

    @BindView(R.id.picker_title)
    TextView pickerTitle;
    @BindView(R.id.wheelview_container)
    LinearLayout wheelviewContainer;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.btn_parent_view)
    LinearLayout btnParentView;
    @BindView(R.id.picker_info_root_view)
    RelativeLayout pickerInfoRootView;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    /**
     * 0 means no default. Only SEX_GIRL moves the wheel's starting position.
     */
    private int defaultSex;

    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;
    /**
     * Wheel position: 0 is the first option and 1 the second. Confirm maps 0 to SEX_BOY and any
     * other value to SEX_GIRL.
     */
    private int selectIndex;

    public interface OnDialogListener{
        void onPicked(int sex);
    }

    public static BabySexFrameDialog getInstance(Context context, int defaultSex, OnDialogListener listener){
        BabySexFrameDialog fragment = new BabySexFrameDialog();
        fragment.mContext = context;
        fragment.defaultSex = defaultSex;
        Bundle args = new Bundle();
        // Kept in the arguments so that initData can recover the default after the system
        // recreates the fragment, when the field would be back to 0.
        args.putInt("defaultSex", defaultSex);
        fragment.setArguments(args);
        fragment.onDialogListener = listener;
        return fragment;
    }

    /**
     * Not in the arguments, so it is null after recreation. onConfirmBtnClicked covers that
     * through the host activity.
     */
    private OnDialogListener onDialogListener;
    private ResolutionUtil resolutionUtil;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_time_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // Unlike the tip dialogs, a tap outside closes this one.
        dialog.setCanceledOnTouchOutside(true);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        ButterKnife.bind(this, view);
        // resolutionUtil must be set here, before the window sizing, initView and createWheelView,
        // because all three use it.
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1008f),
                resolutionUtil.getHeight());
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAlphaAnimStyle;
        // Layout sizing runs before initData adds the wheel to the already-sized container.
        initView();
        initData();
        return dialog;
    }

    private void initData(){
        pickerTitle.setText("选择孩子性别");
        String[] optionArray = {"男孩", "女孩"};
        // Reset on every build so the wheel starts at the default, not at a position scrolled
        // earlier.
        selectIndex = 0;
        // The argument value takes priority. The field serves only as the fallback when the key is
        // missing.
        if (getArguments() != null) {
            defaultSex = getArguments().getInt("defaultSex", defaultSex);
        }
        // Trace: defaultSex 2 gives index 1, the second option. Values 1, 0 or anything else leave
        // index 0.
        if (defaultSex != 0) {
            if (defaultSex == SEX_GIRL) {
                selectIndex = 1;
            }
        }
        WheelView wheelView = createWheelView(optionArray);
        wheelviewContainer.addView(wheelView);
    }

    private WheelView createWheelView(String[] optionArray) {
        WheelView wheelView = new WheelView(getActivity());
        // selectIndex must be final before this call, since it sets the wheel's initial position.
        wheelView.setItems(optionArray, selectIndex);//初始化时显示的数据
        wheelView.setUseWeight(false);
        // With cycling disabled, scrolling stops at the first and last item instead of wrapping
        // around.
        wheelView.setCycleDisable(true);
        // Both colours share the same RGB and differ only in alpha (0x4D vs 0xFF), so one state of
        // the wheel text is drawn faded.
        wheelView.setTextColor(0x4D333333, 0xFF333333);
        wheelView.setTextSize(20f);
        wheelView.setTextPadding(70);
        wheelView.setGravity(Gravity.CENTER);
        // An offset of 2 shows two rows on each side of the centred item.
        wheelView.setOffset(2);
        wheelView.setLineSpaceMultiplier(2.3f);
        wheelView.setTextSkewXOffset(0);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setRatio(0f);
        dividerConfig.setColor(0xFFE5E4DD);
        // Divider thickness is scaled with the height-based conversion, like the other vertical
        // sizes.
        dividerConfig.setThick(resolutionUtil.px2dp2pxHeight(2.88f));
        wheelView.setDividerConfig(dividerConfig);
        // This only records the index. Nothing reaches the listener until confirm is pressed.
        wheelView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            public void onSelected(int index) {
                selectIndex = index;
            }
        });
        return wheelView;
    }

    private void initView(){
        FrameLayout.LayoutParams pickerInfoRootViewParam = (FrameLayout.LayoutParams) pickerInfoRootView.getLayoutParams();
        pickerInfoRootViewParam.width = resolutionUtil.px2dp2pxWidth(1008f);
        RelativeLayout.LayoutParams pickerTitleParams = (RelativeLayout.LayoutParams) pickerTitle.getLayoutParams();
        pickerTitleParams.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        pickerTitleParams.bottomMargin = resolutionUtil.px2dp2pxHeight(80.0f);
        pickerTitle.setTextSize(resolutionUtil.px2sp2px(51.8f));

        RelativeLayout.LayoutParams btnParentViewLayoutParams = (RelativeLayout.LayoutParams) btnParentView.getLayoutParams();
        btnParentViewLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(86);
        btnParentViewLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);
        LinearLayout.LayoutParams cancelBtnLayoutParams = (LinearLayout.LayoutParams) cancelBtn.getLayoutParams();
        // Both buttons use the height-based conversion for width as well as height, so they keep
        // the same aspect ratio.
        cancelBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(288);
        cancelBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        LinearLayout.LayoutParams confirmBtnLayoutParams = (LinearLayout.LayoutParams) confirmBtn.getLayoutParams();
        confirmBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(288);
        confirmBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        confirmBtnLayoutParams.leftMargin = resolutionUtil.px2dp2pxWidth(57.6f);
        cancelBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    /**
     * Cancel only dismisses. The listener gets no callback.
     */
    @OnClick(R.id.cancel_btn)
    public void onCancelBtnClicked() {
        dismiss();
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        // When the listener was lost, for example after recreation, a host activity that
        // implements OnDialogListener is used and stored in the field.
        if (onDialogListener == null && getActivity() instanceof OnDialogListener) {
            onDialogListener = (OnDialogListener) getActivity();
        }
        if (onDialogListener != null) {
            // Index 0 reports SEX_BOY. Every other index, which here can only be 1, reports
            // SEX_GIRL.
            if (selectIndex == 0) {
                onDialogListener.onPicked(SEX_BOY);
            } else {
                onDialogListener.onPicked(SEX_GIRL);
            }
        }
        // Dismisses even when no listener was found, in which case the pick is discarded.
        dismiss();
    }

}
