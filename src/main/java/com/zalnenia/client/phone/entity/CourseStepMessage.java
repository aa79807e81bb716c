/*
 * Reports a step number with a success flag. Both are fixed at construction, since neither has a
 * setter.
 */
package com.zalnenia.client.phone.entity;

public class CourseStepMessage {
    private int stepNum;
    private boolean isSuccess;

    /**
     * The one-argument form treats the step as successful by setting the flag to true.
     */
    public CourseStepMessage(int stepNum) {
        this.stepNum = stepNum;
        this.isSuccess=true;
    }

    public CourseStepMessage(int stepNum, boolean isSuccess) {
        this.stepNum = stepNum;
        this.isSuccess = isSuccess;
    }

    public int getStepNum() {
        return stepNum;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
