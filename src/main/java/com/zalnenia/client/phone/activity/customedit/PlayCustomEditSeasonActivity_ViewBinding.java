/*
 * Connects the activity's view fields and click handler to the inflated layout. Each view is
 * looked up by id in the source view, cast to its field's type and stored on the activity. Four of
 * those views get a click listener that forwards to onClickAction, and they are also kept here so
 * unbind can detach their listeners. Binding happens once, in the constructor, and unbind may run
 * only once.
 */
package com.zalnenia.client.phone.activity.customedit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class PlayCustomEditSeasonActivity_ViewBinding implements Unbinder {
  private PlayCustomEditSeasonActivity target;

  /**
   * Held only so unbind can clear the listener on this same view after the activity's fields have
   * been nulled.
   */
  private View viewItemCheckbox;

  private View viewCustomBottonBtn;

  private View viewCustomRightExit;

  private View viewTransparentView;

  @UiThread
  public PlayCustomEditSeasonActivity_ViewBinding(PlayCustomEditSeasonActivity target) {
    // With no explicit source, lookups search the window's decor view, which holds the content set
    // by setContentView. That is why the activity binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayCustomEditSeasonActivity_ViewBinding(final PlayCustomEditSeasonActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookup fails when the layout lacks the id, and the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.item_checkbox, "field 'itemCheckbox' and method 'onClickAction'");
    target.itemCheckbox = Utils.castView(view, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
    viewItemCheckbox = view;
    // The debouncing listener ignores a click that follows another before the main thread has
    // moved on, which damps double taps on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageLoadView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.custonSeasonTitle = Utils.findRequiredViewAsType(source, R.id.custon_season_title, "field 'custonSeasonTitle'", RelativeLayout.class);
    target.custonSeasonRecycler = Utils.findRequiredViewAsType(source, R.id.custon_season_recycler, "field 'custonSeasonRecycler'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.customBottomText = Utils.findRequiredViewAsType(source, R.id.custom_bottom_text, "field 'customBottomText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.custom_botton_btn, "field 'customBottonBtn' and method 'onClickAction'");
    target.customBottonBtn = Utils.castView(view, R.id.custom_botton_btn, "field 'customBottonBtn'", TextView.class);
    viewCustomBottonBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    target.customBottomRel = Utils.findRequiredViewAsType(source, R.id.custom_bottom_rel, "field 'customBottomRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.custom_right_exit, "field 'customRightExit' and method 'onClickAction'");
    target.customRightExit = Utils.castView(view, R.id.custom_right_exit, "field 'customRightExit'", ImageView.class);
    viewCustomRightExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transparent_view, "field 'transparentView' and method 'onClickAction'");
    // No cast is needed here because transparentView is declared as a plain View.
    target.transparentView = view;
    viewTransparentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAction(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCustomEditSeasonActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.itemCheckbox = null;
    target.itemImg = null;
    target.itemText = null;
    target.custonSeasonTitle = null;
    target.custonSeasonRecycler = null;
    target.rootLayout = null;
    target.customBottomText = null;
    target.customBottonBtn = null;
    target.customBottomRel = null;
    target.customRightExit = null;
    target.transparentView = null;

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listeners hold through target.
    viewItemCheckbox.setOnClickListener(null);
    viewItemCheckbox = null;
    viewCustomBottonBtn.setOnClickListener(null);
    viewCustomBottonBtn = null;
    viewCustomRightExit.setOnClickListener(null);
    viewCustomRightExit = null;
    viewTransparentView.setOnClickListener(null);
    viewTransparentView = null;
  }
}
