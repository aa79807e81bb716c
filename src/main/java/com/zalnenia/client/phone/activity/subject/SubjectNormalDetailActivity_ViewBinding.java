/*
 * Looks up SubjectNormalDetailActivity's views by id, stores them in its fields and wires the back
 * and back-to-first clicks; unbind undoes all of it.
 */
package com.zalnenia.client.phone.activity.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class SubjectNormalDetailActivity_ViewBinding implements Unbinder {
  private SubjectNormalDetailActivity target;

  private View backBtnView;

  private View gotoFristView;

  @UiThread
  public SubjectNormalDetailActivity_ViewBinding(SubjectNormalDetailActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectNormalDetailActivity_ViewBinding(final SubjectNormalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Kept so unbind can detach the click listener.
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once more, so
    // a fast double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.subjectBottomImg = Utils.findRequiredViewAsType(source, R.id.subject_bottom_img, "field 'subjectBottomImg'", SubsamplingScaleImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.tvSubjectSssType1Hide = Utils.findRequiredViewAsType(source, R.id.tv_subject_sss_type1_hide, "field 'tvSubjectSssType1Hide'", TextView.class);
    target.llTopTypeHide = Utils.findRequiredViewAsType(source, R.id.ll_top_type_hide, "field 'llTopTypeHide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_frist, "field 'gotoFrist' and method 'onViewClicked'");
    target.gotoFrist = Utils.castView(view, R.id.goto_frist, "field 'gotoFrist'", ImageView.class);
    gotoFristView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vpItemSubject = Utils.findRequiredViewAsType(source, R.id.vp_item_subject, "field 'vpItemSubject'", IpViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectNormalDetailActivity target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.subjectBottomImg = null;
    target.rootLayout = null;
    target.tvSubjectSssType1Hide = null;
    target.llTopTypeHide = null;
    target.gotoFrist = null;
    target.vpItemSubject = null;

    // Listeners are removed so the views no longer reference the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    gotoFristView.setOnClickListener(null);
    gotoFristView = null;
  }
}
