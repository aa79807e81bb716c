/*
 * Binds the activity's annotated view fields to the views with matching ids and hooks the back
 * button to back(). Each lookup goes through a Utils.findRequired call, which fails with the
 * quoted field description when a view is missing or has the wrong type. unbind reverses all of
 * this: it nulls every field and detaches the click listener, and it may be called only once.
 */
package com.zalnenia.client.phone.activity.subject;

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
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.subject.AgeSelectView;

public class SubjectListActivity_ViewBinding implements Unbinder {
  private SubjectListActivity target;

  private View backBtnView;

  @UiThread
  public SubjectListActivity_ViewBinding(SubjectListActivity target) {
    // With no explicit source view, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectListActivity_ViewBinding(final SubjectListActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so that unbind can remove the listener from the same view.
    backBtnView = view;
    // DebouncingOnClickListener ignores a click arriving straight after one it has just handled,
    // so rapid taps trigger back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.subjectTabList = Utils.findRequiredViewAsType(source, R.id.subject_tab_list, "field 'subjectTabList'", RecyclerView.class);
    target.subjectIpList = Utils.findRequiredViewAsType(source, R.id.subject_ip_list, "field 'subjectIpList'", RecyclerView.class);
    target.ageSelect = Utils.findRequiredViewAsType(source, R.id.age_select, "field 'ageSelect'", AgeSelectView.class);
    target.lineTab = Utils.findRequiredView(source, R.id.line_tab, "field 'lineTab'");
    target.rlTabList = Utils.findRequiredViewAsType(source, R.id.rl_tab_list, "field 'rlTabList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.subjectTabList = null;
    target.subjectIpList = null;
    target.ageSelect = null;
    target.lineTab = null;
    target.rlTabList = null;

    // Detaching the listener drops the view's reference to the anonymous class that holds the
    // activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
