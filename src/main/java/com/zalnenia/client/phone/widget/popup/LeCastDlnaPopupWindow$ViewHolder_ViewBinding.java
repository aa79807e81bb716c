/*
 * Binds the views of LeCastDlnaPopupWindow.ViewHolder from an inflated layout and wires three
 * click handlers, then undoes all of it in unbind. The constructor looks up each required view by
 * id and casts it into a holder field. For the three clickable views it also keeps the view in its
 * own field, so that unbind can later remove that view's listener. Each listener is a
 * DebouncingOnClickListener that forwards to retry, onActiveImgClicked or onDeviceBtnClicked on
 * the holder. unbind may run only once; a second call throws.
 */
package com.zalnenia.client.phone.widget.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class LeCastDlnaPopupWindow$ViewHolder_ViewBinding implements Unbinder {
  private LeCastDlnaPopupWindow.ViewHolder target;

  private View view2131297107;

  private View view2131296577;

  private View view2131296568;

  @UiThread
  public LeCastDlnaPopupWindow$ViewHolder_ViewBinding(final LeCastDlnaPopupWindow.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.devicePopContentRl = Utils.findRequiredViewAsType(source, R.id.device_pop_content_rl, "field 'devicePopContentRl'", LinearLayout.class);
    target.playDlnaTip = Utils.findRequiredViewAsType(source, R.id.play_dlna_tip, "field 'playDlnaTip'", TextView.class);
    // The view is fetched once without a cast, so the same reference serves both the holder field
    // and the click listener. The description string names both uses in the error raised when the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.play_dlna_dot_view, "field 'playDlnaDotView' and method 'retry'");
    target.playDlnaDotView = Utils.castView(view, R.id.play_dlna_dot_view, "field 'playDlnaDotView'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    target.devicesList = Utils.findRequiredViewAsType(source, R.id.devices_list, "field 'devicesList'", RecyclerView.class);
    target.playDlnaInstructions = Utils.findRequiredViewAsType(source, R.id.play_dlna_instructions, "field 'playDlnaInstructions'", ImageLoadView.class);
    target.dlnaDescView = Utils.findRequiredViewAsType(source, R.id.dlna_desc_view, "field 'dlnaDescView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dlna_active_img, "field 'dlnaActiveImg' and method 'onActiveImgClicked'");
    target.dlnaActiveImg = Utils.castView(view, R.id.dlna_active_img, "field 'dlnaActiveImg'", ImageLoadView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActiveImgClicked();
      }
    });
    // device_pop_up_btn has no holder field and is bound only for its click, so only its listener
    // and its view2131296568 reference are kept.
    view = Utils.findRequiredView(source, R.id.device_pop_up_btn, "method 'onDeviceBtnClicked'");
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LeCastDlnaPopupWindow.ViewHolder target = this.target;
    // this.target is cleared before anything else, so a repeated unbind fails at this check
    // instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.devicePopContentRl = null;
    target.playDlnaTip = null;
    target.playDlnaDotView = null;
    target.devicesList = null;
    target.playDlnaInstructions = null;
    target.dlnaDescView = null;
    target.dlnaActiveImg = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer reach the holder after unbinding.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
