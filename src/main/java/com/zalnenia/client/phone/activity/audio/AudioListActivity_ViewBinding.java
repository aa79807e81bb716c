/*
 * Finds AudioListActivity's views by id inside a source view and stores them in the activity's
 * bound fields, and routes back-button clicks to back(). The one-argument constructor uses the
 * window's decor view as the source, so it needs setContentView to have run first. unbind nulls
 * every bound field and removes the click listener. It may be called only once, because a second
 * call finds target already null and throws.
 */
package com.zalnenia.client.phone.activity.audio;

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

public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;

  private View backButtonView;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    backButtonView = view;
    // A debouncing listener, so a quick second tap does not call back() again while the first tap
    // is still being handled.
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
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.ageSelect = Utils.findRequiredViewAsType(source, R.id.age_select, "field 'ageSelect'", AgeSelectView.class);
    // lineTab is declared as a plain View, so the view found by id is stored as is, with no type
    // conversion.
    target.lineTab = Utils.findRequiredView(source, R.id.line_tab, "field 'lineTab'");
    target.rlTabList = Utils.findRequiredViewAsType(source, R.id.rl_tab_list, "field 'rlTabList'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.subjectTabList = null;
    target.subjectIpList = null;
    target.rootLayout = null;
    target.ageSelect = null;
    target.lineTab = null;
    target.rlTabList = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
