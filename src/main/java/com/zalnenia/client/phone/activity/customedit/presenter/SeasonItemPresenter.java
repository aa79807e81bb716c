/*
 * Backs the season picker for a single IP: it shows the header and the seasons, and keeps the IP's
 * checkedType and the seasons' hasChecked flags in step with user actions. It changes the
 * IPCustomEntity it was given in place, so whoever holds that entity sees the edits, and getEntity
 * returns it.
 */
package com.zalnenia.client.phone.activity.customedit.presenter;

import android.util.Log;

import com.zalnenia.client.phone.activity.customedit.view.SeasonItemView;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;

import java.util.List;

public class SeasonItemPresenter {
    private SeasonItemView v;
    private IPCustomEntity item;

    public SeasonItemPresenter(SeasonItemView view, IPCustomEntity item) {
        this.v = view;
        this.item = item;
    }

    public void bindView() {
        if (v == null) {
            Log.d("pcpppp", "1-null");
        }
        if (item == null) {
            Log.d("pcpppp", "2-null");
        }
        v.showSeasons(item.getVds());
        // Full (1) and partial (2) selection both show the header as checked; the sort argument is
        // always empty.
        boolean isChecked = item.getCheckedType() == 1 || item.getCheckedType() == 2;
        v.showHeader(isChecked, item.getHeadImg(), item.getName(), "");
        //计算在已选按钮上的已选动画数量
        updateSeasonCount();
    }

    /**
     * 更新已选数量
     */
    private void updateSeasonCount() {
        // getVds must be non-null here, because it is read without a check.
        int count = 0;
        int size = item.getVds().size();
        for (IPCustomEntity.VdsBean bean : item.getVds()) {
            if (bean.getHasChecked() == 1) {
                count++;
            }
        }
        v.showCheckedCount(count, size);
    }

    /**
     * 根据已选季的数量更新动画的勾选状态
     *
     * @param checkedCount 已选季的数量，为0则不选，等于季数则全选，否则部分选中
     */
    public void updateCheckedType(int checkedCount) {
        // Example with seasonCount 3: 0 gives type 0, 3 gives type 1, and 1 or 2 gives type 2.
        if (checkedCount == 0) {
            item.setCheckedType(0);
        } else if (checkedCount == item.getSeasonCount()) {
            item.setCheckedType(1);
        } else {
            item.setCheckedType(2);
        }
    }

    /**
     * 全选和全不选
     */
    public void checkAllSeasons(boolean isCheckAll) {
        List<IPCustomEntity.VdsBean> list = item.getVds();
        for (IPCustomEntity.VdsBean seasonItem : list) {
            seasonItem.setHasChecked(isCheckAll ? 1 : 0);
        }
        if (isCheckAll) {
            if (item.getVds().size() == 0) {
                item.setCheckedType(0);
            } else if (item.getVds().size() >= item.getSeasonCount()) {
                item.setCheckedType(1);
            } else {
                item.setCheckedType(2);
            }
        } else {
            item.setCheckedType(0);
        }

        v.showSeasons(item.getVds());
        updateSeasonCount();
    }

    public IPCustomEntity getEntity() {
        return item;
    }
}
