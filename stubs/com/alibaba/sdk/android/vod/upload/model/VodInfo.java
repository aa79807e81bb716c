/*
 * Stand-in for VodInfo of Aliyun's VOD upload SDK (com.alibaba.sdk.android.vod.upload), which no
 * reachable registry serves: the title and tags of an uploaded video; this app sets none.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
}
