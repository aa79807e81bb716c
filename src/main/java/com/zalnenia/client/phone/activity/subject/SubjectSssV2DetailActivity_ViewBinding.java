/*
 * Binds the detail activity's views to its fields by id and wires up click handling, and unbind
 * undoes all of it. Construction looks up each required view under the source view, casts it to
 * its declared type, and attaches debounced click listeners to the back button and the three
 * type-hide labels. The four views that get listeners are also kept in this object's own fields,
 * because unbind still needs them after the activity's fields are nulled. unbind may run at most
 * once per binding, and it is the only place the listeners are removed.
 */
package com.zalnenia.client.phone.activity.subject;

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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.IpViewPager;

public class SubjectSssV2DetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SubjectSssV2DetailActivity target;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View viewBackBtn;

  private View viewType1Hide;

  private View viewType2Hide;

  private View viewType3Hide;

  @UiThread
  public SubjectSssV2DetailActivity_ViewBinding(SubjectSssV2DetailActivity target) {
    // Uses the window's decor view as the root, so each id below must exist somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectSssV2DetailActivity_ViewBinding(final SubjectSssV2DetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and uses this string in its message. castView
    // then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    viewBackBtn = view;
    // Butter Knife's debouncing listener ignores clicks until its posted re-enable has run, so a
    // quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.subjectBottomImg = Utils.findRequiredViewAsType(source, R.id.subject_bottom_img, "field 'subjectBottomImg'", SubsamplingScaleImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_subject_sss_type1_hide, "field 'tvSubjectSssType1Hide' and method 'onViewClicked'");
    target.tvSubjectSssType1Hide = Utils.castView(view, R.id.tv_subject_sss_type1_hide, "field 'tvSubjectSssType1Hide'", TextView.class);
    viewType1Hide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three type-hide labels share onViewClicked and pass in the clicked view, so the
        // activity has to tell them apart by that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.llTopTypeHide = Utils.findRequiredViewAsType(source, R.id.ll_top_type_hide, "field 'llTopTypeHide'", LinearLayout.class);
    target.gotoFrist = Utils.findRequiredViewAsType(source, R.id.goto_frist, "field 'gotoFrist'", ImageView.class);
    target.vpItemSubject = Utils.findRequiredViewAsType(source, R.id.vp_item_subject, "field 'vpItemSubject'", IpViewPager.class);
    target.vpItemSubjectTop = Utils.findRequiredViewAsType(source, R.id.vp_item_subject_top, "field 'vpItemSubjectTop'", IpViewPager.class);
    target.vpItemSubjectLevel = Utils.findRequiredViewAsType(source, R.id.vp_item_subject_level, "field 'vpItemSubjectLevel'", IpViewPager.class);
    target.listDialog = Utils.findRequiredViewAsType(source, R.id.list_dialog, "field 'listDialog'", RecyclerView.class);
    target.ivDialogCancle = Utils.findRequiredViewAsType(source, R.id.iv_dialog_cancle, "field 'ivDialogCancle'", ImageView.class);
    target.rlDialog2 = Utils.findRequiredViewAsType(source, R.id.rl_dialog2, "field 'rlDialog2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_subject_sss_type2_hide, "field 'tvSubjectSssType2Hide' and method 'onViewClicked'");
    target.tvSubjectSssType2Hide = Utils.castView(view, R.id.tv_subject_sss_type2_hide, "field 'tvSubjectSssType2Hide'", TextView.class);
    viewType2Hide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject_sss_type3_hide, "field 'tvSubjectSssType3Hide' and method 'onViewClicked'");
    target.tvSubjectSssType3Hide = Utils.castView(view, R.id.tv_subject_sss_type3_hide, "field 'tvSubjectSssType3Hide'", TextView.class);
    viewType3Hide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectSssV2DetailActivity target = this.target;
    // The first call clears target, so a repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the views can be released once the activity is gone.
    target.backBtn = null;
    target.subjectBottomImg = null;
    target.rootLayout = null;
    target.tvSubjectSssType1Hide = null;
    target.llTopTypeHide = null;
    target.gotoFrist = null;
    target.vpItemSubject = null;
    target.vpItemSubjectTop = null;
    target.vpItemSubjectLevel = null;
    target.listDialog = null;
    target.ivDialogCancle = null;
    target.rlDialog2 = null;
    target.tvSubjectSssType2Hide = null;
    target.tvSubjectSssType3Hide = null;

    // The listeners are removed through the saved views because the activity's fields were already
    // nulled above.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewType1Hide.setOnClickListener(null);
    viewType1Hide = null;
    viewType2Hide.setOnClickListener(null);
    viewType2Hide = null;
    viewType3Hide.setOnClickListener(null);
    viewType3Hide = null;
  }
}
