/*
 * Screen for entering or editing a child's nickname, birthday and gender, reached through ARouter
 * at /activity/setting/childinfo. onCreate binds the views, creates a ChildInfoPresenter, scales
 * the layout with ResolutionUtil and pre-fills the form from getChildInfo when that returns a
 * child. Birthday and gender are chosen in dialogs whose callbacks update the field text, the
 * avatar picked by age and gender, and whether submit is enabled. submit validates the form into a
 * ChildInfo, then sends it through the presenter or passes it to saveChildInfo, depending on token
 * and network. The presenter's showChildInfo callback stores the returned child and closes the
 * screen.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.zalnenia.client.phone.activity.childinfo.presenter.ChildInfoPresenter;
import com.zalnenia.client.phone.activity.childinfo.view.ChildInfoView;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.utils.NetworkUtil2;
import com.zalnenia.client.phone.utils.prefs.DeviceInfoStore;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.BabySexFrameDialog;
import com.zalnenia.client.phone.widget.dialog.SelectDatePickerDialog;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.ResolutionUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.util.Calendar;

@Route(path = "/activity/setting/childinfo")
public class KidsInfoActivity extends BaseActivity implements  ChildInfoView {

  /**
   * Gender codes as stored in ChildInfo. The labels show any value other than GENDER_BOY as a
   * girl, but updateAvatar picks girl images only for exactly GENDER_GIRL.
   */
  private final static int GENDER_BOY = 1;
  private final static int GENDER_GIRL = 2;
  /**
   * Current gender choice. It starts as boy, is overwritten by pre-filled info or by the sex
   * dialog, and is copied into the ChildInfo built on submit.
   */
  private int gender = GENDER_BOY;

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.rl_top)
  RelativeLayout rlTop;
  @BindView(R.id.tv_child_nick)
  TextView tvChildNick;
  @BindView(R.id.et_child_name)
  EditText etChildName;
  @BindView(R.id.iv_clear_false)
  ImageView ivClearFalse;
  @BindView(R.id.rl_child_name)
  RelativeLayout rlChildName;
  @BindView(R.id.tv_child_birthday)
  TextView tvChildBirthday;
  /**
   * Declared as TextView: the birthday is set only from saved info or the date picker. Its text
   * also serves as the unset marker, since several checks compare it with the prompt string.
   */
  @BindView(R.id.et_child_birthday)
  TextView etChildBirthday;
  @BindView(R.id.iv_clear_birthday)
  ImageView ivClearBirthday;
  @BindView(R.id.rl_child_birthday)
  RelativeLayout rlChildBirthday;
  @BindView(R.id.tv_child_sex)
  TextView tvChildSex;
  @BindView(R.id.et_child_sex)
  TextView etChildSex;
  @BindView(R.id.iv_clear_sex)
  ImageView ivClearSex;
  @BindView(R.id.rl_child_sex)
  RelativeLayout rlChildSex;
  @BindView(R.id.iv_child_photo)
  ImageLoadView ivChildPhoto;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  private ResolutionUtil resolutionUtil15;
  private LoadingView loadingView;
  private ChildInfoPresenter presenter;
  /**
   * Last accepted birthday. It is null until a date is picked and is passed to the picker as its
   * starting value.
   */
  private Calendar birthdayCalendar;
  private Drawable boyImage1;
  private Drawable girlImage2;
  private Drawable boyImage2;
  private Drawable girlImage3;
  private Drawable boyImage3;
  /**
   * Avatar currently shown. updateAvatar compares it by reference to skip a redraw when nothing
   * changes.
   */
  private Drawable currentAvatar;
  /**
   * Child loaded at startup, replaced on submit by the ChildInfo built from the form.
   * showSexPicker reads its birthday when the birthday field still shows the prompt.
   */
  private ChildInfo childInfo;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_module_child_info);
    // Must run after setContentView so the @BindView fields resolve; initView dereferences them
    // straight away.
    ButterKnife.bind(this);
    ARouter.getInstance().inject(this);
    resolutionUtil15 = ResolutionUtil.getInstance(ZalneNiaApplication.getInstance());
    presenter = new ChildInfoPresenter(this);
    initView();
    initData();
  }
  private void initView() {
    loadingView = new LoadingView(this);
    ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
    RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) ivChildPhoto.getLayoutParams();
    // Photo side is the scaled size of 187.2 design pixels (130 + 57.2). Width and height share
    // one value, so the avatar stays square.
    imageParams.width = imageParams.height = resolutionUtil15.px2dp2pxHeight(130.0f + 57.2f);
    LinearLayout.LayoutParams rl1Para = (LinearLayout.LayoutParams) rlChildName.getLayoutParams();
    LinearLayout.LayoutParams rl2Para = (LinearLayout.LayoutParams) rlChildBirthday.getLayoutParams();
    LinearLayout.LayoutParams rl3Para = (LinearLayout.LayoutParams) rlChildSex.getLayoutParams();
    // The chained assignment gives all three form rows the same scaled height on their separate
    // LayoutParams objects.
    rl1Para.height = rl2Para.height = rl3Para.height = resolutionUtil15.px2dp2pxHeight(187.2f);
    LinearLayout.LayoutParams btnPara = (LinearLayout.LayoutParams) btnSubmit.getLayoutParams();
    btnPara.width = resolutionUtil15.px2dp2pxWidth(576f);
    btnPara.height = resolutionUtil15.px2dp2pxHeight(126.72f);
    btnPara.topMargin = resolutionUtil15.px2dp2pxHeight(110.88f);
    // Text sizes use the same scaling: the title at 46.08, labels and the button at 43.2, and the
    // entry fields at 37.44 design units.
    tvTitle.setTextSize(resolutionUtil15.px2sp2px(46.08f));
    tvChildNick.setTextSize(resolutionUtil15.px2sp2px(43.2f));
    tvChildBirthday.setTextSize(resolutionUtil15.px2sp2px(43.2f));
    tvChildSex.setTextSize(resolutionUtil15.px2sp2px(43.2f));
    etChildName.setTextSize(resolutionUtil15.px2sp2px(37.44f));
    etChildBirthday.setTextSize(resolutionUtil15.px2sp2px(37.44f));
    etChildSex.setTextSize(resolutionUtil15.px2sp2px(37.44f));
    btnSubmit.setTextSize(resolutionUtil15.px2sp2px(43.2f));
  }

  private void initData() {
    // The five avatar drawables are loaded once so updateAvatar can compare them by identity.
    // There is no girl image for the youngest age band.
    boyImage1 = getResources().getDrawable(R.drawable.baby_image_boy1);
    girlImage2 = getResources().getDrawable(R.drawable.baby_image_girl2);
    boyImage2 = getResources().getDrawable(R.drawable.baby_image_boy2);
    girlImage3 = getResources().getDrawable(R.drawable.baby_image_girl3);
    boyImage3 = getResources().getDrawable(R.drawable.baby_image_boy3);

    childInfo = getChildInfo();
    if (childInfo != null) {
      String nickName = childInfo.getNickName();
      if (!TextUtils.isEmpty(nickName)) {
        etChildName.setText(nickName);
        // Puts the cursor after the pre-filled nickname.
        etChildName.setSelection(nickName.length());
      }
      gender = childInfo.getGender();
      etChildBirthday.setText(childInfo.getBirthday());
      if (gender == GENDER_BOY) {
        etChildSex.setText("男孩");
      } else {
        etChildSex.setText("女孩");
      }
      // With saved info all three fields are filled, so submit starts enabled. Otherwise only the
      // dialog callbacks enable it.
      btnSubmit.setEnabled(true);
    }
  }

  /**
   * Handles back, birthday, sex and submit clicks; any bound id without a case here does nothing.
   */
  @OnClick({2131296778, 2131296636, 2131296635, 2131296637, 2131296427})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.et_child_birthday:
        showBirthdayPicker();
        break;
      case R.id.et_child_sex:
        showSexPicker();
        break;
      case R.id.btn_submit:
        submit();
        break;
    }
  }
  /**
   * buildChildInfo has already shown a toast when it returns null, so submit just stops.
   */
  private void submit() {
    childInfo = buildChildInfo();
    if (childInfo == null) return;

    // With a token the info goes to the account; otherwise it is saved anonymously, or locally when offline
    if (hasToken()) {
      // A logged-in save needs the network. When offline it is refused with a toast instead of
      // being stored locally.
      if (!NetworkUtil2.isNetworkAvailable(app)) {
        ToastUtil.showShortToast(app, getString(R.string.net_error_toast_tip_text));
        return;
      }
      // The baby-dialog flag is cleared only after the network check passes, so a refused offline
      // save leaves it set.
      GuideConfig.getInstance(app).setShowBabyDialog(false);
      presenter.saveChildInfo(TokenConfig.getInstance(app).getToken(), childInfo);
    } else {
      GuideConfig.getInstance(app).setShowBabyDialog(false);
      if (NetworkUtil2.isNetworkAvailable(app)) {
        presenter.saveAnonChild(childInfo);
      } else {
        // With neither a token nor a network connection, the info goes straight to saveChildInfo
        // instead of the presenter.
        saveChildInfo(childInfo);
      }
    }
  }
  private ChildInfo buildChildInfo() {
    String nick = etChildName.getText().toString().trim();
    // A field still showing its prompt counts as unset. Each check below compares the field text
    // with its prompt string.
    if (TextUtils.isEmpty(nick) || nick.equals("您平时叫孩子什么？")) {
      ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_nick_empty_tip));
      return null;
    }

    if (etChildBirthday.getText().toString().equals("您孩子那天出生的")) {
      ToastUtil.showShortToast(app, "还没有选择宝宝生日哦");
      return null;
    }

    if (etChildSex.getText().toString().equals("男孩还是女孩？")) {
      ToastUtil.showShortToast(app, getResources().getString(R.string.setting_baby_sex_empty_tip));
      return null;
    }
    // The avatar URL depends only on gender (the boy URL for GENDER_BOY, the girl URL otherwise),
    // not on age like the on-screen avatar. The udid comes from the stored device id.
    ChildInfo chi = new ChildInfo();
    chi.setBirthday(etChildBirthday.getText().toString());
    chi.setNickName(nick);
    chi.setGender(gender);
    chi.setAvatarUrl(gender == GENDER_BOY ? AppConfig.boyUserPhotoUrl : AppConfig.girlUserPhotoUrl);
    chi.setUdid(DeviceInfoStore.getInstance(ZalneNiaApplication.getInstance()).getDeviceId());
    return chi;
  }
  private void showBirthdayPicker() {
    SelectDatePickerDialog.getInstance(this, birthdayCalendar, null, Calendar.getInstance(), new SelectDatePickerDialog.OnDialogListener() {
      @Override
      public void onDatePicked(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);
        // Rejects dates after now. Picking tomorrow shows the error toast and leaves
        // birthdayCalendar and the field unchanged. Today passes, because cal keeps the time of
        // day from just before the comparison.
        if (cal.after(Calendar.getInstance())) {
          ToastUtil.showShortToast(app, getString(R.string.edit_baby_birthday_error_tip));
          return;
        }
        birthdayCalendar = cal;
        // The colour and alpha changes switch the field from its prompt look to a filled value.
        etChildBirthday.setTextColor(Color.parseColor("#666666"));
        String dateStr = DateUtils.calendarToString(birthdayCalendar, "yyyy-MM-dd");
        etChildBirthday.setText(dateStr);
        etChildBirthday.setAlpha(1);
        updateAvatar(dateStr);
        // Enables submit only when all three fields are set; showSexPicker repeats the same rule.
        btnSubmit.setEnabled(!(TextUtils.isEmpty(etChildName.getText().toString())
            || etChildBirthday.getText().toString().equals("您孩子那天出生的")
            || etChildSex.getText().toString().equals("男孩还是女孩？")));
      }
    }).show(getFragmentManager(), "SelectDatePickerDialog");
  }


  private void showSexPicker() {
    BabySexFrameDialog.getInstance(this, gender, new BabySexFrameDialog.OnDialogListener() {
      @Override
      public void onPicked(int gender) {
        // Uses the outer class name because the callback parameter shadows the gender field.
        KidsInfoActivity.this.gender = gender;
        if (KidsInfoActivity.this.gender == GENDER_BOY) {
          KidsInfoActivity.this.etChildSex.setText("男孩");
        } else {
          KidsInfoActivity.this.etChildSex.setText("女孩");
        }
        // The avatar is refreshed only if some birthday is known: the picked one, or the saved
        // child's when the field still shows the prompt. For example, with no saved child and no
        // date picked, only the label changes.
        if (!etChildBirthday.getText().toString().equals("您孩子那天出生的") || childInfo != null) {
          updateAvatar(etChildBirthday.getText().toString().equals("您孩子那天出生的")?
                  childInfo.getBirthday() : etChildBirthday.getText().toString());
        }
        btnSubmit.setEnabled(!(TextUtils.isEmpty(etChildName.getText().toString())
            || etChildBirthday.getText().toString().equals("您孩子那天出生的")
            || etChildSex.getText().toString().equals("男孩还是女孩？")));
      }
    }).show(getFragmentManager(), "babySexFrameDialog");
  }

  private void updateAvatar(String dateStr) {
    // Age bands: under 1 gives the first image for either gender, 1 to 2 the second set, and 3 or
    // more the third set, each chosen by gender. For example, a girl aged 2 gets girlImage2.
    int age = DateUtils.getAge(dateStr);
    Drawable avatar = null;
    if (age < 1) {
      avatar = boyImage1;
    } else if (age < 3) {
      if (gender == GENDER_GIRL) {
        avatar = girlImage2;
      } else {
        avatar = boyImage2;
      }
    } else {
      if (gender == GENDER_GIRL) {
        avatar = girlImage3;
      } else {
        avatar = boyImage3;
      }
    }
    // The same drawable instance means no visible change, so the image is not set again.
    if (currentAvatar == avatar) return;
    currentAvatar = avatar;
    ivChildPhoto.setDrawableImg(this, currentAvatar);
  }
  @Override
  public void showSaveSuccess(MsgInfo messageInfo) {

  }

  @Override
  public void showChildInfo(ChildInfo baby) {
    if (baby != null) {
      saveChildInfo(baby);
    }
    finish();
  }
  @Override
  public void showLoading2() {


  }


  @Override
  public void hideLoading2() {
  }
}
