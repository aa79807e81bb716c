/*
 * Holds one interest group: an id, a name, a sort value and a list of IpDramaEntity items, with
 * getters and setters.
 */
package com.zalnenia.library.bean.video;

import java.util.ArrayList;
import java.util.List;

public class HobbyEntity {

    private int initiationId;
    private String initiationName;
    private int sortby;
    /**
     * Starts as an empty list so getIpDTOS is non-null unless setIpDTOS(null) is called; the
     * getter returns the live list, so adding to it changes this entity.
     */
    private List<IpDramaEntity> ipDTOS = new ArrayList<>();

    public List<IpDramaEntity> getIpDTOS() {
        return ipDTOS;
    }

    public void setIpDTOS(List<IpDramaEntity> ipDTOS) {
        this.ipDTOS = ipDTOS;
    }

    public int getInitiationId() {
        return initiationId;
    }

    public void setInitiationId(int initiationId) {
        this.initiationId = initiationId;
    }

    public String getInitiationName() {
        return initiationName;
    }

    public void setInitiationName(String initiationName) {
        this.initiationName = initiationName;
    }

    public int getSortby() {
        return sortby;
    }

    public void setSortby(int sortby) {
        this.sortby = sortby;
    }
}
