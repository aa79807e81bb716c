/*
 * Binds the child-info activity's views by resource id into the activity's fields and wires four
 * of them to the activity's onViewClicked handler through ButterKnife's debouncing click listener.
 * Binding happens once, in the constructor; unbind must then be called exactly once to null every
 * bound field and detach the listeners. The activity reference is the shared state between the
 * two: unbind reads and clears it before touching anything else.
 */
package com.zalnenia.client.phone.activity.childinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class ChildInfoV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on the null value to detect a second
   * call and throw.
   */
  private ChildInfoV2Activity activity;

  /**
   * The four clickable views are also held here, apart from the activity's fields, so unbind can
   * still detach their listeners after it has nulled the activity fields.
   */
  private View backButtonView;
  private View birthdayViewRef;
  private View sexViewRef;
  private View submitViewRef;

  @UiThread
  public ChildInfoV2Activity_ViewBinding(ChildInfoV2Activity activity) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's inflated window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChildInfoV2Activity_ViewBinding(final ChildInfoV2Activity activity, View source) {
    this.activity = activity;

    View view;
    // The description string goes into the exception thrown when the id is missing or the view has
    // the wrong type, so a layout change that drops or retypes a view fails at bind time rather
    // than later with a null pointer.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    activity.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backButtonView = view;
    // All four listeners call the same onViewClicked, which must tell the sources apart by view
    // id; the debouncing wrapper suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind only needs to null the activity field for them.
    activity.topTitleName = Utils.findRequiredViewAsType(source, R.id.top_title_name, "field 'topTitleName'", TextView.class);
    activity.topControlView = Utils.findRequiredViewAsType(source, R.id.top_control_view, "field 'topControlView'", RelativeLayout.class);
    activity.topDividerView = Utils.findRequiredView(source, R.id.top_divider_view, "field 'topDividerView'");
    activity.babyImage = Utils.findRequiredViewAsType(source, R.id.baby_image, "field 'babyImage'", ImageView.class);
    activity.babyImageParent = Utils.findRequiredViewAsType(source, R.id.baby_image_parent, "field 'babyImageParent'", FrameLayout.class);
    activity.editBabyNickTitle = Utils.findRequiredViewAsType(source, R.id.edit_baby_nick_title, "field 'editBabyNickTitle'", TextView.class);
    activity.editBabyNickEdt = Utils.findRequiredViewAsType(source, R.id.edit_baby_nick_edt, "field 'editBabyNickEdt'", EditText.class);
    activity.editBabyNickView = Utils.findRequiredViewAsType(source, R.id.edit_baby_nick_view, "field 'editBabyNickView'", LinearLayout.class);
    activity.editBabyBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.edit_baby_birthday_title, "field 'editBabyBirthdayTitle'", TextView.class);
    activity.editBabyBirthdayTv = Utils.findRequiredViewAsType(source, R.id.edit_baby_birthday_tv, "field 'editBabyBirthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_baby_birthday_view, "field 'editBabyBirthdayView' and method 'onViewClicked'");
    activity.editBabyBirthdayView = Utils.castView(view, R.id.edit_baby_birthday_view, "field 'editBabyBirthdayView'", LinearLayout.class);
    birthdayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.editBabySexTitle = Utils.findRequiredViewAsType(source, R.id.edit_baby_sex_title, "field 'editBabySexTitle'", TextView.class);
    activity.editBabySexTv = Utils.findRequiredViewAsType(source, R.id.edit_baby_sex_tv, "field 'editBabySexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_baby_sex_view, "field 'editBabySexView' and method 'onViewClicked'");
    activity.editBabySexView = Utils.castView(view, R.id.edit_baby_sex_view, "field 'editBabySexView'", LinearLayout.class);
    sexViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.child_submit_btn, "field 'childSubmitBtn' and method 'onViewClicked'");
    activity.childSubmitBtn = Utils.castView(view, R.id.child_submit_btn, "field 'childSubmitBtn'", TextView.class);
    submitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.birthdayArrow = Utils.findRequiredViewAsType(source, R.id.birthday_arrow, "field 'birthdayArrow'", ImageView.class);
    activity.sexArrow = Utils.findRequiredViewAsType(source, R.id.sex_arrow, "field 'sexArrow'", ImageView.class);
    activity.playAlphaBgView = Utils.findRequiredView(source, R.id.play_alpha_bg_view, "field 'playAlphaBgView'");
    activity.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildInfoV2Activity activity = this.activity;
    // A second unbind call is an error, not a no-op.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.backBtn = null;
    activity.topTitleName = null;
    activity.topControlView = null;
    activity.topDividerView = null;
    activity.babyImage = null;
    activity.babyImageParent = null;
    activity.editBabyNickTitle = null;
    activity.editBabyNickEdt = null;
    activity.editBabyNickView = null;
    activity.editBabyBirthdayTitle = null;
    activity.editBabyBirthdayTv = null;
    activity.editBabyBirthdayView = null;
    activity.editBabySexTitle = null;
    activity.editBabySexTv = null;
    activity.editBabySexView = null;
    activity.childSubmitBtn = null;
    activity.birthdayArrow = null;
    activity.sexArrow = null;
    activity.playAlphaBgView = null;
    activity.rootLayout = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the activity as a final parameter.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    birthdayViewRef.setOnClickListener(null);
    birthdayViewRef = null;
    sexViewRef.setOnClickListener(null);
    sexViewRef = null;
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
