/*
 * Wraps a public list of PlayRecordEntity items, null until assigned.
 */
package com.zalnenia.library.bean.video;

import java.util.List;

public class PlayParentEntity {
    public List<PlayRecordEntity> list;
}
