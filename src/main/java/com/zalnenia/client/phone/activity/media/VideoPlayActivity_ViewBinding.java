/*
 * Attaches the VideoPlayActivity's views to its fields and sends taps on the back, more and start
 * buttons to its click method, and unbind later reverses all of it. The constructor looks up each
 * view by resource id under a source view and stops at once if one is missing or has the wrong
 * type. unbind may run only once, and after it the activity's view fields are null.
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
import com.zalnenia.client.phone.widget.MyRatingBar;
import com.zalnenia.client.phone.widget.play.PlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Kept only so unbind can remove the listener set on the back button; the start and more fields
   * below serve the same purpose.
   */
  private View backBtnView;

  private View startBtnView;

  private View moreBtnView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the uncast View gets the listener, while the cast copy goes
    // into the activity field.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // PlayerView, and the quoted string names the field in that message.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.play_view, "field 'playerView'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'click'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // All three buttons share target.click, which must tell them apart from the view it is given;
    // the debouncing listener ignores a tap that arrives while an earlier debounced click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.episodeName = Utils.findRequiredViewAsType(source, R.id.episode_name, "field 'episodeName'", TextView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.class_title, "field 'classTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MyRatingBar.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.class_view, "field 'classView'", RelativeLayout.class);
    target.episodeDesc = Utils.findRequiredViewAsType(source, R.id.episode_desc, "field 'episodeDesc'", TextView.class);
    target.playInfoView = Utils.findRequiredViewAsType(source, R.id.play_info_view, "field 'playInfoView'", LinearLayout.class);
    target.playCenterView = Utils.findRequiredViewAsType(source, R.id.play_center_view, "field 'playCenterView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_btn, "field 'moreBtn' and method 'click'");
    target.moreBtn = Utils.castView(view, R.id.more_btn, "field 'moreBtn'", TextView.class);
    moreBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'click'");
    target.startBtn = Utils.castView(view, R.id.start_btn, "field 'startBtn'", TextView.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.playBottomView = Utils.findRequiredViewAsType(source, R.id.play_bottom_view, "field 'playBottomView'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.tvShowviptag = Utils.findRequiredViewAsType(source, R.id.tv_showviptag, "field 'tvShowviptag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // The first call nulls target, so a second call finds null here and throws; the activity must
    // call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.backBtn = null;
    target.episodeName = null;
    target.classTitle = null;
    target.ratingBar = null;
    target.classView = null;
    target.episodeDesc = null;
    target.playInfoView = null;
    target.playCenterView = null;
    target.moreBtn = null;
    target.startBtn = null;
    target.playBottomView = null;
    target.rootLayout = null;
    target.tvShowviptag = null;

    // Removing the listeners lets go of the anonymous classes that hold the activity. These views
    // are always set by the constructor, so they are non-null here.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    moreBtnView.setOnClickListener(null);
    moreBtnView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
  }
}
