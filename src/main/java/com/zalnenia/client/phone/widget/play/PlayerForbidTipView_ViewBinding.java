/*
 * Connects PlayerForbidTipView to its inflated children. The constructor finds each required view
 * by id, assigns it to the matching field, and wires both buttons to onAction through
 * DebouncingOnClickListener. The two button views are also stored in their own fields so that
 * unbind can remove their listeners after the target fields are cleared. unbind works once; it
 * nulls target first, so a second call throws IllegalStateException.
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayerForbidTipView_ViewBinding implements Unbinder {
  private PlayerForbidTipView target;

  private View view2131296639;

  private View view2131297100;

  @UiThread
  public PlayerForbidTipView_ViewBinding(PlayerForbidTipView target) {
    // Uses the target itself as the search root, which suits a custom view whose children were
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public PlayerForbidTipView_ViewBinding(final PlayerForbidTipView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType stops with an error that names the field if the id is missing or the
    // view has another type, so layout mismatches show up here.
    target.limitBgImg = Utils.findRequiredViewAsType(source, R.id.limit_bg_img, "field 'limitBgImg'", ImageLoadView.class);
    target.playForbidBg = Utils.findRequiredViewAsType(source, R.id.play_forbid_bg, "field 'playForbidBg'", ImageView.class);
    target.playForbidTipText = Utils.findRequiredViewAsType(source, R.id.play_forbid_tip_text, "field \'playForbidTipText\'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field \'btnLayout\'", LinearLayout.class);
    // The exit button is kept in view2131296639 as well as in its field, so unbind can still reach
    // it after the field is nulled.
    view = Utils.findRequiredView(source, R.id.exit_btn, "field \'exitBtn\' and method \'onAction\'");
    target.exitBtn = Utils.castView(view, R.id.exit_btn, "field \'exitBtn\'", TextView.class);
    view2131296639 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a quick double tap gives one onAction call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "field \'playBtn\' and method \'onAction\'");
    target.playBtn = Utils.castView(view, R.id.play_btn, "field \'playBtn\'", TextView.class);
    view2131297100 = view;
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
    PlayerForbidTipView target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly and
    // does not touch null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limitBgImg = null;
    target.playForbidBg = null;
    target.playForbidTipText = null;
    target.btnLayout = null;
    target.exitBtn = null;
    target.playBtn = null;

    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
