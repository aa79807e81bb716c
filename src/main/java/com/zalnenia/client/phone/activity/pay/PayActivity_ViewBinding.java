/*
 * Binds PayActivity's pay_root FrameLayout, pay_webView X5WebView and iv_back ImageView to its
 * fields, and sends back-button clicks to onViewClicked. unbind clears the fields and the
 * listener, and a second call throws.
 */
package com.zalnenia.client.phone.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.webview.X5WebView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View ivBackView;

  @UiThread public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as root, which only holds the bound views once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view class throws here, with the quoted field name in the
    // message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.pay_root, "field 'rootLayout'", FrameLayout.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_webView, "field 'payWebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    PayActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.payWebView = null;
    target.ivBack = null;

    // Removing the listener drops its captured reference to the activity along with the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
