/*
 * Connects an ActiveActivityV2's root layout, web view and back icon to views looked up by id, and
 * sends back-icon clicks to onViewClicked. The constructor fills the activity's fields and keeps
 * its own reference to the back view. unbind later clears those fields and removes the listener.
 * Bindings can be cleared only once: unbind nulls target, so a second call throws.
 */
package com.zalnenia.client.phone.activity.active;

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

public class ActiveActivityV2_ViewBinding implements Unbinder {
  private ActiveActivityV2 target;

  private View backView;

  @UiThread
  public ActiveActivityV2_ViewBinding(ActiveActivityV2 target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveActivityV2_ViewBinding(final ActiveActivityV2 target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.active_root, "field 'rootLayout'", FrameLayout.class);
    target.activeWebView = Utils.findRequiredViewAsType(source, R.id.active_webView, "field 'activeWebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The binding keeps this reference because unbind nulls the activity's ivBack field but still
    // needs the same view to remove the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets is what makes a repeated unbind fail at the check
    // above instead of running twice.
    this.target = null;

    target.rootLayout = null;
    target.activeWebView = null;
    target.ivBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
