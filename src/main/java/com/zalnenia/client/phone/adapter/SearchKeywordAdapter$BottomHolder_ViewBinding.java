/*
 * Connects a SearchKeywordAdapter.BottomHolder to its count text view through ButterKnife. The
 * constructor looks the view up by id and unbind clears the field. A missing or wrongly typed view
 * makes the lookup throw.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class SearchKeywordAdapter$BottomHolder_ViewBinding implements Unbinder {
  private SearchKeywordAdapter.BottomHolder target;

  @UiThread
  public SearchKeywordAdapter$BottomHolder_ViewBinding(SearchKeywordAdapter.BottomHolder target,
      View source) {
    this.target = target;

    target.keywordNumText = Utils.findRequiredViewAsType(source, R.id.keyword_num_text, "field 'keywordNumText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchKeywordAdapter.BottomHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordNumText = null;
  }
}
