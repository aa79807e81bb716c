/*
 * Binds DeviceManagerActivity's four view fields from the layout and forwards debounced taps on
 * iv_back to the no-argument onViewClicked. Every id is required, so a layout that lacks one fails
 * in the constructor with the field named. unbind reverses this once and throws on a second call.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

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

public class DeviceManagerActivity_ViewBinding implements Unbinder {
  private DeviceManagerActivity target;

  /**
   * Held so unbind can detach the back listener after the activity's fields are nulled.
   */
  private View ivBackView;

  @UiThread
  public DeviceManagerActivity_ViewBinding(DeviceManagerActivity target) {
    // Uses the decor view as the search root, so it must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManagerActivity_ViewBinding(final DeviceManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound here during onCreate's binding step, before hideLoading2 sets its layout manager and
    // adapter.
    target.listDevice = Utils.findRequiredViewAsType(source, R.id.list_device, "field 'listDevice'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.listDevice = null;
    target.rlTop = null;

    // Detaching the listener drops the view's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
