/*
 * Binds the views of the layout shown by a KidsInfoActivity to that activity's fields and routes
 * clicks on five of them to its onViewClicked(View), then undoes all of it in unbind. The
 * one-argument constructor passes the window's decor view to the two-argument one, which does
 * every lookup. Each lookup is required, so a layout missing any of these ids fails at bind time
 * instead of leaving a null field. unbind may run only once; afterwards the target's fields are
 * null and the five click listeners are detached.
 */
package com.zalnenia.client.phone.activity.setting.SecondView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;

public class KidsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; it is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private KidsInfoActivity target;

    /**
     * The five clickable views are also kept here as plain View references, so unbind can still
     * remove their listeners after it has nulled the target's typed fields.
     */
    private View ivBackView;
    private View etChildNameView;
    private View etChildBirthdayView;
    private View etChildSexView;
    private View btnSubmitView;

    @UiThread
    public KidsInfoActivity_ViewBinding(KidsInfoActivity target) {
        // The search root is the window's decor view, so the activity's content view must already
        // be set before binding or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KidsInfoActivity_ViewBinding(final KidsInfoActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are split because the uncast view is also stored for listener removal;
        // the description string names both the field and the method so a missing-view error says
        // what needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled; the clicked view is passed on so the one handler can tell these five views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivChildPhoto = Utils.findRequiredViewAsType(source, R.id.iv_child_photo, "field 'ivChildPhoto'", ImageLoadView.class);
        target.tvChildNick = Utils.findRequiredViewAsType(source, R.id.tv_child_nick, "field 'tvChildNick'", TextView.class);
        target.ivClearFalse = Utils.findRequiredViewAsType(source, R.id.iv_clear_false, "field 'ivClearFalse'", ImageView.class);
        // This view is bound as an EditText and also receives clicks through the shared handler.
        view = Utils.findRequiredView(source, R.id.et_child_name, "field 'etChildName' and method 'onViewClicked'");
        target.etChildName = Utils.castView(view, R.id.et_child_name, "field 'etChildName'", EditText.class);
        etChildNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlChildName = Utils.findRequiredViewAsType(source, R.id.rl_child_name, "field 'rlChildName'", RelativeLayout.class);
        target.tvChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_child_birthday, "field 'tvChildBirthday'", TextView.class);
        target.ivClearBirthday = Utils.findRequiredViewAsType(source, R.id.iv_clear_birthday, "field 'ivClearBirthday'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_child_birthday, "field 'etChildBirthday' and method 'onViewClicked'");
        // Cast to TextView, so the layout may use a TextView or any subclass for this id.
        target.etChildBirthday = Utils.castView(view, R.id.et_child_birthday, "field 'etChildBirthday'", TextView.class);
        etChildBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlChildBirthday = Utils.findRequiredViewAsType(source, R.id.rl_child_birthday, "field 'rlChildBirthday'", RelativeLayout.class);
        target.tvChildSex = Utils.findRequiredViewAsType(source, R.id.tv_child_sex, "field 'tvChildSex'", TextView.class);
        target.ivClearSex = Utils.findRequiredViewAsType(source, R.id.iv_clear_sex, "field 'ivClearSex'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_child_sex, "field 'etChildSex' and method 'onViewClicked'");
        target.etChildSex = Utils.castView(view, R.id.et_child_sex, "field 'etChildSex'", TextView.class);
        etChildSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlChildSex = Utils.findRequiredViewAsType(source, R.id.rl_child_sex, "field 'rlChildSex'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and cleared before the work below, so a repeated call
        // finds null and throws IllegalStateException.
        KidsInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point, activity code that reads any of these fields gets null, so it must not
        // touch views once bindings are cleared.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlTop = null;
        target.ivChildPhoto = null;
        target.tvChildNick = null;
        target.ivClearFalse = null;
        target.etChildName = null;
        target.rlChildName = null;
        target.tvChildBirthday = null;
        target.ivClearBirthday = null;
        target.etChildBirthday = null;
        target.rlChildBirthday = null;
        target.tvChildSex = null;
        target.ivClearSex = null;
        target.etChildSex = null;
        target.rlChildSex = null;
        target.btnSubmit = null;

        // Each anonymous listener holds the activity, so removing it from the stored view breaks
        // that link even if the view outlives the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        etChildNameView.setOnClickListener(null);
        etChildNameView = null;
        etChildBirthdayView.setOnClickListener(null);
        etChildBirthdayView = null;
        etChildSexView.setOnClickListener(null);
        etChildSexView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
