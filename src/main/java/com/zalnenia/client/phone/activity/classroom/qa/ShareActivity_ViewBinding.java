/*
 * Connects ShareActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up every view by id, stores it into the activity's package-visible
 * fields and attaches one debouncing click listener to each clickable view, all routing to
 * onViewClicked. It keeps those clickable views so that unbind can later detach their listeners
 * and null every field.
 */
package com.zalnenia.client.phone.activity.classroom.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ShareActivity target;

  private View shareCancelView;

  private View shareImgView;

  private View shareImg2View;

  private View shareTextView;

  private View shareText2View;

  /**
   * Binds against the window's decor view, so setContentView must have run first, as it does in
   * ShareActivity.onCreate before ButterKnife.bind.
   */
  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameAndTime = Utils.findRequiredViewAsType(source, R.id.tv_name_and_time, "field 'tvNameAndTime'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // findRequiredView fails with the given description when the id is missing. The view is also
    // kept in shareCancelView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.share_cancel, "field 'shareCancel' and method 'onViewClicked'");
    target.shareCancel = Utils.castView(view, R.id.share_cancel, "field 'shareCancel'", ImageView.class);
    shareCancelView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not start
    // two shares or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flContext = Utils.findRequiredViewAsType(source, R.id.fl_context, "field 'flContext'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img2, "field 'shareImg2' and method 'onViewClicked'");
    target.shareImg2 = Utils.castView(view, R.id.share_img2, "field 'shareImg2'", ImageView.class);
    shareImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // shareDialog is declared as a plain View, so it needs no typed lookup.
    target.shareDialog = Utils.findRequiredView(source, R.id.share_dialog, "field 'shareDialog'");
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.ivSeasonImg = Utils.findRequiredViewAsType(source, R.id.iv_season_img, "field 'ivSeasonImg'", ImageLoadView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.ivShowBg = Utils.findRequiredViewAsType(source, R.id.iv_show_bg, "field 'ivShowBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_text, "field 'shareText' and method 'onViewClicked'");
    target.shareText = Utils.castView(view, R.id.share_text, "field 'shareText'", TextView.class);
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_text2, "field 'shareText2' and method 'onViewClicked'");
    target.shareText2 = Utils.castView(view, R.id.share_text2, "field 'shareText2'", TextView.class);
    shareText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareDesc = Utils.findRequiredViewAsType(source, R.id.share_desc, "field 'shareDesc'", TextView.class);
    target.tvStudyNumbers = Utils.findRequiredViewAsType(source, R.id.tv_study_numbers, "field 'tvStudyNumbers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameAndTime = null;
    target.tvClassTitle = null;
    target.tvContent = null;
    target.shareCancel = null;
    target.flContext = null;
    target.shareImg = null;
    target.shareImg2 = null;
    target.shareDialog = null;
    target.ivShow = null;
    target.ivSeasonImg = null;
    target.tvClass = null;
    target.ivShowBg = null;
    target.shareText = null;
    target.shareText2 = null;
    target.shareDesc = null;
    target.tvStudyNumbers = null;

    // Listeners are removed through the stored views rather than the activity fields, which are
    // already null at this point.
    shareCancelView.setOnClickListener(null);
    shareCancelView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    shareImg2View.setOnClickListener(null);
    shareImg2View = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    shareText2View.setOnClickListener(null);
    shareText2View = null;
  }
}
