/*
 * Binds the child profile screen's views to the fields of a ChildInfoActivity and routes six
 * clickable views to its single onBtnClicked handler. The screen's guide, header, profile-editing
 * and transition views are all located in the constructor, so every listed id must exist in the
 * inflated layout or construction fails. unbind clears every bound field on the activity, then
 * detaches the six listeners, and may be called only once.
 */
package com.zalnenia.client.phone.activity.childinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

import pl.droidsonroids.gif.GifImageView;

public class ChildInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; nulled by unbind so that a second call is rejected.
   */
  private ChildInfoActivity target;

  /**
   * These six fields mirror the clickable views only so unbind can detach their listeners;
   * birthdayView and sexView hold the same objects as the activity's fields of the same names.
   */
  private View guideNextBtnView;

  private View backBtnView;

  private View loginBtnView;

  private View birthdayView;

  private View sexView;

  private View babySubmitBtnView;

  @UiThread
  public ChildInfoActivity_ViewBinding(ChildInfoActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildInfoActivity_ViewBinding(final ChildInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view while it is looked up, cast and given its listener.
    View view;
    // Each required lookup throws when the id is missing or the view is not of the given class,
    // with the field name in the message.
    target.guideImage = Utils.findRequiredViewAsType(source, R.id.guide_image, "field 'guideImage'", ImageLoadView.class);
    target.guideTitleView = Utils.findRequiredViewAsType(source, R.id.guide_title_view, "field 'guideTitleView'", TextView.class);
    target.guideDescView = Utils.findRequiredViewAsType(source, R.id.guide_desc_view, "field 'guideDescView'", TextView.class);
    // The description names both the field and the click method, since this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.guide_next_btn, "field 'guideNextBtn' and method 'onBtnClicked'");
    target.guideNextBtn = Utils.castView(view, R.id.guide_next_btn, "field 'guideNextBtn'", ImageView.class);
    guideNextBtnView = view;
    // Clicks are debounced, so a burst of taps before the main looper re-enables the listener
    // reaches onBtnClicked only once; all six listeners here call that same method, which has to
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    target.guideView = Utils.findRequiredViewAsType(source, R.id.guide_view, "field 'guideView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBtnClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    // titleName must be a ChildTextView, not just any TextView.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.babyImage = Utils.findRequiredViewAsType(source, R.id.baby_image, "field 'babyImage'", ImageLoadView.class);
    target.babyImage2 = Utils.findRequiredViewAsType(source, R.id.baby_image2, "field 'babyImage2'", ImageLoadView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onBtnClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    target.nickTitle = Utils.findRequiredViewAsType(source, R.id.nick_title, "field 'nickTitle'", TextView.class);
    target.nickEdt = Utils.findRequiredViewAsType(source, R.id.nick_edt, "field 'nickEdt'", EditText.class);
    target.nickView = Utils.findRequiredViewAsType(source, R.id.nick_view, "field 'nickView'", LinearLayout.class);
    // Divider views are bound as plain View, so no type check is made.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.birthdayTitle = Utils.findRequiredViewAsType(source, R.id.birthday_title, "field 'birthdayTitle'", TextView.class);
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    // The birthday row is a LinearLayout that itself takes the click, rather than a button inside
    // it.
    view = Utils.findRequiredView(source, R.id.birthday_view, "field 'birthdayView' and method 'onBtnClicked'");
    target.birthdayView = Utils.castView(view, R.id.birthday_view, "field 'birthdayView'", LinearLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'sexText'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    // The sex row is bound the same way as the birthday row, clickable as a whole.
    view = Utils.findRequiredView(source, R.id.sex_view, "field 'sexView' and method 'onBtnClicked'");
    target.sexView = Utils.castView(view, R.id.sex_view, "field 'sexView'", LinearLayout.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    target.editParentView = Utils.findRequiredViewAsType(source, R.id.edit_parent_view, "field 'editParentView'", LinearLayout.class);
    // Submit is an ImageView that takes clicks, not a Button.
    view = Utils.findRequiredView(source, R.id.baby_submit_btn, "field 'babySubmitBtn' and method 'onBtnClicked'");
    target.babySubmitBtn = Utils.castView(view, R.id.baby_submit_btn, "field 'babySubmitBtn'", ImageView.class);
    babySubmitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
    target.rightParentView = Utils.findRequiredViewAsType(source, R.id.right_parent_view, "field 'rightParentView'", RelativeLayout.class);
    target.babyRootView = Utils.findRequiredViewAsType(source, R.id.baby_root_view, "field 'babyRootView'", RelativeLayout.class);
    // transImg must be a GifImageView from the android-gif-drawable library.
    target.transImg = Utils.findRequiredViewAsType(source, R.id.trans_img, "field 'transImg'", GifImageView.class);
    target.transView = Utils.findRequiredViewAsType(source, R.id.trans_view, "field 'transView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared once this.target is null.
    ChildInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that may
    // already have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideImage = null;
    target.guideTitleView = null;
    target.guideDescView = null;
    target.guideNextBtn = null;
    target.guideView = null;
    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.babyImage = null;
    target.babyImage2 = null;
    target.loginBtn = null;
    target.nickTitle = null;
    target.nickEdt = null;
    target.nickView = null;
    target.line1 = null;
    target.birthdayTitle = null;
    target.birthdayTv = null;
    target.birthdayView = null;
    target.line2 = null;
    target.sexText = null;
    target.sexTv = null;
    target.sexView = null;
    target.editParentView = null;
    target.babySubmitBtn = null;
    target.rightParentView = null;
    target.babyRootView = null;
    target.transImg = null;
    target.transView = null;

    // The listeners capture the activity, so they are removed to keep these views from holding it;
    // each reference is cleared right after its listener.
    guideNextBtnView.setOnClickListener(null);
    guideNextBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    babySubmitBtnView.setOnClickListener(null);
    babySubmitBtnView = null;
  }
}
