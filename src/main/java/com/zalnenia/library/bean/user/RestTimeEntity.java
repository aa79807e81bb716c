/*
 * Wraps one public long restTime, which starts at 0.
 */
package com.zalnenia.library.bean.user;

/**
 * 抽象出来的家长控制Bean
 */
public class RestTimeEntity {
    public long restTime;
}
