/*
 * Parses LRC text into a sorted list of LrcRow. Each line becomes zero or more rows via
 * LrcRow.createRows, the rows are ordered, and each row's duration is the gap to the next one. A
 * single shared instance is reached through getIstance, since the constructor is private. Null or
 * empty text and any failure both yield null.
 */
package com.zalnenia.client.phone.widget.lrcview;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultLrcParser implements ILrcParser{
    private static final DefaultLrcParser istance = new DefaultLrcParser();

    public static final DefaultLrcParser getIstance()
    {
        return istance;
    }

    private DefaultLrcParser() {};

    @Override
    public List<LrcRow> getLrcRows(String lrcText)
    {
        if (TextUtils.isEmpty(lrcText))
            return null;
        BufferedReader bufferedReader=new BufferedReader(new StringReader(lrcText));
        List<LrcRow> lrcRows = new ArrayList<LrcRow>();

        try {
            String temp;
            while (((temp = bufferedReader.readLine()) != null)) {
                // One line may yield several rows or none; null and empty results are skipped.
                List<LrcRow> result = LrcRow.createRows(temp);
                if (null != result && result.size() > 0)
                    lrcRows.addAll(result);
            }

            // The duration pass relies on neighbours being adjacent in time, so the sort must come
            // first.
            Collections.sort(lrcRows);

            // Example: rows at 1000 and 4000 give the first a total time of 3000.
            for(int i = 0; i < lrcRows.size() - 1; i++)  {
                lrcRows.get(i).setTotalTime(lrcRows.get(i+1).getTime() - lrcRows.get(i).getTime());
            }
            // If no line produced a row, get(-1) throws, and the catch turns that into null.
            lrcRows.get(lrcRows.size() - 1).setTotalTime(5000);
            return lrcRows;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
