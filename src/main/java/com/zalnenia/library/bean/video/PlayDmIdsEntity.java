/*
 * Request body that callers fill: both fields have only setters, so this class never reads them
 * back.
 */
package com.zalnenia.library.bean.video;

import java.util.List;

public class PlayDmIdsEntity {
    private List<Integer> dmIds;
    private int entrance;

    public void setDmIds(List<Integer> dmIds) {
        this.dmIds = dmIds;
    }

    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }
}
