/*
 * Connects CoursePlayActivity's view fields to the layout's views by id and sends clicks on
 * btn_back to onBtnClick. The one-argument constructor binds against the window's decor view, so
 * the content view must already be set. unbind clears every field and the click listener, and it
 * may run only once.
 */
package com.zalnenia.client.phone.activity.classroom.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.StarTextView;
import com.zalnenia.client.phone.widget.play.CoursePlayerView;
import com.zalnenia.client.phone.widget.play.VideoPlayerView;

public class CoursePlayActivity_ViewBinding implements Unbinder {
  private CoursePlayActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View backButtonView;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target, View source) {
    this.target = target;

    target.crPlayerView = Utils.findRequiredViewAsType(source, R.id.cr_play_view, "field 'crPlayerView'", CoursePlayerView.class);
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.player_view, "field 'videoPlayerView'", VideoPlayerView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rlTopBar'", RelativeLayout.class);
    View view;
    // The same view fills backBtn and receives the click listener, so both share one lookup.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onBtnClick'");
    target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", StarTextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crPlayerView = null;
    target.videoPlayerView = null;
    target.rlTopBar = null;
    target.backBtn = null;
    target.tvStar = null;
    target.tvClassName = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
