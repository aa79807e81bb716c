/*
 * Binds the views of AudioProviewActivity's layout to its fields and routes clicks on five of them
 * to its onViewClicked. The constructor looks up each id under one root view and fails at once if
 * a required view is missing or has the wrong type. It keeps the clickable views in private
 * fields. unbind later clears both the activity's fields and those listeners. The binding must be
 * built after the layout is set, and unbind may run only once.
 */
package com.zalnenia.client.phone.activity.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.play.PlayerView;

public class AudioProviewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private AudioProviewActivity target;

  /**
   * This and the next four fields are the views that got a click listener; they are kept only so
   * unbind can remove those listeners.
   */
  private View backBtnView;

  private View rlReplayView;

  private View rlSaveView;

  private View rlShareSaveView;

  private View shareBtnView;

  @UiThread
  public AudioProviewActivity_ViewBinding(AudioProviewActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the content layout are
    // found; before setContentView every lookup would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioProviewActivity_ViewBinding(final AudioProviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method when the id is
    // absent, so a layout change shows up here rather than as a later NullPointerException.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // A debouncing listener collapses rapid repeated taps; all five clickable views share
    // target.onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", PlayerView.class);
    target.ivReplay = Utils.findRequiredViewAsType(source, R.id.iv_replay, "field 'ivReplay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_replay, "field 'rlReplay' and method 'onViewClicked'");
    target.rlReplay = Utils.castView(view, R.id.rl_replay, "field 'rlReplay'", RelativeLayout.class);
    rlReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rlSave' and method 'onViewClicked'");
    target.rlSave = Utils.castView(view, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivShareSave = Utils.findRequiredViewAsType(source, R.id.iv_share_save, "field 'ivShareSave'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_share_save, "field 'rlShareSave' and method 'onViewClicked'");
    target.rlShareSave = Utils.castView(view, R.id.rl_share_save, "field 'rlShareSave'", RelativeLayout.class);
    rlShareSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", TextView.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playRightView = Utils.findRequiredViewAsType(source, R.id.play_right_view, "field 'playRightView'", LinearLayout.class);
    target.playCenterLayout = Utils.findRequiredViewAsType(source, R.id.play_center_layout, "field 'playCenterLayout'", RelativeLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // playAlphaBgView is bound as a plain View, so no type check is done for it.
    target.playAlphaBgView = Utils.findRequiredView(source, R.id.play_alpha_bg_view, "field 'playAlphaBgView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioProviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of repeating the nulling.
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.playView = null;
    target.ivReplay = null;
    target.rlReplay = null;
    target.ivSave = null;
    target.rlSave = null;
    target.ivShareSave = null;
    target.rlShareSave = null;
    target.shareBtn = null;
    target.playRightView = null;
    target.playCenterLayout = null;
    target.rootLayout = null;
    target.playAlphaBgView = null;

    // The anonymous listeners capture the activity, so removing them keeps views that outlive it
    // from holding it.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    rlReplayView.setOnClickListener(null);
    rlReplayView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    rlShareSaveView.setOnClickListener(null);
    rlShareSaveView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
