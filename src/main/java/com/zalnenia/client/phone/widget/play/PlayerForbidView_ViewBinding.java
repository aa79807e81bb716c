/*
 * Connects PlayerForbidView to its three children by id and sends clicks on the setting button to
 * onAction through a DebouncingOnClickListener. The button view is also stored in view2131297115,
 * so unbind can remove its listener after the fields are nulled. A second unbind throws
 * IllegalStateException.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayerForbidView_ViewBinding implements Unbinder {
  private PlayerForbidView target;

  private View view2131297115;

  @UiThread
  public PlayerForbidView_ViewBinding(PlayerForbidView target) {
    // Searches within the view itself, because its children were inflated into it.
    this(target, target);
  }

  @UiThread
  public PlayerForbidView_ViewBinding(final PlayerForbidView target, View source) {
    this.target = target;

    View view;
    target.playForbidBg = Utils.findRequiredViewAsType(source, R.id.play_forbid_bg, "field 'playForbidBg'", ImageView.class);
    target.playForbidTipText = Utils.findRequiredViewAsType(source, R.id.play_forbid_tip_text, "field 'playForbidTipText'", TextView.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.play_forbid_to_setting, "field 'playForbidToSetting' and method 'onAction'");
    target.playForbidToSetting = Utils.castView(view, R.id.play_forbid_to_setting, "field 'playForbidToSetting'", TextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerForbidView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check.
    this.target = null;

    target.playForbidBg = null;
    target.playForbidTipText = null;
    target.playForbidToSetting = null;

    view2131297115.setOnClickListener(null);
    view2131297115 = null;
  }
}
