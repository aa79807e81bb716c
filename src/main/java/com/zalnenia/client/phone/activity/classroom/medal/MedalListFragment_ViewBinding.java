/*
 * Connects MedalListFragment's recyclerView and rootLayout to the views with ids recycler_view and
 * root_layout; Utils.findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind() sets both fields back to null.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class MedalListFragment_ViewBinding implements Unbinder {
  private MedalListFragment target;

  @UiThread
  public MedalListFragment_ViewBinding(MedalListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rootLayout = null;
  }
}
