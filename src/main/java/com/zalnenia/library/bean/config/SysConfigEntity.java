/*
 * Holds a curtime string and a nested ConfMap of settings. ConfMap has string entries, a few int
 * flags, two floats, and two matching groups of seven ints prefixed low and high, plus helpUrl and
 * vipVer. The accessors only store and return values. Only imgFrame, showBgImg and rowserKernel
 * start at a value other than Java's default, -1. Several fields are declared after the accessors
 * that use them, which Java allows because field scope covers the whole class body.
 */
package com.zalnenia.library.bean.config;

/**
 * 功能说明：<br>参数配置实体类
 */
public class SysConfigEntity {

    /**
     * Kept as a raw string; no parsing or format check happens here.
     */
    private String curtime;
    /**
     * Null until setConfMap is called, so a chain such as getConfMap().getDomain1() throws
     * NullPointerException on an object whose confMap was never set.
     */
    private ConfMap confMap;

    public String getCurtime() {
        return curtime;
    }

    public void setCurtime(String curtime) {
        this.curtime = curtime;
    }

    public ConfMap getConfMap() {
        return confMap;
    }

    public void setConfMap(ConfMap confMap) {
        this.confMap = confMap;
    }

    /**
     * Static nested, so it can be created and filled without an enclosing SysConfigEntity.
     */
    public static class ConfMap {

        private String adPlayer;
        private String feedback;
        private String vdPlayer;
        private String domain1;
        private String domain2;
        private String source;
        private String vipCenter;
        private String policyLimit;
        private String sample;
        private String webView;
        /**
         * Separate from LaunchConfigEntity's firstScreen; setting one does not change the other.
         */
        private String firstScreen;
        /**
         * Both type fields are strings, so comparing them needs equals rather than ==.
         */
        private String screenType;
        private String screenUrlType;
        /**
         * Starting at -1 lets a reader tell "never set" from a stored 0. A fresh ConfMap returns
         * -1 from getImgFrame, and after setImgFrame(0) it returns 0. showBgImg and rowserKernel
         * follow the same rule. Calling the setter with -1 brings back the unset reading.
         */
        private int imgFrame = -1;
        private int showBgImg = -1;
        private int rowserKernel = -1;
        /**
         * Both floats default to 0.0f and take any value without a range check, so 1.5f or a
         * negative number is stored as given. Setting one leaves the other unchanged.
         */
        private float comprsPctForNetImg;
        private float comprsPctForLolImg;

        public float getComprsPctForNetImg() {
            return comprsPctForNetImg;
        }

        public void setComprsPctForNetImg(float comprsPctForNetImg) {
            this.comprsPctForNetImg = comprsPctForNetImg;
        }

        public float getComprsPctForLolImg() {
            return comprsPctForLolImg;
        }

        public void setComprsPctForLolImg(float comprsPctForLolImg) {
            this.comprsPctForLolImg = comprsPctForLolImg;
        }

        public int getImgFrame() {
            return imgFrame;
        }

        public void setImgFrame(int imgFrame) {
            this.imgFrame = imgFrame;
        }

        public int getShowBgImg() {
            return showBgImg;
        }

        public void setShowBgImg(int showBgImg) {
            this.showBgImg = showBgImg;
        }

        /**
         * Returns -1 if setRowserKernel was never called, otherwise the last value stored.
         */
        public int getRowserKernel() {
            return rowserKernel;
        }

        public void setRowserKernel(int rowserKernel) {
            this.rowserKernel = rowserKernel;
        }

        public String getAdPlayer() {
            return adPlayer;
        }

