/*
 * Describes one quiz question with its audio and video links, its season, drama and IP context,
 * the answer options as a nested list, and counters for plays and shakes. The class only stores
 * values: every getter returns the field as stored and every setter replaces it, with no checks.
 * The option list uses the nested AnswerVOSBean, while the daily shake list reuses a type nested
 * in DayClassEntity.
 */
package com.zalnenia.library.bean.question;

import com.zalnenia.library.bean.classroom.course.DayClassEntity;

import java.util.List;

public class QuestionEntity {

    /**
     * The answer audio link and its MD5 string sit side by side, as do the question audio fields;
     * both are plain strings and nothing here compares them.
     */
    private String answerAudio;
    private String answerAudioMd5;
    /**
     * Kept as an int with no constants defined here, so its values are set by whoever fills the
     * object; when unset it reads 0.
     */
    private int answerType;
    private String descp;
    //季id和封面
    private int seasonId;
    private String seasonCoverImg;
    private int dramaId;
    private int id;
    private int ipId;
    private String knowPoint;
    private String name;
    /**
     * Stored as an int whose meaning is not fixed in this class; it reads 0 when absent, as do
     * status and subject below.
     */
    private int paid;
    //播放次数
    private int playCount;
    private String question;
    private String questionAudio;
    private String questionAudioMd5;
    //问题视频
    private String questionVideo;
    private int status;
    private int subject;
    private String tags;
    private String title;
    //季名称
    private String seasonName;
    //剧名称
    private String dramaName;
    //IP名称及头像
    private String ipName;
    private String ipHeadImg;
    //选项
    private List<AnswerVOSBean> answerVOS;
    //分享图
    private String shareImg;
    //剧集排序
    private int dramaSortby;
    //累计可以摇一摇多少次
    private int starCount;

    //今日累计摇次数，list
    private List<DayClassEntity.StarVOSBean> starVOS;

    /**
     * Reads dramaSortby under a different name: after setSortby(3), getSortby() returns 3 and the
     * field dramaSortby holds 3.
     */
    public int getSortby() {
        return dramaSortby;
    }

    public void setSortby(int sortby) {
        this.dramaSortby = sortby;
    }

    /**
     * Returns the list itself, not a copy, so adding or removing elements through it changes this
     * object's list.
     */
    public List<DayClassEntity.StarVOSBean> getStarVOS() {
        return starVOS;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setStarVOS(List<DayClassEntity.StarVOSBean> starVOS) {
        this.starVOS = starVOS;
    }

    public int getStarCount() {
        return starCount;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getDramaName() {
        return dramaName;
    }

    public void setDramaName(String dramaName) {
        this.dramaName = dramaName;
    }

    public String getIpName() {
        return ipName;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public String getIpHeadImg() {
        return ipHeadImg;
    }

    public void setIpHeadImg(String ipHeadImg) {
        this.ipHeadImg = ipHeadImg;
    }

    public String getAnswerAudio() {
        return answerAudio;
    }

    public void setAnswerAudio(String answerAudio) {
        this.answerAudio = answerAudio;
    }

    public String getAnswerAudioMd5() {
        return answerAudioMd5;
    }

    public void setAnswerAudioMd5(String answerAudioMd5) {
        this.answerAudioMd5 = answerAudioMd5;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public int getDramaId() {
        return dramaId;
    }

    public void setDramaId(int dramaId) {
        this.dramaId = dramaId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIpId() {
        return ipId;
    }

    public void setIpId(int ipId) {
        this.ipId = ipId;
    }

    public String getKnowPoint() {
        return knowPoint;
    }

    public void setKnowPoint(String knowPoint) {
        this.knowPoint = knowPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public void setQuestionAudio(String questionAudio) {
        this.questionAudio = questionAudio;
    }

    public String getQuestionAudioMd5() {
        return questionAudioMd5;
    }

    public void setQuestionAudioMd5(String questionAudioMd5) {
        this.questionAudioMd5 = questionAudioMd5;
    }

    public String getQuestionVideo() {
        return questionVideo;
    }

    public void setQuestionVideo(String questionVideo) {
        this.questionVideo = questionVideo;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getSeasonCoverImg() {
        return seasonCoverImg;
    }

    public void setSeasonCoverImg(String seasonCoverImg) {
        this.seasonCoverImg = seasonCoverImg;
    }

    /**
     * Returns the stored list directly; a caller that edits it edits the question's options.
     */
    public List<AnswerVOSBean> getAnswerVOS() {
        return answerVOS;
    }

    public void setAnswerVOS(List<AnswerVOSBean> answerVOS) {
        this.answerVOS = answerVOS;
    }

    /**
     * One answer option, made of its display text and a boolean right flag that is false until
     * set.
     */
    public static class AnswerVOSBean {

        private String answerStr;
        private boolean right;

        public String getAnswerStr() {
            return answerStr;
        }

        public void setAnswerStr(String answerStr) {
            this.answerStr = answerStr;
        }

        /**
         * Uses the is prefix for the boolean, so the bean accessors expose it as property right.
         */
        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }
    }
}
