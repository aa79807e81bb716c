/*
 * Binds a PlayChargeFrameDialog's six view fields to the views in its inflated layout, and sends
 * taps on confirm to onViewClicked and taps on login to onLogin. The constructor looks up each
 * view by id and throws if a required view is missing or has the wrong type, so the layout must
 * contain every id. It keeps the two clickable views apart from the dialog's fields so that unbind
 * can remove their listeners after clearing the fields. A second unbind throws because target is
 * already null.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayChargeFrameDialog_ViewBinding implements Unbinder {
  private PlayChargeFrameDialog target;

  /**
   * These are retained so their listeners can be detached in unbind, independent of the dialog's
   * fields.
   */
  private View confirmBtnView;
  private View loginBtnView;

  @UiThread
  public PlayChargeFrameDialog_ViewBinding(final PlayChargeFrameDialog target, View source) {
    this.target = target;

    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot dismiss the dialog
    // and call the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The badge view is a custom ImageLoadView, so the type check fails if the layout uses a plain
    // ImageView.
    target.loginVipImg = Utils.findRequiredViewAsType(source, R.id.login_vip_img, "field 'loginVipImg'", ImageLoadView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onLogin'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
    target.topTipImg = Utils.findRequiredViewAsType(source, R.id.top_tip_img, "field 'topTipImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayChargeFrameDialog target = this.target;
    // A repeat call is rejected rather than silently writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descView = null;
    target.confirmBtn = null;
    target.loginVipImg = null;
    target.loginBtn = null;
    target.layoutRootView = null;
    target.topTipImg = null;

    // Clearing the listeners breaks the link from the views back to the dialog held by the
    // anonymous classes.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
