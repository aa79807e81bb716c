package com.zalnenia.library.utils;

public class TextUtil {

    /**
     * @return whether the text is null, empty or only blanks
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * @return the first part of the text before the separator, e.g. the first of the comma separated tags
     */
    public static String getStrBySplit(String text, String separator) {
        if (text == null) {
            return "";
        }
        int index = text.indexOf(separator);
        return index < 0 ? text : text.substring(0, index);
    }

    /**
     * @param audioType the audio type of a song or album; "1" marks night (bedtime) audio
     * @return whether the player shows the night style
     */
    public static boolean isNightMode(String audioType) {
        return "1".equals(audioType);
    }
}
