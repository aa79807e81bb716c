/*
 * Turns the extras of a Umeng push message into navigation to an in-app screen through ARouter.
 * openFromPush reads the page, id, seasonid and epicodeid keys into a PushParamsEntity along with
 * the message id. If the app is not running, it opens the home activity in a new task and hands it
 * the entity as the pushParams parcelable. Otherwise it passes the entity straight to
 * routePushParams, which picks the destination from page and parses the numeric ids before
 * building the route.
 */
package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnenia.client.phone.entity.PushParamsEntity;
import com.zalnenia.library.utils.SysUtil;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushNavigator {

    /**
     * Each key missing from the extras, or extras that are null, leaves that field as an empty
     * string. With page empty, routePushParams matches no branch and opens nothing.
     */
    public static void openFromPush(Context context, UMessage message) {
        Map<String, String> map = message.extra;
        String page = "";
        String id = "";
        String epicodeid = "";
        String seasonid = "";
        if (map != null) {
            if (map.containsKey("page")) {
                page = map.get("page");
            }
            if (map.containsKey("id")) {
                id = map.get("id");
            }
            if (map.containsKey("seasonid")) {
                seasonid = map.get("seasonid");
            }
            if (map.containsKey("epicodeid")) {
                epicodeid = map.get("epicodeid");
            }
        }
        // msg_id travels with the entity so every destination can tag its viewSource with the
        // originating message.
        PushParamsEntity pushParamsEntity = new PushParamsEntity(page, id, epicodeid, seasonid, message.msg_id);
        // FLAG_ACTIVITY_NEW_TASK is added because the navigation may start from a non-activity
        // context when no task exists yet.
        if (!SysUtil.isAppRunning(context)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/new_home")
                    .withParcelable("pushParams", pushParamsEntity)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } else {
            // The app is already running, so the route is resolved at once instead of going
            // through the home screen.
            routePushParams(pushParamsEntity);
        }
    }

    /**
     * Chooses the route from page: home, ip, play or ip_banner. Any other value, including empty,
     * does nothing. Ids must be non-empty and digits only to be parsed, and an invalid id silently
     * skips navigation. Every viewSource is msg_id followed by "|j"; for example, msg_id "abc"
     * gives "abc|j".
     */
    public static void routePushParams(PushParamsEntity pushParamsEntity) {
        String page = pushParamsEntity.page;
        String id = pushParamsEntity.id;
        String epicodeid = pushParamsEntity.epicodeid;
        String seasonid = pushParamsEntity.seasonid;
        // SINGLE_TOP reuses the home activity when it is already on top of the stack, instead of
        // stacking a second copy.
        if ("home".equals(page)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/new_home")
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation();
        } else if ("ip".equals(page)) {
            // Subject id 44 goes to the v2 detail route and every other numeric id goes to the
            // normal one. For example, id "44" opens normalv2, while "12" opens normal with ipId
            // 12.
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                // 专题44使用v2详情页
                if (Integer.parseInt(id) == 44) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/subject/normalv2/detail")
                            .withInt("ipId", Integer.parseInt(id))
                            .withString("viewSource", pushParamsEntity.msg_id + "|j")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/subject/normal/detail")
                            .withInt("ipId", Integer.parseInt(id))
                            .withString("viewSource", pushParamsEntity.msg_id + "|j")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            }
        } else if ("play".equals(page)) {
            // The play route requires seasonid; a missing or non-numeric epicodeid falls back to
            // dramaId 0. For example, seasonid "7" with epicodeid "" opens player1 with seasonId 7
            // and dramaId 0.
            if (!TextUtils.isEmpty(seasonid) && TextUtils.isDigitsOnly(seasonid)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/player1").withInt("seasonId", Integer.parseInt(seasonid))
                        .withInt("dramaId", (!TextUtils.isEmpty(epicodeid) && TextUtils.isDigitsOnly(epicodeid)) ? Integer.parseInt(epicodeid) : 0)
                        .withString("pageId", "")
                        .withInt("viewSourceType", 1)
                        .withString("viewSource", pushParamsEntity.msg_id + "|j")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        } else if ("ip_banner".equals(page)) {
            // ip_banner opens the same player route as play, but keyed by pkgId, taken from id,
            // instead of by season.
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/player1").withInt("pkgId", Integer.parseInt(id))
                        .withString("pageId", "")
                        .withInt("viewSourceType", 1)
                        .withString("viewSource", pushParamsEntity.msg_id + "|j")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation();
            }
        }
    }
}
