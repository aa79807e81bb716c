/*
 * Wires PlayerChargeView to its inflated layout. It fills the four view fields by id and routes
 * taps on the charge and login buttons to onAction() through debouncing listeners. unbind()
 * reverses all of this once: it nulls the fields and removes both listeners.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayerChargeView_ViewBinding implements Unbinder {
  private PlayerChargeView target;

  /**
   * The clicked views are kept so unbind() can detach their listeners.
   */
  private View chargeBtnView;

  private View loginBtnView;

  @UiThread
  public PlayerChargeView_ViewBinding(PlayerChargeView target) {
    // The one-argument form looks the views up inside the target itself.
    this(target, target);
  }

  @UiThread
  public PlayerChargeView_ViewBinding(final PlayerChargeView target, View source) {
    this.target = target;

    // The required lookups throw when the id is absent from the source, so the layout must contain
    // every bound id.
    target.chargeTitle = Utils.findRequiredViewAsType(source, R.id.charge_title, "field 'chargeTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.charge_btn, "field 'chargeBtn' and method 'onAction'");
    target.chargeBtn = Utils.castView(view, R.id.charge_btn, "field 'chargeBtn'", TextView.class);
    chargeBtnView = view;
    // A DebouncingOnClickListener drops a second tap that arrives too soon after the first, so a
    // quick double tap posts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    target.loginVipImg = Utils.findRequiredViewAsType(source, R.id.login_vip_img, "field 'loginVipImg'", ImageLoadView.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onAction'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerChargeView target = this.target;
    // Each binding can be cleared only once; a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeTitle = null;
    target.chargeBtn = null;
    target.loginVipImg = null;
    target.loginBtn = null;

    chargeBtnView.setOnClickListener(null);
    chargeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
