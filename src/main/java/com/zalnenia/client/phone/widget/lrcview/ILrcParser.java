/*
 * Contract for turning raw lyric text into a list of LrcRow objects.
 */
package com.zalnenia.client.phone.widget.lrcview;

import java.util.List;

public interface ILrcParser {
    public List<LrcRow> getLrcRows(String lrcText);
}
