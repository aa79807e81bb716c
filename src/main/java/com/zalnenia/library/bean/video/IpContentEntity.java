/*
 * Carries one content collection and its nested video listing across Android Parcels. The top
 * object holds display fields, two feature flags and a list of VideoTypes; each VideoTypes holds a
 * type code, name, image and a list of AppVideoVOS; each AppVideoVOS describes one video. At every
 * level writeToParcel and the protected Parcel constructor must handle the same fields in the same
 * order. Nested lists are written with writeTypedList and rebuilt with createTypedArrayList
 * through the child class's CREATOR, so a whole tree is flattened and restored in one pass.
 */
package com.zalnenia.library.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IpContentEntity implements Parcelable {

    /**
     * A double rather than an int, and it is written and read with writeDouble and readDouble, so
     * the parcel layout depends on this type.
     */
    private double id;
    private String name;
    private String mainImg;
    private String logoImg;
    private String bColor;
    private String buttonColor;
    /**
     * 是否包含绘本
     */
    private boolean picBook;
    /**
     * 是否包含听力训练板块
     */
    private boolean acoustic;
    /**
     * 每个课程包含的课程类型
     */
    private List<VideoTypes> videoTypes;

    public boolean isAcoustic() {
        return acoustic;
    }

    public void setAcoustic(boolean acoustic) {
        this.acoustic = acoustic;
    }

    public boolean isPicBook() {
        return picBook;
    }

    public void setPicBook(boolean picBook) {
        this.picBook = picBook;
    }

    public double getId() {
        return id;
    }

    public void setId(double id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public String getbColor() {
        return bColor;
    }

    public void setbColor(String bColor) {
        this.bColor = bColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public List<IpContentEntity.VideoTypes> getVideoTypes() {
        return videoTypes;
    }

    public void setVideoTypes(List<IpContentEntity.VideoTypes> videoTypes) {
        this.videoTypes = videoTypes;
    }

    /**
     * Public no-argument constructor for building an instance and filling it through setters; the
     * protected constructor below is the path used when reading from a Parcel.
     */
    public IpContentEntity() {
    }

    public static class VideoTypes implements Parcelable {

        private int videoType;
        private String videoTypeName;
        private String mainImg;
        /**
         * May be null; writeTypedList records a null list as a length of -1, and
         * createTypedArrayList turns that back into null, so a null list survives the round trip
         * as null rather than as an empty list.
         */
        private List<IpContentEntity.VideoTypes.AppVideoVOS> appVideoVOS;

        public VideoTypes() {

        }

        public int getVideoType() {
            return videoType;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

        public String getVideoTypeName() {
            return videoTypeName;
        }

        public void setVideoTypeName(String videoTypeName) {
            this.videoTypeName = videoTypeName;
        }

        public String getMainImg() {
            return mainImg;
        }

        public void setMainImg(String mainImg) {
            this.mainImg = mainImg;
        }

        public List<IpContentEntity.VideoTypes.AppVideoVOS> getAppVideoVOS() {
            return appVideoVOS;
        }

        public void setAppVideoVOS(List<IpContentEntity.VideoTypes.AppVideoVOS> appVideoVOS) {
            this.appVideoVOS = appVideoVOS;
        }


        public static class AppVideoVOS implements Parcelable {

            private int id;
            private String videoNo;
            private String name;
            private int ipInfoId;
            private String coverUrl;
            private int isDownload;
            private int docuType;
            private boolean bilingual;
            private int videoType;
            private String acousticUrl;

            public String getAcousticUrl() {
                return acousticUrl;
            }

            public void setAcousticUrl(String acousticUrl) {
                this.acousticUrl = acousticUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVideoNo() {
                return videoNo;
            }

            public void setVideoNo(String videoNo) {
                this.videoNo = videoNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIpInfoId() {
                return ipInfoId;
            }

            public void setIpInfoId(int ipInfoId) {
                this.ipInfoId = ipInfoId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            /**
             * Returns an int despite the is prefix, and its setter is setDownload(int); the value
             * goes into the parcel as a plain int.
             */
            public int isDownload() {
                return isDownload;
            }

            public void setDownload(int download) {
                isDownload = download;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public int getDocuType() {
                return docuType;
            }

            public void setDocuType(int docuType) {
                this.docuType = docuType;
            }

            public boolean isBilingual() {
                return bilingual;
            }

            public void setBilingual(boolean bilingual) {
                this.bilingual = bilingual;
            }

            /**
             * Returns 0 because none of the fields are file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here is id, videoNo, name, ipInfoId, coverUrl, isDownload,
                // videoType, docuType, bilingual, acousticUrl, which differs from the field
                // declaration order; the Parcel constructor must read in exactly this order.
                // Because videoType and docuType are both ints, swapping their reads would not
                // fail but would silently exchange the two values, for example restoring videoType
                // 3 and docuType 1 as videoType 1 and docuType 3.
                dest.writeInt(this.id);
                dest.writeString(this.videoNo);
                dest.writeString(this.name);
                dest.writeInt(this.ipInfoId);
                dest.writeString(this.coverUrl);
                dest.writeInt(this.isDownload);
                dest.writeInt(this.videoType);
                dest.writeInt(this.docuType);
                // Booleans go in as a single byte, 1 for true and 0 for false; the reader treats
                // any nonzero byte as true.
                dest.writeByte(this.bilingual ? (byte) 1 : (byte) 0);
                dest.writeString(this.acousticUrl);
            }

            public AppVideoVOS() {
            }

            protected AppVideoVOS(Parcel in) {
                this.id = in.readInt();
                this.videoNo = in.readString();
                this.name = in.readString();
                this.ipInfoId = in.readInt();
                this.coverUrl = in.readString();
                this.isDownload = in.readInt();
                this.videoType = in.readInt();
                this.docuType = in.readInt();
                this.bilingual = in.readByte() != 0;
                this.acousticUrl = in.readString();
            }

            /**
             * Android finds this factory by the public static final field name CREATOR; VideoTypes
             * passes it to createTypedArrayList to rebuild each list element.
             */
            public static final Parcelable.Creator<AppVideoVOS> CREATOR = new Parcelable.Creator<AppVideoVOS>() {
                @Override
                public AppVideoVOS createFromParcel(Parcel source) {
                    return new AppVideoVOS(source);
                }

                @Override
                public AppVideoVOS[] newArray(int size) {
                    return new AppVideoVOS[size];
                }
            };

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.videoType);
            dest.writeString(this.videoTypeName);
            dest.writeString(this.mainImg);
            // Writes the element count followed by each element through its own writeToParcel, so
            // AppVideoVOS's layout is nested inside this one.
            dest.writeTypedList(this.appVideoVOS);
        }

        protected VideoTypes(Parcel in) {
            this.videoType = in.readInt();
            this.videoTypeName = in.readString();
            this.mainImg = in.readString();
            // Reads the list back through AppVideoVOS.CREATOR; this must follow mainImg, matching
            // the write order above.
            this.appVideoVOS = in.createTypedArrayList(IpContentEntity.VideoTypes.AppVideoVOS.CREATOR);
        }

        public static final Parcelable.Creator<VideoTypes> CREATOR = new Parcelable.Creator<VideoTypes>() {
            @Override
            public VideoTypes createFromParcel(Parcel source) {
                return new VideoTypes(source);
            }

            @Override
            public VideoTypes[] newArray(int size) {
                return new VideoTypes[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mainImg);
        dest.writeString(this.logoImg);
        dest.writeString(this.bColor);
        dest.writeString(this.buttonColor);
        // picBook is written before acoustic and read back in the same order; both are single
        // bytes, so swapping one side would swap the two flags without any error.
        dest.writeByte(this.picBook ? (byte) 1 : (byte) 0);
        dest.writeByte(this.acoustic ? (byte) 1 : (byte) 0);
        // Written last, so the whole nested VideoTypes and AppVideoVOS tree follows the top-level
        // fields in the parcel.
        dest.writeTypedList(this.videoTypes);
    }

    /**
     * Rebuilds the object from a Parcel positioned at its start, reading each value in the order
     * writeToParcel wrote it.
     */
    protected IpContentEntity(Parcel in) {
        this.id = in.readDouble();
        this.name = in.readString();
        this.mainImg = in.readString();
        this.logoImg = in.readString();
        this.bColor = in.readString();
        this.buttonColor = in.readString();
        this.picBook = in.readByte() != 0;
        this.acoustic = in.readByte() != 0;
        this.videoTypes = in.createTypedArrayList(IpContentEntity.VideoTypes.CREATOR);
    }

    /**
     * Used by Android to recreate IpContentEntity from a Parcel; Creator here is the nested
     * Parcelable.Creator interface, reachable unqualified because this class implements
     * Parcelable.
     */
    public static final Creator<IpContentEntity> CREATOR = new Creator<IpContentEntity>() {
        @Override
        public IpContentEntity createFromParcel(Parcel source) {
            return new IpContentEntity(source);
        }

        @Override
        public IpContentEntity[] newArray(int size) {
            return new IpContentEntity[size];
        }
    };
}
