/*
 * Generated ButterKnife binder that fills the home menu popup's four button fields and its
 * background field from the inflated layout, and clears them on unbind. The popup binds again on
 * each show, so a new instance of this binder is created every time.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class HomeMinePopupWindow_ViewBinding implements Unbinder {
  private HomeMinePopupWindow target;

  @UiThread
  public HomeMinePopupWindow_ViewBinding(HomeMinePopupWindow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or is not the expected view type.
    target.menuSing = Utils.findRequiredViewAsType(source, R.id.menu_sing, "field 'menuSing'", ImageView.class);
    target.menuHistory = Utils.findRequiredViewAsType(source, R.id.menu_history, "field 'menuHistory'", ImageView.class);
    target.menuCache = Utils.findRequiredViewAsType(source, R.id.menu_cache, "field 'menuCache'", ImageView.class);
    target.menuCollect = Utils.findRequiredViewAsType(source, R.id.menu_collect, "field 'menuCollect'", ImageView.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMinePopupWindow target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuSing = null;
    target.menuHistory = null;
    target.menuCache = null;
    target.menuCollect = null;
    target.bgView = null;
  }
}
