/*
 * Holds one video playback log record as String fields grouped by the prefixes A, B and E. Each
 * field is both public and wrapped in a getter and setter pair, so callers may write it directly
 * or through its setter with the same effect. Durations, positions and times are all kept as text,
 * leaving formatting and parsing to whoever fills the record. No accessor checks or converts its
 * value, and toString renders the whole record for logging.
 */
package com.zalnenia.library.bean.log;

public class PlayLogEntity {
    //视频ID
    public String A2;
    //剧集ID
    public String A3;
    //季ID
    public String A4;
    //播放开始日志记录时间
    public String A5;
    //播放结束日志记录时间
    public String A6;
    //播放时长
    public String A7;
    //此次播放行为ID
    public String A12;
    //当前视频的播放来源
    public String A17;
    //当前播放的画质
    public String A19;
    //视频结束时间
    public String A25;
    //扩展字段
    public String A26;

    //在线自动播放
    public String B1;
    //视频自动播放标志
    public String B2;
    //缓存自动播放
    public String B3;
    //投屏自动播放
    public String B4;
    //在线播放位置
    public String B5;
    //缓存播放位置
    public String B6;
    //投屏播放位置
    public String B7;
    //权限预留
    public String B8;
    //观看是否成功
    public String E1;
    //失败原因
    public String E2;
    //错误码
    public String E3;
    //服务端错误码
    public String E4;

    /**
     * Accessors for A26 come first but behave like every other pair: the getter returns the field
     * as stored, null until set.
     */
    public String getA26() {
        return A26;
    }

    /**
     * Stores the argument as given, including null or an empty string; nothing trims or validates
     * it.
     */
    public void setA26(String a26) {
        this.A26 = a26;
    }

    /**
     * Returns the reference stored in A2 without copying; Strings are immutable, so sharing it
     * cannot change the record.
     */
    public String getA2() {
        return A2;
    }

    public void setA2(String a2) {
        this.A2 = a2;
    }

    public String getA3() {
        return A3;
    }

    public void setA3(String a3) {
        this.A3 = a3;
    }

    public String getA4() {
        return A4;
    }

    public void setA4(String a4) {
        this.A4 = a4;
    }

    public String getA5() {
        return A5;
    }

    public void setA5(String a5) {
        this.A5 = a5;
    }

    public String getA6() {
        return A6;
    }

    public void setA6(String a6) {
        this.A6 = a6;
    }

    public String getA7() {
        return A7;
    }

    public void setA7(String a7) {
        this.A7 = a7;
    }

    public String getA12() {
        return A12;
    }

    public void setA12(String a12) {
        this.A12 = a12;
    }

    public String getA17() {
        return A17;
    }

    public void setA17(String a17) {
        this.A17 = a17;
    }

    public String getA19() {
        return A19;
    }

    public void setA19(String a19) {
        this.A19 = a19;
    }

    public String getA25() {
        return A25;
    }

    public void setA25(String a25) {
        this.A25 = a25;
    }

    /**
     * The B accessors follow the same plain pattern; a value written through the public field is
     * what the getter later returns, since both touch the same storage.
     */
    public String getB1() {
        return B1;
    }

    public void setB1(String b1) {
        this.B1 = b1;
    }

    public String getB2() {
        return B2;
    }

    public void setB2(String b2) {
        this.B2 = b2;
    }

    public String getB3() {
        return B3;
    }

    public void setB3(String b3) {
        this.B3 = b3;
    }

    public String getB4() {
        return B4;
    }

    public void setB4(String b4) {
        this.B4 = b4;
    }

    public String getB5() {
        return B5;
    }

    public void setB5(String b5) {
        this.B5 = b5;
    }

    public String getB6() {
        return B6;
    }

    public void setB6(String b6) {
        this.B6 = b6;
    }

    public String getB7() {
        return B7;
    }

    public void setB7(String b7) {
        this.B7 = b7;
    }

    public String getB8() {
        return B8;
    }

    public void setB8(String b8) {
        this.B8 = b8;
    }

    /**
     * The E accessors end the list, and their fields are the last ones printed before A26 in
     * toString.
     */
    public String getE1() {
        return E1;
    }

    public void setE1(String e1) {
        this.E1 = e1;
    }

    public String getE2() {
        return E2;
    }

    public void setE2(String e2) {
        this.E2 = e2;
    }

    public String getE3() {
        return E3;
    }

    public void setE3(String e3) {
        this.E3 = e3;
    }

    public String getE4() {
        return E4;
    }

    public void setE4(String e4) {
        this.E4 = e4;
    }

    /**
     * Prints the A fields up to A25, then the B and E groups, and A26 last, even though A26's
     * accessors come first. Every value is single-quoted, so an unset field shows as E4='null'.
     */
    @Override
    public String toString() {
        return "PlayLogEntity{" +
                "A2='" + A2 + '\'' +
                ", A3='" + A3 + '\'' +
                ", A4='" + A4 + '\'' +
                ", A5='" + A5 + '\'' +
                ", A6='" + A6 + '\'' +
                ", A7='" + A7 + '\'' +
                ", A12='" + A12 + '\'' +
                ", A17='" + A17 + '\'' +
                ", A19='" + A19 + '\'' +
                ", A25='" + A25 + '\'' +
                ", B1='" + B1 + '\'' +
                ", B2='" + B2 + '\'' +
                ", B3='" + B3 + '\'' +
                ", B4='" + B4 + '\'' +
                ", B5='" + B5 + '\'' +
                ", B6='" + B6 + '\'' +
                ", B7='" + B7 + '\'' +
                ", B8='" + B8 + '\'' +
                ", E1='" + E1 + '\'' +
                ", E2='" + E2 + '\'' +
                ", E3='" + E3 + '\'' +
                ", E4='" + E4 + '\'' +
                ", A26='" + A26 + '\'' +
                '}';
    }
}
