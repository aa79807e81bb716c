/*
 * A plain mutable record of twenty-eight public string slots with no constructor, setters or
 * checks. Callers write the fields directly, and any slot never written stays null. Its only
 * behaviour is a debug string that lists every slot in order.
 */
package com.zalnenia.playerkit.bean;

/**
 * Start-play log (log/startPlayLog), one field per slot A1..A28 as StartPlayLogUtils fills them
 */
public class StartPlayLogEntity {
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
    public String A25;
    public String A26;
    public String A27;
    public String A28;

    @Override
    public String toString() {
        // Concatenation prints an unset slot as the word null inside quotes, so in this output an
        // unset slot and a slot holding the text null look the same.
        return "StartPlayLogEntity{A1='" + A1 + "', A2='" + A2 + "', A3='" + A3 + "', A4='" + A4 + "', A5='" + A5
                + "', A6='" + A6 + "', A7='" + A7 + "', A8='" + A8 + "', A9='" + A9 + "', A10='" + A10
                + "', A11='" + A11 + "', A12='" + A12 + "', A13='" + A13 + "', A14='" + A14 + "', A15='" + A15
                + "', A16='" + A16 + "', A17='" + A17 + "', A18='" + A18 + "', A19='" + A19 + "', A20='" + A20
                + "', A21='" + A21 + "', A22='" + A22 + "', A23='" + A23 + "', A24='" + A24 + "', A25='" + A25
                + "', A26='" + A26 + "', A27='" + A27 + "', A28='" + A28 + "'}";
    }
}
