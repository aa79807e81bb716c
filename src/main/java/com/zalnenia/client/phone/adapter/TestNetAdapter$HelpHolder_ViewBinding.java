/*
 * Sets the holder's textView from its row view and clears it on unbind. ButterKnife.bind in
 * HelpHolder's constructor creates this object.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class TestNetAdapter$HelpHolder_ViewBinding implements Unbinder {
  private TestNetAdapter.HelpHolder target;

  @UiThread
  public TestNetAdapter$HelpHolder_ViewBinding(TestNetAdapter.HelpHolder target, View source) {
    this.target = target;

    // Throws if text_net_text is missing or is not a TextView, so a wrong layout fails when the
    // holder is created.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_net_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestNetAdapter.HelpHolder target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
