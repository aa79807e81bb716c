/*
 * Shows a dialog with the signed-in user's phone and linked-account state, with actions to change
 * the phone, start a bind, share a mini program and log out. getInstance stores context, animation
 * style and listener; onCreateDialog inflates the layout, binds this fragment and five small
 * holder objects to its sub-layouts, sizes everything for the screen, then requests user info. The
 * info callback runs showContent, which fills the holders, picks one of three type values and
 * hands it to initByUserState to choose which sub-layouts are visible. Clicks are logged through
 * AnalyticsUtils and mostly forwarded to OnDialogListener.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.CircleBorderTransformation;
import com.zalnenia.client.phone.utils.LoginManager;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.WXUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.utils.ResolutionUtil;

import java.util.List;

@SuppressLint("ValidFragment")
public class UserBindWxFrameDialog extends BaseDialogFragment {
    /**
     * The root and the five sub-layout containers are filled by ButterKnife.bind(this,
     * dialogView); the containers then serve as roots for the holder bindings.
     */
    @BindView(R.id.user_bind_wx_view_root_view)
    LinearLayout userBindWxViewRootView;
    @BindView(R.id.bind_wx_user_info_layout)
    View bindWxUserInfoLayout;
    @BindView(R.id.bind_self_wx_layout)
    View bindSelfWxLayout;
    @BindView(R.id.bind_other_wx_layout)
    View bindOtherWxLayout;
    @BindView(R.id.bind_wx_other_user_info_layout)
    View bindWxOtherUserInfoLayout;
    @BindView(R.id.dialog_exit_login_layout)
    View dialogExitLoginLayout;

    private ResolutionUtil resolutionUtil;
    private Context mContext;
    /**
     * May be null; each handler that calls it checks for null first.
     */
    private OnDialogListener onDialogListener;
    /**
     * Phone from the last showContent, empty when no info arrived; it stays null until the first
     * showContent runs, and resetPhone passes it on as is.
     */
    private String mobile;
    /**
     * Window animation style resource id, applied to the dialog window in onCreateDialog.
     */
    private int style;

    private IncludedUserLayout includedUserLayout;
    private IncludedBindSelfLayout includedBindSelfLayout;
    private IncludedBindOtherLayout includedBindOtherLayout;
    private IncludedOtherUserLayout includedOtherUserLayout;
    private IncludedExitLayout includedExitLayout;

    private WXUtils wxUtils;

    /**
     * Avatar side in pixels, set in initView and reused for both avatar views and as the image
     * load size.
     */
    private int userPhotoImgSize;
    /**
     * Result of the last showContent, one of the three TYPE_ constants.
     */
    private int type;
    private Drawable commonBg;
    private Drawable highlightBg;
    /**
     * State codes for initByUserState: 1 when no own user info came back, 2 when own info exists
     * but no bind, 3 when a first bind entry exists.
     */
    public final static int TYPE_NOT_BIND_WX = 1;
    public final static int TYPE_NOT_BIND_OTHER = 2;
    public final static int TYPE_HAS_BIND_OTHER = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses R.style.dialogAlphaAnimStyle as the window animation.
     */
    public static UserBindWxFrameDialog getInstance(Context ctx, OnDialogListener onDialogListener) {
        return getInstance(ctx, R.style.dialogAlphaAnimStyle, onDialogListener);
    }

    /**
     * The context, style and listener are set on the new instance before onCreateDialog runs; no
     * arguments Bundle is used.
     */
    public static UserBindWxFrameDialog getInstance(Context ctx, int style, OnDialogListener onDialogListener) {
        UserBindWxFrameDialog dialog = new UserBindWxFrameDialog();
        dialog.mContext = ctx;
        dialog.style = style;
        dialog.onDialogListener = onDialogListener;

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_user_bind_wx_view, null);
        Dialog mDialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(dialogView);
        mDialog.setCanceledOnTouchOutside(true);
        PhoneUiHelper.hideSystemUi(mDialog.getWindow().getDecorView());
        // This bind must come first: it fills the container fields that the holder bindings below
        // use as roots, and hooks up the @OnClick handlers.
        ButterKnife.bind(this, dialogView);

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());

        // initView reads the holders' fields, so all five must be created and bound before it
        // runs.
        includedUserLayout = new IncludedUserLayout();
        includedBindSelfLayout = new IncludedBindSelfLayout();
        includedBindOtherLayout = new IncludedBindOtherLayout();
        includedOtherUserLayout = new IncludedOtherUserLayout();
        includedExitLayout = new IncludedExitLayout();

        ButterKnife.bind(includedUserLayout, bindWxUserInfoLayout);
        ButterKnife.bind(includedBindSelfLayout, bindSelfWxLayout);
        ButterKnife.bind(includedBindOtherLayout, bindOtherWxLayout);
        ButterKnife.bind(includedOtherUserLayout, bindWxOtherUserInfoLayout);
        ButterKnife.bind(includedExitLayout, dialogExitLoginLayout);

        // initView runs after all binds and before initData, because showContent reads the sizes
        // and drawables that initView sets.
        initView();
        Window window = mDialog.getWindow();
        window.getAttributes().windowAnimations = style;
        initData();
        return mDialog;
    }

    private void initData() {
        // Hidden until showContent calls initByUserState, which makes it visible in every branch.
        bindWxUserInfoLayout.setVisibility(View.GONE);
        wxUtils = new WXUtils(ZalneNiaApplication.getInstance());
        getUserInfo();
    }

    public void getUserInfo() {
        // mContext is cast to BaseActivity, so the dialog needs a context of that type; the result
        // arrives through setUserInfoCallback and goes to showContent, which also handles null
        // info.
        new LoginManager((BaseActivity) mContext)
                .requestActiveInfo().setUserInfoCallback(new LoginManager.UserInfoListener() {
            @Override
            public void userInfo(BindUserInfo userInfo) {
                showContent(userInfo);
            }
        });
    }

    private void initView() {
        // Every size here is a fixed design value passed through resolutionUtil; the 144 result is
        // shared by both avatars.
        userPhotoImgSize = resolutionUtil.px2dp2pxWidth(144f);

        // Each cast assumes the view sits in a LinearLayout; another parent type would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userBindWxViewRootView.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(1008f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(680f);


        // All four sub-layout containers get the same 892.8 by 213 size, so they line up whichever
        // one initByUserState shows.
        LinearLayout.LayoutParams bindWxUserInfoParams = (LinearLayout.LayoutParams) bindWxUserInfoLayout.getLayoutParams();
        bindWxUserInfoParams.width = resolutionUtil.px2dp2pxWidth(892.8f);
        bindWxUserInfoParams.height = resolutionUtil.px2dp2pxHeight(213f);

        // layoutParams is reused for several views; each reassignment edits that view's own params
        // object in place, with no setLayoutParams call.
        layoutParams = (LinearLayout.LayoutParams) includedUserLayout.resetPhoneBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(250f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(80f);

        // Text sizes add a fixed extra to a base value before conversion, for example 38 + 5.2 =
        // 43.2 for the info text.
        includedUserLayout.bindWxUserInfo.setTextSize(resolutionUtil.px2sp2px(38f + 5.2f));
        includedUserLayout.bindWxUserState.setTextSize(resolutionUtil.px2sp2px(30f + 4.5f));
        includedUserLayout.resetPhoneBtn.setTextSize(resolutionUtil.px2sp2px(34f + 6f));

        includedExitLayout.exitLoginBtn.setTextSize(resolutionUtil.px2sp2px(38f + 5.2f));

        LinearLayout.LayoutParams photoParams = (LinearLayout.LayoutParams) includedUserLayout.bindWxUserPhoto.getLayoutParams();
        // Width and height both get userPhotoImgSize, keeping the avatar square.
        photoParams.width = photoParams.height = userPhotoImgSize;

        layoutParams = (LinearLayout.LayoutParams) includedExitLayout.exitLoginBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(576f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(90f);

        LinearLayout.LayoutParams bindSelfWxLayoutParams = (LinearLayout.LayoutParams) bindSelfWxLayout.getLayoutParams();
        bindSelfWxLayoutParams.width = resolutionUtil.px2dp2pxWidth(892.8f);
        bindSelfWxLayoutParams.height = resolutionUtil.px2dp2pxHeight(213f);

        layoutParams = (LinearLayout.LayoutParams) includedBindSelfLayout.bindWxBtn.getLayoutParams();
        layoutParams.width = resolutionUtil.px2dp2pxWidth(250f);
        layoutParams.height = resolutionUtil.px2dp2pxHeight(80f);

        includedBindSelfLayout.bindWxBtn.setTextSize(resolutionUtil.px2sp2px(34f + 6f));
        includedBindSelfLayout.noBindWxTitleId.setTextSize(resolutionUtil.px2sp2px(30f + 4.5f));

        LinearLayout.LayoutParams bindOtherWxLayoutParams = (LinearLayout.LayoutParams) bindOtherWxLayout.getLayoutParams();
        bindOtherWxLayoutParams.width = resolutionUtil.px2dp2pxWidth(892.8f);
        bindOtherWxLayoutParams.height = resolutionUtil.px2dp2pxHeight(213f);

        includedBindOtherLayout.noBindOtherWxTitleId.setTextSize(resolutionUtil.px2sp2px(30f + 4.5f));

        LinearLayout.LayoutParams bindWxOtherUserInfoLayoutParams = (LinearLayout.LayoutParams) bindWxOtherUserInfoLayout.getLayoutParams();
        bindWxOtherUserInfoLayoutParams.width = resolutionUtil.px2dp2pxWidth(892.8f);
        bindWxOtherUserInfoLayoutParams.height = resolutionUtil.px2dp2pxHeight(213f);

        LinearLayout.LayoutParams otherLayoutParams = (LinearLayout.LayoutParams) includedOtherUserLayout.bindWxOtherUserPhoto.getLayoutParams();
        otherLayoutParams.width = otherLayoutParams.height = userPhotoImgSize;

        includedOtherUserLayout.bindWxOtherUserInfo.setTextSize(resolutionUtil.px2sp2px(38f + 5.2f));

        // commonBg backs the user block in the first two states and highlightBg when another user
        // is bound.
        commonBg = ZalneNiaApplication.getInstance().getResources().getDrawable(R.drawable.corners_bg_for_user_bind_wx_info_bg);
        highlightBg = ZalneNiaApplication.getInstance().getResources().getDrawable(R.drawable.corners_bg_for_user_bind_wx_info_high_bg);
    }


    /**
     * Any value other than 1 or 2 falls to the last branch. The user block is always made visible,
     * exactly one of the other three containers is shown, and the exit layout is not touched.
     */
    public void initByUserState(int userState) {
        if (userState == TYPE_NOT_BIND_WX) {
            bindWxUserInfoLayout.setVisibility(View.VISIBLE);
            bindSelfWxLayout.setVisibility(View.VISIBLE);
            bindOtherWxLayout.setVisibility(View.GONE);
            bindWxOtherUserInfoLayout.setVisibility(View.GONE);
            bindWxUserInfoLayout.setBackgroundDrawable(commonBg);
        } else if (userState == TYPE_NOT_BIND_OTHER) {
            bindWxUserInfoLayout.setVisibility(View.VISIBLE);
            bindSelfWxLayout.setVisibility(View.GONE);
            bindOtherWxLayout.setVisibility(View.VISIBLE);
            bindWxOtherUserInfoLayout.setVisibility(View.GONE);
            bindWxUserInfoLayout.setBackgroundDrawable(commonBg);
        } else {
            bindWxUserInfoLayout.setVisibility(View.VISIBLE);
            bindSelfWxLayout.setVisibility(View.GONE);
            bindOtherWxLayout.setVisibility(View.GONE);
            bindWxOtherUserInfoLayout.setVisibility(View.VISIBLE);
            bindWxUserInfoLayout.setBackgroundDrawable(highlightBg);
        }
    }


    @SuppressLint("NewApi")
    private void showContent(BindUserInfo bindUserInfo) {
        // Skips the update when there is no context or its Activity is already destroyed;
        // isDestroyed exists only from API 17, hence the version check and the NewApi suppression.
        if (mContext == null
                || (mContext instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) mContext)
                .isDestroyed())) {
            return;
        }
        // Also skips when the fragment is detached, since the bound views may no longer be on
        // screen.
        if (isDetached()) {
            return;
        }
        BindUserInfo.UserInfo user = null;
        BindUserInfo.UserInfo angelUser = null;
        List<BindUserInfo.UserInfo> binds = null;
        // Reset to empty so a null bindUserInfo shows a blank phone and resetPhone gets an empty
        // string instead of an older value.
        mobile = "";
        if (bindUserInfo != null) {
            binds = bindUserInfo.getBinds();
            user = bindUserInfo.getMine();
            mobile = bindUserInfo.getMobile();
        }
        // type moves up through the checks below: null info stays 1, a present own user gives 2, a
        // non-null first bind gives 3 whatever the user is. Example: mine set and binds empty ends
        // at 2.
        type = TYPE_NOT_BIND_WX;

        // The phone is shown first as the info text; if a user exists it moves to the state text
        // and the nickname replaces it.
        includedUserLayout.bindWxUserInfo.setText(mobile);
        includedUserLayout.bindWxUserStateLayout.setVisibility(View.GONE);

        if (user != null) {
            type = TYPE_NOT_BIND_OTHER;
            includedUserLayout.bindWxUserPhoto.setHeadImg(mContext, user.getAvatarUrl(), userPhotoImgSize, new CircleBorderTransformation());
            String nickName = user.getNickName();
            // Names longer than 8 chars are cut to 8 plus an ellipsis: a 10-char name shows its
            // first 8 then the ellipsis, an 8-char name is unchanged.
            if (!TextUtils.isEmpty(nickName) && nickName.length() > 8) {
                nickName = nickName.substring(0, 8) + "…";
            }
            includedUserLayout.bindWxUserInfo.setText(nickName);
            includedUserLayout.bindWxUserState.setText(mobile);
            includedUserLayout.bindWxUserStateLayout.setVisibility(View.VISIBLE);
        }

        // Only the first entry of binds is shown; later entries are ignored, and a null first
        // entry leaves type as set above.
        if (binds != null && !binds.isEmpty() && binds.get(0) != null) {
            type = TYPE_HAS_BIND_OTHER;
            angelUser = binds.get(0);
            includedOtherUserLayout.bindWxOtherUserInfo.setText(angelUser.getNickName());
            includedOtherUserLayout.bindWxOtherUserPhoto.setHeadImg(mContext, angelUser.getAvatarUrl(), userPhotoImgSize, new CircleBorderTransformation());
        }
        initByUserState(type);
    }

    @OnClick(R.id.reset_phone_btn)
    void resetPhone() {
        // Each handler logs a fixed event name through AnalyticsUtils before acting.
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_edit_phone");
        if (onDialogListener != null) {
            // Passes the phone from the last showContent.
            onDialogListener.modifyPhone(mobile);
        }
    }

    @OnClick(R.id.bind_wx_btn)
    void bindWx() {
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_bind_WeChat");
        if (onDialogListener != null) {
            onDialogListener.bindWx();
        }
    }

    @OnClick(R.id.exit_login_btn)
    void exitLogin() {
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_exit");

        // Logout asks for confirmation in a CommonAlertFrameDialog shown on this fragment's
        // manager; cancel does nothing.
        CommonAlertFrameDialog.getInstance(mContext, getString(R.string.logout_alert_content_tip), getString(R.string.common_alert_btn_confirm), getString(R.string.common_alert_btn_cancel), 1, new CommonAlertFrameDialog.OnDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                // On confirm this dialog closes first, then the confirm event is logged and
                // onExitLogin runs.
                UserBindWxFrameDialog.this.dismiss();
                AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_exit_confirm");
                if (onDialogListener != null) {
                    onDialogListener.onExitLogin();
                }
            }
        }).show(getFragmentManager(), "CommonAlertFrameDialog");
    }

    /**
     * The whole bind-other container is the click target, not a button inside it; it can be
     * clicked only while initByUserState shows it.
     */
    @OnClick(R.id.bind_other_wx_layout)
    void bindOtherWx() {
        AnalyticsUtils.onEvent(ZalneNiaApplication.getInstance(), "U11_bind_parent");
        // Shares a mini program with the stored token; wxUtils is created in initData, so this
        // click depends on onCreateDialog having run.
        wxUtils.shareMiniProgram(TokenConfig.getInstance(ZalneNiaApplication.getInstance()).getToken());
    }

    /**
     * Holder for the own-user block; its fields are filled by binding against bindWxUserInfoLayout
     * and read by initView and showContent.
     */
    static class IncludedUserLayout {
        @BindView(R.id.bind_wx_user_photo)
        ImageLoadView bindWxUserPhoto;
        @BindView(R.id.bind_wx_user_info)
        TextView bindWxUserInfo;
        @BindView(R.id.bind_wx_user_state_layout)
        LinearLayout bindWxUserStateLayout;
        @BindView(R.id.bind_wx_user_state)
        TextView bindWxUserState;
        @BindView(R.id.reset_phone_btn)
        TextView resetPhoneBtn;
    }

    /**
     * Holder for the bind-self prompt; the button's click reaches bindWx through this fragment's
     * own binding, not through this holder.
     */
    static class IncludedBindSelfLayout {
        @BindView(R.id.no_bind_wx_title_id)
        TextView noBindWxTitleId;
        @BindView(R.id.bind_wx_btn)
        TextView bindWxBtn;
    }

    static class IncludedBindOtherLayout {
        @BindView(R.id.no_bind_other_wx_title_id)
        TextView noBindOtherWxTitleId;
    }

    /**
     * Filled from bindWxOtherUserInfoLayout; showContent sets its text and photo from the first
     * bind entry.
     */
    static class IncludedOtherUserLayout {
        @BindView(R.id.bind_wx_other_user_photo)
        ImageLoadView bindWxOtherUserPhoto;
        @BindView(R.id.bind_wx_other_user_info)
        TextView bindWxOtherUserInfo;
    }

    static class IncludedExitLayout {
        @BindView(R.id.exit_login_btn)
        TextView exitLoginBtn;
    }

    /**
     * Callbacks for actions the dialog leaves to its host; bindOtherWx and the cancel path do not
     * use it.
     */
    public static interface OnDialogListener {
        void modifyPhone(String mobile);

        void bindWx();

        void onExitLogin();
    }
}
