/*
 * Binds HomeNavigationView's fields to views in its inflated layout and routes clicks from the
 * settings and search buttons to onViewClicked. The constructor looks up each view by id, failing
 * if one is absent, and keeps the two clickable views so unbind can detach their listeners. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.zalnenia.client.phone.widget.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class HomeNavigationView_ViewBinding implements Unbinder {
  private HomeNavigationView target;

  private View view2131296703;

  private View view2131296702;

  @UiThread
  public HomeNavigationView_ViewBinding(HomeNavigationView target) {
    // The target view itself is used as the root in which child views are searched.
    this(target, target);
  }

  @UiThread
  public HomeNavigationView_ViewBinding(final HomeNavigationView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_menu_setting_id, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = Utils.castView(view, R.id.home_menu_setting_id, "field 'settingBtn'", ImageView.class);
    view2131296703 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so quick double taps don't run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_menu_search_id, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.home_menu_search_id, "field 'searchBtn'", ImageView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.homeMenuList = Utils.findRequiredViewAsType(source, R.id.home_menu_list, "field 'homeMenuList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: it is cleared first, so the null check makes any second
    // unbind fail.
    HomeNavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBtn = null;
    target.searchBtn = null;
    target.homeMenuList = null;

    // Listeners are removed so the stored views no longer call back into the unbound target.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
  }
}
