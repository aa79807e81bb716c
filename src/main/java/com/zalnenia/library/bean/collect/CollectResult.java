/*
 * Four public fields with no accessors; unset values are 0, false and null.
 */
package com.zalnenia.library.bean.collect;

/**
 * 功能说明：<br>收藏结果实体类
 */
public class CollectResult  {

    public int collectionId;
    public int contentId;
    public boolean collection;
    public String id;
}
