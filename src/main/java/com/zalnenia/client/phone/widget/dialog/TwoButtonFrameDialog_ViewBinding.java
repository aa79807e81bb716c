/*
 * Connects a TwoButtonFrameDialog to its inflated view. The constructor finds the five views by id
 * and writes them into the target's fields. It also attaches click listeners to the confirm and
 * cancel buttons that pass the clicked view to onClickAction, which switches on its id. unbind
 * reverses all of this, clearing the fields and the listeners.
 */
package com.zalnenia.client.phone.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class TwoButtonFrameDialog_ViewBinding implements Unbinder {
    private TwoButtonFrameDialog target;

    /**
     * Holds the confirm button so unbind can detach its listener; the next field does the same for
     * the cancel button.
     */
    private View view2131296504;
    private View view2131296438;

    @UiThread
    public TwoButtonFrameDialog_ViewBinding(final TwoButtonFrameDialog target, View source) {
        this.target = target;

        View view;
        target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClickAction'");
        target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
        view2131296504 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot run
        // onClickAction and its dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAction(p0);
            }
        });
        target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClickAction'");
        target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAction(p0);
            }
        });
        target.btnLine = Utils.findRequiredViewAsType(source, R.id.btn_line, "field 'btnLine'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoButtonFrameDialog target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descView = null;
        target.confirmBtn = null;
        target.layoutRootView = null;
        target.cancelBtn = null;
        target.btnLine = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the fragment reachable.
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
    }
}
