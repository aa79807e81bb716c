/*
 * Rewraps lyric rows whose text is too long into several rows that share the original timing. fix
 * sends each row to addLrcRowToListBySplit, which measures the encoded byte length and, past 30,
 * asks getDivLines for pieces. getDivLines tokenises with splitString and packs the tokens
 * greedily by width, where ASCII-letter words cost one unit per char and other tokens cost two.
 * The input list is then refilled in place.
 */
package com.zalnenia.client.phone.widget.lrcview;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LrcFixer {

    /**
     * The same limit serves as the byte threshold and as the width passed to getDivLines.
     */
    private static final int LRC_LENGTH = 30;
    public static void fix(List<LrcRow> lrcRows) {
        // Results collect in a separate list because the input list is cleared and refilled only
        // after all rows are processed, so callers keep their own list reference.
        List<LrcRow> dest = new ArrayList<LrcRow>();
        for (int i = 0; i < lrcRows.size(); i++) {
            addLrcRowToListBySplit(dest, lrcRows.get(i));
        }
        lrcRows.clear();
        lrcRows.addAll(dest);
    }

    private static void addLrcRowToListBySplit(List<LrcRow> dest, LrcRow row) {
        String content = row.getContent();
        Log.i("lrc__", content);
        // Byte length depends on the default charset, so a multi-byte character weighs more here
        // than a letter. Rows at or under the limit are kept as the same object.
        if (content.getBytes().length > LRC_LENGTH) {
            List<String> divLines = getDivLines(content, LRC_LENGTH);
            for(String divLine : divLines) {
                // Each piece is a new row copying the time, time string and total time, so all
                // pieces of one row share the same moment.
                LrcRow lineRow = new LrcRow();
                lineRow.setContent(divLine);
                lineRow.setTime(row.getTime());
                lineRow.setTimeStr(row.getTimeStr());
                lineRow.setTotalTime(row.getTotalTime());
                dest.add(lineRow);
            }
        } else {
            dest.add(row);
        }
    }

    /**
     * Example with xlim 30: once 28 units are filled, a next 6-unit word does not fit, so the line
     * is flushed and the word starts a new line at 6.
     */
    public static List<String> getDivLines(String content, int xlim){
        List<String> divLines = new ArrayList<>();
        List<String> lineArr = splitString(content);

        int lineAdd = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for(int j=0; j<lineArr.size();j++) {
            // English words count one unit per char, other characters count two
            int nextAdd;
            // Only the first char decides the cost, so a mixed token starting with a letter still
            // costs one unit per char.
            if (!TextUtils.isEmpty(lineArr.get(j)) && isEnglishChar(lineArr.get(j).charAt(0)))
                nextAdd = lineAdd + lineArr.get(j).length();
            else
                nextAdd = lineAdd + lineArr.get(j).length() * 2;

            // The token joins the current line while the running width stays within xlim; the last
            // token flushes the line and ends the loop.
            if (nextAdd <= xlim) {
                stringBuffer = stringBuffer.append(lineArr.get(j));
                if(j == lineArr.size()-1){
                    divLines.add(stringBuffer.toString());
                    break;
                }
                lineAdd = nextAdd;
            } else {
                // When the token does not fit, the current line is emitted, the width reset and j
                // decremented, so the same token is tried again on a fresh line.
                if(stringBuffer.length() > 0 && stringBuffer.length() <= 2097152){
                    divLines.add(stringBuffer.toString());
                    stringBuffer.delete(0, stringBuffer.length());
                    j--;
                    lineAdd = 0;
                } else if (stringBuffer.length() == 0) {
                    divLines.add(lineArr.get(j));
                }
            }
        }
        Log.i("lrc__", divLines.toString());
        return divLines;
    }

    /**
     * Putting a marker after every space cuts the text after each space. ASCII-letter pieces stay
     * whole with their trailing space, while other pieces break into single characters. Example:
     * "hello world" gives "hello " and "world", which getDivLines joins back into one 11-unit
     * line.
     */
    public static List<String> splitString(String content){
        List<String> list = new ArrayList<String>();
        content = content.replaceAll(" ", " #!");
        String[] eachWord = content.split("#!");
        for (String tempWord : eachWord) {
            if (!TextUtils.isEmpty(tempWord)) {
                if (isEnglishChar(tempWord.charAt(0))) {
                    list.add(tempWord);
                } else {
                    // Each character, including spaces and digits inside such a piece, becomes its
                    // own token costing two units.
                    String[] words = tempWord.split("");
                    for (String word : words) {
                        list.add(word);
                    }
                }

            } else {
                list.add(tempWord);
                continue;
            }
        }
        // Empty strings from either split are gathered and removed so no zero-width tokens reach
        // getDivLines.
        List<String> coll = new ArrayList<String>();
        for(int i=0; i < list.size(); i++){
            String item = list.get(i);
            if(TextUtils.isEmpty(item)){
                coll.add(item);
            }
        }
        list.removeAll(coll);
        return list;
    }

    /**
     * Only ASCII letters qualify, so digits and punctuation are measured as two-unit characters.
     */
    public static boolean isEnglishChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ? true : false;
    }
}
