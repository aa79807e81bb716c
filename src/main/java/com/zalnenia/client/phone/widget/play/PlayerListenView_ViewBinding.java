/*
 * Connects PlayerListenView to its seven children by id and stops with an error that names the
 * field if an id is missing or has another type. Only the exit button gets a click listener, a
 * DebouncingOnClickListener that calls listenExit. The view sets the switch's listener itself.
 * unbind nulls every field, removes the exit listener through the stored view2131297122, and
 * throws IllegalStateException if called again.
 */
package com.zalnenia.client.phone.widget.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class PlayerListenView_ViewBinding implements Unbinder {
  private PlayerListenView target;

  private View view2131297122;

  @UiThread
  public PlayerListenView_ViewBinding(PlayerListenView target) {
    // Uses the view as its own search root, since its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public PlayerListenView_ViewBinding(final PlayerListenView target, View source) {
    this.target = target;

    View view;
    target.proguardEyesBg = Utils.findRequiredViewAsType(source, R.id.proguard_eyes_bg, "field 'proguardEyesBg'", ImageView.class);
    target.playListenTitle = Utils.findRequiredViewAsType(source, R.id.play_listen_title, "field 'playListenTitle'", TextView.class);
    // The exit button is found once, assigned to its field, and kept in view2131297122, so its
    // listener can be cleared after the field is nulled.
    view = Utils.findRequiredView(source, R.id.play_listen_exit_btn, "field 'playListenExitBtn' and method 'listenExit'");
    target.playListenExitBtn = Utils.castView(view, R.id.play_listen_exit_btn, "field 'playListenExitBtn'", TextView.class);
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // listenExit takes no argument, so the clicked view is not passed on.
        target.listenExit();
      }
    });
    target.playListenBackgroundTitle = Utils.findRequiredViewAsType(source, R.id.play_listen_background_title, "field 'playListenBackgroundTitle'", TextView.class);
    target.playListenBackgroundDesc = Utils.findRequiredViewAsType(source, R.id.play_listen_background_desc, "field 'playListenBackgroundDesc'", TextView.class);
    target.playListenBackgroundSwitch = Utils.findRequiredViewAsType(source, R.id.play_listen_background_switch, "field 'playListenBackgroundSwitch'", Switch.class);
    // Bound as a RelativeLayout; setOperateVisiable toggles it together with the exit button.
    target.playListenBottomView = Utils.findRequiredViewAsType(source, R.id.play_listen_bottom_view, "field \'playListenBottomView\'",
        RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerListenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the null check instead of touching
    // cleared fields.
    this.target = null;

    target.proguardEyesBg = null;
    target.playListenTitle = null;
    target.playListenExitBtn = null;
    target.playListenBackgroundTitle = null;
    target.playListenBackgroundDesc = null;
    target.playListenBackgroundSwitch = null;
    target.playListenBottomView = null;

    // The exit button is the only view given a listener here, so it is the only one cleared.
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
  }
}
