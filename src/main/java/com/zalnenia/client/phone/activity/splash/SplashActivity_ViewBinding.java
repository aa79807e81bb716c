/*
 * Connects SplashActivity to its layout: it finds the root layout, image view and volume button in
 * a source view, assigns them to the activity's fields and routes volume button clicks to
 * onViewClicked. unbind reverses this by clearing those fields and the click listener. The stored
 * target doubles as a guard, so bindings can be cleared only once.
 */
package com.zalnenia.client.phone.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View viewIvVolune;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root for finding the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.publishImg = Utils.findRequiredViewAsType(source, R.id.publish_img, "field 'publishImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_volune, "field 'ivVolune' and method 'onViewClicked'");
    target.ivVolune = Utils.castView(view, R.id.iv_volune, "field 'ivVolune'", ImageView.class);
    viewIvVolune = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootLayout = null;
    target.publishImg = null;
    target.ivVolune = null;

    viewIvVolune.setOnClickListener(null);
    viewIvVolune = null;
  }
}
