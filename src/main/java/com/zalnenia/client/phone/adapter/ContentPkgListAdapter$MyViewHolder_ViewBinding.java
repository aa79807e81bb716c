/*
 * Looks up the five child views of a content package row by resource id and stores each in the
 * matching field of a ContentPkgListAdapter.MyViewHolder. unbind drops the holder reference and
 * sets those same fields back to null. Utils.findRequiredViewAsType throws when a view is missing
 * or of the wrong class, so the row layout must contain all five ids with these types.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class ContentPkgListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContentPkgListAdapter.MyViewHolder target;

  @UiThread
  public ContentPkgListAdapter$MyViewHolder_ViewBinding(
      ContentPkgListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ipMainImage = Utils.findRequiredViewAsType(source, R.id.ip_main_image, "field 'ipMainImage'", ImageLoadView.class);
    target.ipName = Utils.findRequiredViewAsType(source, R.id.ip_name, "field 'ipName'", TextView.class);
    target.ipMainView = Utils.findRequiredViewAsType(source, R.id.ip_main_view, "field 'ipMainView'", RelativeLayout.class);
    target.ipList = Utils.findRequiredViewAsType(source, R.id.ip_list, "field 'ipList'", RecyclerView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentPkgListAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so unbind can succeed only once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ipMainImage = null;
    target.ipName = null;
    target.ipMainView = null;
    target.ipList = null;
    target.labelImage = null;
  }
}
