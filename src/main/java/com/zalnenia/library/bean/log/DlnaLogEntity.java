/*
 * Holds one screen-casting log record as public fields that callers set directly, with no getters,
 * setters or checks, and turns it into text through toString.
 */
package com.zalnenia.library.bean.log;

public class DlnaLogEntity {

    //设备类型
    public int A1;
    //事件
    public int A2;
    //错误码
    public int A3;
    //设备名称
    public String A4;
    //设备UUID
    public String A5;
    //投屏播放是否成功
    public boolean A6;
    //链接时长
    public int A7;
    //当前日志，本地是否缓存过
    public boolean A8;
    //播放地址
    public String A9;
    //播放卡顿次数
    public int A10;
    //播放卡顿时长
    public int A11;
    //投屏session id
    public String A12;
    //重试次数
    public int A13;
    //状态
    public String A14;
    //播放位置
    public int A15;
    //总时长
    public int A19;
    //影片id
    public String A16;
    //影片播放id
    public String A17;
    //IP地址
    public String A18;

    /**
     * Prints fields in numeric order, so A19 comes after A18 even though it is declared after A15.
     * String fields are wrapped in single quotes and a null one prints as A4='null', while int and
     * boolean fields print bare, e.g. A6=false for an unset flag.
     */
    @Override
    public String toString() {
        return "DlnaLogEntity{" +
                "A1=" + A1 +
                ", A2=" + A2 +
                ", A3=" + A3 +
                ", A4='" + A4 + '\'' +
                ", A5='" + A5 + '\'' +
                ", A6=" + A6 +
                ", A7=" + A7 +
                ", A8=" + A8 +
                ", A9='" + A9 + '\'' +
                ", A10=" + A10 +
                ", A11=" + A11 +
                ", A12='" + A12 + '\'' +
                ", A13=" + A13 +
                ", A14='" + A14 + '\'' +
                ", A15=" + A15 +
                ", A16='" + A16 + '\'' +
                ", A17='" + A17 + '\'' +
                ", A18='" + A18 + '\'' +
                ", A19=" + A19 +
                '}';
    }
}
