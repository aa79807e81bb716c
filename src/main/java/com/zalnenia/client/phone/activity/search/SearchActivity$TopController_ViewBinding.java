/*
 * Attaches the search top bar's views to a SearchActivity.TopController and detaches them again.
 * The constructor looks up each required id under source and stores each view in the controller's
 * field. It also wires the back, clear and search buttons to the controller's handlers through
 * debouncing click listeners. unbind reverses this by nulling those fields and removing the
 * listeners. The three button views are kept here only so unbind can reach their listeners.
 */
package com.zalnenia.client.phone.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.ChildTextView;

public class SearchActivity$TopController_ViewBinding implements Unbinder {
  private SearchActivity.TopController target;

  private View backBtnView;

  private View topClearBtnView;

  private View topSearchBtnView;

  @UiThread
  public SearchActivity$TopController_ViewBinding(final SearchActivity.TopController target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and its message names the field
    // and the handler. castView throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackBtnClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap runs onBackBtnClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackBtnClicked();
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", ChildTextView.class);
    target.topInputEdt = Utils.findRequiredViewAsType(source, R.id.top_input_edt, "field 'topInputEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_clear_btn, "field 'topClearBtn' and method 'onTopClearBtnClicked'");
    target.topClearBtn = Utils.castView(view, R.id.top_clear_btn, "field 'topClearBtn'", ImageView.class);
    topClearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopClearBtnClicked();
      }
    });
    target.topInputView = Utils.findRequiredViewAsType(source, R.id.top_input_view, "field 'topInputView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.top_search_btn, "field 'topSearchBtn' and method 'onTopSearchBtnClicked'");
    target.topSearchBtn = Utils.castView(view, R.id.top_search_btn, "field 'topSearchBtn'", ImageView.class);
    topSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopSearchBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity.TopController target = this.target;
    // target is read and set to null before anything else, so a second unbind throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.titleName = null;
    target.topInputEdt = null;
    target.topClearBtn = null;
    target.topInputView = null;
    target.topSearchBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    topClearBtnView.setOnClickListener(null);
    topClearBtnView = null;
    topSearchBtnView.setOnClickListener(null);
    topSearchBtnView = null;
  }
}
