/*
 * Connects an ActiveActivity's root FrameLayout, X5WebView and back ImageView by id, and forwards
 * back-icon clicks to onViewClicked. The constructor populates the activity's fields and keeps the
 * back view privately. unbind nulls the fields, then detaches the listener. A binding may be
 * cleared once only: the target reference is nulled on the first call, and a second call throws
 * IllegalStateException.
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

public class ActiveActivity_ViewBinding implements Unbinder {
  private ActiveActivity target;

  private View backView;

  @UiThread
  public ActiveActivity_ViewBinding(ActiveActivity target) {
    // Without an explicit source, lookups start at the decor view. A missing id or a view of the
    // wrong type throws here rather than later.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveActivity_ViewBinding(final ActiveActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.active_root, "field 'rootLayout'", FrameLayout.class);
    target.activeWebView = Utils.findRequiredViewAsType(source, R.id.active_webView, "field 'activeWebView'", X5WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is held apart from target.ivBack so that the listener can still be removed
    // after that field is nulled in unbind.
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
    ActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.activeWebView = null;
    target.ivBack = null;

    // The anonymous listener captures the final target, so it must be detached to keep the view
    // from holding the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
