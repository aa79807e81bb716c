/*
 * Converts lists of locally stored log records (the Green* entity types) into the bean types of
 * the library and player kit modules, with one method per record kind. Each method walks its input
 * in order, builds one fresh target object per element and copies fields across, so the output
 * list has the same length and order as the input. The mapper keeps no state between calls;
 * getInstance only hands out one shared object.
 */
package com.zalnenia.client.phone.utils.log;

import com.zalnenia.client.phone.entity.GreenApiLogEntity;
import com.zalnenia.client.phone.entity.GreenNewPlayLogEntity;
import com.zalnenia.client.phone.entity.GreenStartPlayEntity;
import com.zalnenia.library.bean.log.PlayLogEntity;
import com.zalnenia.playerkit.bean.StartPlayApiLogEntity;
import com.zalnenia.playerkit.bean.StartPlayLogEntity;

import java.util.ArrayList;
import java.util.List;

public class PlayLogMapper {

    /**
     * Created lazily by getInstance; the class has no other field, so sharing this object across
     * callers shares no state.
     */
    private static PlayLogMapper instance;

    public static PlayLogMapper getInstance() {

        if (null == instance)
            synchronized (PlayLogMapper.class) {
                instance = new PlayLogMapper();
            }

        return instance;

    }

    /**
     * Copies only the listed A*, B* and E* fields of each record; any other fields of the target
     * keep whatever the PlayLogEntity constructor sets. An empty list gives an empty result, and a
     * null list or a null element throws NullPointerException from the for-each or the field read.
     */
    public List<PlayLogEntity> toPlayLogs(List<GreenNewPlayLogEntity> playLogs) {

        // A new list is built on each call, so callers may change the result without touching the
        // input.
        List<PlayLogEntity> list = new ArrayList<PlayLogEntity>();

        PlayLogEntity entity;

        for (GreenNewPlayLogEntity playLog : playLogs) {

            entity = new PlayLogEntity();
            entity.A2 = playLog.A2;
            entity.A3 = playLog.A3;
            entity.A4 = playLog.A4;
            entity.A5 = playLog.A5;
            entity.A6 = playLog.A6;
            entity.A7 = playLog.A7;
            entity.A12 = playLog.A12;
            entity.A17 = playLog.A17;
            entity.A19 = playLog.A19;
            entity.A25 = playLog.A25;
            entity.B1 = playLog.B1;
            entity.B2 = playLog.B2;
            entity.B3 = playLog.B3;
            entity.B4 = playLog.B4;
            entity.B5 = playLog.B5;
            entity.B6 = playLog.B6;
            entity.B7 = playLog.B7;
            entity.B8 = playLog.B8;
            entity.E1 = playLog.E1;
            entity.E2 = playLog.E2;
            entity.E3 = playLog.E3;
            entity.E4 = playLog.E4;

            list.add(entity);

        }

        return list;

    }

    /**
     * Field-for-field copy of A1 through A28 under matching names; it follows the same order,
     * empty-list and null rules as toPlayLogs.
     */
    public List<StartPlayLogEntity> toStartPlayLogs(List<GreenStartPlayEntity> playLogs) {

        List<StartPlayLogEntity> list = new ArrayList<StartPlayLogEntity>();

        StartPlayLogEntity entity;

        for (GreenStartPlayEntity playLog : playLogs) {

            entity = new StartPlayLogEntity();
            entity.A1 = playLog.A1;
            entity.A2 = playLog.A2;
            entity.A3 = playLog.A3;
            entity.A4 = playLog.A4;
            entity.A5 = playLog.A5;
            entity.A6 = playLog.A6;
            entity.A7 = playLog.A7;
            entity.A8 = playLog.A8;
            entity.A9 = playLog.A9;
            entity.A10 = playLog.A10;
            entity.A11 = playLog.A11;
            entity.A12 = playLog.A12;
            entity.A13 = playLog.A13;
            entity.A14 = playLog.A14;
            entity.A15 = playLog.A15;
            entity.A16 = playLog.A16;
            entity.A17 = playLog.A17;
            entity.A18 = playLog.A18;
            entity.A19 = playLog.A19;
            entity.A20 = playLog.A20;
            entity.A21 = playLog.A21;
            entity.A22 = playLog.A22;
            entity.A23 = playLog.A23;
            entity.A24 = playLog.A24;
            entity.A25 = playLog.A25;
            entity.A26 = playLog.A26;
            entity.A27 = playLog.A27;
            entity.A28 = playLog.A28;

            list.add(entity);

        }

        return list;

    }

    /**
     * Unlike the other two mappers, this one reads the source through getters and assigns them to
     * A1..A14 by position: getType lands in A1 and getUTag in A14, so reordering these lines
     * changes what each target field holds.
     */
    public List<StartPlayApiLogEntity> toStartPlayApiLogs(List<GreenApiLogEntity> apiLogs) {

        List<StartPlayApiLogEntity> list = new ArrayList<StartPlayApiLogEntity>();

        StartPlayApiLogEntity entity;

        for (GreenApiLogEntity apiLog : apiLogs) {

            entity = new StartPlayApiLogEntity();
            entity.A1 = apiLog.getType();
            entity.A2 = apiLog.getUuid();
            entity.A3 = apiLog.getUrl();
            entity.A4 = apiLog.getMethod();
            entity.A5 = apiLog.getHttp_result();
            entity.A6 = apiLog.getHttp_status();
            entity.A7 = apiLog.getHttp_error();
            entity.A8 = apiLog.getStart_time();
            entity.A9 = apiLog.getEnd_time();
            entity.A10 = apiLog.getExtra();
            entity.A11 = apiLog.getXfrom();
            entity.A12 = apiLog.getApp_ver();
            entity.A13 = apiLog.getDevice_id();
            entity.A14 = apiLog.getUTag();

            list.add(entity);

        }

        return list;

    }

}
