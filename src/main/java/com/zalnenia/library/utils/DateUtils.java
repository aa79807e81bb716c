package com.zalnenia.library.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers; the "server verified" time is the local clock corrected by the offset to the
 * server time that the last sysConf answer carried
 */
public class DateUtils {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    //server time minus local time
    private static long serverOffset = 0;

    /**
     * @param serverTime the server's current time in milliseconds (the curtime of an answer)
     */
    public static void verifyServerTime(String serverTime) {
        try {
            serverOffset = Long.parseLong(serverTime.trim()) - System.currentTimeMillis();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public static long getServerVerifyTimeMillis() {
        return System.currentTimeMillis() + serverOffset;
    }

    public static long getSystemTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * @return today by the server time, yyyy-MM-dd
     */
    public static String getToday() {
        return longToString(getServerVerifyTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * @return the local day, yyyy-MM-dd
     */
    public static String getCurrentDay() {
        return longToString(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /**
     * @return now, yyyy-MM-dd HH:mm:ss
     */
    public static String getDate() {
        return longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return now with milliseconds, for log lines
     */
    public static String getFullDate() {
        return longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static Date stringToDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
    }

    public static Calendar stringToCalendar(String date, String format) throws ParseException {
        return dateToCalendar(stringToDate(date, format));
    }

    public static String dateToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static Calendar dateToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String calendarToString(Calendar calendar, String format) {
        return dateToString(calendar.getTime(), format);
    }

    public static String longToString(long time, String format) {
        return dateToString(new Date(time), format);
    }

    /**
     * @return whole days from the day of end to the day of start (negative when start is earlier)
     */
    public static long getDayInterval(Date start, Date end) {
        return Math.round((dayStart(start) - dayStart(end)) / (double) DAY_MILLIS);
    }

    private static long dayStart(Date date) {
        Calendar calendar = dateToCalendar(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param begin begin time, yyyy-MM-dd HH:mm:ss
     * @param end   end time, yyyy-MM-dd HH:mm:ss
     * @return whether now lies between begin and end; false when either can't be read
     */
    public static boolean isEffectiveDate(String begin, String end, Date now) {
        if (TextUtils.isEmpty(begin) || TextUtils.isEmpty(end) || now == null) {
            return false;
        }
        try {
            Date beginDate = stringToDate(begin, "yyyy-MM-dd HH:mm:ss");
            Date endDate = stringToDate(end, "yyyy-MM-dd HH:mm:ss");
            return !now.before(beginDate) && !now.after(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @param birthday yyyy-MM-dd
     * @return age in whole years, 0 when the birthday can't be read
     */
    public static int getAge(String birthday) {
        if (TextUtils.isEmpty(birthday)) {
            return 0;
        }
        try {
            return getAgeFromBirthTime(stringToDate(birthday, "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * @return age in whole years on the server-verified today, 0 for a birthday in the future
     */
    public static int getAgeFromBirthTime(Date birthday) {
        Calendar now = dateToCalendar(new Date(getServerVerifyTimeMillis()));
        Calendar birth = dateToCalendar(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * @param duration milliseconds
     * @return mm:ss, or H:mm:ss from one hour on
     */
    public static String timeParse(long duration) {
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
