/*
 * Looks up each required child view of a GuideBabyView by its resource id, casts it to the widget
 * type of the matching field and stores it on the target. Seven of these views also get a
 * debouncing click listener that forwards to a handler method on the target. The constructor needs
 * the target's layout to be in place already, because every lookup is required and ButterKnife
 * throws when an id is missing or the view has another type. unbind reverses the work: it clears
 * its own target reference, nulls every injected field, then detaches the seven listeners through
 * the view references this class saved.
 */
package com.zalnenia.client.phone.widget.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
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

public class GuideBabyView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, which unbind checks.
   */
  private GuideBabyView target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields first and still needs
   * these views to remove their click listeners.
   */
  private View viewEditBabyBirthdayTv;

  private View viewEditBabySexBoyCb;

  private View viewEditBabySexBoyView;

  private View viewEditBabySexGirlCb;

  private View viewEditBabySexGirlView;

  private View viewCustomBtnSubmit;

  private View viewCustomLoginBtn;

  @UiThread
  public GuideBabyView_ViewBinding(GuideBabyView target) {
    // Uses the target itself as the root to search, so every id must be found inside
    // GuideBabyView's own hierarchy.
    this(target, target);
  }

  @UiThread
  public GuideBabyView_ViewBinding(final GuideBabyView target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener: it is found untyped, then cast into the
    // field, saved for unbind and given its listener.
    View view;
    target.customTitleName = Utils.findRequiredViewAsType(source, R.id.custom_title_name, "field 'customTitleName'", TextView.class);
    target.customStepName = Utils.findRequiredViewAsType(source, R.id.custom_step_name, "field 'customStepName'", TextView.class);
    target.editBabyPhotoIv = Utils.findRequiredViewAsType(source, R.id.edit_baby_photo_iv, "field 'editBabyPhotoIv'", ImageView.class);
    target.editBabyPhotoView = Utils.findRequiredViewAsType(source, R.id.edit_baby_photo_view, "field 'editBabyPhotoView'", FrameLayout.class);
    target.editBabyNickTitle = Utils.findRequiredViewAsType(source, R.id.edit_baby_nick_title, "field 'editBabyNickTitle'", TextView.class);
    target.editBabyNickEdt = Utils.findRequiredViewAsType(source, R.id.edit_baby_nick_edt, "field 'editBabyNickEdt'", EditText.class);
    target.editBabyNickView = Utils.findRequiredViewAsType(source, R.id.edit_baby_nick_view, "field 'editBabyNickView'", LinearLayout.class);
    target.editBabyBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.edit_baby_birthday_title, "field 'editBabyBirthdayTitle'", TextView.class);
    // The description names both the field and the handler, so ButterKnife's error for a missing
    // id points at both.
    view = Utils.findRequiredView(source, R.id.edit_baby_birthday_tv, "field 'editBabyBirthdayTv' and method 'onEditBabyBirthdayTvClicked'");
    target.editBabyBirthdayTv = Utils.castView(view, R.id.edit_baby_birthday_tv, "field 'editBabyBirthdayTv'", TextView.class);
    viewEditBabyBirthdayTv = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come in quick succession, so a
    // double tap calls onEditBabyBirthdayTvClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBabyBirthdayTvClicked();
      }
    });
    target.editBabyBirthdayView = Utils.findRequiredViewAsType(source, R.id.edit_baby_birthday_view, "field 'editBabyBirthdayView'", LinearLayout.class);
    target.editBabySexTitle = Utils.findRequiredViewAsType(source, R.id.edit_baby_sex_title, "field 'editBabySexTitle'", TextView.class);
    // The checkbox and its surrounding row each get their own listener and handler, so a tap on
    // the box and a tap on the row reach the target as separate calls.
    view = Utils.findRequiredView(source, R.id.edit_baby_sex_boy_cb, "field 'editBabySexBoyCb' and method 'onEditBabySexBoyCbClicked'");
    target.editBabySexBoyCb = Utils.castView(view, R.id.edit_baby_sex_boy_cb, "field 'editBabySexBoyCb'", CheckBox.class);
    viewEditBabySexBoyCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBabySexBoyCbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_baby_sex_boy_view, "field 'editBabySexBoyView' and method 'onEditBabySexBoyViewClicked'");
    target.editBabySexBoyView = Utils.castView(view, R.id.edit_baby_sex_boy_view, "field 'editBabySexBoyView'", LinearLayout.class);
    viewEditBabySexBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBabySexBoyViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_baby_sex_girl_cb, "field 'editBabySexGirlCb' and method 'onEditBabySexGirlCbClicked'");
    target.editBabySexGirlCb = Utils.castView(view, R.id.edit_baby_sex_girl_cb, "field 'editBabySexGirlCb'", CheckBox.class);
    viewEditBabySexGirlCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBabySexGirlCbClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_baby_sex_girl_view, "field 'editBabySexGirlView' and method 'onEditBabySexGirlViewClicked'");
    target.editBabySexGirlView = Utils.castView(view, R.id.edit_baby_sex_girl_view, "field 'editBabySexGirlView'", LinearLayout.class);
    viewEditBabySexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditBabySexGirlViewClicked();
      }
    });
    target.editBabySexView = Utils.findRequiredViewAsType(source, R.id.edit_baby_sex_view, "field 'editBabySexView'", LinearLayout.class);
    target.editBabyParentView = Utils.findRequiredViewAsType(source, R.id.edit_baby_parent_view, "field 'editBabyParentView'", RelativeLayout.class);
    target.customCenterView = Utils.findRequiredViewAsType(source, R.id.custom_center_view, "field 'customCenterView'", RelativeLayout.class);
    // The submit button forwards to the generically named onViewClicked, not to a handler named
    // after the field.
    view = Utils.findRequiredView(source, R.id.custom_btn_submit, "field 'customBtnSubmit' and method 'onViewClicked'");
    target.customBtnSubmit = Utils.castView(view, R.id.custom_btn_submit, "field 'customBtnSubmit'", TextView.class);
    viewCustomBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_login_btn, "field 'customLoginBtn' and method 'onLoginClicked'");
    target.customLoginBtn = Utils.castView(view, R.id.custom_login_btn, "field 'customLoginBtn'", TextView.class);
    viewCustomLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    // The remaining fields are plain typed lookups with no listener, so unbind only has to null
    // them.
    target.submitView = Utils.findRequiredViewAsType(source, R.id.submit_view, "field 'submitView'", LinearLayout.class);
    target.manText = Utils.findRequiredViewAsType(source, R.id.man_text, "field 'manText'", TextView.class);
    target.womanText = Utils.findRequiredViewAsType(source, R.id.woman_text, "field 'womanText'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideBabyView target = this.target;
    // A second unbind call fails here and does not try to detach listeners from views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the check above.
    this.target = null;

    target.customTitleName = null;
    target.customStepName = null;
    target.editBabyPhotoIv = null;
    target.editBabyPhotoView = null;
    target.editBabyNickTitle = null;
    target.editBabyNickEdt = null;
    target.editBabyNickView = null;
    target.editBabyBirthdayTitle = null;
    target.editBabyBirthdayTv = null;
    target.editBabyBirthdayView = null;
    target.editBabySexTitle = null;
    target.editBabySexBoyCb = null;
    target.editBabySexBoyView = null;
    target.editBabySexGirlCb = null;
    target.editBabySexGirlView = null;
    target.editBabySexView = null;
    target.editBabyParentView = null;
    target.customCenterView = null;
    target.customBtnSubmit = null;
    target.customLoginBtn = null;
    target.submitView = null;
    target.manText = null;
    target.womanText = null;
    target.rootLayout = null;

    // Removing each listener drops the anonymous listener that captured target, so the views no
    // longer keep the GuideBabyView reachable.
    viewEditBabyBirthdayTv.setOnClickListener(null);
    viewEditBabyBirthdayTv = null;
    viewEditBabySexBoyCb.setOnClickListener(null);
    viewEditBabySexBoyCb = null;
    viewEditBabySexBoyView.setOnClickListener(null);
    viewEditBabySexBoyView = null;
    viewEditBabySexGirlCb.setOnClickListener(null);
    viewEditBabySexGirlCb = null;
    viewEditBabySexGirlView.setOnClickListener(null);
    viewEditBabySexGirlView = null;
    viewCustomBtnSubmit.setOnClickListener(null);
    viewCustomBtnSubmit = null;
    viewCustomLoginBtn.setOnClickListener(null);
    viewCustomLoginBtn = null;
  }
}
