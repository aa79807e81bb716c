package com.zalnenia.client.phone.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.entity.GreenChildInfo;
import com.zalnenia.client.phone.greendao.gen.DaoMaster;
import com.zalnenia.library.bean.user.LoginUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The app's start registers ARouter's tables: a route of the activity group resolves its screen,
 * and the screen's @Autowired fields receive a plain extra and an object extra (the object through
 * JsonServiceImpl, the injection through arouter-api's AutowiredService); and the database that it
 * opens keeps its rows through an update.
 */
@RunWith(RobolectricTestRunner.class)
public class ZalneNiaApplicationTest {

    @Test
    public void routeResolvesScreenAndAutowiredExtrasArrive() throws Exception {
        LoginUserInfo login = new LoginUserInfo();
        login.setHasNew(true);
        // ARouter keeps the context of its first start in this JVM, so the screen is started from
        // this test's application
        ARouter.getInstance().build("/activity/new_home")
                .withObject("loginUserInfo", login)
                .withBoolean("isFromCustom", true)
                .navigation(RuntimeEnvironment.getApplication());

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeV2Activity.class.getName(), started.getComponent().getClassName());

        HomeV2Activity home = Robolectric.buildActivity(HomeV2Activity.class, started).get();
        ARouter.getInstance().inject(home);
        assertEquals(true, field(home, "fromCustom"));
        assertTrue(((LoginUserInfo) field(home, "loginUserInfo")).isHasNew());
    }

    @Test
    public void anUpdateWithANewerSchemaKeepsTheStoredRows() {
        ZalneNiaApplication app = (ZalneNiaApplication) RuntimeEnvironment.getApplication();
        app.getDaoSession().getGreenChildInfoDao().insert(new GreenChildInfo(null, "2020-05-01", 1, "小明", "token"));
        // the installed version's database is one schema older than this build's
        app.getDaoSession().getDatabase().execSQL("PRAGMA user_version = " + (DaoMaster.SCHEMA_VERSION - 1));

        app.onCreate();
        assertEquals("小明", app.getDaoSession().getGreenChildInfoDao().loadAll().get(0).getNickName());
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
