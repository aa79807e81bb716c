/*
 * Holds one club's data as plain fields with getters and setters. It stores a club id and three
 * schedule date strings for morning, noon and evening. It also keeps paired checked and unchecked
 * icons with descriptions for the report and enrollment entries, a type code, and five program
 * slots. Each slot is a ClubProgramBean carrying a video's ids, name, cover, poster, vid and an
 * optional size record. ClubProgramBean is static and can be built alone, while its VideoSize is a
 * non-static inner class that needs an existing program to be created.
 */
package com.zalnenia.library.bean.video;

public class ExcellentClubEntity {

    /**
     * 卓越种子id
     */
    private int excellentClubId;

    /**
     * The three date strings start as the empty string rather than null, so their getters return
     * non-null values unless a setter stores null; the text is kept as given and never parsed
     * here.
     */
    private String mornSowingDate = "";
    private String noonSowingDate = "";
    private String evenSowingDate = "";

    /**
     * An int despite the is-prefixed name; getIsBabyHouse returns the raw number and no boolean
     * view is offered.
     */
    private int isBabyHouse;
    /**
     * 报道图标
     */
    private String growUpCheckedImg;
    /**
     * Second image of the report-icon pair; the class stores both checked and unchecked images and
     * contains no logic that chooses between them.
     */
    private String growUpUnCheckedImg;
    /**
     * 报道描述
     */
    private String growUpDescp;
    /**
     * 入学图标
     */
    private String initiationCheckedImg;
    private String initiationUnCheckedImg;
    /**
     * 入学描述
     */
    private String initiationDescp;
    /**
     * 精品俱乐部类型type 支线一类型“1” 支线二类型“2”
     */
    private int type;
    /**
     * The five program slots have no initializer, so each getter returns null until its setter
     * runs, and any slot may be left empty independently of the others.
     */
    private ClubProgramBean mornProgram;
    private ClubProgramBean noonProgram;
    private ClubProgramBean evenProgram;
    private ClubProgramBean growUpProgram;
    private ClubProgramBean yesterdayProgram;

    public int getExcellentClubId() {
        return excellentClubId;
    }

    public void setExcellentClubId(int excellentClubId) {
        this.excellentClubId = excellentClubId;
    }

    public int getIsBabyHouse() {
        return isBabyHouse;
    }

    public void setIsBabyHouse(int isBabyHouse) {
        this.isBabyHouse = isBabyHouse;
    }

    public String getMornSowingDate() {
        return mornSowingDate;
    }

    public void setMornSowingDate(String mornSowingDate) {
        this.mornSowingDate = mornSowingDate;
    }

    public String getNoonSowingDate() {
        return noonSowingDate;
    }

    public void setNoonSowingDate(String noonSowingDate) {
        this.noonSowingDate = noonSowingDate;
    }

    public String getEvenSowingDate() {
        return evenSowingDate;
    }

    public void setEvenSowingDate(String evenSowingDate) {
        this.evenSowingDate = evenSowingDate;
    }

    public String getGrowUpCheckedImg() {
        return growUpCheckedImg;
    }

    public void setGrowUpCheckedImg(String growUpCheckedImg) {
        this.growUpCheckedImg = growUpCheckedImg;
    }

    public String getGrowUpUnCheckedImg() {
        return growUpUnCheckedImg;
    }

    public void setGrowUpUnCheckedImg(String growUpUnCheckedImg) {
        this.growUpUnCheckedImg = growUpUnCheckedImg;
    }

    public String getGrowUpDescp() {
        return growUpDescp;
    }

    public void setGrowUpDescp(String growUpDescp) {
        this.growUpDescp = growUpDescp;
    }

    public String getInitiationCheckedImg() {
        return initiationCheckedImg;
    }

    public void setInitiationCheckedImg(String initiationCheckedImg) {
        this.initiationCheckedImg = initiationCheckedImg;
    }

    public String getInitiationUnCheckedImg() {
        return initiationUnCheckedImg;
    }

    public void setInitiationUnCheckedImg(String initiationUnCheckedImg) {
        this.initiationUnCheckedImg = initiationUnCheckedImg;
    }

    public String getInitiationDescp() {
        return initiationDescp;
    }

    public void setInitiationDescp(String initiationDescp) {
        this.initiationDescp = initiationDescp;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; nothing here limits it to the two branch values named on the field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ClubProgramBean getEvenProgram() {
        return evenProgram;
    }

    public void setEvenProgram(ClubProgramBean evenProgram) {
        this.evenProgram = evenProgram;
    }

    public ClubProgramBean getGrowUpProgram() {
        return growUpProgram;
    }

    public void setGrowUpProgram(ClubProgramBean growUpProgram) {
        this.growUpProgram = growUpProgram;
    }

    public ClubProgramBean getMornProgram() {
        return mornProgram;
    }

    public void setMornProgram(ClubProgramBean mornProgram) {
        this.mornProgram = mornProgram;
    }

    public ClubProgramBean getNoonProgram() {
        return noonProgram;
    }

    public void setNoonProgram(ClubProgramBean noonProgram) {
        this.noonProgram = noonProgram;
    }

    /**
     * Returned as stored; the entity does not derive it from the morning, noon or evening slots.
     */
    public ClubProgramBean getYesterdayProgram() {
        return yesterdayProgram;
    }

    public void setYesterdayProgram(ClubProgramBean yesterdayProgram) {
        this.yesterdayProgram = yesterdayProgram;
    }

    /**
     * Static nested, so instances are created without an ExcellentClubEntity, as new
     * ExcellentClubEntity.ClubProgramBean().
     */
    public static class ClubProgramBean {
        private String coverUrl;
        private int id;
        private int ipinfoid;
        private String programName;
        private String programPoster;
        private String vid;
        /**
         * Null until setSize is called; readers of getSize().getSd() need to handle the missing
         * case.
         */
        private VideoSize size;

        public VideoSize getSize() {
            return size;
        }

        public void setSize(VideoSize size) {
            this.size = size;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIpinfoid() {
            return ipinfoid;
        }

        public void setIpinfoid(int ipinfoid) {
            this.ipinfoid = ipinfoid;
        }

        public String getProgramName() {
            return programName;
        }

        public void setProgramName(String programName) {
            this.programName = programName;
        }

        public String getProgramPoster() {
            return programPoster;
        }

        public void setProgramPoster(String programPoster) {
            this.programPoster = programPoster;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }


        /**
         * 视频大小，目前手机端只需要获取 sd 480p标清的大小，用户流量模式下提示文案
         * 如： 该视频占用{sd}M，是否继续播放啊？
         */
        public class VideoSize {

            /**
             * Non-static inner class of ClubProgramBean, so a size is built as program.new
             * VideoSize() and keeps a reference to that program. Though it has the same four int
             * fields as EpisodeEntity.VideoSize, the two are distinct types and one cannot be
             * assigned to the other; unset counts read 0.
             */
            private int sd;
            private int ld;
            private int hd;
            private int fd;

            public int getSd() {
                return sd;
            }

            public void setSd(int sd) {
                this.sd = sd;
            }

            public int getHd() {
                return hd;
            }

            public void setHd(int hd) {
                this.hd = hd;
            }

            public int getFd() {
                return fd;
            }

            public void setFd(int fd) {
                this.fd = fd;
            }

            public int getLd() {
                return ld;
            }

            public void setLd(int ld) {
                this.ld = ld;
            }
        }

    }
}
