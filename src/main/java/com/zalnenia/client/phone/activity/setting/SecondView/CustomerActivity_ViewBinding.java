/*
 * Assigns CustomerActivity's eight @BindView fields from the layout and connects iv_back, through
 * a DebouncingOnClickListener, to onViewClicked, which takes no arguments here. The constructor
 * needs every id to be present: a missing or wrongly typed view fails at once, with the field name
 * in the message. unbind may run once; it nulls the fields, detaches the back listener and forgets
 * the target.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class CustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CustomerActivity target;

  /**
   * Only the back view is stored, since it is the only one given a listener that unbind must
   * remove.
   */
  private View ivBackView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(final CustomerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, for fields that have no click
    // handler.
    target.tv1Customer = Utils.findRequiredViewAsType(source, R.id.tv1_customer, "field 'tv1Customer'", TextView.class);
    target.tv2Customer = Utils.findRequiredViewAsType(source, R.id.tv2_customer, "field 'tv2Customer'", TextView.class);
    target.iv1Customer = Utils.findRequiredViewAsType(source, R.id.iv1_customer, "field 'iv1Customer'", ImageView.class);
    target.iv2Customer = Utils.findRequiredViewAsType(source, R.id.iv2_customer, "field 'iv2Customer'", ImageLoadView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1Customer = null;
    target.tv2Customer = null;
    target.iv1Customer = null;
    target.iv2Customer = null;
    target.llContent = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlTop = null;

    // Clearing the listener drops the view's reference to the activity held by the anonymous
    // class.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
