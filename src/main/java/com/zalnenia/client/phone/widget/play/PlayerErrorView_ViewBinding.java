/*
 * Connects a PlayerErrorView to its layout. Ten views are looked up by id into the target's
 * fields. Three of them, the service button, the retry button and the network test area, get click
 * listeners that all call the target's onAction with the clicked view. For each clickable id, the
 * View that was found is kept in its own field so unbind can detach its listener. unbind nulls
 * every field, removes the three listeners, and may run only once per binding.
 */
package com.zalnenia.client.phone.widget.play;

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

public class PlayerErrorView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private PlayerErrorView target;

  /**
   * Kept only so unbind can remove this button's listener; retryBtnClickView and netTestClickView
   * follow the same pattern.
   */
  private View serviceBtnClickView;

  private View retryBtnClickView;

  private View netTestClickView;

  @UiThread
  public PlayerErrorView_ViewBinding(PlayerErrorView target) {
    this(target, target);
  }

  @UiThread
  public PlayerErrorView_ViewBinding(final PlayerErrorView target, View source) {
    this.target = target;

    target.topTipImg = Utils.
        findRequiredViewAsType(source, R.id.top_tip_img, "field 'topTipImg'", ImageLoadView.class);
    target.errorTip = Utils.
        findRequiredViewAsType(source, R.id.error_tip, "field 'errorTip'", TextView.class);
    target.errorInfo = Utils.
        findRequiredViewAsType(source, R.id.error_info, "field 'errorInfo'", TextView.class);
    target.tipView = Utils.
        findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", LinearLayout.class);
    View view;
    // A single lookup supplies both the field and the click target; if the id is missing, the
    // description string appears in the thrown exception.
    view = Utils.findRequiredView(source, R.id.service_btn, "field 'serviceBtn' and method 'onAction'");
    target.serviceBtn = Utils.castView(view, R.id.service_btn, "field 'serviceBtn'", TextView.class);
    serviceBtnClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a rapid double tap reaches onAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn' and method 'onAction'");
    target.retryBtn = Utils.castView(view, R.id.retry_btn, "field 'retryBtn'", TextView.class);
    retryBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    target.btnParentView = Utils.
        findRequiredViewAsType(source, R.id.btn_parent_view, "field 'btnParentView'", LinearLayout.class);
    target.netTestImg = Utils.
        findRequiredViewAsType(source, R.id.net_test_img, "field 'netTestImg'", ImageView.class);
    target.netTestText = Utils.
        findRequiredViewAsType(source, R.id.net_test_text, "field 'netTestText'", TextView.class);
    // The whole RelativeLayout is the click target, so a tap on its image or its text area
    // triggers the network test.
    view = Utils.findRequiredView(source, R.id.net_test_view, "field 'netTestView' and method 'onAction'");
    target.netTestView = Utils.castView(view, R.id.net_test_view, "field 'netTestView'", RelativeLayout.class);
    netTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerErrorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTipImg = null;
    target.errorTip = null;
    target.errorInfo = null;
    target.tipView = null;
    target.serviceBtn = null;
    target.retryBtn = null;
    target.btnParentView = null;
    target.netTestImg = null;
    target.netTestText = null;
    target.netTestView = null;

    // Each listener is removed before its field is nulled, because these fields are the only
    // handles this binding has to those views.
    serviceBtnClickView.setOnClickListener(null);
    serviceBtnClickView = null;
    retryBtnClickView.setOnClickListener(null);
    retryBtnClickView = null;
    netTestClickView.setOnClickListener(null);
    netTestClickView = null;
  }
}
