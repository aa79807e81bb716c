/*
 * Holds one timed lyric line and parses LRC-style text into such rows. createRows reads the run of
 * time tags at the start of a line, turns each tag into milliseconds, and gives every tag its own
 * row with the same remaining text. Rows sort by start time through compareTo. totalTime is not
 * computed here and stays 0 until setTotalTime is called.
 */
package com.zalnenia.client.phone.widget.lrcview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一行歌词: 开始时间(ms)、时间串、内容和本行持续时间; 按开始时间排序
 */
public class LrcRow implements Comparable<LrcRow> {

    /**
     * Groups are minutes, seconds, and an optional fraction after '.' or ':'. Tags with non-digit
     * content, such as [ti:...], do not match.
     */
    private static final Pattern TIME_TAG = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    private String timeStr;
    private int time;
    private String content;
    private int totalTime;

    public LrcRow() {
    }

    /**
     * 解析一行 "[mm:ss.xx]内容", 一行可带多个时间标签, 每个标签得到一行; 无时间标签(如 [ti:..])返回 null
     */
    public static List<LrcRow> createRows(String line) {
        if (line == null) return null;
        Matcher matcher = TIME_TAG.matcher(line);
        List<String> tags = new ArrayList<>();
        List<Integer> times = new ArrayList<>();
        int end = 0;
        // Only back-to-back tags count. The first match must start at index 0 and each later one
        // exactly where the previous ended, so a tag after text or after a space ends the scan.
        while (matcher.find() && matcher.start() == end) {
            String fraction = matcher.group(3);
            int millis = 0;
            if (fraction != null) {
                // .x = 100 ms, .xx = 10 ms, .xxx = 1 ms
                millis = (int) (Integer.parseInt(fraction) * Math.pow(10, 3 - Math.min(fraction.length(), 3)));
            }
            // Example: "[01:02.50]" gives (1*60+2)*1000+500 = 62500. Minutes have no cap, and a
            // digit run too long for an int makes parseInt throw NumberFormatException.
            times.add((Integer.parseInt(matcher.group(1)) * 60 + Integer.parseInt(matcher.group(2))) * 1000 + millis);
            tags.add(line.substring(matcher.start() + 1, matcher.end() - 1));
            end = matcher.end();
        }
        if (times.isEmpty()) return null;
        // "[00:10][00:20]Hi" gives two rows, at 10000 and 20000, both with content "Hi". A line
        // with tags only gives rows with empty content.
        String content = line.substring(end).trim();
        List<LrcRow> rows = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            LrcRow row = new LrcRow();
            row.setTimeStr(tags.get(i));
            row.setTime(times.get(i));
            row.setContent(content);
            rows.add(row);
        }
        return rows;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    @Override
    public int compareTo(LrcRow another) {
        return Integer.compare(time, another.time);
    }
}
