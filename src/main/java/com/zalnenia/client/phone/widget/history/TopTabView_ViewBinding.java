/*
 * Connects TopTabView to its inflated layout. It fills all six view fields by id and attaches
 * debouncing click listeners only to the two tab containers, both of which call onViewClicked.
 * unbind clears the fields and listeners, and it can run only once.
 */
package com.zalnenia.client.phone.widget.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class TopTabView_ViewBinding implements Unbinder {
  private TopTabView target;

  private View view2131297477;

  private View view2131297480;

  @UiThread
  public TopTabView_ViewBinding(TopTabView target) {
    this(target, target);
  }

  @UiThread
  public TopTabView_ViewBinding(final TopTabView target, View source) {
    this.target = target;

    View view;
    // This call finds and casts in one step. It throws with the quoted description if the id is
    // missing or the view has a different type.
    target.tabName1 = Utils.findRequiredViewAsType(source, R.id.tab_name1, "field 'tabName1'", TextView.class);
    target.tabIndicator1 = Utils.findRequiredView(source, R.id.tab_indicator1, "field 'tabIndicator1'");
    // The containers are found and cast in separate steps because the raw view is also needed to
    // attach the click listener and is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tab_left_view, "field 'tabLeftView' and method 'onViewClicked'");
    target.tabLeftView = Utils.castView(view, R.id.tab_left_view, "field 'tabLeftView'", LinearLayout.class);
    view2131297477 = view;
    // Both containers share onViewClicked, which tells them apart by view id. Debouncing drops a
    // click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabName2 = Utils.findRequiredViewAsType(source, R.id.tab_name2, "field 'tabName2'", TextView.class);
    target.tabIndicator2 = Utils.findRequiredView(source, R.id.tab_indicator2, "field 'tabIndicator2'");
    view = Utils.findRequiredView(source, R.id.tab_right_view, "field 'tabRightView' and method 'onViewClicked'");
    target.tabRightView = Utils.castView(view, R.id.tab_right_view, "field 'tabRightView'", LinearLayout.class);
    view2131297480 = view;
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
    TopTabView target = this.target;
    // Because target is cleared first, a second unbind fails at this check instead of acting on
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabName1 = null;
    target.tabIndicator1 = null;
    target.tabLeftView = null;
    target.tabName2 = null;
    target.tabIndicator2 = null;
    target.tabRightView = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the
    // containers no longer keep the view reachable.
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
  }
}
