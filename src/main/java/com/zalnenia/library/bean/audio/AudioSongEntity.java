/*
 * Holds one audio track as mutable bean properties, with plain getters and setters that store and
 * return values unchanged. It implements Serializable, so Java serialization writes out and reads
 * back every non-transient field, including the selection and pop-up flags alongside the track
 * data. Unset fields keep Java defaults: null for Strings, false for booleans and 0 for ints.
 */
package com.zalnenia.library.bean.audio;

import java.io.Serializable;

public class AudioSongEntity implements Serializable {
	/**
	 * Fixed version number for Java serialization: changing it makes previously serialized
	 * instances fail to deserialize with an InvalidClassException, while adding fields without
	 * changing it lets older data load with those new fields at their defaults.
	 */
	private static final long serialVersionUID = -4586253216200738737L;
	/**
	 * applyAge, audioType, newBegin and newEnd are raw strings, and no parsing or validation
	 * happens here.
	 */
	private String applyAge;
	private String audioTitle;
	private String audioCoverUrl;
	private String audioType;
	private String audioDescp;

	private String audioVid;
	private String descp;
	private String lyricsUrl;
	/**
	 * lyricsText and lyricsUrl are independent fields, so setting one never fills in or clears the
	 * other.
	 */
	private String lyricsText;
	private String newBegin;
	private String newEnd;
	private String title;
	private String vipTag;
	private String roundCoverUrl;
	/**
	 * enable is read through getEnable() rather than isEnable(), which matters to code that looks
	 * up accessors by name.
	 */
	private boolean enable;
	/**
	 * The field is isCollect, but its accessors are isCollect() and setCollect(), so bean-style
	 * tools see the property as collect.
	 */
	private boolean isCollect;
	/**
	 * select and selectCache are separate flags, and nothing here copies one into the other, so
	 * any syncing must happen where they are set.
	 */
	private boolean select;
	private boolean selectCache;
	private boolean showPop;
	/**
	 * audioInfoId, id and mediaId are distinct int fields, and each defaults to 0, which looks the
	 * same as a real id of 0.
	 */
	private int audioInfoId;
	private int id;
	private int isDownload;
	private int lang;
	private int mediaId;
	private int newType;
	private int paid;
	private int playCount;
	private int rights;
	/**
	 * songLength and playCount are stored as given, with no unit conversion, range check or
	 * non-negative rule applied.
	 */
	private int songLength;
	private int songType;
	private int sortby;
	private int status;
	public String getApplyAge() {
		return applyAge;
	}

	public void setApplyAge(String applyAge) {
		this.applyAge = applyAge;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}


	public String getVipTag() {
		return vipTag;
	}

	public void setVipTag(String vipTag) {
		this.vipTag = vipTag;
	}

	public String getAudioType() {
		return audioType;
	}

	public void setAudioType(String audioType) {
		this.audioType = audioType;
	}

	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean collect) {
		isCollect = collect;
	}

	public boolean isSelectCache() {
		return selectCache;
	}

	public void setSelectCache(boolean selectCache) {
		this.selectCache = selectCache;
	}

	public boolean isShowPop() {
		return showPop;
	}

	public void setShowPop(boolean showPop) {
		this.showPop = showPop;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAudioInfoId() {
		return audioInfoId;
	}

	public void setAudioInfoId(int audioInfoId) {
		this.audioInfoId = audioInfoId;
	}

	public int getMediaId() {
		return mediaId;
	}

	public void setMediaId(int mediaId) {
		this.mediaId = mediaId;
	}

	public String getAudioVid() {
		return audioVid;
	}

	public void setAudioVid(String audioVid) {
		this.audioVid = audioVid;
	}

	public String getDescp() {
		return descp;
	}

	public void setDescp(String descp) {
		this.descp = descp;
	}

	public int getNewType() {
		return newType;
	}

	public void setNewType(int newType) {
		this.newType = newType;
	}

	public String getNewBegin() {
		return newBegin;
	}

	public void setNewBegin(String newBegin) {
		this.newBegin = newBegin;
	}

	public String getNewEnd() {
		return newEnd;
	}

	public void setNewEnd(String newEnd) {
		this.newEnd = newEnd;
	}

	public int getSongLength() {
		return songLength;
	}

	public void setSongLength(int songLength) {
		this.songLength = songLength;
	}

	public String getLyricsUrl() {
		return lyricsUrl;
	}

	public void setLyricsUrl(String lyricsUrl) {
		this.lyricsUrl = lyricsUrl;
	}

	public int getSortby() {
		return sortby;
	}

	public void setSortby(int sortby) {
		this.sortby = sortby;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLang() {
		return lang;
	}

	public void setLang(int lang) {
		this.lang = lang;
	}

	public int getRights() {
		return rights;
	}

	public void setRights(int rights) {
		this.rights = rights;
	}

	public int getPaid() {
		return paid;
	}

	public void setPaid(int paid) {
		this.paid = paid;
	}

	public int getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(int isDownload) {
		this.isDownload = isDownload;
	}

	public String getLyricsText() {
		return lyricsText;
	}

	public void setLyricsText(String lyricsText) {
		this.lyricsText = lyricsText;
	}

	public String getAudioTitle() {
		return audioTitle;
	}

	public void setAudioTitle(String audioTitle) {
		this.audioTitle = audioTitle;
	}

	public String getAudioDescp() {
		return audioDescp;
	}

	public void setAudioDescp(String audioDescp) {
		this.audioDescp = audioDescp;
	}

	public String getAudioCoverUrl() {
		return audioCoverUrl;
	}

	public void setAudioCoverUrl(String audioCoverUrl) {
		this.audioCoverUrl = audioCoverUrl;
	}
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean getEnable() {
		return enable;
	}

	public String getRoundCoverUrl() {
		return roundCoverUrl;
	}

	public void setRoundCoverUrl(String roundCoverUrl) {
		this.roundCoverUrl = roundCoverUrl;
	}

	public int getSongType() {
		return songType;
	}

	public void setSongType(int songType) {
		this.songType = songType;
	}
}
