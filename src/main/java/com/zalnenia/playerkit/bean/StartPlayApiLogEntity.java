package com.zalnenia.playerkit.bean;

/**
 * Play-auth request log (log/apilog), slots A1..A14 as StartPlayApiLogUtils fills them
 */
public class StartPlayApiLogEntity {
    public String A1;
    public String A2;
    public String A3;
    public String A4;
    public String A5;
    public String A6;
    public String A7;
    public String A8;
    public String A9;
    public String A10;
    public String A11;
    public String A12;
    public String A13;
    public String A14;

    public String getA1() {
        return A1;
    }

    public String getA2() {
        return A2;
    }

    public String getA3() {
        return A3;
    }

    public String getA4() {
        return A4;
    }

    public String getA5() {
        return A5;
    }

    public String getA6() {
        return A6;
    }

    public String getA7() {
        return A7;
    }

    public String getA8() {
        return A8;
    }

    public String getA9() {
        return A9;
    }

    public String getA10() {
        return A10;
    }

    public String getA11() {
        return A11;
    }

    public String getA12() {
        return A12;
    }

    public String getA13() {
        return A13;
    }

    public String getA14() {
        return A14;
    }

    @Override
    public String toString() {
        return "StartPlayApiLogEntity{A1='" + A1 + "', A2='" + A2 + "', A3='" + A3 + "', A4='" + A4 + "', A5='" + A5
                + "', A6='" + A6 + "', A7='" + A7 + "', A8='" + A8 + "', A9='" + A9 + "', A10='" + A10
                + "', A11='" + A11 + "', A12='" + A12 + "', A13='" + A13 + "', A14='" + A14 + "'}";
    }
}
