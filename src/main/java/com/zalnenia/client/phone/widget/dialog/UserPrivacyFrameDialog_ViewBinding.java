/*
 * Binds five views of the privacy dialog's layout to the fields of UserPrivacyFrameDialog and
 * routes debounced taps on the confirm button to onViewClicked. Each lookup throws if its id is
 * missing or the view has the wrong type. unbind clears the fields and the listener, and throws if
 * called again.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ClickSpanTextView;

public class UserPrivacyFrameDialog_ViewBinding implements Unbinder {
  private UserPrivacyFrameDialog target;

  /**
   * Kept so unbind can take the click listener off the confirm button.
   */
  private View confirmBtnView;

  @UiThread
  public UserPrivacyFrameDialog_ViewBinding(final UserPrivacyFrameDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    // Throws with the quoted field name if the confirm view is not a TextView.
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle_view, "field 'subtitleView'", TextView.class);
    // The view must be a ClickSpanTextView rather than a plain TextView, or binding fails here.
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", ClickSpanTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyFrameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.confirmBtn = null;
    target.layoutRootView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.descView = null;

    // Removing the listener drops the anonymous class's hold on the dialog.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
