/*
 * Binds AudioRecordActivity's layout views to its fields and sends clicks on seven of them to its
 * onViewClicked. The constructor resolves every id under one root and throws at once when a view
 * is missing or of the wrong class. It remembers each clickable view so unbind can detach that
 * view's listener. unbind nulls all thirty activity fields and those listeners, and it works only
 * once. Because every lookup is required, the binding must be built after the content view is set.
 */
package com.zalnenia.client.phone.activity.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.zalnenia.client.phone.widget.lrcview.LrcView;
import com.zalnenia.client.phone.widget.media.ZalneniaViewPager;
import com.zalnenia.client.phone.widget.play.PlayerView;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private AudioRecordActivity target;

  /**
   * This and the six fields below are the views that received a click listener; they exist only so
   * unbind can clear those listeners.
   */
  private View backBtnView;

  private View tvGotoView;

  private View rlPlayView;

  private View rlReplayView;

  private View rlStartRopView;

  private View tvSingleLearningView;

  private View tvSeriesLearningView;

  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    View view;
    // An id with both a field and a click handler is found once, cast to the field type with
    // castView, and then given the listener; a wrong type throws IllegalStateException naming the
    // field.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first is handled; every
    // clickable view calls the same onViewClicked, which must switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSongname = Utils.findRequiredViewAsType(source, R.id.tv_songname, "field 'tvSongname'", TextView.class);
    target.playView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playView'", PlayerView.class);
    // tvGoto, rlPlay, rlReplay, rlStartRop, tvSingleLearning and tvSeriesLearning follow the same
    // pattern as backBtn, and each is saved in its own private field.
    view = Utils.findRequiredView(source, R.id.tv_goto, "field 'tvGoto' and method 'onViewClicked'");
    target.tvGoto = Utils.castView(view, R.id.tv_goto, "field 'tvGoto'", TextView.class);
    tvGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the checked cast in one step, for views that only
    // need a field.
    target.vpSingle = Utils.findRequiredViewAsType(source, R.id.vp_single, "field 'vpSingle'", ZalneniaViewPager.class);
    target.llRedPoints = Utils.findRequiredViewAsType(source, R.id.ll_red_points, "field 'llRedPoints'", LinearLayout.class);
    // ivIsself is checked against ImageLoadView, so the layout must declare that custom view at
    // iv_isself.
    target.ivIsself = Utils.findRequiredViewAsType(source, R.id.iv_isself, "field 'ivIsself'", ImageLoadView.class);
    target.tvIsself = Utils.findRequiredViewAsType(source, R.id.tv_isself, "field 'tvIsself'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    rlPlayView = view;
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
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_startRop, "field 'rlStartRop' and method 'onViewClicked'");
    target.rlStartRop = Utils.castView(view, R.id.rl_startRop, "field 'rlStartRop'", RelativeLayout.class);
    rlStartRopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_learning, "field 'tvSingleLearning' and method 'onViewClicked'");
    target.tvSingleLearning = Utils.castView(view, R.id.tv_single_learning, "field 'tvSingleLearning'", TextView.class);
    tvSingleLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_series_learning, "field 'tvSeriesLearning' and method 'onViewClicked'");
    target.tvSeriesLearning = Utils.castView(view, R.id.tv_series_learning, "field 'tvSeriesLearning'", TextView.class);
    tvSeriesLearningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNumber = Utils.findRequiredViewAsType(source, R.id.rl_number, "field 'rlNumber'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.llTogo = Utils.findRequiredViewAsType(source, R.id.ll_togo, "field 'llTogo'", LinearLayout.class);
    // These two, redPoint and the three point views are bound as plain View, so any view class in
    // the layout is accepted for them.
    target.rlSongtextsingle = Utils.findRequiredView(source, R.id.rl_song_text_single, "field 'rlSongtextsingle'");
    target.rlSongtextwhole = Utils.findRequiredView(source, R.id.rl_song_text_whole, "field 'rlSongtextwhole'");
    target.albumLrcView = Utils.findRequiredViewAsType(source, R.id.album_lrcView, "field 'albumLrcView'", LrcView.class);
    target.pgRecord = Utils.findRequiredViewAsType(source, R.id.pg_record, "field 'pgRecord'", ProgressBar.class);
    target.redPoint = Utils.findRequiredView(source, R.id.red_point, "field 'redPoint'");
    target.tvRecording = Utils.findRequiredViewAsType(source, R.id.tv_recording, "field 'tvRecording'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlUpcontent = Utils.findRequiredViewAsType(source, R.id.rl_upcontent, "field 'rlUpcontent'", RelativeLayout.class);
    // onepoints, twopoints and threepoins are bound to redpointsone, redpointstwo and
    // redpointsthree, in that order.
    target.onepoints = Utils.findRequiredView(source, R.id.redpointsone, "field 'onepoints'");
    target.twopoints = Utils.findRequiredView(source, R.id.redpointstwo, "field 'twopoints'");
    target.threepoins = Utils.findRequiredView(source, R.id.redpointsthree, "field 'threepoins'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else means a repeated unbind throws
    // IllegalStateException rather than nulling again.
    this.target = null;

    // After this, any code in the activity that reads these fields gets null, so view access after
    // unbind must be guarded.
    target.backBtn = null;
    target.tvSongname = null;
    target.playView = null;
    target.tvGoto = null;
    target.vpSingle = null;
    target.llRedPoints = null;
    target.ivIsself = null;
    target.tvIsself = null;
    target.rlPlay = null;
    target.ivReplay = null;
    target.rlReplay = null;
    target.ivStart = null;
    target.rlStartRop = null;
    target.tvSingleLearning = null;
    target.tvSeriesLearning = null;
    target.rlNumber = null;
    target.rootLayout = null;
    target.llTogo = null;
    target.rlSongtextsingle = null;
    target.rlSongtextwhole = null;
    target.albumLrcView = null;
    target.pgRecord = null;
    target.redPoint = null;
    target.tvRecording = null;
    target.tvTime = null;
    target.rlContent = null;
    target.rlUpcontent = null;
    target.onepoints = null;
    target.twopoints = null;
    target.threepoins = null;

    // Each clickable view's listener captures the activity, so the listener is removed here before
    // the view reference is dropped.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvGotoView.setOnClickListener(null);
    tvGotoView = null;
    rlPlayView.setOnClickListener(null);
    rlPlayView = null;
    rlReplayView.setOnClickListener(null);
    rlReplayView = null;
    rlStartRopView.setOnClickListener(null);
    rlStartRopView = null;
    tvSingleLearningView.setOnClickListener(null);
    tvSingleLearningView = null;
    tvSeriesLearningView.setOnClickListener(null);
    tvSeriesLearningView = null;
  }
}
