/*
 * Connects a NotContentWidget.NotContentView holder to the views of an inflated layout, and later
 * disconnects it. The constructor looks up five views by id in the source view and stores each
 * one, typed, in a field of the holder. unbind forgets the holder, nulls those same fields, and
 * can succeed only once.
 */
package com.zalnenia.client.phone.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

/**
 * <p>
 * 界面主要布局抽取
 */

public class NotContentWidget$NotContentView_ViewBinding implements Unbinder {
  /**
   * Holder being filled in. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NotContentWidget.NotContentView target;

  @UiThread
  public NotContentWidget$NotContentView_ViewBinding(NotContentWidget.NotContentView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted field name appears in the message.
    target.historyNotDataImage = Utils.findRequiredViewAsType(source, R.id.history_not_data_image, "field 'historyNotDataImage'", ImageView.class);
    target.historyNotDataText = Utils.findRequiredViewAsType(source, R.id.history_not_data_text, "field 'historyNotDataText'", TextView.class);
    target.historyRefreshText = Utils.findRequiredViewAsType(source, R.id.history_refresh_text, "field 'historyRefreshText'", TextView.class);
    target.notDataTipView = Utils.findRequiredViewAsType(source, R.id.not_data_tip_view, "field 'notDataTipView'", LinearLayout.class);
    target.historyNotContentLayout = Utils.findRequiredViewAsType(source, R.id.history_not_content_layout, "field 'historyNotContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotContentWidget.NotContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyNotDataImage = null;
    target.historyNotDataText = null;
    target.historyRefreshText = null;
    target.notDataTipView = null;
    target.historyNotContentLayout = null;
  }
}
