/*
 * Binds MySingPlayActivity's views for ButterKnife: the constructor looks up each view by id,
 * casts it and assigns it to the matching field, and attaches debounced click listeners that call
 * onBackBtnClicked and onShareBtnClicked. unbind reverses this by clearing the fields and
 * detaching the listeners. The two click views are kept in fields so that unbind can reach them.
 */
package com.zalnenia.client.phone.activity.sing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.play.PlayerView;

public class MySingPlayActivity_ViewBinding implements Unbinder {
  private MySingPlayActivity target;

  private View backBtnView;

  private View shareBtnView;

  @UiThread
  public MySingPlayActivity_ViewBinding(MySingPlayActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySingPlayActivity_ViewBinding(final MySingPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description names the field and method in
    // the error message.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackBtnClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // A debounced listener ignores rapid repeat clicks, so one tap cannot start two back
    // animations or open two share popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackBtnClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onShareBtnClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClicked();
      }
    });
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", PlayerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // playAlphaBgView is a plain View, so it is assigned without a cast.
    target.playAlphaBgView = Utils.findRequiredView(source, R.id.play_alpha_bg_view, "field 'playAlphaBgView'");
    target.myAudioList = Utils.findRequiredViewAsType(source, R.id.my_audio_list, "field 'myAudioList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySingPlayActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.shareBtn = null;
    target.playView = null;
    target.rootLayout = null;
    target.playAlphaBgView = null;
    target.myAudioList = null;

    // Detaching the listeners means the views no longer keep the activity reachable through their
    // click callbacks.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
