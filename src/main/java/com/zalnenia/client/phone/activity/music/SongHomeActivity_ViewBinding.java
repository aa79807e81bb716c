/*
 * Binds SongHomeActivity's back button, title, top bar, list, horizontal scroller and music
 * controller to its fields, and forwards back-button taps to onViewClicked. unbind reverses this
 * once; a repeated call throws.
 */
package com.zalnenia.client.phone.activity.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;
import com.zalnenia.client.phone.widget.music.SongHomeMusicController;

public class SongHomeActivity_ViewBinding implements Unbinder {
  private SongHomeActivity target;

  private View backBtnView;

  @UiThread
  public SongHomeActivity_ViewBinding(SongHomeActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongHomeActivity_ViewBinding(final SongHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // onViewClicked takes no argument, so the handler cannot tell which view was tapped; here only
    // the back button is wired to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.homeListView = Utils.findRequiredViewAsType(source, R.id.home_list_view, "field 'homeListView'", RecyclerView.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scroll_view, "field 'homeScrollView'", HorizontalScrollView.class);
    target.musicController = Utils.findRequiredViewAsType(source, R.id.music_controller, "field 'musicController'", SongHomeMusicController.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongHomeActivity target = this.target;
    // A null target means unbind already ran; this check turns a second call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topControllerView = null;
    target.homeListView = null;
    target.homeScrollView = null;
    target.musicController = null;

    // Detaching the listener lets go of the anonymous class that refers to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
