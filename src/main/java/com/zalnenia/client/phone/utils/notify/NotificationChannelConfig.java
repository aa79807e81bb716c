/*
 * Carries a notification channel's fixed id, name and importance, plus a description that can be
 * changed. Importance is limited by the ImportanceType annotation. Badges default to on and have
 * no setter, so isShowBadge always returns true.
 */
package com.zalnenia.client.phone.utils.notify;

/**
 * 通知渠道的配置：id、名字、重要程度、描述、是否显示角标
 */
public class NotificationChannelConfig {

    private final String channelId;
    private final String channelName;
    private final int importance;
    /**
     * Null until setDescription is called.
     */
    private String description;
    private boolean showBadge = true;

    public NotificationChannelConfig(String channelId, String channelName, @ImportanceType int importance) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.importance = importance;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getImportance() {
        return importance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isShowBadge() {
        return showBadge;
    }
}
