/*
 * Shows a privacy notice dialog that ignores the back key, every other key and taps outside it; in
 * this class, only the confirm button calls dismiss. onCreateDialog builds a title-less window
 * sized from scaled design values and binds the views. initView then sizes the children, and
 * initData fills in the clickable notice text, whose clickable part opens the policy page through
 * ARouter. Pressing confirm dismisses the dialog and then calls the caller's onConfirm.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.widget.ClickSpanTextView;
import com.zalnenia.library.utils.ResolutionUtil;

public class UserPrivacyFrameDialog extends BaseDialogFragment {
    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.subtitle_view)
    TextView subtitleView;
    @BindView(R.id.desc_view)
    ClickSpanTextView descView;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.layout_root_view)
    RelativeLayout layoutRootView;
    private Context mContext;

    // 缩放工具类
    private ResolutionUtil resolutionUtil;
    private OnDialogListener onDialogListener;

    /**
     * Stores the context and listener on a new instance. A null listener is allowed because
     * onViewClicked checks for it.
     */
    public static UserPrivacyFrameDialog getInstance(Context mContext, OnDialogListener onDialogListener) {
        UserPrivacyFrameDialog userPrivacyFrameDialog = new UserPrivacyFrameDialog();
        userPrivacyFrameDialog.mContext = mContext;
        userPrivacyFrameDialog.onDialogListener = onDialogListener;
        return userPrivacyFrameDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_user_privacy_view, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The width is the scaled 1036.8 design value and the height is the full
        // resolutionUtil.getHeight(), so resolutionUtil must be set on the line before.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1036.8f), resolutionUtil.getHeight());
        ButterKnife.bind(this, view);
        // Both branches return true, so every key event is consumed and back never cancels the
        // dialog. Together with setCanceledOnTouchOutside(false), the user can leave only through
        // the confirm button.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 不可取消
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return true;
                }
            }
        });
        initView();
        initData();
        return dialog;
    }

    private void initData() {
        // Adds the scaled 20 design px as extra space between lines, with a multiplier of 1, so
        // the normal line height is kept.
        descView.setLineSpacing(resolutionUtil.px2dp2pxHeight(20.0f), 1f);
        // The colour, the two integers and the listener are passed to
        // ClickSpanTextView.setContent. Tapping the clickable part calls toPrivacy.
        descView.setContent("出于对您个人信息和隐私的重视，我们希望您能在使用产品前审慎阅读《示例宝隐私政策》内所有条款，尤其是：\n1. 法律声明部分\n2. 隐私权政策部分\n如您点击“同意并使用”即表示您已阅读完毕并同意以上隐私政策全部内容，且同意我们按照本政策合法收集、使用和保护您的个人信息。\n如您对本政策有任何疑问、意见或建议，可通过添加官方微信公众号“示例宝”留言或发送邮件至service@company.example联系我们。", Color.parseColor("#5A5F82"), 31, 46, new ClickSpanTextView.ClickListener() {
            @Override
            public void onClick() {
                toPrivacy();
            }
        });
    }

    /**
     * Opens the "/activity/game" route, passing a page bundled in the app's assets as gameUrl plus
     * a title extra. navigation is called without a context.
     */
    private void toPrivacy() {
        ARouter.getInstance().build("/activity/game").
                withString("gameUrl", "file:///android_asset/one.html").
                withString("title", "隐私政策").navigation();
    }

    /**
     * The root's width and height both use the width scale (1036.8 by 849.6). Horizontal padding
     * of 86.4 on each side leaves 1036.8 − 172.8 = 864 design px for the content.
     */
    private void initView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutRootView.getLayoutParams();
        // 设置宽高
        layoutParams.width = resolutionUtil.px2dp2pxWidth(1036.8f);
        layoutParams.height = resolutionUtil.px2dp2pxWidth(849.6f);
        layoutRootView.setPadding(resolutionUtil.px2dp2pxWidth(86.4f), 0, resolutionUtil.px2dp2pxWidth(86.4f), 0);
        // 标题
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(72.0f);
        // 副标题
        RelativeLayout.LayoutParams subTitleLayoutParams = (RelativeLayout.LayoutParams) subtitleView.getLayoutParams();
        subTitleLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(15.0f);

        // 内容
        RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams) descView.getLayoutParams();
        descLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(45.0f);
        // The notice gets a fixed scaled height, so the dialog's size does not change with the
        // length of the text.
        descLayoutParams.height = resolutionUtil.px2dp2pxHeight(403.8f);

        // 按钮
        RelativeLayout.LayoutParams confirmBtnLayoutParams = (RelativeLayout.LayoutParams) confirmBtn.getLayoutParams();
        // The button's width, height and vertical margins are all taken from the height scale.
        confirmBtnLayoutParams.width = resolutionUtil.px2dp2pxHeight(432.0f);
        confirmBtnLayoutParams.height = resolutionUtil.px2dp2pxHeight(103.68f);

        confirmBtnLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(45.0f);
        confirmBtnLayoutParams.bottomMargin = resolutionUtil.px2dp2pxHeight(69.12f);

        // 字体
        titleView.setTextSize(resolutionUtil.px2sp2px(51.0f));
        subtitleView.setTextSize(resolutionUtil.px2sp2px(34.56f));
        descView.setTextSize(resolutionUtil.px2sp2px(34.56f));
        confirmBtn.setTextSize(resolutionUtil.px2sp2px(40.32f));
    }


    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        dismiss();
        if (onDialogListener != null) {
            onDialogListener.onConfirm();
        }
    }

    /**
     * Lets the caller react to acceptance. It is called from no other way of closing.
     */
    public interface OnDialogListener {
        void onConfirm();
    }
}
