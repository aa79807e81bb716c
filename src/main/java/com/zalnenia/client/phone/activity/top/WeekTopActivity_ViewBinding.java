/*
 * Binds WeekTopActivity's views and click handling, and undoes both in unbind. Fourteen required
 * views are looked up under a root and stored in the activity's fields. back_btn, type1 and type2
 * also get a debouncing listener that forwards to onViewClicked. Those three views are kept here
 * as well, so unbind can detach their listeners after nulling the activity's fields.
 */
package com.zalnenia.client.phone.activity.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class WeekTopActivity_ViewBinding implements Unbinder {
  private WeekTopActivity target;

  /**
   * Kept only so that unbind can remove the listener; the activity's own backBtn field is nulled
   * separately.
   */
  private View backBtnView;

  private View type1View;

  private View type2View;

  @UiThread
  public WeekTopActivity_ViewBinding(WeekTopActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekTopActivity_ViewBinding(final WeekTopActivity target, View source) {
    this.target = target;

    View view;
    // A view that carries both a field and a click method is found once and then cast, so the same
    // instance receives the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // Debounced clicks are forwarded to onViewClicked, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topDesc = Utils.findRequiredViewAsType(source, R.id.top_desc, "field 'topDesc'", TextView.class);
    // No cast is needed because the field is declared as a plain View.
    target.typeLine = Utils.findRequiredView(source, R.id.type_line, "field 'typeLine'");
    view = Utils.findRequiredView(source, R.id.type1, "field 'type1' and method 'onViewClicked'");
    target.type1 = Utils.castView(view, R.id.type1, "field 'type1'", TextView.class);
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type2, "field 'type2' and method 'onViewClicked'");
    target.type2 = Utils.castView(view, R.id.type2, "field 'type2'", TextView.class);
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.typeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'typeView'", LinearLayout.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.rankingTitle = Utils.findRequiredViewAsType(source, R.id.ranking_title, "field 'rankingTitle'", TextView.class);
    target.nameTitle = Utils.findRequiredViewAsType(source, R.id.name_title, "field 'nameTitle'", TextView.class);
    target.scoreTitle = Utils.findRequiredViewAsType(source, R.id.score_title, "field 'scoreTitle'", TextView.class);
    target.secondTitleView = Utils.findRequiredViewAsType(source, R.id.second_title_view, "field 'secondTitleView'", RelativeLayout.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
    // The last of the fourteen required lookups; any id missing from the layout throws before the
    // activity can use these fields.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekTopActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topDesc = null;
    target.typeLine = null;
    target.type1 = null;
    target.type2 = null;
    target.typeView = null;
    target.topControllerView = null;
    target.rankingTitle = null;
    target.nameTitle = null;
    target.scoreTitle = null;
    target.secondTitleView = null;
    target.contentList = null;
    target.rootLayout = null;

    // Removing the listeners drops the listener objects' reference to the activity. This relies on
    // the three view fields set in the constructor still being non-null.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
  }
}
