/*
 * Fills HobbyDetailActivity's view fields from a source view and connects the back button to
 * onViewClicked. unbind reverses both steps.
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

public class HobbyDetailActivity_ViewBinding implements Unbinder {
  private HobbyDetailActivity target;

  private View backBtnView;

  @UiThread
  public HobbyDetailActivity_ViewBinding(HobbyDetailActivity target) {
    // The single-argument form uses the window's decor view as the source, so every bound id must
    // be in that hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbyDetailActivity_ViewBinding(final HobbyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Looked up as a plain View first, because the same view serves both the backBtn field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so that unbind can remove the click listener after the target fields are cleared.
    backBtnView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so one burst of
    // taps starts a single bounce and finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.subjectIpList = Utils.findRequiredViewAsType(source, R.id.subject_ip_list, "field 'subjectIpList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyDetailActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.subjectIpList = null;

    // Removing the listener stops the button from calling onViewClicked on an activity whose
    // bindings are gone.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
