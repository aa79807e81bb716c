/*
 * Holds one month or cycle of classes, with its report date and URL and the weeks it contains.
 * isRightDate decides from rptDate whether the report is available yet.
 */
package com.zalnenia.library.bean.classroom.course;

import android.text.TextUtils;

import com.zalnenia.library.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class MonthClassEntity {

    private int cycle;
    private String cycleName;
    private int initReport;
    private int month;
    private String rptDate;
    private String rptUrl;
    private List<WeekClassEntity> weekClass;

    /**
     * True only when DateUtils.getServerVerifyTimeMillis() is at or past the time parsed from
     * rptDate. An empty or placeholder rptDate, or one that fails to parse, gives false.
     */
    public boolean isRightDate() {
        // "敬请期待" is a placeholder date, not a real report date
        if (TextUtils.isEmpty(rptDate) || "敬请期待".equals(rptDate)) return false;
        try {
            return DateUtils.getServerVerifyTimeMillis() >= DateUtils.stringToDate(rptDate, "yyyy-MM-dd").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getRptDate() {
        return rptDate;
    }

    public void setRptDate(String rptDate) {
        this.rptDate = rptDate;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    public List<WeekClassEntity> getWeekClass() {
        return weekClass;
    }

    public void setWeekClass(List<WeekClassEntity> weekClass) {
        this.weekClass = weekClass;
    }

    public int getInitReport() {
        return initReport;
    }

    public void setInitReport(int initReport) {
        this.initReport = initReport;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
