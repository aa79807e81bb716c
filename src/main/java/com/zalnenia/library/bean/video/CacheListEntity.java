/*
 * Wraps one public list of cache records; list is null until assigned, so readers must check it
 * before iterating.
 */
package com.zalnenia.library.bean.video;

import java.util.List;

public class CacheListEntity {
    public List<CacheRecordEntity> list;
}
