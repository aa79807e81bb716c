/*
 * Holds one song's details and download progress as a mutable bean, and adapts it to the
 * Downloadable contract so a downloader can ask it for a task id, a source URL, a target directory
 * and a file name. Three of those four answers come straight from stored fields (downloadId, url,
 * and audioName with songName). The directory is looked up afresh from StorageUtils through the
 * application singleton. The progress fields downloadStatus, toolSize, completedSize and percent
 * are plain storage: nothing here links them, so code that updates one must keep the others in
 * step.
 */
package com.zalnenia.client.phone.entity;

import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.utils.download2.Downloadable;
import com.zalnenia.client.phone.utils.StorageUtils;

public class GreenDownloadMusicEntity implements Downloadable {
    /**
     * Boxed key that stays null after the no-argument constructor until setId is called; unboxing
     * it while null throws a NullPointerException.
     */
    private Long id;
    /**
     * Returned unchanged by downloadTaskId, so two entities sharing a downloadId report the same
     * task id.
     */
    private String downloadId;
    private int audioId;
    /**
     * Forms the first part of downloadSaveFileName, ahead of the underscore.
     */
    private String audioName;
    private int songType;
    private String audioCoverUrl;
    /**
     * Forms the second part of downloadSaveFileName, after the underscore and before the .temp
     * suffix.
     */
    private String songName;
    private String songDescp;
    private String audioDescp;
    /**
     * Source address handed out unchanged by downloadUrl.
     */
    private String url;
    private String lyricsUrl;
    private String lyricsSavePath;
    private int sortby;
    private int lang;
    private int paid;
    private String vipTag;
    private int rights;
    private String audioType;
    private String roundCoverUrl;
    /**
     * 该song的下载状态
     */
    private Integer downloadStatus;
    /**
     * 该song歌曲文件的总大小
     */
    private Long toolSize;
    /**
     * 本地已下载的歌曲文件大小
     */
    private Long completedSize;
    /**
     *
     * 该歌曲下载的完成状况，百分比
     */
    private int percent;
    /**
     * 该歌曲下载的指定保存路径
     */
    private String saveDirPath;
    /**
     * 该歌曲下载指定的保存文件名称
     */
    private String fileName;
    /**
     * Sets every field at once, including the progress fields; no value is checked or derived, so
     * percent is taken as given even if it disagrees with toolSize and completedSize.
     */
    public GreenDownloadMusicEntity(Long id, String downloadId, int audioId,
            String audioName, int songType, String audioCoverUrl,
            String songName, String songDescp, String audioDescp, String url,
            String lyricsUrl, String lyricsSavePath, int sortby, int lang,
            int paid, String vipTag, int rights, String audioType,
            String roundCoverUrl, Integer downloadStatus, Long toolSize,
            Long completedSize, int percent, String saveDirPath,
            String fileName) {
        this.id = id;
        this.downloadId = downloadId;
        this.audioId = audioId;
        this.audioName = audioName;
        this.songType = songType;
        this.audioCoverUrl = audioCoverUrl;
        this.songName = songName;
        this.songDescp = songDescp;
        this.audioDescp = audioDescp;
        this.url = url;
        this.lyricsUrl = lyricsUrl;
        this.lyricsSavePath = lyricsSavePath;
        this.sortby = sortby;
        this.lang = lang;
        this.paid = paid;
        this.vipTag = vipTag;
        this.rights = rights;
        this.audioType = audioType;
        this.roundCoverUrl = roundCoverUrl;
        this.downloadStatus = downloadStatus;
        this.toolSize = toolSize;
        this.completedSize = completedSize;
        this.percent = percent;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
    }
    /**
     * Leaves every object field null and every int field 0, so downloadSaveFileName on a fresh
     * instance yields null_null.temp.
     */
    public GreenDownloadMusicEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getDownloadId() {
        return this.downloadId;
    }
    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }
    public int getAudioId() {
        return this.audioId;
    }
    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }
    public int getSongType() {
        return this.songType;
    }
    public void setSongType(int songType) {
        this.songType = songType;
    }
    public String getLyricsUrl() {
        return this.lyricsUrl;
    }
    public void setLyricsUrl(String lyricsUrl) {
        this.lyricsUrl = lyricsUrl;
    }

    /**
     * Boxed, so null means no size has been stored; callers that unbox it must check for null
     * first.
     */
    public Long getToolSize() {
        return toolSize;
    }

    public void setToolSize(Long toolSize) {
        this.toolSize = toolSize;
    }

    /**
     * Stored and returned as is; this class never compares it with toolSize or uses it to update
     * percent.
     */
    public Long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Boxed Integer, so it can be null before any status is set, unlike the int percent, which
     * starts at 0.
     */
    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }

    public String getAudioCoverUrl() {
        return audioCoverUrl;
    }

    public void setAudioCoverUrl(String audioCoverUrl) {
        this.audioCoverUrl = audioCoverUrl;
    }

    public int getLang() {
        return lang;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public int getPaid() {
        return paid;
    }

    public void setPaid(int paid) {
        this.paid = paid;
    }

    public int getRights() {
        return rights;
    }

    public void setRights(int rights) {
        this.rights = rights;
    }

    public String getLyricsSavePath() {
        return lyricsSavePath;
    }

    public void setLyricsSavePath(String lyricsSavePath) {
        this.lyricsSavePath = lyricsSavePath;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongDescp() {
        return songDescp;
    }

    public void setSongDescp(String songDescp) {
        this.songDescp = songDescp;
    }

    /**
     * Satisfies Downloadable by returning downloadId, with no fallback when it is null.
     */
    @Override
    public String downloadTaskId() {
        return getDownloadId();
    }

    /**
     * Does not read the saveDirPath field; it rebuilds the absolute path on each call from the
     * songs directory StorageUtils gives for the application instance, so
     * ZalneNiaApplication.getInstance() must be available whenever this is asked.
     */
    @Override
    public String downloadSavePath() {
        return StorageUtils.getSongsDir(ZalneNiaApplication.getInstance()).getAbsolutePath();
    }

    /**
     * Returns the url field unchanged, so the url must be set before a downloader reads it.
     */
    @Override
    public String downloadUrl() {
        return getUrl();
    }

    /**
     * Joins audioName and songName with an underscore and adds a .temp suffix: audioName "Album"
     * and songName "Track" give "Album_Track.temp". The fileName field plays no part, and a null
     * name appears as the text null.
     */
    @Override
    public String downloadSaveFileName() {
        return getAudioName() + "_" + getSongName() + ".temp";
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Stored as given with no range check, so values outside 0 to 100 are kept as they are.
     */
    public void setPercent(int percent) {
        this.percent = percent;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public String getRoundCoverUrl() {
        return roundCoverUrl;
    }

    public void setRoundCoverUrl(String roundCoverUrl) {
        this.roundCoverUrl = roundCoverUrl;
    }

    public String getAudioDescp() {
        return audioDescp;
    }

    public void setAudioDescp(String audioDescp) {
        this.audioDescp = audioDescp;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }
}
