/*
 * Lets the user enter or edit a child's nickname, birthday and gender, saves the result and
 * returns an isAgeChange flag to the caller. onCreate sizes the views, then initData loads any
 * existing child, fills the fields and builds the date and gender pickers. Each field's callback
 * rechecks the other two fields to enable the submit button, and refreshes the avatar from age and
 * gender. submit validates through buildChildInfo, then either hands the data to the presenter,
 * whose ChildInfoView callbacks store it and finish, or stores it locally when there is no token
 * and no network.
 */
package com.zalnenia.client.phone.activity.childinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.github.florent37.viewanimator.AnimationListener;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.childinfo.presenter.ChildInfoPresenter;
import com.zalnenia.client.phone.activity.childinfo.view.ChildInfoView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.AnimationUtil;
import com.zalnenia.client.phone.utils.EditTextFilter;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.PhoneUiHelper;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * ARouter routing path that other screens use to open this activity.
 */
@Route(path = "/activity/child/v2")
public class ChildInfoV2Activity extends BaseActivity implements ChildInfoView {

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.top_title_name)
    TextView topTitleName;
    @BindView(R.id.top_control_view)
    RelativeLayout topControlView;
    @BindView(R.id.top_divider_view)
    View topDividerView;
    @BindView(R.id.baby_image)
    ImageView babyImage;
    @BindView(R.id.baby_image_parent)
    FrameLayout babyImageParent;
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
    @BindView(R.id.birthday_arrow)
    ImageView birthdayArrow;
    @BindView(R.id.edit_baby_birthday_view)
    LinearLayout editBabyBirthdayView;
    @BindView(R.id.edit_baby_sex_title)
    TextView editBabySexTitle;
    @BindView(R.id.edit_baby_sex_tv)
    TextView editBabySexTv;
    @BindView(R.id.sex_arrow)
    ImageView sexArrow;
    @BindView(R.id.edit_baby_sex_view)
    LinearLayout editBabySexView;
    @BindView(R.id.child_submit_btn)
    TextView childSubmitBtn;
    @BindView(R.id.play_alpha_bg_view)
    View playAlphaBgView;
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    private ChildInfoPresenter presenter;
    private LoadingView loadingView;

    /**
     * Upper bound on nickname length; afterTextChanged cuts longer input back to this many
     * characters.
     */
    private static final int MAX_NICK_LENGTH = 8;

    // 性别
    private static final int GENDER_UNKNOWN = 0;
    private static final int GENDER_MALE = 1;
    private static final int GENDER_FEMALE = 2;
    /**
     * Current gender code (0 unknown, 1 boy, 2 girl). It drives the gender text, the avatar
     * choice, the picker's preselected row and the value that is saved.
     */
    private int gender;
    /**
     * Birthday as first loaded, or the default date when none existed. It is never updated by the
     * picker, so finishWithResult can compare it with the newly saved birthday, and the gender
     * picker falls back to it for the avatar while no birthday has been chosen.
     */
    private String birthday;

    /**
     * Holds the loaded child at first, then the object built by submit, which showSaveSuccess
     * stores and finishWithResult reads.
     */
    private ChildInfo childInfo;

    private TimePickerView timePicker;
    private OptionsPickerView sexPicker;
    /**
     * Date the birthday picker opens on; it is replaced only by a selection that is not in the
     * future.
     */
    private Calendar birthdayCalendar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of the base class's own setup.
        setFullScreen(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_child_info_v2);
        // Views must be bound before initLayout and initData, because both read the bound fields.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        initLayout();
        initData();
    }

    /**
     * Order matters here: gender and birthday must be set before initBirthday and the two pickers,
     * which read them. The nick listener is attached last, so the setText call above does not
     * trigger its filtering or button checks.
     */
    private void initData() {
        presenter = new ChildInfoPresenter(this);
        // Default for a new child. Because of it, the unknown-gender check in buildChildInfo can
        // fire only when a loaded child carries gender 0.
        gender = GENDER_MALE;
        // A null result means a new child: the fields stay as laid out and submit starts disabled.
        childInfo = getChildInfo();
        if (childInfo != null) {
            String nickName = childInfo.getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                editBabyNickEdt.setText(nickName);
                // Puts the cursor after the loaded name so typing continues at its end.
                editBabyNickEdt.setSelection(nickName.length());
            }
            gender = childInfo.getGender();
            birthday = childInfo.getBirthday();
            updateSexText();
            childSubmitBtn.setEnabled(true);
        } else {
            childSubmitBtn.setEnabled(false);
        }
        initBirthday();
        initBirthdayPicker();
        initSexPicker();

        setupNickInput();
    }

    /**
     * 限制昵称输入框可输入的内容，最多输入8个中英文字符
     */
    private void setupNickInput() {
        editBabyNickEdt.addTextChangedListener(new EditTextFilter(editBabyNickEdt, "[^a-zA-Z0-9\u4e00-\u9fa5]", new EditTextFilter.FilterListener() {
            @Override
            public void onMisMatch() {
                showNickError();
            }

            @Override
            public void onTextChanged(boolean isEmpty) {
                // Submit is allowed only when the nickname is non-empty and neither the birthday
                // nor the gender text still shows its prompt string.
                if (isEmpty) {
                    childSubmitBtn.setEnabled(false);
                } else {
                    childSubmitBtn.setEnabled(
                            !getResources().getString(R.string.child_birthday_edit_tip_text).equals(editBabyBirthdayTv.getText().toString())
                                    && !getResources().getString(R.string.child_sex_edit_tip_text).equals(editBabySexTv.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 10 characters deletes positions 8 and 9, puts the cursor at 8
                // and shows the length toast.
                if (s.length() > MAX_NICK_LENGTH) {
                    s.delete(MAX_NICK_LENGTH, s.length());
                    editBabyNickEdt.setSelection(MAX_NICK_LENGTH);
                    ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_nick_error_tip));
                }
            }
        }));
    }

    private void showNickError() {
        // Reports a rejected character with a toast and a shake animation on the nickname box.
        ToastUtil.showShortToast(app, "只可输入" + MAX_NICK_LENGTH + "字以内的中英文哦！");
        Animation shakeAnimation = AnimationUtils.loadAnimation(app, R.anim.user_name_edt_shake_anim);
        editBabyNickEdt.startAnimation(shakeAnimation);
    }

    /**
     * With no stored birthday, the date text keeps its prompt, but a default date is still used to
     * seed the picker and the avatar. A stored birthday is shown as given.
     */
    private void initBirthday() {
        if (TextUtils.isEmpty(birthday)) {
            birthday = "2015-06-01";
        } else {
            editBabyBirthdayTv.setText(birthday);
        }

        try {
            // Parsed as yyyy-MM-dd; if parsing fails, the picker opens on the current date, while
            // the avatar below still uses the raw string.
            birthdayCalendar = DateUtils.stringToCalendar(birthday, "yyyy-MM-dd");
        } catch (ParseException e) {
            birthdayCalendar = Calendar.getInstance();
            e.printStackTrace();
        }

        updateAvatar(birthday);
    }

    /**
     * Picks a gray placeholder avatar from age and gender. For example, age 0 gives the baby image
     * for either gender, age 2 with gender 2 gives girl1, and age 5 with gender 1 gives boy2. Any
     * gender other than 2, including 0, uses the boy images.
     */
    private void updateAvatar(String birthday) {
        int age = DateUtils.getAge(birthday);

        int avatar;
        if (age < 1) {
            avatar = R.drawable.photo_baby_gray;
        } else if (age < 3) {
            avatar = (gender == 2) ? R.drawable.photo_girl1_gray : R.drawable.photo_boy1_gray;
        } else {
            avatar = (gender == 2) ? R.drawable.photo_girl2_gray : R.drawable.photo_boy2_gray;
        }

        babyImage.setImageResource(avatar);
    }

    /**
     * A gender of 0 restores the prompt string. The submit checks compare against that prompt, so
     * showing it keeps the button disabled.
     */
    private void updateSexText() {
        if (gender == 1) {
            editBabySexTv.setText("男孩");
        } else if (gender == GENDER_FEMALE) {
            editBabySexTv.setText("女孩");
        } else {
            editBabySexTv.setText(R.string.child_sex_edit_tip_text);
        }
    }

    /**
     * Must run after initBirthday, because setDate reads birthdayCalendar. The selectable range
     * runs from 1 January 1990 (month index 0) to the moment the picker is built.
     */
    private void initBirthdayPicker() {
        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.set(1990, 0, 1);

        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // This local shadows the outer range start. A date after the current moment is
                // still rejected with a toast, and the previous birthday stays as it was.
                Calendar selectCalendar = DateUtils.dateToCalendar(date);
                if (selectCalendar.after(Calendar.getInstance())) {
                    ToastUtil.showShortToast(app, getString(R.string.edit_baby_birthday_error_tip));
                    return;
                }
                birthdayCalendar = selectCalendar;
                String selectBirthday = DateUtils.calendarToString(birthdayCalendar, "yyyy-MM-dd");
                editBabyBirthdayTv.setText(selectBirthday);
                updateAvatar(selectBirthday);
                // The birthday was just set, so only the nickname and gender are rechecked here.
                childSubmitBtn.setEnabled(!TextUtils.isEmpty(editBabyNickEdt.getText().toString())
                        && !getResources().getString(R.string.child_sex_edit_tip_text).equals(editBabySexTv.getText().toString()));
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .isCyclic(false)
                .setDate(birthdayCalendar)
                .setRangDate(selectCalendar, Calendar.getInstance())
                .build();
    }

    /**
     * Row 0 is boy and row 1 is girl, matching gender codes 1 and 2.
     */
    private void initSexPicker() {
        List<String> options = new ArrayList<>();
        options.add("男");
        options.add("女");
        sexPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Maps picker rows to gender codes: row 0 becomes 1 and any other row becomes 2.
                gender = options1 == 0 ? 1 : 2;
                updateSexText();
                // While the birthday text is still the prompt, the avatar uses the stored or
                // default birthday; otherwise it uses the chosen date text.
                updateAvatar((getResources().getString(R.string.child_birthday_edit_tip_text).equals(editBabyBirthdayTv.getText().toString())
                        ? birthday
                        : editBabyBirthdayTv.getText().toString()));
                childSubmitBtn.setEnabled(!TextUtils.isEmpty(editBabyNickEdt.getText().toString())
                        && !getResources().getString(R.string.child_birthday_edit_tip_text).equals(editBabyBirthdayTv.getText().toString()));
            }
        })
                .setTitleText("")
                .setSelectOptions(gender == 1 ? 0 : 1)
                .build();
        sexPicker.setPicker(options);
    }

    /**
     * Adds a LoadingView over the content area, then sets sizes, margins, paddings and text sizes
     * from fixed design numbers passed through resolutionUtil. The layout params are edited in
     * place before the first layout pass, so no requestLayout call is made.
     */
    private void initLayout() {
        topTitleName.setText(getString(R.string.child_info_top_title_text));

        loadingView = new LoadingView(this);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);

        LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) topControlView.getLayoutParams();
        topLayoutParams.height = resolutionUtil.px2dp2pxHeight(135);

        RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.width = backParams.height = resolutionUtil.px2dp2pxWidth(86.4f);
        backParams.leftMargin = resolutionUtil.px2dp2pxWidth(35);

        LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) topDividerView.getLayoutParams();
        dividerLayoutParams.height = resolutionUtil.px2dp2pxHeight(30.24f);

        LinearLayout.LayoutParams babyImageLayoutParams = (LinearLayout.LayoutParams) babyImageParent.getLayoutParams();
        babyImageLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(108);
        babyImageLayoutParams.height = babyImageLayoutParams.width = resolutionUtil.px2dp2pxWidth(187.2f);
        int padding = resolutionUtil.px2dp2pxWidth(14.4f);
        babyImageParent.setPadding(padding, padding, padding, padding);

        int editTextPadding = resolutionUtil.px2dp2pxWidth(30.24f);
        editBabyNickView.setPadding(editTextPadding, 0, editTextPadding, 0);
        editBabyBirthdayView.setPadding(editTextPadding, 0, editTextPadding, 0);
        editBabySexView.setPadding(editTextPadding, 0, editTextPadding, 0);
        LinearLayout.LayoutParams nickParams = (LinearLayout.LayoutParams) editBabyNickView.getLayoutParams();
        nickParams.topMargin = resolutionUtil.px2dp2pxHeight(33.12f);
        LinearLayout.LayoutParams birthdayParams = (LinearLayout.LayoutParams) editBabyBirthdayView.getLayoutParams();
        LinearLayout.LayoutParams sexParams = (LinearLayout.LayoutParams) editBabySexView.getLayoutParams();
        int textHeight = resolutionUtil.px2dp2pxHeight(187.2f);
        // The nickname, birthday and gender rows share one height and side margin, so the three
        // rows line up.
        nickParams.height = birthdayParams.height = sexParams.height = textHeight;
        int textMargin = resolutionUtil.px2dp2pxWidth(86.4f);
        nickParams.leftMargin = nickParams.rightMargin =
                birthdayParams.leftMargin = birthdayParams.rightMargin =
                        sexParams.leftMargin = sexParams.rightMargin = textMargin;

        LinearLayout.LayoutParams nickEdtParams = (LinearLayout.LayoutParams) editBabyNickEdt.getLayoutParams();
        LinearLayout.LayoutParams birthdayTvParams = (LinearLayout.LayoutParams) editBabyBirthdayTv.getLayoutParams();
        LinearLayout.LayoutParams sexTvParams = (LinearLayout.LayoutParams) editBabySexTv.getLayoutParams();
        int tvMargin = resolutionUtil.px2dp2pxWidth(109.44f);
        nickEdtParams.leftMargin =
                birthdayTvParams.leftMargin =
                        sexTvParams.leftMargin = tvMargin;

        LinearLayout.LayoutParams birthdayArrowParams = (LinearLayout.LayoutParams) birthdayArrow.getLayoutParams();
        LinearLayout.LayoutParams sexArrowParams = (LinearLayout.LayoutParams) sexArrow.getLayoutParams();
        birthdayArrowParams.width = sexArrowParams.width = resolutionUtil.px2dp2pxWidth(17.28f);
        birthdayArrowParams.height = sexArrowParams.height = resolutionUtil.px2dp2pxHeight(30.24f);

        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) childSubmitBtn.getLayoutParams();
        buttonLayoutParams.topMargin = resolutionUtil.px2dp2pxHeight(110.88f);
        buttonLayoutParams.width = resolutionUtil.px2dp2pxWidth(576);
        buttonLayoutParams.height = resolutionUtil.px2dp2pxHeight(126.72f);

        topTitleName.setTextSize(resolutionUtil.px2sp2px(46.08f));
        editBabyNickTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        editBabyNickEdt.setTextSize(resolutionUtil.px2sp2px(40.32f));
        editBabyBirthdayTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        editBabyBirthdayTv.setTextSize(resolutionUtil.px2sp2px(40.32f));
        editBabySexTitle.setTextSize(resolutionUtil.px2sp2px(43.2f));
        editBabySexTv.setTextSize(resolutionUtil.px2sp2px(40.32f));
        childSubmitBtn.setTextSize(resolutionUtil.px2sp2px(43.2f));
    }

    @OnClick({R.id.back_btn, R.id.edit_baby_birthday_view, R.id.edit_baby_sex_view, R.id.child_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // The activity closes only when the bounce animation stops, so the feedback is
                // visible before it goes.
                AnimationUtil.bounceSoft(backBtn, new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        finish();
                    }
                });
                break;
            case R.id.child_submit_btn:
                submit();
                break;
            case R.id.edit_baby_birthday_view:
                if (timePicker != null) {
                    // Resets the picker to the last accepted birthday each time, so a dismissed
                    // picker does not keep an unsaved scroll position.
                    timePicker.setDate(birthdayCalendar);
                    timePicker.show();
                }
                break;
            case R.id.edit_baby_sex_view:
                if (sexPicker != null) {
                    // Re-syncs the preselected row with the current gender before showing the
                    // picker.
                    sexPicker.setSelectOptions(gender == 1 ? 0 : 1);
                    sexPicker.show();
                }
                break;
        }
    }

    /**
     * Stops at the first failed check in buildChildInfo. With a token but no network, it returns
     * before the guide flag is changed. With no token and no network, it stores the data locally
     * and finishes at once. In the other two paths, the presenter's callbacks finish the screen.
     */
    private void submit() {
        childInfo = buildChildInfo();
        if (childInfo == null) {
            return;
        }
        if (hasToken()) {
            if (!NetworkUtil2.isNetworkAvailable(app)) {
                ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
                return;
            }
            // 上传宝贝信息
            GuideConfig.getInstance(app).setShowBabyDialog(false);
            // The token from TokenConfig goes with the built child; a successful save arrives in
            // showSaveSuccess.
            presenter.saveChildInfo(TokenConfig.getInstance(app).getToken(), childInfo);
        } else {
            // 未登录状态
            GuideConfig.getInstance(app).setShowBabyDialog(false);
            if (NetworkUtil2.isNetworkAvailable(app)) {
                // 如果有网络，则向后端上传
                presenter.saveAnonChild(childInfo);
            } else {
                saveChildInfo(childInfo);
                finishWithResult();
            }
        }
    }

    /**
     * isAgeChange is true when the old and new birthdays fall in different age groups. For
     * example, a child moving from age 2 (group 1) to age 4 (group 2) sets it true. When no
     * birthday was stored, the default date acts as the old value.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isAgeChange", getAgeGroup(birthday) != getAgeGroup(childInfo.getBirthday()));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * @return 宝贝年龄组：3岁以下为1，否则（含生日为空）为2
     */
    private int getAgeGroup(String birthday) {
        // An empty birthday counts as group 2, the same as age 3 or more.
        if (TextUtils.isEmpty(birthday)) {
            return 2;
        }
        return DateUtils.getAge(birthday) < 3 ? 1 : 2;
    }

    /**
     * Returns null after showing a toast for the first missing field, checked in the order
     * nickname, birthday, gender. The nickname is trimmed first, so an input of only spaces counts
     * as empty.
     */
    private ChildInfo buildChildInfo() {
        String nickName = editBabyNickEdt.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_nick_empty_tip));
            return null;
        }
        // A birthday counts as unset while its text still equals the prompt string.
        if (getResources().getString(R.string.child_birthday_edit_tip_text).equals(editBabyBirthdayTv.getText().toString())) {
            ToastUtil.showShortToast(app, "还没有选择宝宝生日哦");
            return null;
        }
        if (gender == GENDER_UNKNOWN) {
            ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_sex_empty_tip));
            return null;
        }
        ChildInfo childInfo = new ChildInfo();
        // The saved birthday is the displayed text, so it is either the stored string or a picker
        // date formatted as yyyy-MM-dd.
        childInfo.setBirthday(editBabyBirthdayTv.getText().toString());
        childInfo.setNickName(nickName);
        childInfo.setGender(gender);
        // Any gender other than 1 gets the girl photo URL.
        childInfo.setAvatarUrl(gender == 1 ? AppConfig.boyUserPhotoUrl : AppConfig.girlUserPhotoUrl);
        childInfo.setUdid(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
        return childInfo;
    }

    @Override
    public void showLoading2() {
        loadingView.start();
    }

    @Override
    public void hideLoading2() {
        loadingView.stop();
    }

    @Override
    public void showChildInfo(ChildInfo result) {
        // A null result skips local storage, but the screen still finishes with a result.
        if (result != null) {
            saveChildInfo(result);
        }
        // 退出当前编辑界面
        finishWithResult();
    }

    @Override
    public void showSaveSuccess(MsgInfo result) {
        // Stores the object built in submit, not the server's reply.
        if (childInfo != null) {
            saveChildInfo(childInfo);
        }
        finishWithResult();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks whether the touch lies outside the focused view and hides the
        // keyboard before normal dispatch. Other actions go straight to the window, and then to
        // onTouchEvent if the window does not consume them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏软键盘事件
            View view = getCurrentFocus();
            if (PhoneUiHelper.isTouchOutside(view, ev)) {
                hideKeyboard();
            }
            return super.dispatchTouchEvent(ev);
        } else {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    private void hideKeyboard() {
        PhoneUiHelper.hideSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the loading animation and cancels pending presenter work, so no callback reaches
        // the finished activity. presenter is null-checked because it is created only in initData.
        super.onDestroy();
        loadingView.stop();
        if (presenter != null) {
            presenter.onCancelled();
        }
    }
}
