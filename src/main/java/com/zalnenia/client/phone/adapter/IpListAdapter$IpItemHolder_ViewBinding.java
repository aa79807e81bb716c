/*
 * Connects the normal tile holder to its layout. The constructor finds four required child views
 * by id and casts each into the matching holder field. unbind nulls all four fields and drops the
 * stored holder, so the holder keeps no view references.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class IpListAdapter$IpItemHolder_ViewBinding implements Unbinder {
  private IpListAdapter.IpItemHolder target;

  @UiThread
  public IpListAdapter$IpItemHolder_ViewBinding(IpListAdapter.IpItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated layout lacks this id or the view has another
    // type, so the layout must keep all four ids with these view classes.
    target.ipMainImage = Utils.findRequiredViewAsType(source, R.id.ip_main_image, "field 'ipMainImage'", ImageLoadView.class);
    target.ipName = Utils.findRequiredViewAsType(source, R.id.ip_name, "field 'ipName'", TextView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
    target.ipMainView = Utils.findRequiredViewAsType(source, R.id.ip_main_view, "field 'ipMainView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IpListAdapter.IpItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above.
    this.target = null;

    target.ipMainImage = null;
    target.ipName = null;
    target.labelImage = null;
    target.ipMainView = null;
  }
}
