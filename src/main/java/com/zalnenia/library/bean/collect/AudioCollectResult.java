/*
 * Exposes an int isCollection flag and a list of CollectResult as public fields with no accessors.
 */
package com.zalnenia.library.bean.collect;

import java.util.List;

/**
 * 功能说明：<br>音频收藏查询实体类
 */
public class AudioCollectResult {

    public int isCollection;
    public List<CollectResult> collections;

}
