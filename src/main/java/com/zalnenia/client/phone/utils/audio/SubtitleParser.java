/*
 * Parses a subtitle file into SubtitleEntity objects, each holding a begin time, an end time and a
 * duration in milliseconds plus up to two text lines. Blocks are separated by blank lines, and
 * each block has an index line, a time-range line and its text lines. Lines are buffered joined by
 * '@' and split when a blank line or end of file closes the block. Each call stores a new list in
 * a static field and returns it, so the field always refers to the latest parse.
 */
package com.zalnenia.client.phone.utils.audio;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.zalnenia.library.bean.audioRecord.SubtitleEntity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SubtitleParser {
    /**
     * Created lazily by getInstance; parseSubtitles is static and does not use it.
     */
    private static SubtitleParser instance;
    private static List<SubtitleEntity> subtitles;

    public SubtitleParser() {
    }

    public static SubtitleParser getInstance() {
        if (instance == null) {
            synchronized (SubtitleParser.class) {
                instance = new SubtitleParser();
            }
        }

        return instance;
    }

    /**
     * Returns null for an empty path or a file that cannot be opened. An exception while reading
     * is printed, and the entries parsed so far are returned.
     */
    public static List<SubtitleEntity> parseSubtitles(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            FileInputStream is = null;

            try {
                is = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            subtitles = new ArrayList();
            StringBuffer subSb = new StringBuffer();
            String temp = null;

            try {
                // The loop keeps running after end of file while a block is still buffered, so a
                // final block with no trailing blank line is still parsed. Once the buffer is
                // cleared, the loop ends.
                while ((temp = reader.readLine()) != null || subSb.length() > 0) {
                    if (temp == null || temp.equals("")) {
                        // Index 0 holds the block's first line, 1 the time line, 2 the first text
                        // line and 3 an optional second text line; any further lines are dropped.
                        String[] subs = subSb.toString().split("@");
                        // a block without a whole timestamp line is skipped, the later blocks are still read
                        if (subs.length < 3 || !subs[1].matches("\\d\\d:\\d\\d:\\d\\d.\\d{3}.{5}\\d\\d:\\d\\d:\\d\\d.\\d{3}.*")) {
                            subSb.delete(0, subSb.length());
                        } else {
                            SubtitleEntity subtitle = new SubtitleEntity();
                            String timeStr = subs[1];
                            // The fixed offsets assume 'HH:MM:SS', one separator character, three
                            // fraction digits and a 5-character gap, as the regex checks.
                            // timeIdentify is the 'HH:MM:SS' part of the start time.
                            String timeIdentify = timeStr.substring(0, 8);
                            int beginH = Integer.parseInt(timeStr.substring(0, 2));
                            int beginM = Integer.parseInt(timeStr.substring(3, 5));
                            int beginS = Integer.parseInt(timeStr.substring(6, 8));
                            int beginMs = Integer.parseInt(timeStr.substring(9, 12));
                            int endH = Integer.parseInt(timeStr.substring(17, 19));
                            int endM = Integer.parseInt(timeStr.substring(20, 22));
                            int endS = Integer.parseInt(timeStr.substring(23, 25));
                            int endMs = Integer.parseInt(timeStr.substring(26, 29));
                            // For '00:01:02,500 --> 00:01:05,250', begin is 62500 and end is
                            // 65250. Total is 2750, since (5-2)*1000 + (250-500) = 2750.
                            int totalTime = (endH - beginH) * 60 * 60 * 1000 + (endM - beginM) * 60 * 1000 + (endS - beginS) * 1000 + (endMs - beginMs);
                            int beginTime = beginH * 60 * 60 * 1000 + beginM * 60 * 1000 + beginS * 1000 + beginMs;
                            int endTime = endH * 60 * 60 * 1000 + endM * 60 * 1000 + endS * 1000 + endMs;
                            String enSubString = subs[2];
                            String cnSubString = "";
                            if (subs.length > 3) {
                                cnSubString = subs[3];
                            }

                            subtitle.setBeginTime(beginTime);
                            subtitle.setEndTime(endTime);
                            subtitle.setTimeStr(timeIdentify);
                            subtitle.setTotalTime(totalTime);
                            // getBytes encodes with the platform default charset and the bytes are
                            // decoded as UTF-8, so the text passes unchanged only when the default
                            // is UTF-8.
                            subtitle.setCnSubtitle(new String(cnSubString.getBytes(), "UTF-8"));
                            subtitle.setEnSubtitle(new String(enSubString.getBytes(), "UTF-8"));
                            subtitles.add(subtitle);
                            subSb.delete(0, subSb.length());
                        }
                    } else {
                        // The '@' marker lets the block be split back into its lines once it is
                        // complete.
                        subSb.append(temp);
                        subSb.append("@");
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            return subtitles;
        }
    }
}
