/*
 * Plain public-field holder for one search suggestion; both strings start null.
 */
package com.zalnenia.library.bean.search;

public class KeywordEntity {
    public String title;//词条
    public String entryStr;//用户输入的搜索字符串
}
