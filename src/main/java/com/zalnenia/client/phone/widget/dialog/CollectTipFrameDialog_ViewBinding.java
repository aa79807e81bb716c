/*
 * Attaches CollectTipFrameDialog's annotated fields and its confirm click handler to views found
 * in the inflated layout, and detaches them again on unbind. ButterKnife.bind in the dialog's
 * onCreateDialog creates this object, and unbind may run only once.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

import pl.droidsonroids.gif.GifImageView;

public class CollectTipFrameDialog_ViewBinding implements Unbinder {
  private CollectTipFrameDialog target;

  private View confirmBtnView;

  /**
   * Every lookup is required: a missing id, or a view of another class, raises an error naming the
   * field, so the layout ids and the fields must stay in step.
   */
  @UiThread
  public CollectTipFrameDialog_ViewBinding(CollectTipFrameDialog target, View source) {
    this.target = target;

    View view;
    target.imageParent = Utils.findRequiredViewAsType(source, R.id.image_parent, "field 'imageParent'", FrameLayout.class);
    target.collectImage = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collectImage'", GifImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.msgName = Utils.findRequiredViewAsType(source, R.id.msg_name, "field 'msgName'", TextView.class);
    // Looked up as a plain View so the same reference can be cast into the field and also kept in
    // confirmBtnView, where unbind uses it to clear the listener.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked, which
    // dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectTipFrameDialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageParent = null;
    target.collectImage = null;
    target.titleName = null;
    target.msgName = null;
    target.confirmBtn = null;
    target.layoutRootView = null;

    // Removing the listener drops the view's path back to the dialog.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
