package com.zalnenia.library.bean.log;

public class ApiLogEntity {
    //type
    public String A1;
    //uuid
    public String A2;
    //url
    public String A3;
    //method
    public String A4;
    //http result
    public String A5;
    //http status
    public String A6;
    //http error
    public String A7;
    //start time
    public String A8;
    //end time
    public String A9;
    //extra
    public String A10;
    //xfrom
    public String A11;
    //app version
    public String A12;
    //device id
    public String A13;
    //user tag
    public String A14;

    public ApiLogEntity(String A1, String A2, String A3, String A4, String A5, String A6, String A7,
                        String A8, String A9, String A10, String A11, String A12, String A13, String A14) {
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
        this.A13 = A13;
        this.A14 = A14;
    }
}
