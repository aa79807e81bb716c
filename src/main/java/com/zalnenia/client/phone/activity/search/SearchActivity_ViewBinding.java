/*
 * Binds SearchActivity's layout views to its fields and releases them again. The constructor
 * resolves every id under source and fails fast if one is missing or of the wrong type. It puts a
 * debouncing click listener on the history clear button that calls onViewClicked. unbind nulls
 * each field, removes that listener and throws on a second call. historyClearBtnView is kept only
 * so unbind can reach that listener.
 */
package com.zalnenia.client.phone.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View historyClearBtnView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    // The content view has to be in place first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // Looked up as a plain View with no cast, so a view of any type with this id is accepted.
    target.searchTopView = Utils.findRequiredView(source, R.id.search_top_controller_view, "field 'searchTopView'");
    target.historyTitleText = Utils.findRequiredViewAsType(source, R.id.history_title_text, "field 'historyTitleText'", TextView.class);
    // The message names both the field and the handler, so a missing id reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.history_clear_btn, "field 'historyClearBtn' and method 'onViewClicked'");
    target.historyClearBtn = Utils.castView(view, R.id.history_clear_btn, "field 'historyClearBtn'", ImageView.class);
    historyClearBtnView = view;
    // Debouncing ignores clicks that arrive before the main thread re-enables it, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.historyFlowLayout = Utils.findRequiredViewAsType(source, R.id.history_flow_layout, "field 'historyFlowLayout'", FlowLayout.class);
    target.historyTitleView = Utils.findRequiredViewAsType(source, R.id.history_title_view, "field 'historyTitleView'", RelativeLayout.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", RelativeLayout.class);
    target.historyParentView = Utils.findRequiredViewAsType(source, R.id.history_parent_view, "field 'historyParentView'", FrameLayout.class);
    target.typeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'typeList'", RecyclerView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.content_list, "field 'contentList'", RecyclerView.class);
    target.searchResultView = Utils.findRequiredViewAsType(source, R.id.search_result_view, "field 'searchResultView'", RelativeLayout.class);
    target.searchResultParentView = Utils.findRequiredViewAsType(source, R.id.search_result_parent_view, "field 'searchResultParentView'", RelativeLayout.class);
    target.keywordNotResult = Utils.findRequiredViewAsType(source, R.id.keyword_not_result, "field 'keywordNotResult'", TextView.class);
    target.keywordList = Utils.findRequiredViewAsType(source, R.id.keyword_list, "field 'keywordList'", RecyclerView.class);
    target.keywordResultView = Utils.findRequiredViewAsType(source, R.id.keyword_result_view, "field 'keywordResultView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind throw rather than act on views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.searchTopView = null;
    target.historyTitleText = null;
    target.historyClearBtn = null;
    target.historyFlowLayout = null;
    target.historyTitleView = null;
    target.historyView = null;
    target.historyParentView = null;
    target.typeList = null;
    target.contentList = null;
    target.searchResultView = null;
    target.searchResultParentView = null;
    target.keywordNotResult = null;
    target.keywordList = null;
    target.keywordResultView = null;

    // Removing the listener stops the button from calling into the activity once it is unbound.
    historyClearBtnView.setOnClickListener(null);
    historyClearBtnView = null;
  }
}
