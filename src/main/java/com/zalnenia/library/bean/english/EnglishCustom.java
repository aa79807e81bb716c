/*
 * Wraps a list of SubVOSBean items. Each item carries int ids (type, typeId, contentId, vdId) and
 * display strings, readable through getters only. englishClass is the one settable field, so an
 * EnglishClass can be attached to an item after it is created.
 */
package com.zalnenia.library.bean.english;

import java.util.List;

public class EnglishCustom {
    /**
     * May be null if never filled. getSubVOS returns this list itself, so changes to it change
     * this object.
     */
    private List<SubVOSBean> subVOS;

    public List<SubVOSBean> getSubVOS() {
        return subVOS;
    }

    public static class SubVOSBean {
        private int type;
        private int typeId;
        private int contentId;
        private int vdId;
        private String name;
        private String mainImg;
        private int newType;
        private String classificationName;
        //the class header shown above the list, set by the app
        private EnglishClass englishClass;

        public int getType() {
            return type;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getContentId() {
            return contentId;
        }

        public int getVdId() {
            return vdId;
        }

        public String getName() {
            return name;
        }

        public String getMainImg() {
            return mainImg;
        }

        public int getNewType() {
            return newType;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public EnglishClass getEnglishClass() {
            return englishClass;
        }

        public void setEnglishClass(EnglishClass englishClass) {
            this.englishClass = englishClass;
        }
    }
}
