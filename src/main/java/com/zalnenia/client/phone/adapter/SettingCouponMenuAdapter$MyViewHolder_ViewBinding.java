/*
 * Assigns a SettingCouponMenuAdapter.MyViewHolder's icon, name and divider views from its item
 * view and nulls them on unbind. The icon and name lookups also check the view type, while the
 * divider is taken as a plain View. Any missing ID fails with the field name in the message.
 * Because the stored target is cleared first, calling unbind twice throws.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SettingCouponMenuAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SettingCouponMenuAdapter.MyViewHolder target;

  @UiThread
  public SettingCouponMenuAdapter$MyViewHolder_ViewBinding(SettingCouponMenuAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.menuImg = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'menuImg'", ImageView.class);
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menuName'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingCouponMenuAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuImg = null;
    target.menuName = null;
    target.line = null;
  }
}
