/*
 * Feeds one lyric text through the parser and checks the rows it returns. A line with several time
 * tags gives one row per tag. Lines without a time tag, such as the ti header and plain text, are
 * dropped. The rows come out sorted by time, and each row's total time runs until the next row
 * starts.
 */
package com.zalnenia.client.phone.widget.lrcview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Lyric text to timed rows: the rows LrcView highlights as the song plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultLrcParserTest {

    @Test
    public void parsesTimeTagsSortsRowsAndGivesEachRowItsDuration() {
        List<LrcRow> rows = DefaultLrcParser.getIstance().getLrcRows(
                "[ti:Song]\n[00:05.50]second\n[00:01.00][01:10.250]chorus\n[00:03]third\nno tag");

        assertEquals(4, rows.size());
        // Tags are read as minutes, seconds and a fraction: 01:10.250 is 70 s plus 250 ms, so
        // 70250; 00:05.50 is 5.5 s, so 5500; 00:03 has no fraction, so 3000.
        int[] times = {1000, 3000, 5500, 70250};
        String[] texts = {"chorus", "third", "second", "chorus"};
        // Each duration is the next start minus this start: 3000 − 1000 = 2000, 5500 − 3000 =
        // 2500, 70250 − 5500 = 64750; the last row has no next row and gets 5000.
        int[] durations = {2000, 2500, 64750, 5000};
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(times[i], rows.get(i).getTime());
            assertEquals(texts[i], rows.get(i).getContent());
            assertEquals(durations[i], rows.get(i).getTotalTime());
        }
        assertEquals("00:01.00", rows.get(0).getTimeStr());
        // Empty text gives null rather than an empty list, so callers must check for null.
        assertNull(DefaultLrcParser.getIstance().getLrcRows(""));
    }
}
