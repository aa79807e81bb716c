/*
 * Shows a feedback form dialog with a question-type grid, a description box, a contact box and a
 * QR code area, and acts as the FeedbackView for a FeedbackPresenter. onCreateDialog inflates and
 * binds the layout, scales sizes through ResolutionUtil, and fills the type grid from a string
 * array. It also hides the large QR view, attaches the long-click handler and the emoji filter,
 * and finally reads the stored token to decide login state. On submit, a selected type and a
 * non-blank description are required, and a contact is required only when no token was found. The
 * presenter's callback then shows a toast and closes the dialog.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.setting.presenter.FeedbackPresenter;
import com.zalnenia.client.phone.activity.setting.view.FeedbackView;
import com.zalnenia.client.phone.adapter.FeedbackQuestionTypeAdapter;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.common.BaseDialogFragment;
import com.zalnenia.client.phone.entity.FeedbackTypeEntity;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.StorageUtils;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class SettingFeedbackFrameDialog extends BaseDialogFragment implements FeedbackView {

    @BindView(R.id.feedback_root_view)
    RelativeLayout feedbackRootView;
    @BindView(R.id.question_type_title_view)
    LinearLayout questionTypeTitleView;
    @BindView(R.id.question_type_view)
    LinearLayout questionTypeView;
    @BindView(R.id.question_describe_title_view)
    LinearLayout questionDescribeTitleView;
    @BindView(R.id.question_contact_title_view)
    LinearLayout questionContactTitleView;
    @BindView(R.id.question_contact_view)
    LinearLayout questionContactView;
    @BindView(R.id.question_qr_code_btn)
    ImageView questionQrCodeBtn;
    @BindView(R.id.question_qr_code_tip)
    TextView questionQrCodeTip;
    @BindView(R.id.question_qr_code_view)
    LinearLayout questionQrCodeView;
    @BindView(R.id.feedback_submit_btn)
    TextView feedbackSubmitBtn;
    @BindView(R.id.question_type_title)
    TextView questionTypeTitle;
    @BindView(R.id.question_describe_title)
    TextView questionDescribeTitle;
    @BindView(R.id.question_contact_title)
    TextView questionContactTitle;
    @BindView(R.id.question_type_title_tag)
    TextView questionTypeTitleTag;
    @BindView(R.id.question_describe_title_tag)
    TextView questionDescribeTitleTag;
    @BindView(R.id.question_contact_title_tag)
    TextView questionContactTitleTag;
    @BindView(R.id.question_describe_edt)
    EditText questionDescribeEdt;
    @BindView(R.id.question_contact_edt)
    EditText questionContactEdt;


    /**
     * Set by the factory, or taken from the hosting activity if still null at creation; used for
     * resources, toasts and TokenConfig.
     */
    private Context mContext;


    @BindView(R.id.question_type_recycler_view)
    RecyclerView questionTypeRecyclerView;
    @BindView(R.id.dialog_dismiss_btn)
    ImageView dialogDismissBtn;
    @BindView(R.id.qr_code_big_image)
    ImageLoadView qrCodeBigImage;
    @BindView(R.id.qr_code_big_view)
    FrameLayout qrCodeBigView;

    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bindings.
     */
    private Unbinder unbinder;
    private FeedbackQuestionTypeAdapter questionTypeAdapter;
    private OnDialogListener onDialogListener;
    private boolean isShowBigQrCode;

    private ResolutionUtil resolutionUtil;
    /**
     * True when a non-empty token was stored at creation; the submit handler uses it to drop the
     * contact requirement.
     */
    private boolean isLogin;
    private String token;
    /**
     * Created in initData, so the submit handler depends on onCreateDialog having run fully.
     */
    private FeedbackPresenter feedbackPresenter;
    private MyLongClickListener mLongClickListener;


    public static SettingFeedbackFrameDialog getInstance(Context context) {
        SettingFeedbackFrameDialog dialog = new SettingFeedbackFrameDialog();
        dialog.mContext = context;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the activity so an instance created without the factory still has a
        // context for the rest of setup.
        if (mContext == null) {
            mContext = getActivity();
        }
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_setting_feedback_view, null);
        Dialog dialog = new Dialog(getActivity(), R.style.MyFrameDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        // An outside touch does not close this dialog, so a stray tap does not discard typed
        // feedback.
        dialog.setCanceledOnTouchOutside(false);
        PhoneUiHelper.hideSystemUi(dialog.getWindow().getDecorView());

        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        // The width matches the 1195.2-unit root width that initView sets.
        dialog.getWindow().setLayout(resolutionUtil.px2dp2pxWidth(1195.2f), resolutionUtil.getHeight());

        // Binding must come before initView, initQuestionTypeRecycler and the listener setup
        // below, because all of them read bound fields. resolutionUtil is set just above because
        // initView needs it.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initQuestionTypeRecycler();
        // The large QR view starts hidden, and the flag is set to match that state.
        isShowBigQrCode = false;
        qrCodeBigView.setVisibility(View.GONE);

        mLongClickListener = new MyLongClickListener();
        questionQrCodeView.setOnLongClickListener(mLongClickListener);

        setInputFilter();

        // initData runs last because it writes to questionContactEdt and questionContactTitleTag,
        // which must already be bound.
        initData();

        return dialog;
    }

    private void initData() {
        token = TokenConfig.getInstance(mContext).getToken();
        isLogin = !TextUtils.isEmpty(token);

        feedbackPresenter = new FeedbackPresenter(this);

        // A null or empty token counts as logged out: the contact tag is shown and the contact
        // becomes mandatory. Otherwise the tag is hidden and the stored phone is prefilled.
        if (isLogin) {
            questionContactTitleTag.setVisibility(View.GONE);
            questionContactEdt.setText(TokenConfig.getInstance(mContext).getPhone());
        } else {
            questionContactTitleTag.setVisibility(View.VISIBLE);
        }
    }

    private void setInputFilter() {
        String regex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern emoji = Pattern.compile(regex, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        // rejects any input containing emoji or symbol characters
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // find scans the whole inserted text, so a paste containing one matching character
                // anywhere is rejected in full. Returning an empty string drops the insertion,
                // while null accepts it unchanged.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };
        // Filters apply in array order, so the emoji check runs first and LengthFilter then caps
        // the description at 300 characters.
        questionDescribeEdt.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(300)});
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void feedbackCallBack(MsgInfo msgInfo) {
        ToastUtil.showShortToast(mContext, "提交成功");
        dismiss();
    }


    @Override
    public void showLoading() {
    }

    /**
     * Sizes the large QR frame at 348.5 by 362.9 units and the image inside it at 296.6 units
     * square, each converted through ResolutionUtil.
     */
    private void initQrCodeBigView() {
        RelativeLayout.LayoutParams qrCodeParams = (RelativeLayout.LayoutParams) qrCodeBigView.getLayoutParams();
        qrCodeParams.width = resolutionUtil.px2dp2pxWidth(348.5f);
        qrCodeParams.height = resolutionUtil.px2dp2pxHeight(362.9f);
        qrCodeParams.bottomMargin = resolutionUtil.px2dp2pxHeight(11.5f);

        FrameLayout.LayoutParams qrParams = (FrameLayout.LayoutParams) qrCodeBigImage.getLayoutParams();
        qrParams.width = resolutionUtil.px2dp2pxWidth(296.6f);
        qrParams.height = resolutionUtil.px2dp2pxHeight(296.6f);
        qrParams.bottomMargin = resolutionUtil.px2dp2pxHeight(37.4f);
    }

    private void initQuestionTypeRecycler() {
        // Uses three columns, so for example six type names fill two rows.
        questionTypeRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

        String[] typeNames = mContext.getResources().getStringArray(R.array.feedback_question_type);

        List<FeedbackTypeEntity> typeEntities = new ArrayList<>();
        // Entries follow the string array's order, and each is created with its flag false.
        for (String typeName : typeNames) {
            typeEntities.add(new FeedbackTypeEntity(typeName, false));
        }

        questionTypeAdapter = new FeedbackQuestionTypeAdapter(mContext, typeEntities);
        questionTypeRecyclerView.setAdapter(questionTypeAdapter);
    }


    /**
     * Converts design-unit sizes through ResolutionUtil: width-based for horizontal padding and
     * widths, height-based for vertical margins and heights, and sp for text. The results are
     * written into existing LayoutParams, and each cast requires the matching parent type in the
     * layout.
     */
    private void initView() {
        int paddingSmall = resolutionUtil.px2dp2pxWidth(92.2f);
        int padding64 = resolutionUtil.px2dp2pxHeight(92.2f);
        int text_title_45 = resolutionUtil.px2sp2px(40.3f);
        int text_content_32 = resolutionUtil.px2sp2px(34.5f);

        int padding18 = resolutionUtil.px2dp2pxWidth(34.5f);

        int marginTop_56 = resolutionUtil.px2dp2pxHeight(34.5f);
        int feedbackRootPadding = resolutionUtil.px2dp2pxHeight(46.1f);
        int padding44 = resolutionUtil.px2dp2pxHeight(57.6f);
        int smallPadding = resolutionUtil.px2dp2pxHeight(23);

        //基础布局
        feedbackRootView.setPadding(paddingSmall, feedbackRootPadding, paddingSmall, feedbackRootPadding);
        RelativeLayout.LayoutParams feedbackRootParams = (RelativeLayout.LayoutParams) feedbackRootView.getLayoutParams();
        feedbackRootParams.width = resolutionUtil.px2dp2pxWidth(1195.2f);

        LinearLayout.LayoutParams typeParams = (LinearLayout.LayoutParams) questionTypeRecyclerView.getLayoutParams();
        typeParams.topMargin = smallPadding;

        RelativeLayout.LayoutParams descTitleParams = (RelativeLayout.LayoutParams) questionDescribeTitleView.getLayoutParams();
        descTitleParams.topMargin = smallPadding;
        questionDescribeEdt.setPadding(padding18, smallPadding, padding18, smallPadding);
        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) questionDescribeEdt.getLayoutParams();
        descParams.topMargin = smallPadding;
        descParams.height = resolutionUtil.px2dp2pxHeight(144f);

        RelativeLayout.LayoutParams conTitleParams = (RelativeLayout.LayoutParams) questionContactTitleView.getLayoutParams();
        conTitleParams.topMargin = smallPadding;
        conTitleParams.bottomMargin = smallPadding;

        LinearLayout.LayoutParams conParams = (LinearLayout.LayoutParams) questionContactEdt.getLayoutParams();
        conParams.height = resolutionUtil.px2dp2pxHeight(86.4f);


        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) feedbackSubmitBtn.getLayoutParams();
        submitParams.topMargin = marginTop_56;
        submitParams.width = resolutionUtil.px2dp2pxWidth(340f);
        submitParams.height = resolutionUtil.px2dp2pxHeight(89.3f);
        feedbackSubmitBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));

        RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) dialogDismissBtn.getLayoutParams();
        // Both sides come from the same width-based value, so the dismiss button stays square on
        // any aspect ratio, and the 34.5-unit padding insets the icon inside it.
        btnParams.height = btnParams.width = resolutionUtil.px2dp2pxWidth(95);
        int padding = resolutionUtil.px2dp2pxWidth(34.5f);
        dialogDismissBtn.setPadding(padding, padding, padding, padding);

        questionTypeTitle.setTextSize(text_title_45);
        questionDescribeTitle.setTextSize(text_title_45);
        questionContactTitle.setTextSize(text_title_45);
        questionTypeTitleTag.setTextSize(text_title_45);
        questionDescribeTitleTag.setTextSize(text_title_45);
        questionContactTitleTag.setTextSize(text_title_45);
        questionDescribeEdt.setTextSize(text_content_32);
        questionContactEdt.setTextSize(text_content_32);
        questionQrCodeTip.setTextSize(text_content_32);

    }

    @OnClick(R.id.dialog_dismiss_btn)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.feedback_submit_btn)
    public void onFeedbackSubmitBtnClicked() {
        // Checks stop at the first failure and show one toast, in this order: type, then trimmed
        // description, then contact. For example, a description of only spaces trims to empty and
        // is rejected.
        String type = "";
        if (questionTypeAdapter != null) {
            type = questionTypeAdapter.getSelectedType();
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showShortToast(mContext.getApplicationContext(), mContext.getString(R.string.setting_feedback_question_type_empty_tip));
            return;
        }
        String describe = questionDescribeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            ToastUtil.showShortToast(mContext.getApplicationContext(), mContext.getString(R.string.setting_feedback_question_describe_empty_tip));
            return;
        }

        String contact = questionContactEdt.getText().toString().trim();
        // A logged-in user may send an empty contact, because the prefilled field can be cleared
        // before submitting.
        if (!isLogin && TextUtils.isEmpty(contact)) {
            ToastUtil.showShortToast(mContext.getApplicationContext(), mContext.getString(R.string.setting_feedback_question_contact_empty_tip));
            return;
        }

        // The token is read from TokenConfig again instead of from the field, so the value sent is
        // the one stored at submit time.
        feedbackPresenter.submitFeedback(TokenConfig.getInstance(mContext).getToken(), type, describe, contact);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the dialog's view is destroyed.
        unbinder.unbind();
    }

    public interface OnDialogListener {
        public void onSubmitSuccess();
    }


    /**
     * Returns false, so the long press is not consumed and any other handling of it still runs.
     */
    class MyLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // Records an analytics event and then calls StorageUtils.getWechatCodeFile with the
            // dialog's context; the return value is not used.
            AnalyticsUtils.onEvent(mContext, "U5_feedback_code");
            StorageUtils.getWechatCodeFile(mContext);
            return false;
        }
    }


}
