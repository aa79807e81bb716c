/*
 * Mutable holder of share content: an image object, shared links and text, and separate title and
 * description strings for each share target.
 */
package com.zalnenia.client.phone.entity.pay;

import com.umeng.socialize.media.UMImage;

public class PayShareEntity {

    public UMImage umImage;           //share icon image
    public String icon;
    public String img;
    public String url;
    public String purpose;
    public int stype;
    /**
     * Each title_/desc_ pair below holds one target's text and stays null until assigned.
     */
    public String title_qq;
    public String desc_qq;
    public String title_wx;
    public String desc_wx;
    public String title_wb;
    public String desc_wb;
    public String title_pyq;
    public String desc_pyq;
    public String title_qqzone;
    public String desc_qqzone;
    public String title_copy;       //text copy
}
