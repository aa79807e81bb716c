/*
 * Binds NotContentView's three fields to views found in the given source view, and clears them
 * again on unbind. Each lookup throws if the id is missing or the view has another type, and the
 * error message names the field so the failing binding can be found.
 */
package com.zalnenia.client.phone.activity.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class HobbyDetailActivity$NotContentView_ViewBinding implements Unbinder {
  private HobbyDetailActivity.NotContentView target;

  @UiThread
  public HobbyDetailActivity$NotContentView_ViewBinding(HobbyDetailActivity.NotContentView target,
      View source) {
    this.target = target;

    target.historyNotDataImage = Utils.findRequiredViewAsType(source, R.id.history_not_data_image, "field 'historyNotDataImage'", ImageView.class);
    target.historyNotDataText = Utils.findRequiredViewAsType(source, R.id.history_not_data_text, "field 'historyNotDataText'", TextView.class);
    target.historyNotContentLayout = Utils.findRequiredViewAsType(source, R.id.history_not_content_layout, "field 'historyNotContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyDetailActivity.NotContentView target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the references to the views once the bindings are released.
    target.historyNotDataImage = null;
    target.historyNotDataText = null;
    target.historyNotContentLayout = null;
  }
}
