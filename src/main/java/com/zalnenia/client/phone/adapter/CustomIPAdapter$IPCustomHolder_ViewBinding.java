/*
 * Binds the five views of a CustomIPAdapter row holder to the holder's fields by view id, and
 * clears those fields again on unbind. The constructor must run before unbind, and unbind may run
 * only once per binding.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class CustomIPAdapter$IPCustomHolder_ViewBinding implements Unbinder {
  private CustomIPAdapter.IPCustomHolder target;

  @UiThread
  public CustomIPAdapter$IPCustomHolder_ViewBinding(CustomIPAdapter.IPCustomHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not of
    // the given class. The string names the field in that error message.
    target.itemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageLoadView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.itemRightBtn = Utils.findRequiredViewAsType(source, R.id.item_right_btn, "field 'itemRightBtn'", TextView.class);
    target.itemBottomLine = Utils.findRequiredView(source, R.id.item_bottom_line, "field 'itemBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomIPAdapter.IPCustomHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCheckbox = null;
    target.itemImg = null;
    target.itemText = null;
    target.itemRightBtn = null;
    target.itemBottomLine = null;
  }
}
