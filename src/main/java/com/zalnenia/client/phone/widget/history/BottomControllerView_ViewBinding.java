/*
 * Connects BottomControllerView to its inflated layout. It looks up both buttons by id, stores
 * them in the view's fields and routes clicks on both through a debouncing listener to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.zalnenia.client.phone.widget.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class BottomControllerView_ViewBinding implements Unbinder {
  private BottomControllerView target;

  private View view2131297336;

  private View view2131296556;

  @UiThread
  public BottomControllerView_ViewBinding(BottomControllerView target) {
    this(target, target);
  }

  @UiThread
  public BottomControllerView_ViewBinding(final BottomControllerView target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description if the layout lacks this id. The found view is
    // cast to TextView for the field and also kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.select_all_btn, "field 'selectAllBtn' and method 'onViewClicked'");
    target.selectAllBtn = Utils.castView(view, R.id.select_all_btn, "field 'selectAllBtn'", TextView.class);
    view2131297336 = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // does not toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onViewClicked'");
    target.deleteBtn = Utils.castView(view, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomControllerView target = this.target;
    // Because target is cleared first, a second unbind fails at this check instead of acting on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectAllBtn = null;
    target.deleteBtn = null;

    // Removing the listeners drops the anonymous classes that hold target, so the buttons no
    // longer keep the view reachable.
    view2131297336.setOnClickListener(null);
    view2131297336 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
