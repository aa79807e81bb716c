/*
 * Butter Knife binding for AudioFragmentSingle. The constructor finds each required view in the
 * inflated layout, stores it in the fragment's field, and wires the four clickable containers to
 * onViewClicked through debouncing listeners. It keeps those four views so unbind can detach their
 * listeners after nulling every view field of the fragment. unbind clears the fragment reference
 * first, so calling it a second time throws.
 */
package com.zalnenia.client.phone.activity.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class AudioFragmentSingle_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as released.
   */
  private AudioFragmentSingle target;

  /**
   * Kept only so unbind can remove the click listener installed in the constructor.
   */
  private View rlPlayView;

  private View rlReplayView;

  private View rlStartRopView;

  private View linearSingtoselfView;

  /**
   * The required-view lookups throw when an id is missing from the layout or has the wrong type,
   * so a layout change fails here rather than at a later view access.
   */
  @UiThread
  public AudioFragmentSingle_ViewBinding(final AudioFragmentSingle target, View source) {
    this.target = target;

    View view;
    target.tvSingnumber = Utils.findRequiredViewAsType(source, R.id.tv_singnumber, "field 'tvSingnumber'", TextView.class);
    target.tvSingnumberTwo = Utils.findRequiredViewAsType(source, R.id.tv_singnumber_two, "field 'tvSingnumberTwo'", TextView.class);
    target.tvSingtoself = Utils.findRequiredViewAsType(source, R.id.tv_singtoself, "field 'tvSingtoself'", TextView.class);
    target.tvEnglistText = Utils.findRequiredViewAsType(source, R.id.tv_englist_text, "field 'tvEnglistText'", TextView.class);
    target.tvChineseText = Utils.findRequiredViewAsType(source, R.id.tv_chinese_text, "field 'tvChineseText'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.pgRecord = Utils.findRequiredViewAsType(source, R.id.pg_record, "field 'pgRecord'", ProgressBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageLoadView.class);
    // Views with both a field and a click handler are found once and then cast to the field type,
    // so the same View gets stored and receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    rlPlayView = view;
    // Forwards to onViewClicked, which switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageLoadView.class);
    view = Utils.findRequiredView(source, R.id.rl_startRop, "field 'rlStartRop' and method 'onViewClicked'");
    target.rlStartRop = Utils.castView(view, R.id.rl_startRop, "field 'rlStartRop'", RelativeLayout.class);
    rlStartRopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSingle = Utils.findRequiredViewAsType(source, R.id.rl_single, "field 'rlSingle'", RelativeLayout.class);
    target.iconSingtoself = Utils.findRequiredViewAsType(source, R.id.icon_singtoself, "field 'iconSingtoself'", ImageLoadView.class);
    view = Utils.findRequiredView(source, R.id.linear_singtoself, "field 'linearSingtoself' and method 'onViewClicked'");
    target.linearSingtoself = Utils.castView(view, R.id.linear_singtoself, "field 'linearSingtoself'", LinearLayout.class);
    linearSingtoselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFragmentSingle target = this.target;
    // The fragment's onDestroyView calls this; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what make the fragment's null checks skip view work after its view is gone.
    target.tvSingnumber = null;
    target.tvSingnumberTwo = null;
    target.tvSingtoself = null;
    target.tvEnglistText = null;
    target.tvChineseText = null;
    target.tvTime = null;
    target.tvStart = null;
    target.pgRecord = null;
    target.ivPlay = null;
    target.rlPlay = null;
    target.ivReplay = null;
    target.rlReplay = null;
    target.ivStart = null;
    target.rlStartRop = null;
    target.rlSingle = null;
    target.iconSingtoself = null;
    target.linearSingtoself = null;
    target.llProgress = null;

    // Listeners are removed so these views stop referencing this binding and, through it, the
    // fragment.
    rlPlayView.setOnClickListener(null);
    rlPlayView = null;
    rlReplayView.setOnClickListener(null);
    rlReplayView = null;
    rlStartRopView.setOnClickListener(null);
    rlStartRopView = null;
    linearSingtoselfView.setOnClickListener(null);
    linearSingtoselfView = null;
  }
}
