/*
 * Connects ActiveFrameDialog's annotated fields and click handlers to views in the inflated
 * layout, and unbind undoes that. The constructor fills the target's fields and keeps the two
 * clickable views so that unbind can detach their listeners; a second unbind fails.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class ActiveFrameDialog_ViewBinding implements Unbinder {
  private ActiveFrameDialog target;

  private View activeImgView;

  private View dismissBtnView;

  @UiThread
  public ActiveFrameDialog_ViewBinding(final ActiveFrameDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.active_img, "field 'activeImg' and method 'onConfirmBtnClicked'");
    target.activeImg = Utils.castView(view, R.id.active_img, "field 'activeImg'", ImageLoadView.class);
    activeImgView = view;
    // The debouncing listener suppresses a click that comes right after another, so rapid taps do
    // not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked();
      }
    });
    // The root layout has no click handler, so no reference to it is kept for unbind.
    target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn' and method 'onDialogDismissBtnClicked'");
    target.dialogDismissBtn = Utils.castView(view, R.id.dialog_dismiss_btn, "field 'dialogDismissBtn'", ImageView.class);
    dismissBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogDismissBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveFrameDialog target = this.target;
    // Clearing target first makes a repeat call throw instead of working on views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeImg = null;
    target.layoutRootView = null;
    target.dialogDismissBtn = null;

    // Removing the listeners stops the views from calling back into the dialog after unbinding.
    activeImgView.setOnClickListener(null);
    activeImgView = null;
    dismissBtnView.setOnClickListener(null);
    dismissBtnView = null;
  }
}