        public void setAdPlayer(String adPlayer) {
            this.adPlayer = adPlayer;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public String getVdPlayer() {
            return vdPlayer;
        }

        public void setVdPlayer(String vdPlayer) {
            this.vdPlayer = vdPlayer;
        }

        public String getDomain1() {
            return domain1;
        }

        public void setDomain1(String domain1) {
            this.domain1 = domain1;
        }

        public String getDomain2() {
            return domain2;
        }

        public void setDomain2(String domain2) {
            this.domain2 = domain2;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getVipCenter() {
            return vipCenter;
        }

        public void setVipCenter(String vipCenter) {
            this.vipCenter = vipCenter;
        }

        public String getPolicyLimit() {
            return policyLimit;
        }

        public void setPolicyLimit(String policyLimit) {
            this.policyLimit = policyLimit;
        }

        public String getSample() {
            return sample;
        }

        public void setSample(String sample) {
            this.sample = sample;
        }

        public String getWebView() {
            return webView;
        }

        public void setWebView(String webView) {
            this.webView = webView;
        }

        public String getFirstScreen() {
            return firstScreen;
        }

        public void setFirstScreen(String firstScreen) {
            this.firstScreen = firstScreen;
        }

        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public String getScreenUrlType() {
            return screenUrlType;
        }

        public void setScreenUrlType(String screenUrlType) {
            this.screenUrlType = screenUrlType;
        }

        /**
         * Reads a field declared further down; the accessor works the same wherever the field
         * appears in the class.
         */
        public int getLowBuffStep() {
            return lowBuffStep;
        }

        public void setLowBuffStep(int lowBuffStep) {
            this.lowBuffStep = lowBuffStep;
        }

        public int getLowBuffNum1() {
            return lowBuffNum1;
        }

        public void setLowBuffNum1(int lowBuffNum1) {
            this.lowBuffNum1 = lowBuffNum1;
        }

        public int getLowBuffNum2() {
            return lowBuffNum2;
        }

        public void setLowBuffNum2(int lowBuffNum2) {
            this.lowBuffNum2 = lowBuffNum2;
        }

        public int getLowBuffDur0() {
            return lowBuffDur0;
        }

        public void setLowBuffDur0(int lowBuffDur0) {
            this.lowBuffDur0 = lowBuffDur0;
        }

        public int getLowBuffDur1() {
            return lowBuffDur1;
        }

        public void setLowBuffDur1(int lowBuffDur1) {
            this.lowBuffDur1 = lowBuffDur1;
        }

        public int getLowBuffDur2() {
            return lowBuffDur2;
        }

        public void setLowBuffDur2(int lowBuffDur2) {
            this.lowBuffDur2 = lowBuffDur2;
        }

        public int getLowBuffTip() {
            return lowBuffTip;
        }

        public void setLowBuffTip(int lowBuffTip) {
            this.lowBuffTip = lowBuffTip;
        }

        public int getHighBuffStep() {
            return highBuffStep;
        }

        public void setHighBuffStep(int highBuffStep) {
            this.highBuffStep = highBuffStep;
        }

        public int getHighBuffNum1() {
            return highBuffNum1;
        }

        public void setHighBuffNum1(int highBuffNum1) {
            this.highBuffNum1 = highBuffNum1;
        }

        public int getHighBuffNum2() {
            return highBuffNum2;
        }

        public void setHighBuffNum2(int highBuffNum2) {
            this.highBuffNum2 = highBuffNum2;
        }

        public int getHighBuffDur0() {
            return highBuffDur0;
        }

        public void setHighBuffDur0(int highBuffDur0) {
            this.highBuffDur0 = highBuffDur0;
        }

        public int getHighBuffDur1() {
            return highBuffDur1;
        }

        public void setHighBuffDur1(int highBuffDur1) {
            this.highBuffDur1 = highBuffDur1;
        }

        public int getHighBuffDur2() {
            return highBuffDur2;
        }

        public void setHighBuffDur2(int highBuffDur2) {
            this.highBuffDur2 = highBuffDur2;
        }

        public int getHighBuffTip() {
            return highBuffTip;
        }

        public void setHighBuffTip(int highBuffTip) {
            this.highBuffTip = highBuffTip;
        }

        /**
         * The seven low-prefixed ints mirror the seven high-prefixed ones below name for name, and
         * all start at 0. Each is stored independently. Nothing requires, for example, lowBuffNum1
         * to be at most lowBuffNum2, or the Dur0 to Dur2 values to be in any order.
         */
        private int lowBuffStep;
        private int lowBuffNum1;
        private int lowBuffNum2;
        private int lowBuffDur0;
        private int lowBuffDur1;
        private int lowBuffDur2;
        private int lowBuffTip;

        /**
         * Adding a field to one group means adding the matching field and accessor pair to the
         * other by hand if the groups are to stay parallel; no shared structure links them.
         */
        private int highBuffStep;
        private int highBuffNum1;
        private int highBuffNum2;
        private int highBuffDur0;
        private int highBuffDur1;
        private int highBuffDur2;
        private int highBuffTip;
        /**
         * Null until set, and no URL format is checked.
         */
        private String helpUrl;

        public String getHelpUrl() {
            return helpUrl;
        }

        public void setHelpUrl(String helpUrl) {
            this.helpUrl = helpUrl;
        }

        /**
         * Returns null when setVipVer was never called.
         */
        public String getVipVer() {
            return vipVer;
        }

        public void setVipVer(String vipVer) {
            this.vipVer = vipVer;
        }

        /**
         * Declared after its accessors, like the buffer fields; placement has no effect on
         * behaviour.
         */
        private String vipVer;
    }
}
