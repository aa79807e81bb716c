/*
 * Fills the holder's tabItem field from its row view and clears it again on unbind.
 * ButterKnife.bind in the holder's constructor creates this object.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SubjectTabListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubjectTabListAdapter.ViewHolder target;

  @UiThread
  public SubjectTabListAdapter$ViewHolder_ViewBinding(SubjectTabListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if tab_item is missing or is not a TextView, so a wrong layout
    // fails as soon as the holder is built.
    target.tabItem = Utils.findRequiredViewAsType(source, R.id.tab_item, "field 'tabItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectTabListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabItem = null;
  }
}
