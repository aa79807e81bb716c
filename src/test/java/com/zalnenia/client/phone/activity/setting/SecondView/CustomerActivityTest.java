package com.zalnenia.client.phone.activity.setting.SecondView;

import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.widget.NotContentWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Customer service: the contact page shows once the service info has come from the server; offline it does not. */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    @Test
    public void contactPageShowsWhenTheServiceInfoHasCome() throws Exception {
        CustomerActivity screen = open();
        waitFor(() -> screen.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineShowsTheNoNetworkViewInstead() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CustomerActivity screen = open();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_content).getVisibility());
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof NotContentWidget);
    }

    private static CustomerActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/activity/setting/customer").navigation();
        return Robolectric.buildActivity(CustomerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }
}
