/*
 * Display surface for one IP's seasons: a header with checked state, image URL and name, the
 * season list, and a count of checked out of total.
 */
package com.zalnenia.client.phone.activity.customedit.view;

import com.zalnenia.library.bean.playsheet.IPCustomEntity;

import java.util.List;

public interface SeasonItemView {
    void showCheckedCount(int count, int size);
    void showSeasons(List<IPCustomEntity.VdsBean> beanList);
    void showHeader(boolean isChecked,String url,String name,String sort);

}
