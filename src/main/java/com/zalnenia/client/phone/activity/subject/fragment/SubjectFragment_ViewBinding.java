/*
 * Binds nine views of a SubjectFragment layout to the fragment and releases them. The constructor
 * resolves each required view by id under source and stores it on the target. unbind drops the
 * binding's own reference and then nulls every stored view field. This means construction needs an
 * inflated layout, and only one unbind call is allowed.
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

public class SubjectFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is null once unbind has run, and the guard in unbind relies on
   * that.
   */
  private SubjectFragment target;

  @UiThread
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    // Required lookups throw when a view is missing or of the wrong class, and the field label
    // appears in the message.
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
    SubjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the views, so repeat calls reach the exception.
    this.target = null;

    // Resetting each field lets the fragment release its old views.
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
