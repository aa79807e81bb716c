/*
 * Connects GameActivity's @BindView fields to views in its layout and sends back button clicks to
 * onViewClicked. unbind undoes this: it clears the fields and the click listener.
 */
package com.zalnenia.client.phone.activity.game;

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
import com.zalnenia.client.phone.widget.webview.X5WebView;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  private View backBtnView;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // With no source view given, the window's decor view is searched, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout change shows up right away at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.game_root, "field 'rootLayout'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", X5WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // The back button view is kept so unbind can remove its listener after the activity field has
    // been cleared.
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has already handled,
    // so a double tap does not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.topTitleName = Utils.findRequiredViewAsType(source, R.id.top_title_name, "field 'topTitleName'", TextView.class);
    target.topControlView = Utils.findRequiredViewAsType(source, R.id.top_control_view, "field 'topControlView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind throws, since the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mWebView = null;
    target.backBtn = null;
    target.topTitleName = null;
    target.topControlView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
