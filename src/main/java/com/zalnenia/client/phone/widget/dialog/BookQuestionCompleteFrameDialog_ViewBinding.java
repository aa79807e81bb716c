/*
 * Binds the four view fields of BookQuestionCompleteFrameDialog to the inflated layout. Clicks on
 * both buttons go to the same onBtnClicked method, which receives the clicked view so the dialog
 * can tell them apart by id. The two clickable views are kept here, so unbind can remove their
 * listeners after it clears the dialog's fields.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class BookQuestionCompleteFrameDialog_ViewBinding implements Unbinder {
  private BookQuestionCompleteFrameDialog target;

  private View readAgainBtnView;

  private View completeBtnView;

  @UiThread
  public BookQuestionCompleteFrameDialog_ViewBinding(BookQuestionCompleteFrameDialog target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.tipContentText = Utils.findRequiredViewAsType(source, R.id.tip_content_text, "field 'tipContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_again_btn, "field 'readAgainBtn' and method 'onBtnClicked'");
    target.readAgainBtn = Utils.castView(view, R.id.read_again_btn, "field 'readAgainBtn'", TextView.class);
    readAgainBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current click, so a quick double tap reports once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the dialog's switch on view.getId() choose between read-again and
        // complete.
        target.onBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onBtnClicked'");
    target.completeBtn = Utils.castView(view, R.id.complete_btn, "field 'completeBtn'", TextView.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookQuestionCompleteFrameDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tipContentText = null;
    target.readAgainBtn = null;
    target.completeBtn = null;

    // The saved views are used here because the matching dialog fields were set to null just
    // above.
    readAgainBtnView.setOnClickListener(null);
    readAgainBtnView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
  }
}
