package com.zalnenia.client.phone.entity;

/**
 * The JSON held in SettingEntity.settingInfo: play time windows, watch-duration limit and play options.
 */
public class SettingInfo {

    public boolean canSettingPlay;//限制播放时段
    public String workdayStartTime;
    public String workdayEndTime;
    public String sundayStartTime;
    public String sundayEndTime;
    public boolean canSettingPlayTime;//限制观看时长
    public int witchDuration;//分钟
    public boolean isSkipFilmHead;
    public boolean canLookAt4G;
    public boolean canPlayAt4G;
    public boolean isPriorityEnglish;
    public int courseApplyAge;
}
