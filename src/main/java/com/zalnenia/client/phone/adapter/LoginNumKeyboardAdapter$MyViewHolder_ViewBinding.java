/*
 * Binds the keyboard holder's digit label and delete icon from an inflated item view to its
 * fields. unbind clears those fields, and a second unbind fails instead of passing silently.
 */
package com.zalnenia.client.phone.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class LoginNumKeyboardAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private LoginNumKeyboardAdapter.MyViewHolder target;

    @UiThread
    public LoginNumKeyboardAdapter$MyViewHolder_ViewBinding(LoginNumKeyboardAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted string names the field in that error.
        target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
        target.numDeleteBtn = Utils.findRequiredViewAsType(source, R.id.num_delete_btn, "field 'numDeleteBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginNumKeyboardAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numText = null;
        target.numDeleteBtn = null;
    }
}
