/*
 * Connects the views of one description-card row to the fields of its holder, and later
 * disconnects them. The constructor finds five views by id in the inflated row and stores each
 * one, cast to its widget type, on the holder. unbind drops the holder reference and sets those
 * same fields to null, and it can run only once.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class EnglishCustomAdapter$DescItemHolder_ViewBinding implements Unbinder {
  private EnglishCustomAdapter.DescItemHolder target;

  @UiThread
  public EnglishCustomAdapter$DescItemHolder_ViewBinding(
      EnglishCustomAdapter.DescItemHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the row layout lacks that id
    // or has a different widget type there, so the layout ids must match the holder fields.
    target.type1Title = Utils.findRequiredViewAsType(source, R.id.type1_title, "field 'type1Title'", TextView.class);
    target.topRightIcon = Utils.findRequiredViewAsType(source, R.id.top_right_icon, "field 'topRightIcon'", ImageLoadView.class);
    target.type2Content = Utils.findRequiredViewAsType(source, R.id.type2_content, "field 'type2Content'", TextView.class);
    target.textScroll = Utils.findRequiredViewAsType(source, R.id.text_scroll, "field 'textScroll'", ScrollView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishCustomAdapter.DescItemHolder target = this.target;
    // A second unbind call reaches this check and throws, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type1Title = null;
    target.topRightIcon = null;
    target.type2Content = null;
    target.textScroll = null;
    target.relContent = null;
  }
}
