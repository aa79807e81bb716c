/*
 * Binds SingSaveActivity's seven @BindView fields and sends clicks on backBtn, mineBtn and
 * startBtn to onViewClicked through debouncing listeners. Every id is required: a missing view or
 * a wrong type throws during construction, so construction must follow setContentView. unbind
 * nulls the fields, removes the three listeners, and throws if called a second time.
 */
package com.zalnenia.client.phone.activity.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SingSaveActivity_ViewBinding implements Unbinder {
  private SingSaveActivity target;

  /**
   * The clickable views are kept only so unbind can take their listeners off.
   */
  private View backBtnView;

  private View mineBtnView;

  private View startBtnView;

  @UiThread
  public SingSaveActivity_ViewBinding(SingSaveActivity target) {
    // The root is the window's decor view, so the lookups cover the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingSaveActivity_ViewBinding(final SingSaveActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up, cast to its field type, and then given a listener that
    // calls target.onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.listSharePlame = Utils.findRequiredViewAsType(source, R.id.list_share_plame, "field 'listSharePlame'", RecyclerView.class);
    target.playCenterView = Utils.findRequiredViewAsType(source, R.id.play_center_view, "field 'playCenterView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_btn, "field 'mineBtn' and method 'onViewClicked'");
    target.mineBtn = Utils.castView(view, R.id.mine_btn, "field 'mineBtn'", TextView.class);
    mineBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareView = Utils.findRequiredViewAsType(source, R.id.share_view, "field 'shareView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playBottomView = Utils.findRequiredViewAsType(source, R.id.play_bottom_view, "field 'playBottomView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind throw.
    this.target = null;

    target.backBtn = null;
    target.listSharePlame = null;
    target.playCenterView = null;
    target.mineBtn = null;
    target.shareView = null;
    target.startBtn = null;
    target.playBottomView = null;

    // The listeners capture the activity, so removing them stops the views from holding it after
    // unbind.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    mineBtnView.setOnClickListener(null);
    mineBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
