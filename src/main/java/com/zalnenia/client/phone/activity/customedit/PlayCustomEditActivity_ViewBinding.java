/*
 * Connects the activity's annotated fields and click methods to the views found under a root view,
 * and disconnects them again. The constructor looks up each id and fails with a message naming the
 * field if a view is missing or has the wrong type. back_btn and custom_botton_btn get debouncing
 * listeners that call back() and onClickAction(). Those two views are kept so unbind can remove
 * their listeners. unbind nulls every field and may run only once.
 */
package com.zalnenia.client.phone.activity.customedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class PlayCustomEditActivity_ViewBinding implements Unbinder {
  private PlayCustomEditActivity target;

  private View backButtonView;
  private View customButtonView;

  @UiThread
  public PlayCustomEditActivity_ViewBinding(PlayCustomEditActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayCustomEditActivity_ViewBinding(final PlayCustomEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backButtonView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.ipListRecyclerview = Utils.findRequiredViewAsType(source, R.id.ip_list_recyclerview, "field 'ipListRecyclerview'", RecyclerView.class);
    target.onlyEnglishSwithch = Utils.findRequiredViewAsType(source, R.id.custom_only_english_switch, "field 'onlyEnglishSwithch'", Switch.class);
    target.customOnlyEnglishText = Utils.findRequiredViewAsType(source, R.id.custom_only_english_text, "field 'customOnlyEnglishText'", TextView.class);
    target.customBottomText = Utils.findRequiredViewAsType(source, R.id.custom_bottom_text, "field 'customBottomText'", TextView.class);
    target.customBottomRel = Utils.findRequiredViewAsType(source, R.id.custom_bottom_rel, "field 'customBottomRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_botton_btn, "field 'customBottonBtn' and method 'onClickAction'");
    target.customBottonBtn = Utils.castView(view, R.id.custom_botton_btn, "field 'customBottonBtn'", TextView.class);
    customButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on so onClickAction can switch on its id.
        target.onClickAction(v);
      }
    });
    target.overlayView = Utils.findRequiredView(source, R.id.overlay_view, "field 'overlayView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCustomEditActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.rootLayout = null;
    target.ipListRecyclerview = null;
    target.onlyEnglishSwithch = null;
    target.customOnlyEnglishText = null;
    target.customBottomText = null;
    target.customBottomRel = null;
    target.customBottonBtn = null;
    target.overlayView = null;

    // Removing the listeners drops their references to the activity held by the anonymous
    // listeners.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    customButtonView.setOnClickListener(null);
    customButtonView = null;
  }
}
