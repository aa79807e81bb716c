/*
 * Pairs an accompan id with a bind flag; bind is false and accompanId is 0 until set.
 */
package com.zalnenia.library.bean.sing;

public class SingBindEntity {
    private int accompanId;
    private boolean bind;

    public int getAccompanId() {
        return accompanId;
    }

    public void setAccompanId(int accompanId) {
        this.accompanId = accompanId;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }
}
