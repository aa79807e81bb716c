/*
 * Connects a PlayerEndView to the views in its layout. The constructor finds two text views, the
 * button container and the next-episode image, and stores them in the target's fields. Clicks on
 * the button container go to the target's onAction. unbind undoes this: it nulls those fields and
 * removes the click listener, and it may run only once.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayerEndView_ViewBinding implements Unbinder {
  private PlayerEndView target;

  private View playBtnClickView;

  @UiThread
  public PlayerEndView_ViewBinding(PlayerEndView target) {
    // The target itself is the root under which the views are searched.
    this(target, target);
  }

  @UiThread
  public PlayerEndView_ViewBinding(final PlayerEndView target, View source) {
    this.target = target;

    target.playEndTipText = Utils.
        findRequiredViewAsType(source, R.id.play_end_tip_text, "field 'playEndTipText'", TextView.class);
    target.playNextText = Utils.
        findRequiredViewAsType(source, R.id.play_next_text, "field 'playNextText'", TextView.class);
    View view;
    // One lookup fills the field and also receives the click listener; if the id is missing, the
    // description string appears in the thrown exception.
    view = Utils.
        findRequiredView(source, R.id.play_btn_view, "field 'playBtnView' and method 'onAction'");
    target.playBtnView = Utils.castView(view, R.id.play_btn_view, "field 'playBtnView'", LinearLayout.class);
    playBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAction(clickedView);
      }
    });
    target.playNextBtn = Utils.
        findRequiredViewAsType(source, R.id.play_next_btn, "field 'playNextBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerEndView target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playEndTipText = null;
    target.playNextText = null;
    target.playBtnView = null;
    target.playNextBtn = null;

    // The listener is removed before the field is cleared, since this field is the only handle to
    // that view here.
    playBtnClickView.setOnClickListener(null);
    playBtnClickView = null;
  }
}
