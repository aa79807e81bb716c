/*
 * Binds the views of a CourseListActivity layout into the activity's fields using ButterKnife's
 * Utils lookups, and wires four of them to the activity's onViewClicked handler through debouncing
 * click listeners. Binding must happen after the layout is inflated, because every lookup is
 * required and fails if its id is absent. The four private View fields keep those clickable views
 * so that unbind can detach their listeners later. unbind clears every bound field on the target
 * and may be called only once per binding.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.course.CourseFloatBabyView;

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CourseListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field has
   * been nulled; the other three View fields serve the same purpose.
   */
  private View backBtnView;

  private View courseMyMedalBtnView;

  private View allCourseBtnParentView;

  private View floatBabyView;

  /**
   * Convenience constructor for an activity that has already set its content view: it searches the
   * whole window decor view, so matching ids anywhere in the window are found.
   */
  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view by id in source, casts it to the field's declared type and stores it on the
   * target; a missing id or a view of the wrong type throws IllegalStateException carrying the
   * quoted description, so binding stops at the first mismatch.
   */
  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched untyped and cast separately, so the plain View can be kept for
    // listener removal while the typed reference goes to the target.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener drops repeat taps that arrive before the previous click has been
    // dispatched; all four clickable views call the same onViewClicked(View), which must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", StarTextView.class);
    view = Utils.findRequiredView(source, R.id.course_my_medal_btn, "field 'courseMyMedalBtn' and method 'onViewClicked'");
    target.courseMyMedalBtn = Utils.castView(view, R.id.course_my_medal_btn, "field 'courseMyMedalBtn'", ImageView.class);
    courseMyMedalBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.allCourseBtnText = Utils.findRequiredViewAsType(source, R.id.all_course_btn_text, "field 'allCourseBtnText'", TextView.class);
    target.allCourseBtn = Utils.findRequiredViewAsType(source, R.id.all_course_btn, "field 'allCourseBtn'", LinearLayout.class);
    target.allCourseArrow = Utils.findRequiredViewAsType(source, R.id.all_course_arrow, "field 'allCourseArrow'", ImageView.class);
    target.courseTipNew = Utils.findRequiredViewAsType(source, R.id.course_tip_new, "field 'courseTipNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_course_btn_parent, "field 'allCourseBtnParent' and method 'onViewClicked'");
    target.allCourseBtnParent = Utils.castView(view, R.id.all_course_btn_parent, "field 'allCourseBtnParent'", FrameLayout.class);
    allCourseBtnParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.float_baby, "field 'floatBaby' and method 'onViewClicked'");
    target.floatBaby = Utils.castView(view, R.id.float_baby, "field 'floatBaby'", CourseFloatBabyView.class);
    floatBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.courseGrownReportBtn = Utils.findRequiredViewAsType(source, R.id.course_grown_report_btn, "field 'courseGrownReportBtn'", ImageView.class);
    target.courseViewPager = Utils.findRequiredViewAsType(source, R.id.course_view_pager, "field 'courseViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view is cleared, so a
    // repeated call throws instead of touching released references.
    CourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvStar = null;
    target.courseMyMedalBtn = null;
    target.allCourseBtnText = null;
    target.allCourseBtn = null;
    target.allCourseArrow = null;
    target.courseTipNew = null;
    target.allCourseBtnParent = null;
    target.floatBaby = null;
    target.courseGrownReportBtn = null;
    target.courseViewPager = null;

    // Each anonymous listener holds the activity, so removing the listeners stops the views from
    // keeping the activity reachable after unbinding.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    courseMyMedalBtnView.setOnClickListener(null);
    courseMyMedalBtnView = null;
    allCourseBtnParentView.setOnClickListener(null);
    allCourseBtnParentView = null;
    floatBabyView.setOnClickListener(null);
    floatBabyView = null;
  }
}
