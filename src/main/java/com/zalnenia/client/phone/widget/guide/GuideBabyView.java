/*
 * A full-screen form in a guide flow that collects a baby's nickname, birthday and sex, and hands
 * the result to a GuidePageView.GuideListener. Construction inflates the layout, binds views with
 * ButterKnife, and scales sizes and margins through ResolutionUtil. It then fills the form from
 * the hosting BaseActivity's ChildInfo. Text and picker callbacks keep the submit button enabled
 * only while a nickname and a birthday are present. Submitting validates the input into a
 * ChildInfo, notifies the listener and saves it through the activity; a login button shows only
 * when TokenConfig holds no token.
 */
package com.zalnenia.client.phone.widget.guide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.EditTextFilter;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.dialog.SelectDatePickerDialog;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 引导页－设置宝宝信息View
 * 作用：显示输入宝宝信息
 */
public class GuideBabyView extends RelativeLayout implements View.OnClickListener {
    /**
     * 未选择性别
     */
    private static final int SEX_NONE = 0;
    /**
     * 性别男
     */
    private static final int SEX_BOY = 1;
    /**
     * 性别女
     */
    private static final int SEX_GIRL = 2;

    /**
     * Longest nickname allowed; afterTextChanged cuts anything longer back to this many
     * characters.
     */
    private static final int MAX_NUM = 8;

    /**
     * Must be an Activity, and a BaseActivity once initData runs, because init and initData cast
     * it.
     */
    private Context context;

    /**
     * Created in code rather than from the layout, added to rootLayout in initView, and left GONE
     * there.
     */
    private TextView skipText;
    @BindView(R.id.man_text)
    TextView manText;
    @BindView(R.id.woman_text)
    TextView womanText;
    @BindView(R.id.edit_baby_photo_iv)
    ImageView editBabyPhotoIv;
    @BindView(R.id.edit_baby_photo_view)
    FrameLayout editBabyPhotoView;
    @BindView(R.id.edit_baby_parent_view)
    RelativeLayout editBabyParentView;
    @BindView(R.id.edit_baby_nick_title)
    TextView editBabyNickTitle;
    @BindView(R.id.edit_baby_nick_edt)
    EditText editBabyNickEdt;
    @BindView(R.id.edit_baby_nick_view)
    LinearLayout editBabyNickView;
    @BindView(R.id.edit_baby_birthday_title)
    TextView editBabyBirthdayTitle;
    @BindView(R.id.edit_baby_birthday_tv)
    TextView editBabyBirthdayTv;
    @BindView(R.id.edit_baby_birthday_view)
    LinearLayout editBabyBirthdayView;
    @BindView(R.id.edit_baby_sex_title)
    TextView editBabySexTitle;
    @BindView(R.id.edit_baby_sex_boy_cb)
    CheckBox editBabySexBoyCb;
    @BindView(R.id.edit_baby_sex_boy_view)
    LinearLayout editBabySexBoyView;
    @BindView(R.id.edit_baby_sex_girl_cb)
    CheckBox editBabySexGirlCb;
    @BindView(R.id.edit_baby_sex_girl_view)
    LinearLayout editBabySexGirlView;
    @BindView(R.id.edit_baby_sex_view)
    LinearLayout editBabySexView;
    @BindView(R.id.custom_btn_submit)
    TextView customBtnSubmit;
    @BindView(R.id.custom_login_btn)
    TextView customLoginBtn;
    @BindView(R.id.submit_view)
    LinearLayout submitView;
    @BindView(R.id.custom_center_view)
    RelativeLayout customCenterView;
    @BindView(R.id.custom_title_name)
    TextView customTitleName;
    @BindView(R.id.custom_step_name)
    TextView customStepName;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Receives login, submit and skip events; while it is null those clicks notify no one, though
     * submit still saves through the activity.
     */
    private GuidePageView.GuideListener guideListener;

    private Activity mActivity;

    /**
     * Date preselected in the picker; initTime sets it from the birthday string, and a date
     * accepted in the picker replaces it.
     */
    private Calendar birthdayCalendar;//宝⻉生⽇日Cal
    /**
     * Holds one of the SEX_ constants; getChildInfo refuses to build a ChildInfo while it is
     * SEX_NONE.
     */
    private int currentSex;//1男 2⼥女
    /**
     * Colour for empty or placeholder text; commColor is the colour for a real value.
     */
    private int defaultColor;
    private int commColor;

