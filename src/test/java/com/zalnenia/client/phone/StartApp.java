package com.zalnenia.client.phone;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import com.zalnenia.client.phone.activity.childinfo.ChildInfoActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;

import server.ZalneniaServer;

/**
 * The start of the app under Robolectric: starts the server stand-in on loopback (which points the app at it
 * through the API-host setting), starts the manifest's Application and launcher activity, follows each activity
 * the app starts until the home screen, prints each screen's class and visible texts and writes a PNG of each
 * screen under target/screens/.  Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi", application = ZalneNiaApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Simple class names, compared with getSimpleName; reaching either ends the walk and shortens
     * the wait in settle.
     */
    private static final String[] HOMES = {"HomeV2Activity", "HomeCustomActivity"};
    /**
     * Real time one screen may take to start the next; a home screen gets a quarter of it, 20000 /
     * 4 = 5000 ms.
     */
    private static final long SCREEN_TIMEOUT_MS = 20000;

    @BeforeClass
    public static void startServer() {
        System.out.println("Server stand-in: " + ZalneniaServer.start());
    }

    @Test
    public void start() throws Exception {
        // The Application named in @Config, already created by the runner.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The manifest's launcher activity; null means the manifest declares none, which the
        // assert reports.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", intent);
        // the user allows what the app asks for at its start
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Simple names of the screens in the order they were shown, printed at the end.
        List<String> seen = new ArrayList<>();
        // Ten screens at most; intent turns null when settle saw no activity started in time.
        for (int step = 0; intent != null && step < 10; step++) {
            // asSubclass throws if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, as a launch
            // would.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // The child guide blocks the way forward until it is filled, so it is filled before
            // the screen is left to settle.
            if (activity instanceof ChildInfoActivity) {
                fillChildGuide(activity);
            }
            // Settling comes before show, so the picture and texts are those after the screen has
            // loaded its data.
            Intent next = settle(app, activity);
            show(activity, step);
            seen.add(cls.getSimpleName());
            // A home screen ends the walk; settle never returns an intent for it anyway.
            if (isHome(cls.getSimpleName())) {
                break;
            }
            intent = next;
        }
        System.out.println("Screens: " + seen);
    }

    /** The first start's child guide as a parent fills it: next, a nickname, the pickers' first choices, submit. */
    private static void fillChildGuide(Activity guide) throws Exception {
        // The guide's first page is shown before the nickname field; each idle lets the page
        // change finish before the next tap.
        Steps.idle();
        Steps.click(guide.findViewById(R.id.guide_next_btn));
        Steps.idle();
        ((EditText) guide.findViewById(R.id.nick_edt)).setText("Mia");
        Steps.click(guide.findViewById(R.id.birthday_view));
        // Each picker opens a dialog fragment, confirmed with its first choice.
        confirm(guide, "SelectDatePickerDialog");
        Steps.click(guide.findViewById(R.id.sex_view));
        confirm(guide, "babySexFrameDialog");
        Steps.click(guide.findViewById(R.id.baby_submit_btn));
    }

    /**
     * Finds the dialog by its fragment tag after the tap has shown it; a wrong tag gives null and
     * the cast then fails with a NullPointerException.
     */
    private static void confirm(Activity screen, String tag) throws Exception {
        Steps.idle();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        Steps.click(dialog.getDialog().findViewById(R.id.confirm_btn));
        Steps.idle();
    }

    /** Lets the screen work (main looper and background requests) until it starts another activity or time runs out. */
    private static Intent settle(Application app, Activity activity) throws InterruptedException {
        // A home screen is never left: it only gets time to load and paint, and settle then
        // returns null.
        boolean home = isHome(activity.getClass().getSimpleName());
        long end = System.currentTimeMillis() + (home ? SCREEN_TIMEOUT_MS / 4 : SCREEN_TIMEOUT_MS);
        while (System.currentTimeMillis() < end) {
            // Runs the messages due now, including answers posted back from background requests.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // A started intent without a component is taken off the queue and ignored.
            if (!home && next != null && next.getComponent() != null) {
                return next;
            }
            // Real time for background threads, then 100 ms of looper clock so that delayed
            // messages and animations fall due too.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Time ran out with nothing started: the walk stops after this screen.
        return null;
    }

    private static boolean isHome(String name) {
        for (String home : HOMES) {
            if (home.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static void show(Activity activity, int step) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName());
        System.out.println("   texts: " + texts);
        // Before layout the decor view can be 0 by 0, and a bitmap cannot be 0 wide, so each side
        // is at least 1.
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Step number first, so the files sort in walk order: step 3 on HomeV2Activity gives
        // 03-HomeV2Activity.png.
        File png = new File(dir, String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + png.getPath());
    }

    /**
     * Depth-first, so texts come in view-tree order; an invisible or gone view is skipped along
     * with all its children.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and ones that are blank after trimming are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
