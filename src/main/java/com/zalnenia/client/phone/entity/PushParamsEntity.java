/*
 * Holds five strings and passes them between Android components as a Parcelable. writeToParcel
 * writes page, id, epicodeid, seasonid and msg_id in that order, and the Parcel constructor reads
 * them back in the same order. The two lists must change together, because reordering only one
 * side would put each value into the wrong field without any error.
 */
package com.zalnenia.client.phone.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PushParamsEntity implements Parcelable {

    public String page;
    public String id;
    public String epicodeid;
    public String seasonid;
    public String msg_id;

    public PushParamsEntity(String page, String id, String epicodeid, String seasonid, String msg_id){
        this.page=page;
        this.id=id;
        this.epicodeid=epicodeid;
        this.seasonid=seasonid;
        this.msg_id=msg_id;
    }
    protected PushParamsEntity(Parcel in) {
        page = in.readString();
        id = in.readString();
        epicodeid = in.readString();
        seasonid = in.readString();
        msg_id = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel. newArray returns an array of the
     * requested size with every element null.
     */
    public static final Creator<PushParamsEntity> CREATOR = new Creator<PushParamsEntity>() {
        @Override
        public PushParamsEntity createFromParcel(Parcel in) {
            return new PushParamsEntity(in);
        }

        @Override
        public PushParamsEntity[] newArray(int size) {
            return new PushParamsEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(page);
        dest.writeString(id);
        dest.writeString(epicodeid);
        dest.writeString(seasonid);
        dest.writeString(msg_id);
    }
}
