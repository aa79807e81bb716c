/*
 * Describes one menu entry: an icon resource, a label, one of the type constants below, and
 * whether the entry is enabled.
 */
package com.zalnenia.client.phone.entity;

public class PlaySetMenu {
    /**
     * The constants run from 1 to 6, so a type of 0, the int default, matches none of them.
     */
    public static final int DOWNLOAD =1;
    public static final int LISTEN =2;
    public static final int LOOP =3;
    public static final int SHARE =4;
    public static final int LOCK =5;
    public static final int COLLECT=6;

    public String name;
    public int type;
    public boolean enable;//是否可用
    public int imgResId;

    public PlaySetMenu(int imgResId, String name, int type,boolean enable) {
        this.imgResId = imgResId;
        this.name = name;
        this.type = type;
        this.enable = enable;
    }
}
