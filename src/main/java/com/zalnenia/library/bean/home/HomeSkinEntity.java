/*
 * Holds ten string values (image references, colour strings and a date string) and carries them
 * between Android components as a Parcelable. writeToParcel writes the ten fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two lists must change together, since adding a field to only one shifts every later value
 * into the wrong slot. The getters and setters do no parsing or checking.
 */
package com.zalnenia.library.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeSkinEntity implements Parcelable {

    private String mainBgImg;//背景图
    private String mainConveyorImg;//传送带
    private String mainBtcImg;//底部传送图
    private String mainBteImg;//底部装饰图
    private String mainIpImg;//IP图
    private String mainDImg;//底部下划线
    private String mainBabyColor;//hellobaby颜色
    private String mainHeadColor;//欢迎语
    private String mainNickColor;//昵称颜色

    /**
     * Kept as raw text; nothing here parses or compares it as a date.
     */
    private String modifiDate;//日期

    public String getMainBgImg() {
        return mainBgImg;
    }

    public void setMainBgImg(String mainBgImg) {
        this.mainBgImg = mainBgImg;
    }

    public String getMainConveyorImg() {
        return mainConveyorImg;
    }

    public void setMainConveyorImg(String mainConveyorImg) {
        this.mainConveyorImg = mainConveyorImg;
    }

    public String getMainBtcImg() {
        return mainBtcImg;
    }

    public void setMainBtcImg(String mainBtcImg) {
        this.mainBtcImg = mainBtcImg;
    }

    public String getMainBteImg() {
        return mainBteImg;
    }

    public void setMainBteImg(String mainBteImg) {
        this.mainBteImg = mainBteImg;
    }

    public String getMainIpImg() {
        return mainIpImg;
    }

    public void setMainIpImg(String mainIpImg) {
        this.mainIpImg = mainIpImg;
    }

    public String getMainDImg() {
        return mainDImg;
    }

    public void setMainDImg(String mainDImg) {
        this.mainDImg = mainDImg;
    }

    public String getMainBabyColor() {
        return mainBabyColor;
    }

    public void setMainBabyColor(String mainBabyColor) {
        this.mainBabyColor = mainBabyColor;
    }

    public String getMainHeadColor() {
        return mainHeadColor;
    }

    public void setMainHeadColor(String mainHeadColor) {
        this.mainHeadColor = mainHeadColor;
    }

    public String getMainNickColor() {
        return mainNickColor;
    }

    public void setMainNickColor(String mainNickColor) {
        this.mainNickColor = mainNickColor;
    }

    public String getModifiDate() {
        return modifiDate;
    }

    public void setModifiDate(String modifiDate) {
        this.modifiDate = modifiDate;
    }

    /**
     * Android looks up this public static final field by name to rebuild instances.
     * createFromParcel hands the Parcel to the protected constructor, and newArray makes a
     * null-filled array of the requested size.
     */
    public static final Creator<HomeSkinEntity> CREATOR = new Creator<HomeSkinEntity>() {
        @Override
        public HomeSkinEntity createFromParcel(Parcel in) {
            return new HomeSkinEntity(in);
        }

        @Override
        public HomeSkinEntity[] newArray(int size) {
            return new HomeSkinEntity[size];
        }
    };

    /**
     * Leaves all ten fields null; a parcel written from such an instance reads back as all nulls.
     */
    public HomeSkinEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. readString gives back null where null was
     * written, so null fields survive the round trip.
     */
    protected HomeSkinEntity(Parcel in) {
        mainBgImg = in.readString();
        mainConveyorImg = in.readString();
        mainBtcImg = in.readString();
        mainBteImg = in.readString();
        mainIpImg = in.readString();
        mainDImg = in.readString();
        mainBabyColor = in.readString();
        mainHeadColor = in.readString();
        mainNickColor = in.readString();
        modifiDate = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout and must match the reads in the Parcel constructor one
        // for one. The flags argument is not used.
        dest.writeString(mainBgImg);
        dest.writeString(mainConveyorImg);
        dest.writeString(mainBtcImg);
        dest.writeString(mainBteImg);
        dest.writeString(mainIpImg);
        dest.writeString(mainDImg);
        dest.writeString(mainBabyColor);
        dest.writeString(mainHeadColor);
        dest.writeString(mainNickColor);
        dest.writeString(modifiDate);
    }

}
