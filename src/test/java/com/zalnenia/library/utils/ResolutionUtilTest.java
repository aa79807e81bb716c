/*
 * Builds ResolutionUtil on screens set by Robolectric qualifiers and checks its pixel size and
 * scaled values. 640×360 dp at xhdpi, density 2, is 1280×720 px, which is two thirds of the design
 * size, so design widths and heights scale by 2/3.
 */
package com.zalnenia.library.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Design sizes (1920 x 1080 landscape) scaled to the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResolutionUtilTest {

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xhdpi")
    public void scalesWidthsHeightsAndTextToTheScreen() {
        ResolutionUtil r = new ResolutionUtil(RuntimeEnvironment.getApplication());
        assertEquals(1280, r.getWidth());
        assertEquals(720, r.getHeight());
        assertEquals(1280, r.px2dp2pxWidth(1920f));
        // 100 × 1280/1920 is 66.7, which rounds to 67 rather than truncating to 66.
        assertEquals(67, r.px2dp2pxWidth(100f));
        // Heights scale against 1080: 540 × 720/1080 = 360.
        assertEquals(360, r.px2dp2pxHeight(540f));
        // 48 design px are 32 px here, 16 sp at density 2
        assertEquals(16, r.px2sp2px(48f));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void takesTheLongSideAsTheWidthInPortrait() {
        Context context = RuntimeEnvironment.getApplication();
        ResolutionUtil r = new ResolutionUtil(context);
        // A 720×1280 portrait screen is reported as 1280×720, so design sizes scale the same way
        // in both orientations.
        assertEquals(1280, r.getWidth());
        assertEquals(720, r.getHeight());
        // This screen has no navigation bar height, so 0 is expected.
        assertEquals(0, r.getNavigationHeight(context));
    }
}
