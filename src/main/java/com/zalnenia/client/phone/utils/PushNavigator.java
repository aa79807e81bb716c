package com.zalnenia.client.phone.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalnenia.client.phone.entity.PushParamsEntity;
import com.zalnenia.library.utils.SysUtil;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class PushNavigator {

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
        PushParamsEntity pushParamsEntity = new PushParamsEntity(page, id, epicodeid, seasonid, message.msg_id);
        if (!SysUtil.isAppRunning(context)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().a("/activity/new_home")
                    .a("pushParams", pushParamsEntity)
                    .b(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .j();
        } else {
            routePushParams(pushParamsEntity);
        }
    }

    public static void routePushParams(PushParamsEntity pushParamsEntity) {
        String page = pushParamsEntity.page;
        String id = pushParamsEntity.id;
        String epicodeid = pushParamsEntity.epicodeid;
        String seasonid = pushParamsEntity.seasonid;
        if ("home".equals(page)) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().a("/activity/new_home")
                    .b(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .j();
        } else if ("ip".equals(page)) {
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                // 专题44使用v2详情页
                if (Integer.parseInt(id) == 44) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().a("/activity/subject/normalv2/detail")
                            .a("ipId", Integer.parseInt(id))
                            .a("viewSource", pushParamsEntity.msg_id + "|j")
                            .b(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .j();
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().a("/activity/subject/normal/detail")
                            .a("ipId", Integer.parseInt(id))
                            .a("viewSource", pushParamsEntity.msg_id + "|j")
                            .b(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .j();
                }
            }
        } else if ("play".equals(page)) {
            if (!TextUtils.isEmpty(seasonid) && TextUtils.isDigitsOnly(seasonid)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().a("/activity/player1").a("seasonId", Integer.parseInt(seasonid))
                        .a("dramaId", (!TextUtils.isEmpty(epicodeid) && TextUtils.isDigitsOnly(epicodeid)) ? Integer.parseInt(epicodeid) : 0)
                        .a("pageId", "")
                        .a("viewSourceType", 1)
                        .a("viewSource", pushParamsEntity.msg_id + "|j")
                        .b(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .j();
            }
        } else if ("ip_banner".equals(page)) {
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().a("/activity/player1").a("pkgId", Integer.parseInt(id))
                        .a("pageId", "")
                        .a("viewSourceType", 1)
                        .a("viewSource", pushParamsEntity.msg_id + "|j")
                        .b(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .j();
            }
        }
    }
}
