/*
 * Holds one day's class record and tracks the stars earned in each of its steps. Stars live in the
 * starVOS list as StarVOSBean entries keyed by originScene. Step numbers 1 to 4 map onto those
 * keys through STEPS, and one extra key, STEP2_FAIL, marks a failed step 2. addStar and
 * setStep2Fail write entries; isHasStar, isFailStep2 and getStarNum read them back, and the
 * writers create the list on demand, so reads must cope with a null list. isNotRightDate
 * separately compares the class date with a caller-supplied date.
 */
package com.zalnenia.library.bean.classroom.course;

import android.text.TextUtils;

import com.zalnenia.library.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class DayClassEntity {

    private String classCoverImg;
    private String classDate;
    private String classTitle;
    private int curLearnCount;
    private int id;
    private int paid;
    private int starCount;
    private String subjectName;
    /**
     * Entries keyed by originScene. This stays null until a setter or the first addStar or
     * setStep2Fail call stores a new ArrayList through setStarVOS.
     */
    private List<StarVOSBean> starVOS;
    /**
     * Indexed by step number minus one, so valid steps run from 1 to 4: step 1 reads index 0 and
     * step 4 reads index 3.
     */
    private final String[] STEPS = new String[]{"one", "two", "three", "share"};
    /**
     * Only the presence of an entry with this key matters to isFailStep2, and getStarNum skips
     * such entries when adding up stars.
     */
    private final String STEP2_FAIL = "twoPF";
    private String dayStr;
    private boolean trialClass;

    /**
     * Returns true only when paid is 1, both dates are non-empty, and the class date parses to a
     * strictly later time than currentDate. Equal dates, an unpaid class or an unparseable date
     * all give false.
     */
    public boolean isNotRightDate(String currentDate) {
        boolean flag = false;
        try {
            if (getPaid() == 1 && !TextUtils.isEmpty(getClassDate()) && !TextUtils.isEmpty(currentDate) &&
                    DateUtils.stringToDate(getClassDate(), "yyyy-MM-dd").getTime() >
                    DateUtils.stringToDate(currentDate, "yyyy-MM-dd").getTime()) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Sums num over every entry except the step 2 failure marker, then caps the total at 3. For
     * example, entries one=1, two=1, three=1 and share=1 add up to 4, which is returned as 3. A
     * null list gives 0.
     */
    public int getStarNum() {
        int starNum = 0;
        List<StarVOSBean> numList = getStarVOS();
        if (numList != null) {
            for (StarVOSBean starBean : numList) {
                if (STEP2_FAIL.equals(starBean.getOriginScene())) continue;
                starNum += starBean.getNum();
            }
        }
        if (starNum > 3) {
            starNum = 3;
        }
        return starNum;
    }

    /**
     * A step outside 1 to 4 returns false without touching the list. Only the first entry whose
     * scene matches is consulted, and it counts as a star only when its num is non-zero.
     */
    public boolean isHasStar(int requireStep) {
        if (requireStep < 1 || requireStep > STEPS.length) return false;
        boolean result = false;
        List<StarVOSBean> numList = getStarVOS();
        if (numList != null) {
            for (StarVOSBean starBean : numList) {
                if (STEPS[requireStep - 1].equals(starBean.getOriginScene())) {
                    result = starBean.getNum() != 0;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Repeated calls for the same step never raise the count past 1. An existing entry with num 0
     * becomes 1, a larger num is left alone, and a missing entry is appended with num 1.
     * Out-of-range steps are ignored.
     */
    public void addStar(int requireStep) {
        if (requireStep < 1 || requireStep > STEPS.length) return;
        List<StarVOSBean> numList = getStarVOS();
        if (numList == null) {
            numList = new ArrayList<>();
            setStarVOS(numList);
        }
        StarVOSBean currentBean = null;
        for (StarVOSBean starBean : numList) {
            if (STEPS[requireStep - 1].equals(starBean.getOriginScene())) {
                currentBean = starBean;
                break;
            }
        }
        if (currentBean != null) {
            if (currentBean.getNum() == 0) {
                currentBean.setNum(1);
            }
        } else {
            currentBean = new StarVOSBean();
            currentBean.setOriginScene(STEPS[requireStep - 1]);
            currentBean.setNum(1);
            numList.add(currentBean);
        }
    }

    /**
     * Presence alone decides the result; the marker entry's num is never checked.
     */
    public boolean isFailStep2() {
        List<StarVOSBean> numList = getStarVOS();
        if (numList != null) {
            for (StarVOSBean failBean : numList) {
                if (STEP2_FAIL.equals(failBean.getOriginScene())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Appends the marker at most once, so a second call finds it and adds nothing. The new entry
     * keeps num at its default of 0.
     */
    public void setStep2Fail() {
        List<StarVOSBean> numList = getStarVOS();
        if (numList == null) {
            numList = new ArrayList<>();
            setStarVOS(numList);
        }
        StarVOSBean currentBean = null;
        for (StarVOSBean failBean : numList) {
            if (STEP2_FAIL.equals(failBean.getOriginScene())) {
                currentBean = failBean;
                break;
            }
        }
        if (currentBean == null) {
            StarVOSBean failBean = new StarVOSBean();
            failBean.setOriginScene(STEP2_FAIL);
            numList.add(failBean);
        }
    }

    public String getClassCoverImg() {
        return classCoverImg;
    }

    public void setClassCoverImg(String classCoverImg) {
        this.classCoverImg = classCoverImg;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public int getCurLearnCount() {
        return curLearnCount;
    }

    public void setCurLearnCount(int curLearnCount) {
        this.curLearnCount = curLearnCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public List<StarVOSBean> getStarVOS() {
        return starVOS;
    }

    public void setStarVOS(List<StarVOSBean> starVOS) {
        this.starVOS = starVOS;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }

    public boolean isTrialClass() {
        return trialClass;
    }

    public void setTrialClass(boolean trialClass) {
        this.trialClass = trialClass;
    }

    /**
     * One scene's star record. num defaults to 0 until set.
     */
    public static class StarVOSBean {

        private int num;
        private String originScene;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOriginScene() {
            return originScene;
        }

        public void setOriginScene(String originScene) {
            this.originScene = originScene;
        }
    }
}
