/*
 * Looks up each of the fragment's seven views by id in the given root view and stores it in the
 * matching field, failing with a message that names the field when a view is missing or has the
 * wrong type. unbind clears the same fields and may be called only once.
 */
package com.zalnenia.client.phone.activity.classroom.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.course.CusHorizontalScrollView;

public class CourseWeekFragment_ViewBinding implements Unbinder {
  private CourseWeekFragment target;

  @UiThread
  public CourseWeekFragment_ViewBinding(CourseWeekFragment target, View source) {
    this.target = target;

    target.weekMedalImg = Utils.findRequiredViewAsType(
        source, R.id.week_medal_img, "field 'weekMedalImg'", ImageView.class);
    target.weekTitleText = Utils.findRequiredViewAsType(
        source, R.id.week_title_text, "field 'weekTitleText'", TextView.class);
    target.weekStudyNum = Utils.findRequiredViewAsType(
        source, R.id.week_study_num, "field 'weekStudyNum'", TextView.class);
    target.weekTitleView = Utils.findRequiredViewAsType(
        source, R.id.week_title_view, "field 'weekTitleView'", RelativeLayout.class);
    target.weekClassList = Utils.findRequiredViewAsType(
        source, R.id.week_class_list, "field 'weekClassList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(
        source, R.id.scroll_view, "field 'scrollView'", CusHorizontalScrollView.class);
    target.weekClassMore = Utils.findRequiredViewAsType(
        source, R.id.week_class_more, "field 'weekClassMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWeekFragment target = this.target;
    // A second unbind throws, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call hits the check above.
    this.target = null;

    target.weekMedalImg = null;
    target.weekTitleText = null;
    target.weekStudyNum = null;
    target.weekTitleView = null;
    target.weekClassList = null;
    target.scrollView = null;
    target.weekClassMore = null;
  }
}
