/*
 * Carries a single learning-day count as an int, which reads 0 until set.
 */
package com.zalnenia.library.bean.question;

public class LearnDay {
    //学习天数
    private int learnDayNum;

    public int getLearnDayNum() {
        return learnDayNum;
    }

    public void setLearnDayNum(int learnDayNum) {
        this.learnDayNum = learnDayNum;
    }
}
