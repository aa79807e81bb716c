/*
 * Flat record of twenty-four public String fields, A1 to A24. The constructor fills twenty of them
 * from its arguments, in the order described on the constructor.
 */
package com.zalnenia.library.bean.log;

public class StartPlayEntity {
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
    public String A15;
    public String A16;
    public String A17;
    public String A18;
    public String A19;
    public String A20;
    public String A21;
    public String A22;
    public String A23;
    public String A24;

    /**
     * After A12 the parameters are not in numeric order. Parameters 13 to 16 go to A16–A19,
     * parameter 17 goes to A14, and parameters 18 to 20 go to A21–A23. A13, A15, A20 and A24 are
     * never set by the constructor and stay null unless assigned directly.
     */
    public StartPlayEntity(String A1, String A2, String A3, String A4, String A5, String A6, String A7, String A8, String A9, String A10,
                           String A11, String A12, String A16, String A17, String A18, String A19, String A14, String A21, String A22, String A23) {
        this.A1 = A1;
        this.A2 = A2;
        this.A3 = A3;
        this.A4 = A4;
        this.A5 = A5;
        this.A6 = A6;
        this.A7 = A7;
        this.A8 = A8;
        this.A9 = A9;
        this.A10 = A10;
        this.A11 = A11;
        this.A12 = A12;
        this.A16 = A16;
        this.A17 = A17;
        this.A18 = A18;
        this.A19 = A19;
        this.A14 = A14;
        this.A21 = A21;
        this.A22 = A22;
        this.A23 = A23;
    }
}