    /**
     * Turns the fixed design values in initView into sizes for the current screen; it is obtained
     * before initView runs.
     */
    private ResolutionUtil resolutionUtil;
    /**
     * Birthday text in yyyy-MM-dd form, taken from ChildInfo and parsed by initTime.
     */
    private String birthday;

    /**
     * Assigned at the start of initData; the length-limit toast and getChildInfo read it.
     */
    private Resources mResources;

    public GuideBabyView(Context context) {
        super(context);
        init(context);
    }

    public GuideBabyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideBabyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: context and mActivity are set first because initView builds skipText from
     * context, and the bind must precede initView and initData, which touch bound views. The cast
     * throws ClassCastException if the view is not created with an Activity.
     */
    private void init(Context context) {
        this.context = context;
        mActivity = (Activity) context;
        resolutionUtil = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));

        // Inflated without a parent and then added with match-parent params; binding against it
        // also wires the @OnClick methods below.
        View view = View.inflate(context, R.layout.guide_custom_baby_layout, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);

        initView();
        initData();
    }

    private void initData() {
        mResources = context.getResources();
        // The title shows one of two fixed strings, depending on the GuideConfig first-run flag.
        if (!GuideConfig.getInstance(context.getApplicationContext()).isFirstRun()) {
            customTitleName.setText("\u5b8c\u5584\u5b9d\u5b9d\u4fe1\u606f");
        } else {
            customTitleName.setText("\u8bf7\u586b\u5199\u5b9d\u5b9d\u4fe1\u606f");
        }
        // These colours are set before the watcher is installed and before updateBabyInfo runs,
        // because the setText there fires onTextChanged, which reads them.
        defaultColor = Color.parseColor("#CBCBCB");
        commColor = Color.parseColor("#666666");
        initEditTextListener();
        // A null ChildInfo leaves the form empty and the submit button disabled.
        final ChildInfo childInfo = ((BaseActivity) mActivity).getChildInfo();
        updateBabyInfo(childInfo);
        updateBtn();

        // setOnClickListener replaces whatever listener the ButterKnife binding placed on this
        // view; both paths open the same picker.
        editBabyBirthdayTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showBirthdayPicker();
            }
        });
    }

    /**
     * Each size and margin here converts a fixed design value through ResolutionUtil: width
     * conversions for widths and horizontal spacing, height conversions for vertical margins and
     * heights. The casts assume each view's parent type in the layout XML. The params are changed
     * in place, so they take effect on the first layout pass.
     */
    private void initView() {
        customTitleName.setTextSize(resolutionUtil.px2sp2px(86.4f));
        int textSize = resolutionUtil.px2sp2px(43.2f);
        customStepName.setTextSize(textSize);
        customBtnSubmit.setTextSize(textSize);
        customLoginBtn.setTextSize(textSize);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) customTitleName
                .getLayoutParams();
        titleParams.topMargin = resolutionUtil.px2dp2pxHeight(106.56f);
        RelativeLayout.LayoutParams stepParams = (RelativeLayout.LayoutParams) customStepName
                .getLayoutParams();
        stepParams.topMargin = resolutionUtil.px2dp2pxHeight(10f);
        RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) customCenterView
                .getLayoutParams();
        centerParams.topMargin = resolutionUtil.px2dp2pxHeight(112.32f);
        RelativeLayout.LayoutParams photoViewParams = (RelativeLayout.LayoutParams)
                editBabyPhotoView.getLayoutParams();
        // Width and height are assigned together, so the photo frame stays square, with the image
        // sized a little smaller inside it.
        photoViewParams.height = photoViewParams.width = resolutionUtil.px2dp2pxWidth(318.72f);
        FrameLayout.LayoutParams photoIvParams = (FrameLayout.LayoutParams) editBabyPhotoIv
                .getLayoutParams();
        photoIvParams.height = photoIvParams.width = resolutionUtil.px2dp2pxWidth(288f);

        RelativeLayout.LayoutParams parentViewParams = (RelativeLayout.LayoutParams)
                editBabyParentView.getLayoutParams();
        parentViewParams.leftMargin = resolutionUtil.px2dp2pxWidth(43.2f);
        RelativeLayout.LayoutParams nickViewParams = (RelativeLayout.LayoutParams)
                editBabyNickView.getLayoutParams();
        nickViewParams.width = resolutionUtil.px2dp2pxWidth(570.24f);
        nickViewParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        editBabyNickView.setPadding(resolutionUtil.px2dp2pxWidth(48.96f), 0, resolutionUtil
                .px2dp2pxWidth(48.96f), 0);
        editBabyNickTitle.setTextSize(textSize);
        editBabyNickEdt.setTextSize(textSize);
        RelativeLayout.LayoutParams birthdayViewParams = (RelativeLayout.LayoutParams)
                editBabyBirthdayView.getLayoutParams();
        birthdayViewParams.width = resolutionUtil.px2dp2pxWidth(570.24f);
        birthdayViewParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        birthdayViewParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        editBabyBirthdayView.setPadding(resolutionUtil.px2dp2pxWidth(48.96f), 0, resolutionUtil
                .px2dp2pxWidth(48.96f), 0);
        editBabyBirthdayTitle.setTextSize(textSize);
        editBabyBirthdayTv.setTextSize(textSize);
        RelativeLayout.LayoutParams sexViewParams = (RelativeLayout.LayoutParams)
                editBabySexView.getLayoutParams();
        sexViewParams.width = resolutionUtil.px2dp2pxWidth(570.24f);
        sexViewParams.height = resolutionUtil.px2dp2pxHeight(103.68f);
        sexViewParams.topMargin = resolutionUtil.px2dp2pxHeight(28.8f);
        // The sex row has left padding only, unlike the nickname and birthday rows, which are
        // padded on both sides.
        editBabySexView.setPadding(resolutionUtil.px2dp2pxWidth(48.96f), 0, 0, 0);
        editBabySexTitle.setTextSize(textSize);
        manText.setTextSize(textSize);
        womanText.setTextSize(textSize);
        RelativeLayout.LayoutParams submitViewParams = (RelativeLayout.LayoutParams)
                submitView.getLayoutParams();
        submitViewParams.topMargin = resolutionUtil.px2dp2pxHeight(86.2f);
        submitViewParams.height = resolutionUtil.px2dp2pxHeight(115f);
        LinearLayout.LayoutParams submitBtnParams = (LinearLayout.LayoutParams) customBtnSubmit
                .getLayoutParams();
        submitBtnParams.width = resolutionUtil.px2dp2pxWidth(432f);
        LinearLayout.LayoutParams loginBtnParams = (LinearLayout.LayoutParams) customLoginBtn
                .getLayoutParams();
        loginBtnParams.width = resolutionUtil.px2dp2pxWidth(260.6f);
        loginBtnParams.rightMargin = resolutionUtil.px2dp2pxWidth(72f);

        skipText = new TextView(context);
        skipText.setId(R.id.guide_skip_btn_id);
        int padding = resolutionUtil.px2dp2pxWidth(14.4f);
        skipText.setPadding(padding, padding, padding, padding);
        skipText.setTextSize(resolutionUtil.px2sp2px(34.56f));
        skipText.setTextColor(Color.parseColor("#333333"));
        skipText.setGravity(Gravity.CENTER);
        skipText.setText("\u8df3\u8fc7");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Pins the skip text to the top-right corner of rootLayout, offset by the scaled margins.
        params.addRule(ALIGN_PARENT_RIGHT);
        params.topMargin = resolutionUtil.px2dp2pxHeight(57.6f);
        params.rightMargin = resolutionUtil.px2dp2pxWidth(45f);
        rootLayout.addView(skipText, params);
        skipText.setOnClickListener(this);
        // While hidden it cannot be clicked, so onSkip can fire only if something makes it
        // visible.
        skipText.setVisibility(GONE);
    }

    /**
     * Notifies the listener only; the view does not change its own state.
     */
    @OnClick(R.id.custom_login_btn)
    public void onLoginClicked() {
        if (guideListener != null) {
            guideListener.onLogin(this);
        }
    }

    /**
     * getChildInfo returns null after showing its own toast, and then nothing else happens. On
     * success the listener is told before the activity saves the info.
     */
    @OnClick(R.id.custom_btn_submit)
    public void onViewClicked() {
        ChildInfo childInfo = getChildInfo();
        if (null != childInfo) {
            if (guideListener != null) {
                guideListener.onSubmit(childInfo);
            }
            ((BaseActivity) mActivity).saveChildInfo(childInfo);
        }
    }

    @OnClick(R.id.edit_baby_birthday_tv)
    public void onEditBabyBirthdayTvClicked() {
        showBirthdayPicker();
    }

    /**
     * showBoy forces the final state, so tapping a box that is already checked leaves it checked
     * and the two boxes act like radio buttons.
     */
    @OnClick(R.id.edit_baby_sex_boy_cb)
    public void onEditBabySexBoyCbClicked() {
        showBoy();
    }

    @OnClick(R.id.edit_baby_sex_girl_cb)
    public void onEditBabySexGirlCbClicked() {
        showGirl();
    }

    /**
     * The toggle is followed by showBoy, which sets the box to checked, so the row always ends
     * with boy selected.
     */
    @OnClick(R.id.edit_baby_sex_boy_view)
    public void onEditBabySexBoyViewClicked() {
        editBabySexBoyCb.toggle();
        showBoy();
    }

    /**
     * Keeps the two checkboxes mutually exclusive and records the choice for getChildInfo.
     */
    private void showBoy() {
        currentSex = SEX_BOY;
        editBabySexBoyCb.setChecked(true);
        editBabySexGirlCb.setChecked(false);
    }

    @OnClick(R.id.edit_baby_sex_girl_view)
    public void onEditBabySexGirlViewClicked() {
        editBabySexGirlCb.toggle();
        showGirl();
    }

    private void showGirl() {
        currentSex = SEX_GIRL;
        editBabySexBoyCb.setChecked(false);
        editBabySexGirlCb.setChecked(true);
    }

    /**
     * The picker opens on the current birthdayCalendar and is also given today's date. Only a date
     * that passes the future check below changes any state.
     */
    private void showBirthdayPicker() {
        SelectDatePickerDialog dialog = SelectDatePickerDialog.getInstance(mActivity, birthdayCalendar, null, Calendar.getInstance(), new SelectDatePickerDialog.OnDialogListener() {

            @Override
            public void onDatePicked(int year, int month, int day) {
                // The calendar starts from now, so the time of day is the current one, and month
                // goes straight into Calendar.MONTH, which counts January as 0.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Example: picking today gives a moment not after the freshly read now, so it is
                // accepted; picking tomorrow shows the error toast and leaves the birthday
                // unchanged.
                if (calendar.after(Calendar.getInstance())) {
                    ToastUtil.showShortToast(mActivity, context.getString(R.string.edit_baby_birthday_error_tip));
                } else {
                    birthdayCalendar = calendar;
                    editBabyBirthdayTv.setTextColor(commColor);
                    editBabyBirthdayTv.setText(DateUtils.calendarToString(birthdayCalendar, "yyyy-MM-dd"));

                    // The date is valid now, so submit depends only on the nickname being
                    // non-empty.
                    customBtnSubmit.setEnabled(!TextUtils.isEmpty(editBabyNickEdt.getText().toString()));
                }
            }
        });
        dialog.show(mActivity.getFragmentManager(), "SelectDatePickerDialog");
    }


    /**
     * 初始化生日
     */
    private void initTime() {
        // With no stored birthday, the string falls back to a fixed date so the picker has a
        // preselection, but the label text is left unchanged and only greyed. A stored birthday is
        // written to the label in the value colour.
        if (TextUtils.isEmpty(birthday)) {
            birthday = "2015-06-01";
            editBabyBirthdayTv.setTextColor(defaultColor);
        } else {
            editBabyBirthdayTv.setText(birthday);
            editBabyBirthdayTv.setTextColor(commColor);
        }
        try {
            // A string that does not parse as yyyy-MM-dd falls back to the current date as the
            // preselection.
            birthdayCalendar = DateUtils.stringToCalendar(birthday, "yyyy-MM-dd");
        } catch (ParseException e) {
            birthdayCalendar = Calendar.getInstance();
            e.printStackTrace();
        }
    }

    /**
     * 性别
     */
    private void initSex() {
        // SEX_NONE has no break, so it becomes SEX_BOY and falls into the boy case to check that
        // box. A value matching no case leaves both boxes and currentSex untouched.
        switch (currentSex) {
            case SEX_NONE:
                currentSex = SEX_BOY;
            case SEX_BOY:
                editBabySexBoyCb.setChecked(true);
                editBabySexGirlCb.setChecked(false);
                break;
            case SEX_GIRL:
                editBabySexBoyCb.setChecked(false);
                editBabySexGirlCb.setChecked(true);
                break;
        }
    }


    /**
     * 输入框输入监听
     */
    private void initEditTextListener() {
        // The pattern matches any character that is not an ASCII letter, a digit or in the CJK
        // range U+4E00–U+9FA5; EditTextFilter decides when that leads to onMisMatch.
        TextWatcher watcher = new EditTextFilter(editBabyNickEdt, "[^a-zA-Z0-9\u4E00-\u9FA5]", new EditTextFilter.FilterListener() {

            @Override
            public void onMisMatch() {
                toAlertInputError();
            }

            @Override
            public void onTextChanged(boolean isEmpty) {
                // An empty nickname greys the text and disables submit. Otherwise submit is
                // enabled only when the birthday label differs from the hint string, that is, when
                // a date has been picked or loaded.
                editBabyNickEdt.setTextColor(isEmpty ? defaultColor : commColor);
                if (isEmpty) {
                    customBtnSubmit.setEnabled(false);
                } else {
                    customBtnSubmit.setEnabled(!TextUtils.equals(editBabyBirthdayTv.getText()
                            .toString(), context.getString(R.string.setting_baby_birthday_hint_tip)));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 10 characters becomes 8 when 8..10 is deleted, with the cursor at 8.
                // The deletion fires the watcher again, but the length is then 8, so it does not
                // repeat.
                if (s.length() > MAX_NUM) { //超过8个字符时截断为8个字符并弹出提示
                    s.delete(MAX_NUM, s.length());
                    editBabyNickEdt.setSelection(MAX_NUM);
                    ToastUtil.showShortToast(mActivity.getApplicationContext(), mResources.getString(R.string.setting_baby_nick_error_tip));
                }
            }
        });
        editBabyNickEdt.addTextChangedListener(watcher);
    }

    /**
     * 输入非法字符提示效果
     */
    private void toAlertInputError() {
        // Shows a fixed toast and shakes the nickname container to mark the rejected input.
        ToastUtil.showShortToast(mActivity,"\u53ea\u53ef\u8f93\u51658\u5b57\u4ee5\u5185\u7684\u4e2d\u82f1\u6587\u54e6\uff01");
        Animation shake = AnimationUtils.loadAnimation(mActivity, R.anim.user_name_edt_shake_anim);
        editBabyNickView.startAnimation(shake);
    }


    /**
     * The nickname is trimmed first, so input of only spaces counts as empty. The birthday comes
     * from the label text, not from birthdayCalendar. SEX_BOY gets the boy avatar URL and any
     * other gender the girl one, and the udid is the stored device id.
     */
    private ChildInfo getChildInfo() {
        String nickName = editBabyNickEdt.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToast(mActivity, mResources.getString(R.string.setting_baby_nick_empty_tip));
            return null;
        }
        if (currentSex == SEX_NONE) {
            ToastUtil.showShortToast(mActivity, mResources.getString(R.string.setting_baby_sex_empty_tip));
            return null;
        }

        ChildInfo info = new ChildInfo();
        info.setBirthday(editBabyBirthdayTv.getText().toString());
        info.setNickName(nickName);
        info.setGender(currentSex);
        info.setAvatarUrl(currentSex == SEX_BOY ? AppConfig.boyUserPhotoUrl : AppConfig.girlUserPhotoUrl);
        info.setUdid(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());

        return info;
    }


    /**
     * 设置监听
     */
    public void setGuideListener(GuidePageView.GuideListener listener) {
        // Replaces any earlier listener; passing null stops the events.
        this.guideListener = listener;
    }

    /**
     * Only the skip text is registered with this listener, so only its id is handled.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_skip_btn_id:
                if (guideListener != null) {
                    guideListener.onSkip();
                }
                break;
        }
    }

    /**
     * 更新数据
     */
    public void updateBabyInfo(ChildInfo info) {
        // Sex defaults to SEX_BOY and is overwritten by the info's gender when info is present; a
        // null info keeps the previous birthday value. The setText fires onTextChanged, which may
        // disable submit, and the call after it then re-enables the button unconditionally.
        currentSex = SEX_BOY;
        if (null != info) {
            String nickName = info.getNickName();

            if (!TextUtils.isEmpty(nickName)) {
                editBabyNickEdt.setText(nickName);
                editBabyNickEdt.setSelection(nickName.length());
            }
            currentSex = info.getGender();
            birthday = info.getBirthday();

            customBtnSubmit.setEnabled(true);
        } else {
            customBtnSubmit.setEnabled(false);
        }
        // Runs after currentSex and birthday are set, because these two calls read them to refresh
        // the checkboxes, the label and the picker preselection.
        initSex();
        initTime();
    }

    public void updateBtn() {
        // Shown only while TokenConfig holds an empty or null token. The method is public so the
        // check can run again once the login state changes.
        customLoginBtn.setVisibility(TextUtils.isEmpty(TokenConfig.getInstance(context).getToken()) ? VISIBLE : GONE);
    }
}
