/*
 * Binds AudioDetailActivity's song list, back button, title bar, name label and control layout,
 * and routes back-button clicks to back(). The one-argument constructor searches the window's
 * decor view. Every lookup throws if its id is absent or its type differs. unbind clears the
 * fields and the back listener and may run only once.
 */
package com.zalnenia.client.phone.activity.audio;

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

public class AudioDetailActivity_ViewBinding implements Unbinder {
  private AudioDetailActivity target;

  private View backBtnView;

  @UiThread
  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    // The whole window is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    View view;
    target.songsList = Utils.findRequiredViewAsType(source, R.id.songs_list, "field 'songsList'", RecyclerView.class);
    // One lookup supplies both the backBtn field and the click source, which is why the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'back'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.audioName = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audioName'", TextView.class);
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_view, "field 'topTitleView'", RelativeLayout.class);
    // audioControlLayout is not cast, so the layout may place any view type at that id.
    target.audioControlLayout = Utils.findRequiredView(source, R.id.audio_control_layout, "field 'audioControlLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songsList = null;
    target.backBtn = null;
    target.rootLayout = null;
    target.audioName = null;
    target.topTitleView = null;
    target.audioControlLayout = null;

    // backBtnView is kept apart from target.backBtn because that field is nulled above and the
    // listener must still be removed.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
