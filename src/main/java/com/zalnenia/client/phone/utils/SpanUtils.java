/*
 * Computes grid column counts by ceiling division, returning at least one column.
 */
package com.zalnenia.client.phone.utils;

/**
 * 首页板块网格的列数
 */
public class SpanUtils {

    /**
     * count个条目排成rows行所需的列数（至少1列），例如4个排2行为2列，5个排2行为3列
     */
    public static int getSpanCount(int count, int rows) {
        return Math.max(1, (count + rows - 1) / rows);
    }
}
