/*
 * Binds the fragment's month RecyclerView field from a supplied root view with ButterKnife and
 * clears it on unbind; this class has no single-argument constructor, so the caller must pass the
 * inflated root.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class CourseMonthFragment_ViewBinding implements Unbinder {
  private CourseMonthFragment target;

  @UiThread
  public CourseMonthFragment_ViewBinding(CourseMonthFragment target, View source) {
    this.target = target;

    target.monthList = Utils.findRequiredViewAsType(source, R.id.month_list, "field 'monthList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target on the first call makes any second unbind throw.
    CourseMonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthList = null;
  }
}
