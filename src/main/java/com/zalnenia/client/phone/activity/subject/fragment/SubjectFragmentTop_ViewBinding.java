/*
 * Attaches nine views of a SubjectFragmentTop layout to that fragment's fields and detaches them
 * later. Construction finds each required view by id inside source and writes it into the target.
 * unbind reverses this by setting the same nine fields to null. The views must exist in the
 * inflated layout before construction, and a binding can be unbound only once.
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

public class SubjectFragmentTop_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private SubjectFragmentTop target;

  @UiThread
  public SubjectFragmentTop_ViewBinding(SubjectFragmentTop target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or the view has another
    // type, so a layout mismatch surfaces at bind time.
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
    SubjectFragmentTop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws instead of silently repeating.
    this.target = null;

    // Every field assigned in the constructor is reset here, and in the same order.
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
