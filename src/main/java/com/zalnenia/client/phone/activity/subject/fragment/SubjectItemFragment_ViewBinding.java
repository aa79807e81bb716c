/*
 * Puts eleven views of a SubjectItemFragment layout into the fragment's fields and removes them
 * again. It binds the same nine views as the other subject fragments, plus two image views,
 * ivNewSeason and ivNewOneSeason. The constructor looks each one up by id under source, and unbind
 * nulls all eleven after clearing its own target. The layout must contain every id when binding,
 * and unbind works once.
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

public class SubjectItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. It is null after that, which makes a
   * second unbind throw.
   */
  private SubjectItemFragment target;

  @UiThread
  public SubjectItemFragment_ViewBinding(SubjectItemFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched view class raises an exception at bind time. The quoted string
    // identifies the field in that message.
    target.btnSelectType = Utils.findRequiredViewAsType(source, R.id.btn_select_type, "field 'btnSelectType'", Button.class);
    target.rlBtn = Utils.findRequiredViewAsType(source, R.id.rl_btn, "field 'rlBtn'", RelativeLayout.class);
    target.listChildSss = Utils.findRequiredViewAsType(source, R.id.list_child_sss, "field 'listChildSss'", RecyclerView.class);
    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'topIv'", ImageView.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", RelativeLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.tvSubjectSssType = Utils.findRequiredViewAsType(source, R.id.tv_subject_sss_type, "field 'tvSubjectSssType'", TextView.class);
    target.tvBelowName = Utils.findRequiredViewAsType(source, R.id.tv_below_name, "field 'tvBelowName'", TextView.class);
    // These two image views are the fields that distinguish this binding from the plain subject
    // fragments.
    target.ivNewSeason = Utils.findRequiredViewAsType(source, R.id.iv_new_season, "field 'ivNewSeason'", ImageView.class);
    target.ivNewOneSeason = Utils.findRequiredViewAsType(source, R.id.iv_new_one_season, "field 'ivNewOneSeason'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind again reaches the guard above.
    this.target = null;

    target.btnSelectType = null;
    target.rlBtn = null;
    target.listChildSss = null;
    target.topIv = null;
    target.rlList = null;
    target.rlDialog = null;
    target.rootView = null;
    target.tvSubjectSssType = null;
    target.tvBelowName = null;
    // The two extra image fields are also reset, so no view assigned in the constructor stays
    // referenced.
    target.ivNewSeason = null;
    target.ivNewOneSeason = null;
  }
}
