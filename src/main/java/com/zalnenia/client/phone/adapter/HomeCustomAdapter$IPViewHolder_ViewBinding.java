/*
 * Looks up the three views of a custom home item inside the inflated source view and stores them
 * on the holder's fields, then clears those fields again on unbind. The constructor needs a source
 * view that contains every listed id, and unbind works once per instance.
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

public class HomeCustomAdapter$IPViewHolder_ViewBinding implements Unbinder {
  private HomeCustomAdapter.IPViewHolder target;

  @UiThread
  public HomeCustomAdapter$IPViewHolder_ViewBinding(HomeCustomAdapter.IPViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the quoted
    // field name goes into that error message.
    target.itemCustomHomeImg = Utils.findRequiredViewAsType(source, R.id.item_custom_home_img, "field 'itemCustomHomeImg'", ImageLoadView.class);
    target.itemCustomHomeTitle = Utils.findRequiredViewAsType(source, R.id.item_custom_home_title, "field 'itemCustomHomeTitle'", TextView.class);
    target.itemCustomHomeTitle2 = Utils.findRequiredViewAsType(source, R.id.item_custom_home_title2, "field 'itemCustomHomeTitle2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCustomAdapter.IPViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCustomHomeImg = null;
    target.itemCustomHomeTitle = null;
    target.itemCustomHomeTitle2 = null;
  }
}
