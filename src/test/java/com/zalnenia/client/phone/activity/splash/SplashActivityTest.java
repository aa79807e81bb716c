/*
 * Checks the launcher activity started from the package's launch intent, with its three
 * permissions granted or not. launch builds it from that intent, and video finds the intro's
 * VideoView as the first child of the root layout. The tests end the intro by calling the shadow's
 * error or completion listener, or by advancing the main looper past the wait. The screen that
 * opens next depends on the stored guide and token settings: the child guide with the home data on
 * a first run, the main home on a later one, and the custom home when it is locked.
 */
package com.zalnenia.client.phone.activity.splash;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.childinfo.ChildInfoActivity;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.activity.homecustom.HomeCustomActivity;
import com.zalnenia.client.phone.utils.prefs.GuideConfig;
import com.zalnenia.client.phone.utils.prefs.SysConfig;
import com.zalnenia.client.phone.utils.prefs.TokenConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The launcher as Android starts it: it asks for its permissions, plays its intro while the config and home data load
 * from the server stand-in, and when the intro ends (or its player never answers) opens the child guide, the main home
 * or the locked custom home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Four tests grant these before launch; the last launches without them and grants them
     * afterwards.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    /**
     * Robolectric gives each test a fresh application, so settings stored in one test do not carry
     * into the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher entry is this activity, so it is started the way
        // Android would start it.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static VideoView video(SplashActivity splash) {
        // Relies on the VideoView being child 0 of root_layout; another first child would make
        // this cast fail.
        return (VideoView) ((RelativeLayout) splash.findViewById(R.id.root_layout)).getChildAt(0);
    }

    /**
     * Wraps the checked reflection exception so the field can be read inside a waitFor lambda.
     */
    private static Object get(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void firstStartLoadsTheHomeDataDuringTheIntroAndOpensTheChildGuideWithIt() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        // the cache folder is written, the system config (sampling rate 100) is stored, the start is reported to the
        // server and the home data reaches the screen
        File cache = new File(app.getCacheDir(), "object_cache");
        // The cache folder's listing is null until the folder exists; the poll repeats until files
        // are there and the sampling rate has been stored.
        waitFor(() -> cache.list() != null && cache.list().length > 0 && SysConfig.getInstance(app).getDefaultSamplingRate() == 100);
        // homeDataEntities is private, so it is read by reflection; a non-null value means the
        // home data answer has arrived.
        Field homeData = SplashActivity.class.getDeclaredField("homeDataEntities");
        homeData.setAccessible(true);
        // activeDevices fills once the start report reaches the server.
        waitFor(() -> get(homeData, splash) != null && !server().activeDevices.isEmpty());
        assertNotNull(splash.getCurrentSetting());

        // the bundled intro is a placeholder the player cannot play: its error ends the intro
        shadowOf(video(splash)).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(ChildInfoActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("isGuide", false));
        // The home data travels as a string extra, so text from the server's answer is searched
        // for in it.
        assertTrue(guide.getStringExtra("homeDataEntities").contains("继续观看"));
        assertTrue(splash.isFinishing());
        // Opening the guide leaves the launch count at 1 and clears the first-run flag.
        assertEquals(1, GuideConfig.getInstance(app).getLaunchNum());
        assertFalse(GuideConfig.getInstance(app).isFirstRun());
    }

    @Test
    public void anIntroThePlayerNeverStartsEndsAfterTheWaitAndALaterStartOpensTheHome() {
        // setFirstPlay(false) stands for a later start, which leads to the main home instead of
        // the child guide.
        GuideConfig.getInstance(app).setFirstPlay(false);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        // Nothing has opened after 2000 ms but the home has by 2600 ms, so the wait for a silent
        // player ends between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeV2Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLockedCustomHomeOpensAgainAtStart() {
        // A lock value of "1" sends the end of the intro to the custom home.
        TokenConfig.getInstance(app).setCustomHpLock("1");
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        // Calling the completion listener ends the intro at once without advancing the clock.
        shadowOf(video(splash)).getOnCompletionListener().onCompletion(null);
        assertEquals(HomeCustomActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLockedCustomHomeClosesTheLauncherSoBackDoesNotReplayTheIntro() {
        TokenConfig.getInstance(app).setCustomHpLock("1");
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch();
        shadowOf(video(splash)).getOnCompletionListener().onCompletion(null);
        // isFinishing shows finish() was called, so back from the custom home does not return to
        // this screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutThePermissionsTheIntroLeadsNowhereUntilTheyAreGranted() {
        SplashActivity splash = launch();
        // the system's permission request is up; the intro is not played and no wait runs
        Intent ask = shadowOf(app).getNextStartedActivity();
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        // Five seconds is past the 2600 ms by which the home opened in the earlier test, yet
        // nothing starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(PERMISSIONS);
        // Each result is 0, PackageManager.PERMISSION_GRANTED, one per permission; the request
        // code 7 is passed as given.
        splash.onRequestPermissionsResult(7, PERMISSIONS, new int[]{0, 0, 0});
        shadowOf(video(splash)).getOnCompletionListener().onCompletion(null);
        // No guide settings were changed, so this is a first run and the child guide opens.
        assertEquals(ChildInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
