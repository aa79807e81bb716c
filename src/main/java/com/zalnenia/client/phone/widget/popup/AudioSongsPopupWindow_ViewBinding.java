/*
 * Connects AudioSongsPopupWindow to its layout. Each required view is found by id and stored in
 * the popup's field. The change button also gets a debounced click listener that calls
 * onViewClicked. unbind nulls those fields and removes that listener, and it throws if run a
 * second time.
 */
package com.zalnenia.client.phone.widget.popup;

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

public class AudioSongsPopupWindow_ViewBinding implements Unbinder {
  private AudioSongsPopupWindow target;

  /**
   * Kept so unbind can detach the click listener after the popup's field is cleared.
   */
  private View changeBtnView;

  @UiThread
  public AudioSongsPopupWindow_ViewBinding(AudioSongsPopupWindow target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    // Fails at bind time with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.change_btn, "field 'changeBtn' and method 'onViewClicked'");
    target.changeBtn = Utils.castView(view, R.id.change_btn, "field 'changeBtn'", LinearLayout.class);
    changeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.changeTitle = Utils.findRequiredViewAsType(source, R.id.change_title, "field 'changeTitle'", TextView.class);
    target.changeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'changeImg'", ImageView.class);
    target.songsList = Utils.findRequiredViewAsType(source, R.id.songs_list, "field 'songsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioSongsPopupWindow target = this.target;
    // target is set to null just below, so this guard makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.changeBtn = null;
    target.changeTitle = null;
    target.changeImg = null;
    target.songsList = null;

    changeBtnView.setOnClickListener(null);
    changeBtnView = null;
  }
}
