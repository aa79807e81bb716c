/*
 * Connects AudioCachePopupWindow to its inflated layout. The constructor looks up each required
 * view by id and stores it in the popup's matching field. For the exit, select-all and start
 * buttons, it also installs a debounced click listener that calls the popup's handler. unbind
 * reverses this by nulling the fields and removing the three listeners, and it can succeed only
 * once.
 */
package com.zalnenia.client.phone.widget.popup;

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

public class AudioCachePopupWindow_ViewBinding implements Unbinder {
  private AudioCachePopupWindow target;

  /**
   * These views are kept so that unbind can remove their click listeners after the popup's fields
   * are cleared.
   */
  private View exitBtnView;
  private View selectAllBtnView;
  private View startCacheBtnView;

  @UiThread
  public AudioCachePopupWindow_ViewBinding(AudioCachePopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so a
    // mismatch between layout and fields shows up at bind time.
    view = Utils.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onExitBtnClicked'");
    target.exitBtn = Utils.castView(view, R.id.exit_btn, "field 'exitBtn'", ImageView.class);
    exitBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on exit or start
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitBtnClicked();
      }
    });
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_view, "field 'topTitleView'", TextView.class);
    target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
    target.songsList = Utils.findRequiredViewAsType(source, R.id.songs_list, "field 'songsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_all_btn, "field 'selectAllBtn' and method 'onSelectAllBtnClicked'");
    target.selectAllBtn = Utils.castView(view, R.id.select_all_btn, "field 'selectAllBtn'", TextView.class);
    selectAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAllBtnClicked();
      }
    });
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selectedText'", TextView.class);
    target.selectedNum = Utils.findRequiredViewAsType(source, R.id.selected_num, "field 'selectedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_cache_btn, "field 'startCacheBtn' and method 'onStartCacheBtnClicked'");
    target.startCacheBtn = Utils.castView(view, R.id.start_cache_btn, "field 'startCacheBtn'", TextView.class);
    startCacheBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartCacheBtnClicked();
      }
    });
    target.bottomControllerView = Utils.findRequiredViewAsType(source, R.id.bottom_controller_view, "field 'bottomControllerView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCachePopupWindow target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitBtn = null;
    target.topTitleView = null;
    target.topControllerView = null;
    target.songsList = null;
    target.selectAllBtn = null;
    target.selectedText = null;
    target.selectedNum = null;
    target.startCacheBtn = null;
    target.bottomControllerView = null;

    // The listeners are removed so the views no longer hold references back to the popup's
    // handlers.
    exitBtnView.setOnClickListener(null);
    exitBtnView = null;
    selectAllBtnView.setOnClickListener(null);
    selectAllBtnView = null;
    startCacheBtnView.setOnClickListener(null);
    startCacheBtnView = null;
  }
}
