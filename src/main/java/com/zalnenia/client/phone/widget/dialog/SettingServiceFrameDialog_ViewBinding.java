/*
 * Connects a SettingServiceFrameDialog to the views of its inflated layout and later disconnects
 * it. The constructor finds each required id in the source view, casts it to the field type and
 * assigns it to the target. The copy, send-log, network-test and save-QR views also get debounced
 * click listeners that call the matching handler. unbind nulls those fields, removes the four
 * listeners and drops the target, and it throws if called a second time.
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
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class SettingServiceFrameDialog_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; its null state is the guard against clearing twice.
     */
    private SettingServiceFrameDialog target;

    /**
     * Raw views of the four clickable controls, kept so unbind can detach their listeners.
     */
    private View copyContactBtnView;
    private View sendLogView;
    private View netTestTextView;
    private View saveQrBtnView;

    /**
     * Must run on the UI thread. Every listed id has to exist in source with a compatible type, or
     * the Utils lookups throw with the field named in the message.
     */
    @UiThread
    public SettingServiceFrameDialog_ViewBinding(final SettingServiceFrameDialog target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
        target.contactTitle = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'contactTitle'", TextView.class);
        target.contactNumber = Utils.findRequiredViewAsType(source, R.id.contact_number, "field 'contactNumber'", TextView.class);
        target.contactView = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'contactView'", LinearLayout.class);
        // Each clickable view is found once as a View, cast for the field, stored and given a
        // listener, so the field and the listener always refer to the same view.
        view = Utils.findRequiredView(source, R.id.copy_contact_btn, "field 'copyContactBtn' and method 'onCopyContactBtnClicked'");
        target.copyContactBtn = Utils.castView(view, R.id.copy_contact_btn, "field 'copyContactBtn'", TextView.class);
        copyContactBtnView = view;
        // Debouncing drops a quick repeat tap, so a double tap runs the copy handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onCopyContactBtnClicked();
            }
        });
        // The id is send_log while the field is sendLogBtn; the description string uses the field
        // name.
        view = Utils.findRequiredView(source, R.id.send_log, "field 'sendLogBtn' and method 'onSendLogBtnClicked'");
        target.sendLogBtn = Utils.castView(view, R.id.send_log, "field 'sendLogBtn'", TextView.class);
        sendLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onSendLogBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.net_test_text, "field 'netTestText' and method 'onNetTestBtnClicked'");
        target.netTestText = Utils.castView(view, R.id.net_test_text, "field 'netTestText'", TextView.class);
        netTestTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onNetTestBtnClicked();
            }
        });
        target.qrCodeImg = Utils.findRequiredViewAsType(source, R.id.qr_code_img, "field 'qrCodeImg'", ImageLoadView.class);
        view = Utils.findRequiredView(source, R.id.save_qr_btn, "field 'saveQrBtn' and method 'onSaveQrBtnClicked'");
        target.saveQrBtn = Utils.castView(view, R.id.save_qr_btn, "field 'saveQrBtn'", TextView.class);
        saveQrBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onSaveQrBtnClicked();
            }
        });
        target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", LinearLayout.class);
        target.layoutRootView = Utils.findRequiredViewAsType(source, R.id.layout_root_view, "field 'layoutRootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing this.target before the view fields makes any later unbind throw rather than run
        // again.
        SettingServiceFrameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.descView = null;
        target.contactTitle = null;
        target.contactNumber = null;
        target.contactView = null;
        target.copyContactBtn = null;
        target.sendLogBtn = null;
        target.netTestText = null;
        target.qrCodeImg = null;
        target.saveQrBtn = null;
        target.qrCodeView = null;
        target.layoutRootView = null;

        // Detaching the listeners stops the retained views from invoking handlers on the released
        // dialog.
        copyContactBtnView.setOnClickListener(null);
        copyContactBtnView = null;
        sendLogView.setOnClickListener(null);
        sendLogView = null;
        netTestTextView.setOnClickListener(null);
        netTestTextView = null;
        saveQrBtnView.setOnClickListener(null);
        saveQrBtnView = null;
    }
}
