/*
 * Connects a BabySexFrameDialog to its inflated layout. The constructor looks up seven views by id
 * from source and stores them in the dialog's fields. It also sends clicks on the cancel and
 * confirm views to the dialog's onCancelBtnClicked and onConfirmBtnClicked. The two clickable
 * views are also kept here, so unbind can detach their listeners after the dialog's fields are
 * cleared. Build one binding per inflated view on the UI thread, and call unbind only once.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class BabySexFrameDialog_ViewBinding implements Unbinder {
  private BabySexFrameDialog target;

  /**
   * Kept apart from target.cancelBtn so that unbind can still remove the listener after the
   * dialog's field has been set to null.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public BabySexFrameDialog_ViewBinding(BabySexFrameDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is absent or
    // the view has another type. The layout and these field types must therefore stay in step.
    target.pickerTitle = Utils.findRequiredViewAsType(source, R.id.picker_title, "field 'pickerTitle'", TextView.class);
    target.wheelviewContainer = Utils.findRequiredViewAsType(source, R.id.wheelview_container, "field 'wheelviewContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelBtnClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onConfirmBtnClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClicked();
      }
    });
    target.btnParentView = Utils.findRequiredViewAsType(source, R.id.btn_parent_view, "field 'btnParentView'", LinearLayout.class);
    target.pickerInfoRootView = Utils.findRequiredViewAsType(source, R.id.picker_info_root_view, "field 'pickerInfoRootView'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabySexFrameDialog target = this.target;
    // Clearing target first makes a second unbind call throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerTitle = null;
    target.wheelviewContainer = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.btnParentView = null;
    target.pickerInfoRootView = null;
    target.rootLayout = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
