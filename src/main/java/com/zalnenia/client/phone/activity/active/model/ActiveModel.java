/*
 * Declares the requests behind the active page. None returns a value; each reports its outcome
 * later through the ActiveListener it is given.
 */
package com.zalnenia.client.phone.activity.active.model;

import com.zalnenia.client.phone.activity.active.presenter.ActiveListener;

public interface ActiveModel {

    void checkFreeVip(String vid, ActiveListener listener);
    void receiveVip(ActiveListener listener);
    void queryActive(ActiveListener listener);
    void  queryDiscountActive(final String vid, String activeId, ActiveListener listener);

}
