/*
 * Binds the views of an AllCourseActivity layout to the activity's fields, and sends clicks on the
 * back and age-switch buttons to its onViewClicked method. The constructor looks up each view by
 * id under the given root and fails if a view is missing or has the wrong type. It also keeps the
 * two clickable views so unbind can later detach their listeners.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class AllCourseActivity_ViewBinding implements Unbinder {
  private AllCourseActivity target;

  /**
   * Held so unbind can remove this view's click listener after the activity's own field has been
   * cleared.
   */
  private View backBtnView;

  private View ageSwitchBtnView;

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCourseActivity_ViewBinding(final AllCourseActivity target, View view) {
    this.target = target;

    target.monthViewPager = Utils.findRequiredViewAsType(view, R.id.month_view_pager, "field 'monthViewPager'", ViewPager
        .class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view1, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view1;
    // Both buttons share onViewClicked and pass in the clicked view, so the activity can tell them
    // apart; the debouncing listener ignores clicks that arrive too soon after an earlier one.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.applyAgeName = Utils.findRequiredViewAsType(view, R.id.apply_age_name, "field 'applyAgeName'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(view, R.id.age_switch_btn, "field 'ageSwitchBtn' and method 'onViewClicked'");
    target.ageSwitchBtn = Utils.castView(view2, R.id.age_switch_btn, "field 'ageSwitchBtn'", TextView.class);
    ageSwitchBtnView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.courseAllTopView = Utils.findRequiredViewAsType(view, R.id.course_all_top_view, "field 'courseAllTopView'", RelativeLayout
        .class);
    target.rootLayout = Utils.findRequiredViewAsType(view, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseActivity target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthViewPager = null;
    target.backBtn = null;
    target.applyAgeName = null;
    target.ageSwitchBtn = null;
    target.courseAllTopView = null;
    target.rootLayout = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    ageSwitchBtnView.setOnClickListener(null);
    ageSwitchBtnView = null;
  }
}
