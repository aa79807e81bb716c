/*
 * Bound service that keeps an ongoing notification in the foreground. Clients bind, receive a
 * PlayListenBinder and call its methods to show, retitle or cancel the notification.
 * showNotification must run before updateNotification has any effect, because it creates the
 * builder and helper that update reuses. From Android 8.0 an empty foreground notification is
 * posted as soon as the service is created.
 */
package com.zalnenia.client.phone.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.utils.notify.NotificationChannelConfig;
import com.zalnenia.client.phone.utils.notify.NotificationHelper;
import com.zalnenia.library.utils.SysUtil;

/**
 * description：只听模式通知服务
 */
public class PlayListenService extends Service {
    private PlayListenBinder binder;
    private Context appContext;

    private NotificationHelper notifier;
    private NotificationCompat.Builder notifyBuilder;
    /**
     * 通知 id
     */
    private final int notifyId = 9528;

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlayListenBinder();
        appContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 开启前台通知
            showNotification("", "");
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * 显示通知
     */
    public void showNotification(String notifyTitle, String notifyContent) {
        //第2、设置 PendingIntent
        Intent intent = new Intent();
        //点击通知时复用栈顶的 activity
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // When a non-empty top activity name comes back, the notification reopens that activity in
        // this package; otherwise the intent has no component.
        String topActivity = SysUtil.getTopActivity(appContext);
        if (!TextUtils.isEmpty(topActivity)) {
            ComponentName cn = new ComponentName(getPackageName(), topActivity);
            intent.setComponent(cn);
        }
        // notifyId also serves as the request code, and FLAG_UPDATE_CURRENT replaces the stored
        // intent on each call, so the click target follows the latest top activity.
        PendingIntent pi = PendingIntent.getActivity(appContext, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //第3、创建一个通知管理
        notifier = new NotificationHelper(this);
        //第4、创建一个渠道
        NotificationChannelConfig config = new NotificationChannelConfig("10011", "只听模式", NotificationManager.IMPORTANCE_HIGH);
        config.setDescription("动画-只听模式功能");
        notifier.createChannelInGroup("20010", "常规通知", config);
        //第5、通知构建器
        notifyBuilder = notifier.createBuilder("10011");
        notifyBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(notifyContent)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentTitle(notifyTitle)
                .setVibrate(new long[]{0})
                .setSound(null);
        Notification notification = notifyBuilder.build();
        notification.flags |=Notification.FLAG_NO_CLEAR;
        // startForeground posts the notification and marks the service foreground; each call
        // builds a new helper and builder that replace the previous ones.
        startForeground(notifyId, notification);


    }

    /**
     * 显示更新通知
     */
    public void updateNotification(String notifyTitle, String notifyContent) {
        // Only the title and text change; the builder keeps the click intent from the last
        // showNotification.
        if (notifyBuilder != null) {
            notifyBuilder.setContentTitle(notifyTitle);
            notifyBuilder.setContentText(notifyContent);
            notifier.postNotification(notifyId, notifyBuilder.build());
        }
    }

    /**
     * 关闭通知
     */
    public void cancelNotification() {
        // The helper is kept after cancelling, so updateNotification can post the notification
        // again under the same id.
        if (notifier != null) {
            notifier.cancelNotification(notifyId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    /**
     * Returned from onBind; each method calls the service directly, so it runs on whichever thread
     * the client calls it from.
     */
    public class PlayListenBinder extends Binder {

        public void showNotification(String notifyTitle, String notifyContent) {
            PlayListenService.this.showNotification(notifyTitle, notifyContent);
        }

        public void updateNotification(String notifyTitle, String notifyContent) {
            PlayListenService.this.updateNotification(notifyTitle, notifyContent);
        }

        /**
         * 关闭通知
         */
        public void cancelNotification() {
            PlayListenService.this.cancelNotification();
        }
    }
}
