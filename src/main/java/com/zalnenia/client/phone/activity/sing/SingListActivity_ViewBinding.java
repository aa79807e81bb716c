/*
 * Connects SingListActivity's annotated fields to views found under a root view and wires the back
 * button's click to onViewClicked. unbind reverses all of it once.
 */
package com.zalnenia.client.phone.activity.sing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class SingListActivity_ViewBinding implements Unbinder {
  private SingListActivity target;

  private View backBtnView;

  @UiThread
  public SingListActivity_ViewBinding(SingListActivity target) {
    // With only the activity given, its window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingListActivity_ViewBinding(final SingListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout. The description
    // string names the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The back button view is kept so that unbind can remove the click listener from it later.
    backBtnView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.subjectTabList = Utils.findRequiredViewAsType(source, R.id.subject_tab_list, "field 'subjectTabList'", RecyclerView.class);
    target.subjectIpList = Utils.findRequiredViewAsType(source, R.id.subject_ip_list, "field 'subjectIpList'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.vpAudioIpList = Utils.findRequiredViewAsType(source, R.id.vp_audio_ip_list, "field 'vpAudioIpList'", ViewPager.class);
    target.lineTab = Utils.findRequiredView(source, R.id.line_tab, "field 'lineTab'");
    target.rlTabList = Utils.findRequiredViewAsType(source, R.id.rl_tab_list, "field 'rlTabList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingListActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.subjectTabList = null;
    target.subjectIpList = null;
    target.rootLayout = null;
    target.vpAudioIpList = null;
    target.lineTab = null;
    target.rlTabList = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
