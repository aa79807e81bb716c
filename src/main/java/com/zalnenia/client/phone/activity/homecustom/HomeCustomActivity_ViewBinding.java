/*
 * Binds views in HomeCustomActivity's layout to the activity's fields and wires their click
 * handlers. The constructor finds each required view by id under a root view, casts it to the
 * field's type and stores it on the activity. Six clickable views also get a debouncing listener
 * that calls back() or onClickAction(view), and this object keeps its own reference to each of
 * them. unbind() nulls every bound field, detaches those listeners and drops the target. A second
 * call to unbind() throws IllegalStateException.
 */
package com.zalnenia.client.phone.activity.homecustom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeCustomActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, and unbind checks this before doing anything
   * else.
   */
  private HomeCustomActivity target;

  /**
   * The clickable views are held here rather than read back from the activity, because unbind
   * nulls the activity's fields before it detaches the listeners.
   */
  private View viewBackBtn;

  private View viewCustomHomeEdit;

  private View viewCustomHomeLock;

  private View viewCustomHomeAlertBtn;

  private View viewTopCenterRel;

  private View viewCustomTopAlert;

  @UiThread
  public HomeCustomActivity_ViewBinding(HomeCustomActivity target) {
    // The window's decor view is used as the search root, so any id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCustomActivity_ViewBinding(final HomeCustomActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, the lookup fails with an exception whose message carries this
    // description, so a missing view surfaces at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    // The cast fails with the field's description if the view is not an ImageView.
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // A debouncing listener ignores further clicks on debounced views until the current click has
    // been dispatched, which stops a double tap from calling back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Views without click handlers are found and cast in one call and are not kept in this
    // object's fields.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_home_edit, "field 'customHomeEdit' and method 'onClickAction'");
    target.customHomeEdit = Utils.castView(view, R.id.custom_home_edit, "field 'customHomeEdit'", ImageLoadView.class);
    viewCustomHomeEdit = view;
    // Five of the clickable views share the activity's onClickAction handler. It receives the
    // clicked view, so the activity has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_home_lock, "field 'customHomeLock' and method 'onClickAction'");
    target.customHomeLock = Utils.castView(view, R.id.custom_home_lock, "field 'customHomeLock'", ImageLoadView.class);
    viewCustomHomeLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    target.customHomeAlertImg = Utils.findRequiredViewAsType(source, R.id.custom_home_alert_img, "field 'customHomeAlertImg'", ImageLoadView.class);
    target.customHomeAlertText = Utils.findRequiredViewAsType(source, R.id.custom_home_alert_text, "field 'customHomeAlertText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_home_alert_btn, "field 'customHomeAlertBtn' and method 'onClickAction'");
    target.customHomeAlertBtn = Utils.castView(view, R.id.custom_home_alert_btn, "field 'customHomeAlertBtn'", TextView.class);
    viewCustomHomeAlertBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    target.customHomeAlertRel = Utils.findRequiredViewAsType(source, R.id.custom_home_alert_rel, "field 'customHomeAlertRel'", RelativeLayout.class);
    target.customRecycler = Utils.findRequiredViewAsType(source, R.id.custom_recycler, "field 'customRecycler'", RecyclerView.class);
    target.topCenterText = Utils.findRequiredViewAsType(source, R.id.top_center_text, "field 'topCenterText'", TextView.class);
    target.customBtnRel = Utils.findRequiredViewAsType(source, R.id.custom_btn_rel, "field 'customBtnRel'", RelativeLayout.class);
    target.topCenterIcon = Utils.findRequiredViewAsType(source, R.id.top_center_icon, "field 'topCenterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_center_rel, "field 'topCenterRel' and method 'onClickAction'");
    target.topCenterRel = Utils.castView(view, R.id.top_center_rel, "field 'topCenterRel'", RelativeLayout.class);
    viewTopCenterRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_top_alert, "field 'customTopAlert' and method 'onClickAction'");
    target.customTopAlert = Utils.castView(view, R.id.custom_top_alert, "field 'customTopAlert'", TextView.class);
    viewCustomTopAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCustomActivity target = this.target;
    // Without this guard a second unbind would fail later with a NullPointerException on the
    // listener fields, so it fails fast instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the teardown below, so any later call sees the cleared state.
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.customHomeEdit = null;
    target.customHomeLock = null;
    target.customHomeAlertImg = null;
    target.customHomeAlertText = null;
    target.customHomeAlertBtn = null;
    target.customHomeAlertRel = null;
    target.customRecycler = null;
    target.topCenterText = null;
    target.customBtnRel = null;
    target.topCenterIcon = null;
    target.topCenterRel = null;
    target.customTopAlert = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbinding.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCustomHomeEdit.setOnClickListener(null);
    viewCustomHomeEdit = null;
    viewCustomHomeLock.setOnClickListener(null);
    viewCustomHomeLock = null;
    viewCustomHomeAlertBtn.setOnClickListener(null);
    viewCustomHomeAlertBtn = null;
    viewTopCenterRel.setOnClickListener(null);
    viewTopCenterRel = null;
    viewCustomTopAlert.setOnClickListener(null);
    viewCustomTopAlert = null;
  }
}
