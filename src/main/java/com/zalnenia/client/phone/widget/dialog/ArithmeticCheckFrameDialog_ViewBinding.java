/*
 * Connects ArithmeticCheckFrameDialog to its layout. The constructor finds each view by id in
 * source, checks its type and assigns it to the dialog's package-private field, and unbind clears
 * them again. No click listeners are set, since input arrives through the grid adapter instead.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class ArithmeticCheckFrameDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind to mark the binding as released.
   */
  private ArithmeticCheckFrameDialog target;

  @UiThread
  public ArithmeticCheckFrameDialog_ViewBinding(ArithmeticCheckFrameDialog target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws with the field named, so a layout change shows up
    // here at bind time.
    target.mathRecyclerView = Utils.findRequiredViewAsType(source, R.id.math_recycler_view, "field 'mathRecyclerView'", RecyclerView.class);
    target.arithmeticTopTitleId = Utils.findRequiredViewAsType(source, R.id.arithmetic_top_title_id, "field 'arithmeticTopTitleId'", TextView.class);
    target.mathTextId = Utils.findRequiredViewAsType(source, R.id.math_text_id, "field 'mathTextId'", TextView.class);
    target.mathResultId = Utils.findRequiredViewAsType(source, R.id.math_result_id, "field 'mathResultId'", TextView.class);
    target.centerView = Utils.findRequiredViewAsType(source, R.id.center_view, "field 'centerView'", LinearLayout.class);
    target.mathResultView = Utils.findRequiredViewAsType(source, R.id.math_result_view, "field 'mathResultView'", LinearLayout.class);
    target.checkViewRootView = Utils.findRequiredViewAsType(source, R.id.check_view_root_view, "field 'checkViewRootView'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.topTipImg = Utils.findRequiredViewAsType(source, R.id.top_tip_img, "field 'topTipImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArithmeticCheckFrameDialog target = this.target;
    // Unbinding twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the dialog throws NullPointerException.
    target.mathRecyclerView = null;
    target.arithmeticTopTitleId = null;
    target.mathTextId = null;
    target.mathResultId = null;
    target.centerView = null;
    target.mathResultView = null;
    target.checkViewRootView = null;
    target.rootLayout = null;
    target.topTipImg = null;
  }
}
