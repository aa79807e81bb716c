/*
 * Binds a MyMedalsActivity to its layout: the constructor looks up every view by id, stores it in
 * the activity's fields, and routes clicks on both tabs, the back button and the login button to
 * onViewClicked through debouncing listeners. The binding keeps its own references to those four
 * views so that unbind can detach their listeners after it has nulled the activity's fields. The
 * activity's onCreate relies on this binding being in place before it sizes or reads any view, and
 * unbind may run only once.
 */
package com.zalnenia.client.phone.activity.classroom.medal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnenia.client.phone.R;

public class MyMedalsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private MyMedalsActivity target;

    /**
     * These references outlive the nulling of the activity's fields in unbind and are used there
     * to remove the click listeners.
     */
    private View tab1View;
    private View tab2View;
    private View backBtnView;
    private View loginBtnView;

    @UiThread
    public MyMedalsActivity_ViewBinding(MyMedalsActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run;
        // MyMedalsActivity calls ButterKnife.bind right after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMedalsActivity_ViewBinding(final MyMedalsActivity target, View source) {
        this.target = target;

        View view;
        // The same View instance is stored in the tab1 field and gets the click listener, so
        // tab1.setEnabled in the activity acts on the view that receives clicks.
        view = Utils.findRequiredView(source, R.id.tab1, "field 'tab1' and method 'onViewClicked'");
        target.tab1 = Utils.castView(view, R.id.tab1, "field 'tab1'", TextView.class);
        tab1View = view;
        // All four listeners call one onViewClicked, which tells the controls apart with a switch
        // on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab2, "field 'tab2' and method 'onViewClicked'");
        target.tab2 = Utils.castView(view, R.id.tab2, "field 'tab2'", TextView.class);
        tab2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        // Views with no click handling are only looked up and stored; the binding keeps no
        // reference of its own to them.
        target.medalTopTabView = Utils.findRequiredViewAsType(source, R.id.medal_top_tab_view, "field 'medalTopTabView'", LinearLayout.class);
        target.medalViewPager = Utils.findRequiredViewAsType(source, R.id.medal_view_pager, "field 'medalViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.topControllerView = Utils.findRequiredViewAsType(source, R.id.top_controller_view, "field 'topControllerView'", RelativeLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.topTipImg = Utils.findRequiredViewAsType(source, R.id.top_tip_img, "field 'topTipImg'", ImageView.class);
        target.tipDesc = Utils.findRequiredViewAsType(source, R.id.tip_desc, "field 'tipDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onViewClicked(p);
            }
        });
        target.loginTipView = Utils.findRequiredViewAsType(source, R.id.login_tip_view, "field 'loginTipView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local before this.target is cleared, so a second unbind call
        // throws instead of silently doing nothing.
        MyMedalsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tab1 = null;
        target.tab2 = null;
        target.medalTopTabView = null;
        target.medalViewPager = null;
        target.backBtn = null;
        target.titleName = null;
        target.topControllerView = null;
        target.rootLayout = null;
        target.topTipImg = null;
        target.tipDesc = null;
        target.loginBtn = null;
        target.loginTipView = null;

        // The listeners are removed because they capture the activity; without this, the views
        // would keep calling into it after unbind.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
    }
}
