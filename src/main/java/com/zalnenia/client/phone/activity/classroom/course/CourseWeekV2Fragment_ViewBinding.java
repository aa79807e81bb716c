/*
 * Links the fragment's five view fields to the views of an inflated layout by id, and clears them
 * again. The constructor fills every field from the source view, and unbind nulls them together
 * with the target reference; unbind may run only once.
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

public class CourseWeekV2Fragment_ViewBinding implements Unbinder {
  private CourseWeekV2Fragment target;

  @UiThread
  public CourseWeekV2Fragment_ViewBinding(CourseWeekV2Fragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.weekMedalImg = Utils.findRequiredViewAsType(source, R.id.week_medal_img, "field 'weekMedalImg'", ImageView.class);
    target.weekTitleText = Utils.findRequiredViewAsType(source, R.id.week_title_text, "field 'weekTitleText'", TextView.class);
    target.weekStudyNum = Utils.findRequiredViewAsType(source, R.id.week_study_num, "field 'weekStudyNum'", TextView.class);
    target.weekTitleView = Utils.findRequiredViewAsType(source, R.id.week_title_view, "field 'weekTitleView'", RelativeLayout.class);
    target.weekClassList = Utils.findRequiredViewAsType(source, R.id.week_class_list, "field 'weekClassList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWeekV2Fragment target = this.target;
    // A second call finds target null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekMedalImg = null;
    target.weekTitleText = null;
    target.weekStudyNum = null;
    target.weekTitleView = null;
    target.weekClassList = null;
  }
}
