package com.zalnenia.library.bean.log;

public class LaunchLogEntity {
    //terminal category
    public String A1;
    //device info
    public String A2;
    //device type
    public String A3;
    //os version
    public String A4;
    //channel id
    public String A5;
    //user id
    public String A6;
    //user phone
    public String A7;
    //user status
    public String A8;
    //app version
    public String A9;
    //start time
    public String A10;
    //start kind
    public String A11;
    //push id
    public String A12;
    //network environment
    public String A13;
    //isp
    public String A14;
    //total memory
    public String A15;
    //free memory
    public String A16;
    //environment
    public String A17;
    //imei
    public String A18;

    public LaunchLogEntity(String A1, String A2, String A3, String A4, String A5, String A6, String A7, String A8, String A9,
                           String A10, String A11, String A12, String A13, String A14, String A15, String A16, String A17, String A18) {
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
        this.A15 = A15;
        this.A16 = A16;
        this.A17 = A17;
        this.A18 = A18;
    }
}
