/*
 * Copies the views of a SubjectFragmentLevel layout into that fragment's fields, and clears them
 * again. The constructor looks up nine required views by id under the given root and assigns each
 * one to its matching field on the target. unbind later nulls exactly those fields. The layout
 * must already be inflated when the constructor runs, and unbind may be called only once per
 * binding.
 */
package com.zalnenia.client.phone.activity.subject.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SubjectFragmentLevel_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private SubjectFragmentLevel target;

  @UiThread
  public SubjectFragmentLevel_ViewBinding(SubjectFragmentLevel target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.btnSelectType = Utils.findRequiredViewAsType(source, R.id.btn_select_type, "field 'btnSelectType'", Button.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.listChildSss = Utils.findRequiredViewAsType(source, R.id.list_child_sss, "field 'listChildSss'", RecyclerView.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvSubjectSssType = Utils.findRequiredViewAsType(source, R.id.tv_subject_sss_type, "field 'tvSubjectSssType'", TextView.class);
    target.tvBelowName = Utils.findRequiredViewAsType(source, R.id.tv_below_name, "field 'tvBelowName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragmentLevel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any further unbind call fails the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.btnSelectType = null;
    target.rlBtn = null;
    target.listChildSss = null;
    target.topIv = null;
    target.rlList = null;
    target.rlDialog = null;
    target.rootView = null;
    target.tvSubjectSssType = null;
    target.tvBelowName = null;
  }
}
