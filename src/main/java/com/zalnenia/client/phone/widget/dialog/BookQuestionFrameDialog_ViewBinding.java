/*
 * Binds the six view fields of BookQuestionFrameDialog to the inflated layout and sends clicks on
 * the confirm button to the dialog's onCancelBtnClicked. Only that button gets a listener, so only
 * its view is kept for unbind. unbind clears the dialog's fields first and then detaches the
 * listener.
 */
package com.zalnenia.client.phone.widget.dialog;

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

import com.zalnenia.client.phone.R;

public class BookQuestionFrameDialog_ViewBinding implements Unbinder {
  private BookQuestionFrameDialog target;

  private View confirmBtnView;

  @UiThread
  public BookQuestionFrameDialog_ViewBinding(BookQuestionFrameDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here with the quoted field name, so these
    // types must match the layout file.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", ImageView.class);
    target.leftTipImg = Utils.findRequiredViewAsType(source, R.id.left_tip_img, "field 'leftTipImg'", ImageView.class);
    target.tipContentText = Utils.findRequiredViewAsType(source, R.id.tip_content_text, "field 'tipContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onCancelBtnClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    // The debounced listener drops a repeat click that comes before the main thread re-enables it,
    // so onConfirm is not sent twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookQuestionFrameDialog target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.contentLayout = null;
    target.bgLayout = null;
    target.leftTipImg = null;
    target.tipContentText = null;
    target.confirmBtn = null;

    // The listener is removed through the saved view because target.confirmBtn is already null by
    // this point.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
