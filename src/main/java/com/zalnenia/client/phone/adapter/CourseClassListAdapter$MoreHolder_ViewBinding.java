/*
 * Binds the trailing more row of CourseClassListAdapter. It finds the more button and its
 * container in the row view by id and assigns them to the MoreHolder fields. unbind clears both
 * fields. A missing or wrongly typed view makes the lookup throw during binding.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class CourseClassListAdapter$MoreHolder_ViewBinding implements Unbinder {
  private CourseClassListAdapter.MoreHolder target;

  @UiThread
  public CourseClassListAdapter$MoreHolder_ViewBinding(CourseClassListAdapter.MoreHolder target,
      View source) {
    this.target = target;

    target.moreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'moreBtn'", ImageView.class);
    target.itemMoreView = Utils.findRequiredViewAsType(source, R.id.item_more_view, "field 'itemMoreView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassListAdapter.MoreHolder target = this.target;
    // Calling unbind a second time throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreBtn = null;
    target.itemMoreView = null;
  }
}
