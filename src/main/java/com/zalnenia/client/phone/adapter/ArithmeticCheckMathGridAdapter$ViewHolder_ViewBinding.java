/*
 * Binds the single mathNumber field of ArithmeticCheckMathGridAdapter.ViewHolder to its view, as
 * ButterKnife does for @BindView fields, and clears it again on unbind.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class ArithmeticCheckMathGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArithmeticCheckMathGridAdapter.ViewHolder target;

  @UiThread
  public ArithmeticCheckMathGridAdapter$ViewHolder_ViewBinding(ArithmeticCheckMathGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks R.id.math_number or that view is not a TextView; the string
    // names the field in the error message.
    target.mathNumber = Utils.findRequiredViewAsType(source, R.id.math_number, "field 'mathNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArithmeticCheckMathGridAdapter.ViewHolder target = this.target;
    // Unbinding twice fails fast. The target is dropped before the field is cleared, so this
    // binding no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mathNumber = null;
  }
}
