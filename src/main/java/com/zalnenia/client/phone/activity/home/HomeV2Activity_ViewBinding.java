/*
 * Connects HomeV2Activity's fields to views in its layout and routes clicks on three of them to
 * the activity's onViewClicked. The constructor looks up each view by id and throws with the
 * quoted description if the id is absent or the view has the wrong type. unbind reverses all of
 * this and can run only once per binding.
 */
package com.zalnenia.client.phone.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.MyHorizontalScrollView;
import com.zalnenia.client.phone.widget.home.HomeNavigationView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeV2Activity_ViewBinding implements Unbinder {
  private HomeV2Activity target;

  /**
   * The three clickable views are held here so that unbind can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View homeBottomFastBackBtnView;

  private View activeFloatImgView;

  private View activeFloatExitBtnView;

  @UiThread
  public HomeV2Activity_ViewBinding(HomeV2Activity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeV2Activity_ViewBinding(final HomeV2Activity target, View source) {
    this.target = target;

    View view;
    target.homeNavigationView = Utils.findRequiredViewAsType(source, R.id.home_navigation_view, "field 'homeNavigationView'", HomeNavigationView.class);
    target.homeListView = Utils.findRequiredViewAsType(source, R.id.home_list_view, "field 'homeListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_bottom_fast_back_btn, "field 'homeBottomFastBackBtn' and method 'onViewClicked'");
    target.homeBottomFastBackBtn = Utils.castView(view, R.id.home_bottom_fast_back_btn, "field 'homeBottomFastBackBtn'", ImageView.class);
    homeBottomFastBackBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick. All three
    // buttons share onViewClicked, which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_float_img, "field 'activeFloatImg' and method 'onViewClicked'");
    target.activeFloatImg = Utils.castView(view, R.id.active_float_img, "field 'activeFloatImg'", ImageLoadView.class);
    activeFloatImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_float_exit_btn, "field 'activeFloatExitBtn' and method 'onViewClicked'");
    target.activeFloatExitBtn = Utils.castView(view, R.id.active_float_exit_btn, "field 'activeFloatExitBtn'", ImageView.class);
    activeFloatExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.activeFloatView = Utils.findRequiredViewAsType(source, R.id.active_float_view, "field 'activeFloatView'", RelativeLayout.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'homeScrollView'", MyHorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeV2Activity target = this.target;
    // A second unbind throws here, because the first call cleared target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeNavigationView = null;
    target.homeListView = null;
    target.homeBottomFastBackBtn = null;
    target.activeFloatImg = null;
    target.activeFloatExitBtn = null;
    target.activeFloatView = null;
    target.homeScrollView = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, each of which
    // captures target.
    homeBottomFastBackBtnView.setOnClickListener(null);
    homeBottomFastBackBtnView = null;
    activeFloatImgView.setOnClickListener(null);
    activeFloatImgView = null;
    activeFloatExitBtnView.setOnClickListener(null);
    activeFloatExitBtnView = null;
  }
}
