/*
 * Read-only record with a name, a cover URL, a material zip URL, and two raw int codes, paid and
 * labels.
 */
package com.zalnenia.library.bean.media;

public class AccompanyExt {
    private String name;
    private String coverUrl;
    //url of the material zip
    private String materialBag;
    private int paid;
    private int labels;

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMaterialBag() {
        return materialBag;
    }

    public int getPaid() {
        return paid;
    }

    public int getLabels() {
        return labels;
    }
}
