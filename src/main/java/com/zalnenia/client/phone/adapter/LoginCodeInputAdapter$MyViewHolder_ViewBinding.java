/*
 * Connects the code-input cell holder to its layout. The constructor finds the required TextView
 * num_text and stores it in numText. unbind clears numText and the stored holder, and throws if
 * called a second time.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class LoginCodeInputAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private LoginCodeInputAdapter.MyViewHolder target;

  @UiThread
  public LoginCodeInputAdapter$MyViewHolder_ViewBinding(LoginCodeInputAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the inflated cell lacks num_text or that view is not a TextView.
    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeInputAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numText = null;
  }
}
