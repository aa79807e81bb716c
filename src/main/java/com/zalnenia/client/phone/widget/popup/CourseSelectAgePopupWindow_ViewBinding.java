/*
 * Generated ButterKnife binder for the age popup. It fills the two image fields and the background
 * field, and routes clicks on all three views to onViewClicked through debouncing listeners.
 * unbind clears the fields, removes the listeners and drops every reference to the views.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class CourseSelectAgePopupWindow_ViewBinding implements Unbinder {
  private CourseSelectAgePopupWindow target;

  /**
   * The clicked views are kept so that unbind can detach their listeners later.
   */
  private View type1Click;
  private View type2Click;
  private View bgViewClick;

  @UiThread
  public CourseSelectAgePopupWindow_ViewBinding(final CourseSelectAgePopupWindow target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done in separate steps because the same view serves both as a
    // field and as a click source; the message passed in names both uses.
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'onViewClicked'");
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", ImageView.class);
    type1Click = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking,
    // so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'onViewClicked'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", ImageView.class);
    type2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView' and method 'onViewClicked'");
    target.bgView = Utils.castView(view, R.id.bg_view, "field 'bgView'", LinearLayout.class);
    bgViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSelectAgePopupWindow target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1 = null;
    target.type2 = null;
    target.bgView = null;

    // Removing the listeners also drops the popup reference held by the anonymous listener
    // classes.
    type1Click.setOnClickListener(null);
    type1Click = null;
    type2Click.setOnClickListener(null);
    type2Click = null;
    bgViewClick.setOnClickListener(null);
    bgViewClick = null;
  }
}
