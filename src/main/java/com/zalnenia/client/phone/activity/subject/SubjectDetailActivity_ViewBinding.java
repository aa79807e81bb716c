/*
 * Finds each bound view in the given root view, assigns it to the matching field of
 * SubjectDetailActivity, and routes clicks on the back button to back(). unbind reverses this by
 * clearing every field and the click listener, and a second unbind is rejected. The one-argument
 * constructor uses the window's decor view as the root, so setContentView must already have run.
 */
package com.zalnenia.client.phone.activity.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  private SubjectDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View backClickView;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button view serves both as the backBtn field and as the click target for back().
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.ipMainImage = Utils.findRequiredViewAsType(source, R.id.ip_main_image, "field 'ipMainImage'", ImageLoadView.class);
    target.ipNameTv = Utils.findRequiredViewAsType(source, R.id.ip_name, "field 'ipNameTv'", TextView.class);
    target.ipMainView = Utils.findRequiredViewAsType(source, R.id.ip_main_view, "field 'ipMainView'", RelativeLayout.class);
    target.subjectIpList = Utils.findRequiredViewAsType(source, R.id.subject_ip_list, "field 'subjectIpList'", RecyclerView.class);
    target.subjectBottomImg = Utils.findRequiredViewAsType(source, R.id.subject_bottom_img, "field 'subjectBottomImg'", ImageLoadView.class);
    target.topMarkView = Utils.findRequiredViewAsType(source, R.id.top_mark_view, "field 'topMarkView'", ImageLoadView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectDetailActivity target = this.target;
    // A second unbind is refused with an exception, because this.target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.ipMainImage = null;
    target.ipNameTv = null;
    target.ipMainView = null;
    target.subjectIpList = null;
    target.subjectBottomImg = null;
    target.topMarkView = null;
    target.rootLayout = null;

    // Clearing the listener stops later clicks from reaching the activity after the fields have
    // been cleared.
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
