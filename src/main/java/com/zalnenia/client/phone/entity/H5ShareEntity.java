/*
 * Groups the share texts for one web page: a main and sub line per share target, a copy title, the
 * page url and an image url, all as public strings with no logic.
 */
package com.zalnenia.client.phone.entity;

public class H5ShareEntity {
    public String copy_title;
    public String weibo_main;
    public String weibo_sub;
    public String wx_main;
    public String wx_sub;
    public String timeLine_main;
    public String timeLine_sub;
    public String qq_main;
    public String qq_sub;
    public String qqZone_main;
    public String qqZone_sub;
    public String url;
    public String shareImgUrl;

}
