/*
 * Header data of one IP: name, description, head and logo images and a background colour string.
 * All fields are read-only.
 */
package com.zalnenia.library.bean.video;

public class IpEntity {
    private String name;
    private String descp;
    private String headImg;
    private String logoImg;
    //background colour, e.g. #ffcc00
    private String bColor;

    public String getName() {
        return name;
    }

    public String getDescp() {
        return descp;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    /**
     * The getter keeps the field's lowercase b, so callers use getbColor, not getBColor.
     */
    public String getbColor() {
        return bColor;
    }
}
