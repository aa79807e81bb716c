/*
 * Checks DateUtils as plain JVM code: today and ages relative to server time, whole-day intervals,
 * membership of a period, and duration formatting. The first test sets the server clock with
 * verifyServerTime before it asks for today or an age.
 */
package com.zalnenia.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Date;

import org.junit.Test;

/** The day, age, period and duration rules that the ad pop-ups, child avatars and play lists rest on. */
public class DateUtilsTest {

    @Test
    public void todayAndAgesFollowTheServerTime() throws ParseException {
        long serverNow = DateUtils.stringToDate("2024-06-15 12:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        // The server time is given as epoch milliseconds in a string.
        DateUtils.verifyServerTime(String.valueOf(serverNow));

        assertEquals("2024-06-15", DateUtils.getToday());
        // Ages count whole years: 2020-06-15 to 2024-06-15 is 4, one day later is 3 because the
        // birthday has not come yet, and a future or unreadable date gives 0.
        assertEquals(4, DateUtils.getAge("2020-06-15"));
        assertEquals(3, DateUtils.getAge("2020-06-16"));
        assertEquals(0, DateUtils.getAge("2025-01-01"));
        assertEquals(0, DateUtils.getAge("not a date"));
    }

    @Test
    public void countsWholeDaysAndChecksPeriods() throws ParseException {
        // The interval is the first date minus the second in days: 2024 is a leap year, so Feb 27,
        // 28, 29 to Mar 1 is 3.
        assertEquals(3, DateUtils.getDayInterval(DateUtils.stringToDate("2024-03-01", "yyyy-MM-dd"),
                DateUtils.stringToDate("2024-02-27", "yyyy-MM-dd")));
        // The time of day is ignored: 23:59 on Mar 1 still counts as 3 whole days, so the reversed
        // order gives -3.
        assertEquals(-3, DateUtils.getDayInterval(DateUtils.stringToDate("2024-02-27", "yyyy-MM-dd"),
                DateUtils.stringToDate("2024-03-01 23:59:00", "yyyy-MM-dd HH:mm:ss")));

        Date now = DateUtils.stringToDate("2024-06-15 12:00:00", "yyyy-MM-dd HH:mm:ss");
        // The start is inclusive: a start equal to now passes, one second later fails, and an end
        // before now fails.
        assertTrue(DateUtils.isEffectiveDate("2024-06-15 12:00:00", "2024-06-30 00:00:00", now));
        assertFalse(DateUtils.isEffectiveDate("2024-06-15 12:00:01", "2024-06-30 00:00:00", now));
        assertFalse(DateUtils.isEffectiveDate("2024-01-01 00:00:00", "2024-06-15 11:59:59", now));
        // Bounds without a time of day give false even though the span holds now.
        assertFalse(DateUtils.isEffectiveDate("2024-01-01", "2024-12-31", now));
    }

    @Test
    public void formatsDurations() {
        // 999 ms truncates to 00:00, 65000 ms is 1 min 5 s, and 3725000 ms is 1 h 2 min 5 s, with
        // the hour shown only when it is not zero and not padded.
        assertEquals("00:00", DateUtils.timeParse(999));
        assertEquals("01:05", DateUtils.timeParse(65_000));
        assertEquals("1:02:05", DateUtils.timeParse(3_725_000));
    }
}
