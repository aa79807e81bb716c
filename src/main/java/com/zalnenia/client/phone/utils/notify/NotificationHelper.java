/*
 * Wraps the system notification service to create and delete channels and channel groups, post and
 * cancel notifications, and check or open notification settings. The constructor keeps the
 * application context and looks up the NotificationManager once, and every other method works
 * through those shared fields. Channel creation and deletion are skipped below API 26, and a group
 * is always created before the channels that name it. A notification posted without an id gets a
 * random one below 50000, which the caller must keep in order to cancel it.
 */
package com.zalnenia.client.phone.utils.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * @description : 通知帮助类
 */
public class NotificationHelper {


    private Context context;
    private  Random random;
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        // Holding the application context keeps the helper from holding an Activity. init must run
        // after this line because it reads this field.
        this.context = base.getApplicationContext();
        init();
    }

    private void init() {
        // Looked up once here and reused by every posting, cancelling and channel method.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        random = new Random();
    }

    /**
     * 创建 NotificationChannel
     * @param config  相关配置
     */
    public void createChannel(NotificationChannelConfig config) {
        // Below API 26 channels do not exist, so the call does nothing there. The null group id
        // leaves the channel ungrouped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addChannel(config, null);
        }
    }

    /**
     * 创建分组渠道
     * @param groupId  Group id
     * @param groupName  Group name
     * @param config Channel config
     */
    public void createChannelInGroup(String groupId, @Nullable String groupName, NotificationChannelConfig config) {
        // Puts the single config into a list so that the version check and the grouping logic live
        // only in createChannelsInGroup.
        ArrayList<NotificationChannelConfig> list = new ArrayList<>();
        list.add(config);
        createChannelsInGroup(groupId, groupName, list);
    }

    /**
     * 创建分组渠道
     * @param groupId    Group id
     * @param groupName  Group name
     * @param configs   Channel configs
     */
    public void createChannelsInGroup(String groupId, @Nullable String groupName, ArrayList<NotificationChannelConfig> configs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null or empty group id skips group creation, and addChannel then leaves each
            // channel ungrouped, so the configs are still created.
            if (!TextUtils.isEmpty(groupId)) {
                createChannelGroup(groupId, groupName);
            }
            // Runs after the group is created, so each channel's setGroup names a group that
            // already exists.
            for (NotificationChannelConfig beanChannel : configs) {
                addChannel(beanChannel, groupId);
            }
        }
    }


    /**
     * 添加  NotificationChannel
     * @param config   渠道的相关配置
     * @param groupId  Group id
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void addChannel(NotificationChannelConfig config, @Nullable String groupId) {
        /**
         * Channel id    渠道的id 区分每一个不同的渠道
         *
         * Channel name   渠道的名字  显示在设置中管理的渠道名
         *
         * Channel importance   渠道的重要程度
         */
        NotificationChannel channel = new NotificationChannel(config.getChannelId(),
                config.getChannelName(), config.getImportance());

        channel.setShowBadge(config.isShowBadge());

        // The description is set only when it is non-empty; otherwise the platform default stays.
        if (!TextUtils.isEmpty(config.getDescription())) {
            channel.setDescription(config.getDescription());
        }
        if (!TextUtils.isEmpty(groupId)) {
            channel.setGroup(groupId);
        }

        //是否显示灯光提示
        channel.enableLights(false);
        //是否震动
        channel.enableVibration(false);
        //震动间隔
        channel.setVibrationPattern(new long[]{0});
        //设置声音
        channel.setSound(null, null);

        // For an id that already exists, the system keeps most settings from the first creation.
        // Changing the lights, vibration or sound here therefore does not affect channels already
        // on the device.
        notificationManager.createNotificationChannel(channel);

    }
    /**
     * 创建分组
     * @param groupId   Group id
     * @param groupName  Group name
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannelGroup(String groupId, @Nullable String groupName) {
        NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
        notificationManager.createNotificationChannelGroup(group);
    }

    /**
     * 删除渠道
     * @param id  Channel id
     */
    public void deleteChannel(String id) {
        // Below API 26 this delete and deleteChannelGroup both do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel(id);
        }
    }

    /**
     * 删除分组渠道
     * @param groupId  Group id
     */
    public void deleteChannelGroup(String groupId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannelGroup(groupId);
        }
    }

    /**
     * 显示一条通知
     * @return  notificationId
     */
    public int showNotification(Notification notification) {
        // Draws a random id from 0 to 49999. If it equals the id of a notification still on
        // screen, notify replaces that notification.
        int id = randomId();
        return postNotification(id, notification);
    }

    /**
     * 显示一条通知
     * @param id   Notification id
     * @return  notificationId
     */
    public int postNotification(int id, Notification notification) {
        // Posting with an id already in use replaces that notification. The same id is returned so
        // the caller can pass it to cancelNotification later.
        notificationManager.notify(id, notification);
        return id;
    }

    /**
     * 取消一条通知
     */
    public void cancelNotification(int id) {
        notificationManager.cancel(id);
    }

    /**
     * 取消所有通知
     */
    public void cancelAllNotifications() {
        notificationManager.cancelAll();
    }

    /**
     * Only creates the builder; the caller fills in the content and posts the result. The channel
     * id takes effect on API 26 and later.
     */
    public NotificationCompat.Builder createBuilder(String channelId) {
        return new NotificationCompat.Builder(context, channelId);

    }

    /**
     *  判断渠道是否开启（渠道不存在时视为开启）
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean isChannelEnabled(String channelId) {
        // A channel that does not exist comes back null and counts as enabled. Only a channel
        // whose importance is NONE counts as off.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
        return notificationChannel == null || notificationChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     *  用来判断当前应用的通知，总的开关是否是开启的。
     */
    public boolean areNotificationsEnabled() {
        // Checks the app-wide switch on every API level, while per-channel blocking is checked
        // separately by isChannelEnabled.
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        return manager.areNotificationsEnabled();

    }

    /**
     * 打开渠道的通知设置页
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void openChannelSettings(String channelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        // NEW_TASK is required because the stored context is the application context, not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     *  获得一个随机数
     */
    private int randomId() {
        // nextInt(50000) returns a value from 0 to 49999 inclusive, so 0 is a possible id.
        return this.random.nextInt(50000);
    }

}
