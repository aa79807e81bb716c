/*
 * Looks up the six views of a home list tile inside the inflated source view and assigns them to
 * the holder's fields, then sets those fields back to null on unbind. The constructor needs a
 * source view that contains every listed id with the expected view class, and each instance can be
 * unbound only once.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.LabelTypeView;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class HomeHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeHistoryListAdapter.ViewHolder target;

  @UiThread
  public HomeHistoryListAdapter$ViewHolder_ViewBinding(HomeHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, and the quoted field
    // name goes into that error message.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.home_ip_item_image, "field 'mImg'", ImageLoadView.class);
    target.ipItemTitleView = Utils.findRequiredViewAsType(source, R.id.home_ip_item_title_view, "field 'ipItemTitleView'", LinearLayout.class);
    target.ipItemTitle = Utils.findRequiredViewAsType(source, R.id.home_ip_item_title, "field 'ipItemTitle'", TextView.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.type_image, "field 'typeImage'", ImageView.class);
    target.labelAudio = Utils.findRequiredViewAsType(source, R.id.label_audio, "field 'labelAudio'", ImageView.class);
    target.labelImage = Utils.findRequiredViewAsType(source, R.id.label_image, "field 'labelImage'", LabelTypeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHistoryListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.ipItemTitleView = null;
    target.ipItemTitle = null;
    target.typeImage = null;
    target.labelAudio = null;
    target.labelImage = null;
  }
}
