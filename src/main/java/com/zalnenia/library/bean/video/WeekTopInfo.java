/*
 * Pairs an updateTime string with a list of WeekTopEntity items through plain accessors; both
 * start null, and the list is stored and returned without copying.
 */
package com.zalnenia.library.bean.video;

import java.util.List;

public class WeekTopInfo {
    private String updateTime;
    private List<WeekTopEntity> weekTops;

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<WeekTopEntity> getWeekTops() {
        return weekTops;
    }

    public void setWeekTops(List<WeekTopEntity> weekTops) {
        this.weekTops = weekTops;
    }
}
