/*
 * Wraps a list of medals, which stays null until set; the setter keeps the caller's list
 * reference, so later changes to that list show through.
 */
package com.zalnenia.library.bean.classroom;

import java.util.List;

public class StarEntity {

    private List<MedalEntity> newMedals;

    public List<MedalEntity> getNewMedals() {
        return newMedals;
    }

    public void setNewMedals(List<MedalEntity> newMedals) {
        this.newMedals = newMedals;
    }
}
