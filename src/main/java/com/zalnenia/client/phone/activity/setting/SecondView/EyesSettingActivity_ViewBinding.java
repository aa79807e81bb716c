/*
 * Wires EyesSettingActivity's fields to views in its content hierarchy and sends clicks on seven
 * of those views to the activity's onViewClicked. The two-argument constructor looks up each view
 * by id, casts it to the field's declared type and assigns it. For each clickable view it also
 * keeps its own reference, so unbind can later detach the listener. unbind nulls every target
 * field and listener and then drops its own references; it must run at most once, because a second
 * call throws.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildClickableLinearLayout;

public class EyesSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private EyesSettingActivity target;

  /**
   * This field and the six below keep the clickable views apart from the target's fields. unbind
   * nulls those fields first and still needs these views to remove their click listeners.
   */
  private View viewIvBack;

  private View viewSettingWatchLimitText;

  private View viewSettingWatchLimitArrow;

  private View viewStartTimeBtnWork;

  private View viewEndTimeBtnWork;

  private View viewStartTimeBtnWeekend;

  private View viewEndTimeBtnWeekend;

  /**
   * Binds against the decor view, so lookups search the whole window. The activity must already
   * have its content view set, or findRequiredView fails for the first id it can't find.
   */
  @UiThread
  public EyesSettingActivity_ViewBinding(EyesSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EyesSettingActivity_ViewBinding(final EyesSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler with the clicked view, so the activity has to
        // tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call, and this class keeps
    // no reference to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.settingWatchLimitTitle = Utils.findRequiredViewAsType(source, R.id.setting_watch_limit_title, "field 'settingWatchLimitTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_watch_limit_text, "field 'settingWatchLimitText' and method 'onViewClicked'");
    target.settingWatchLimitText = Utils.castView(view, R.id.setting_watch_limit_text, "field 'settingWatchLimitText'", TextView.class);
    viewSettingWatchLimitText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_watch_limit_arrow, "field 'settingWatchLimitArrow' and method 'onViewClicked'");
    target.settingWatchLimitArrow = Utils.castView(view, R.id.setting_watch_limit_arrow, "field 'settingWatchLimitArrow'", ImageView.class);
    viewSettingWatchLimitArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingWatchLimitTitleView = Utils.findRequiredViewAsType(source, R.id.setting_watch_limit_title_view, "field 'settingWatchLimitTitleView'", RelativeLayout.class);
    target.settingDayLimitTitle = Utils.findRequiredViewAsType(source, R.id.setting_day_limit_title, "field 'settingDayLimitTitle'", TextView.class);
    target.settingDayLimitSwitch = Utils.findRequiredViewAsType(source, R.id.setting_day_limit_switch, "field 'settingDayLimitSwitch'", Switch.class);
    target.settingDayLimitView = Utils.findRequiredViewAsType(source, R.id.setting_day_limit_view, "field 'settingDayLimitView'", RelativeLayout.class);
    target.workdayLimitTitle = Utils.findRequiredViewAsType(source, R.id.workday_limit_title, "field 'workdayLimitTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_btn_work, "field 'startTimeBtnWork' and method 'onViewClicked'");
    target.startTimeBtnWork = Utils.castView(view, R.id.start_time_btn_work, "field 'startTimeBtnWork'", TextView.class);
    viewStartTimeBtnWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_btn_work, "field 'endTimeBtnWork' and method 'onViewClicked'");
    target.endTimeBtnWork = Utils.castView(view, R.id.end_time_btn_work, "field 'endTimeBtnWork'", TextView.class);
    viewEndTimeBtnWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast checks the declared widget type at bind time, so a layout that declares a different
    // class fails here rather than later.
    target.settingLimitWorkdayView = Utils.findRequiredViewAsType(source, R.id.setting_limit_workday_view, "field 'settingLimitWorkdayView'", ChildClickableLinearLayout.class);
    target.weekendLimitTitle = Utils.findRequiredViewAsType(source, R.id.weekend_limit_title, "field 'weekendLimitTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time_btn_weekend, "field 'startTimeBtnWeekend' and method 'onViewClicked'");
    target.startTimeBtnWeekend = Utils.castView(view, R.id.start_time_btn_weekend, "field 'startTimeBtnWeekend'", TextView.class);
    viewStartTimeBtnWeekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_btn_weekend, "field 'endTimeBtnWeekend' and method 'onViewClicked'");
    target.endTimeBtnWeekend = Utils.castView(view, R.id.end_time_btn_weekend, "field 'endTimeBtnWeekend'", TextView.class);
    viewEndTimeBtnWeekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingLimitWeekendView = Utils.findRequiredViewAsType(source, R.id.setting_limit_weekend_view, "field 'settingLimitWeekendView'", ChildClickableLinearLayout.class);
    target.settingLimitParentView = Utils.findRequiredViewAsType(source, R.id.setting_limit_parent_view, "field 'settingLimitParentView'", LinearLayout.class);
    target.settingLimitView = Utils.findRequiredViewAsType(source, R.id.setting_limit_view, "field 'settingLimitView'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this so the target's fields and listeners are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    EyesSettingActivity target = this.target;
    // Double-unbind guard: a second call finds a null target and throws before it reaches the view
    // references, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.settingWatchLimitTitle = null;
    target.settingWatchLimitText = null;
    target.settingWatchLimitArrow = null;
    target.settingWatchLimitTitleView = null;
    target.settingDayLimitTitle = null;
    target.settingDayLimitSwitch = null;
    target.settingDayLimitView = null;
    target.workdayLimitTitle = null;
    target.startTimeBtnWork = null;
    target.endTimeBtnWork = null;
    target.settingLimitWorkdayView = null;
    target.weekendLimitTitle = null;
    target.startTimeBtnWeekend = null;
    target.endTimeBtnWeekend = null;
    target.settingLimitWeekendView = null;
    target.settingLimitParentView = null;
    target.settingLimitView = null;
    target.contentLayout = null;

    // The listeners are removed from the views themselves because each anonymous listener holds
    // the target activity. Otherwise any view that outlives the binding would keep the activity
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSettingWatchLimitText.setOnClickListener(null);
    viewSettingWatchLimitText = null;
    viewSettingWatchLimitArrow.setOnClickListener(null);
    viewSettingWatchLimitArrow = null;
    viewStartTimeBtnWork.setOnClickListener(null);
    viewStartTimeBtnWork = null;
    viewEndTimeBtnWork.setOnClickListener(null);
    viewEndTimeBtnWork = null;
    viewStartTimeBtnWeekend.setOnClickListener(null);
    viewStartTimeBtnWeekend = null;
    viewEndTimeBtnWeekend.setOnClickListener(null);
    viewEndTimeBtnWeekend = null;
  }
}
