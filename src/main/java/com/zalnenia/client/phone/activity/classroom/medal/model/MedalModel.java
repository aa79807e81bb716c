/*
 * Contract for fetching medals, delivering results through a MedalCallback instead of returning
 * them.
 */
package com.zalnenia.client.phone.activity.classroom.medal.model;

import com.zalnenia.client.phone.activity.classroom.medal.presenter.MedalCallback;

public interface MedalModel {
    void loadMedals(String token,int type,int applyAge,MedalCallback cb);
}
