/*
 * Wires the views of the dialog's layout into a UserBindWxFrameDialog and sends taps on four of
 * them to its bindOtherWx, exitLogin, resetPhone and bindWx methods. The constructor looks up each
 * required view in the given source. Six views go into fields of the target. The four clickable
 * ones are also kept here so that unbind can detach their listeners. unbind may run once: it
 * clears the target's fields and the listeners, and a second call throws.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class UserBindWxFrameDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private UserBindWxFrameDialog target;

  /**
   * These four views are kept so unbind can remove their click listeners. The first two are also
   * target fields; the reset and bind buttons are not.
   */
  private View bindOtherWxView;

  private View exitLoginView;

  private View resetPhoneView;

  private View bindWxView;

  @UiThread
  public UserBindWxFrameDialog_ViewBinding(final UserBindWxFrameDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted field or method name if the id is absent
    // from source, so a layout missing any of these ids cannot be bound.
    target.userBindWxViewRootView = Utils.findRequiredViewAsType(source, R.id.user_bind_wx_view_root_view, "field 'userBindWxViewRootView'", LinearLayout.class);
    target.bindWxUserInfoLayout = Utils.findRequiredView(source, R.id.bind_wx_user_info_layout, "field 'bindWxUserInfoLayout'");
    target.bindSelfWxLayout = Utils.findRequiredView(source, R.id.bind_self_wx_layout, "field 'bindSelfWxLayout'");
    view = Utils.findRequiredView(source, R.id.bind_other_wx_layout, "field 'bindOtherWxLayout' and method 'bindOtherWx'");
    target.bindOtherWxLayout = view;
    bindOtherWxView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap runs bindOtherWx once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bindOtherWx();
      }
    });
    target.bindWxOtherUserInfoLayout = Utils.findRequiredView(source, R.id.bind_wx_other_user_info_layout, "field 'bindWxOtherUserInfoLayout'");
    view = Utils.findRequiredView(source, R.id.dialog_exit_login_layout, "field 'dialogExitLoginLayout' and method 'exitLogin'");
    target.dialogExitLoginLayout = view;
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.exitLogin();
      }
    });
    // The reset and bind buttons get click handlers but no field in the target.
    view = Utils.findRequiredView(source, R.id.reset_phone_btn, "method 'resetPhone'");
    resetPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resetPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_wx_btn, "method 'bindWx'");
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bindWx();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBindWxFrameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.userBindWxViewRootView = null;
    target.bindWxUserInfoLayout = null;
    target.bindSelfWxLayout = null;
    target.bindOtherWxLayout = null;
    target.bindWxOtherUserInfoLayout = null;
    target.dialogExitLoginLayout = null;

    // Each anonymous listener holds the dialog, so taking the listeners off releases that
    // reference.
    bindOtherWxView.setOnClickListener(null);
    bindOtherWxView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    resetPhoneView.setOnClickListener(null);
    resetPhoneView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
  }
}
