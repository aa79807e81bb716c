/*
 * Holds one week of classes: its begin and end dates, its day entries and the counters of the week
 * and cycle it sits in. isThisWeek and isPreviousWeek compare classBegin and classEnd against
 * getCurDate. That method uses the stored curDate, or DateUtils.getToday() when none is set, so
 * setting curDate changes the reference day for both checks. All dates are parsed with the
 * yyyy-MM-dd pattern, and any parse failure makes a check return false.
 */
package com.zalnenia.library.bean.classroom.course;

import android.text.TextUtils;

import com.zalnenia.library.utils.DateUtils;

import java.text.ParseException;
import java.util.List;

public class WeekClassEntity {

    private String classBegin;
    private String classEnd;
    private int curLearnCount;
    private List<DayClassEntity> dayClassVOS;
    private int monthNum;
    private String subject;
    private String subjectImg;
    private int weekNum;
    private int starCount;
    private String rptUrl;
    /**
     * Stored as given; neither isThisWeek nor isPreviousWeek reads or updates it.
     */
    private boolean curWeek;
    private int cycleCount;
    private int cycleNum;
    private int weekCount;
    private String cycleName;
    private int initReport;
    private int cycleWeekNum;
    /**
     * Reference day for the week checks. When null or empty, getCurDate falls back to today.
     */
    private String curDate;

    /**
     * Either the setter or the fallback feeds both isThisWeek and isPreviousWeek, so they always
     * compare against the same day.
     */
    public String getCurDate() {
        return TextUtils.isEmpty(curDate) ? DateUtils.getToday() : curDate;
    }

    public void setCurDate(String curDate) {
        this.curDate = curDate;
    }

    /**
     * The range is inclusive at both ends, so a current day equal to classBegin or classEnd counts
     * as this week. A missing begin or end date returns false before anything is parsed.
     */
    public boolean isThisWeek() {
        if (TextUtils.isEmpty(getClassBegin()) || TextUtils.isEmpty(getClassEnd())) return false;
        try {
            long currentTime = DateUtils.stringToDate(getCurDate(), "yyyy-MM-dd").getTime();
            if (DateUtils.stringToDate(getClassBegin(), "yyyy-MM-dd").getTime() <= currentTime &&
                    DateUtils.stringToDate(getClassEnd(), "yyyy-MM-dd").getTime() >= currentTime) {
                return true;
            }
        } catch (ParseException e) {
            // An unparseable begin, end or current date lands here, and the method returns false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only classEnd is needed. The week counts as previous when its end is strictly before the
     * current day, so a week ending on the current day is this week rather than previous. An empty
     * end date or a parse failure gives false.
     */
    public boolean isPreviousWeek() {
        if (!TextUtils.isEmpty(getClassEnd())) {
            try {
                long currentTime = DateUtils.stringToDate(getCurDate(), "yyyy-MM-dd").getTime();
                if (DateUtils.stringToDate(getClassEnd(), "yyyy-MM-dd").getTime() < currentTime) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public int getInitReport() {
        return initReport;
    }

    public void setInitReport(int initReport) {
        this.initReport = initReport;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public List<DayClassEntity> getDayClassVOS() {
        return dayClassVOS;
    }

    public void setDayClassVOS(List<DayClassEntity> dayClassVOS) {
        this.dayClassVOS = dayClassVOS;
    }

    public String getClassBegin() {
        return classBegin;
    }

    public void setClassBegin(String classBegin) {
        this.classBegin = classBegin;
    }

    public String getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }

    public int getCurLearnCount() {
        return curLearnCount;
    }

    public void setCurLearnCount(int curLearnCount) {
        this.curLearnCount = curLearnCount;
    }

    public int getMonthNum() {
        return monthNum;
    }

    public void setMonthNum(int monthNum) {
        this.monthNum = monthNum;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectImg() {
        return subjectImg;
    }

    public void setSubjectImg(String subjectImg) {
        this.subjectImg = subjectImg;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    public boolean isCurWeek() {
        return curWeek;
    }

    public void setCurWeek(boolean curWeek) {
        this.curWeek = curWeek;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public int getCycleNum() {
        return cycleNum;
    }

    public void setCycleNum(int cycleNum) {
        this.cycleNum = cycleNum;
    }

    public int getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(int weekCount) {
        this.weekCount = weekCount;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public int getCycleWeekNum() {
        return cycleWeekNum;
    }

    public void setCycleWeekNum(int cycleWeekNum) {
        this.cycleWeekNum = cycleWeekNum;
    }
}
