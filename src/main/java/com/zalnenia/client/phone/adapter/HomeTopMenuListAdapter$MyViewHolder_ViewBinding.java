/*
 * Connects a HomeTopMenuListAdapter.MyViewHolder's icon and name views to an inflated menu item,
 * and nulls them again on unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeTopMenuListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeTopMenuListAdapter.MyViewHolder target;

  @UiThread
  public HomeTopMenuListAdapter$MyViewHolder_ViewBinding(
      HomeTopMenuListAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Both fields come from Utils.b, called with the source view, the id, a field description and
    // the expected class.
    target.menuImg = Utils.findRequiredViewAsType(source, R.id.menu_img, "field 'menuImg'", ImageLoadView.class);
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menu_name, "field 'menuName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopMenuListAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuImg = null;
    target.menuName = null;
  }
}
