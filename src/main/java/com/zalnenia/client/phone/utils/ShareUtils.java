/*
 * Builds and sends social shares through the Umeng share SDK and records many of them as analytics
 * events. The content-specific instance methods store the chosen platform in shareMedia. They then
 * assemble a UMWeb with a title, a description and a thumbnail from buildShareImage, and pass it
 * to shareWeb. shareWeb checks that the WeChat or QQ client is installed before calling
 * ShareAction. When the platform is null, most of these methods copy a link to the clipboard
 * instead. The instance listener reads shareMedia to decide whether to toast success, so the field
 * must be set before each share starts. shareApp, shareAudio, sharePayContent and shareH5Content
 * then report an event id, built from a prefix plus a per-platform suffix, through trackShare.
 * handleJumpIntent separately routes a deep-link query to a subject detail page.
 */
package com.zalnenia.client.phone.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.config.AppConfig;
import com.zalnenia.client.phone.entity.H5ShareEntity;
import com.zalnenia.client.phone.entity.ShareWxEntity;
import com.zalnenia.client.phone.entity.pay.PayShareEntity;
import com.zalnenia.client.phone.widget.imageloader.ImageLoadView;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ShareUtils {

    /**
     * Platform of the most recent share begun through this instance. It is overwritten on every
     * content-share call and read later by the shared listener's onResult.
     */
    private SHARE_MEDIA shareMedia;
    private static final String TAG = "at";

    /**
     * A single listener is shared by all instance shares. It shows toasts through the application
     * context, so it needs no live activity when the SDK calls back.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The test uses the stored field rather than the callback's share_media argument. A
            // WeChat or Moments share started last therefore ends with no success toast.
            if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                return;
            }
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "已分享");

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failure shows a toast and logs only the throwable's message, not its stack trace.
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享失败");
            LogUtil.LogI(TAG, "分享失败: " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showLongToast(ZalneNiaApplication.getInstance(), "分享已取消");

        }
    };

    /*分享纯文本*/
    public static void shareText(Activity activity, SHARE_MEDIA shareMedia, String text, UMShareListener shareListener) {
        // Unlike shareWeb and shareImage, this does not check whether the target client is
        // installed and does not set shareMedia.
        new ShareAction(activity).withText(text).setPlatform(shareMedia).setCallback(shareListener).share();
    }

    /*分享网页（图片文字）*/
    public void shareWeb(Activity activity, SHARE_MEDIA shareMedia, UMWeb umWeb, UMShareListener shareListener) {

        Context context = ZalneNiaApplication.getInstance();
        // Only the WeChat and QQ families are checked. A missing client ends the share with a
        // toast, and the listener is never called. Other platforms go straight to the SDK.
        switch (shareMedia) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                if (!this.isWxInstalled(context)) {
                    ToastUtil.showShortToast(context, context.getResources().getString(R.string.share_wx_client_not_install));
                    return;
                }
                break;
            case QQ:
            case QZONE:
                if (!this.isQqInstalled(context)) {
                    ToastUtil.showShortToast(context, context.getResources().getString(R.string.share_qq_client_not_install));
                    return;
                }
                break;
            default:
                break;
        }

        // Reached only when the platform passed its client check or needs none; the caller's
        // listener receives the result.
        new ShareAction(activity).setPlatform(shareMedia).withMedia(umWeb).setCallback(shareListener).share();

    }

    /*分享图片和文字*/
    public void shareImage(Activity activity, SHARE_MEDIA shareMedia, String text, UMImage image, UMShareListener shareListener) {
        Context context = ZalneNiaApplication.getInstance();
        // Applies the same installed-client gate as shareWeb before sending text with an image.
        switch (shareMedia) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                if (!this.isWxInstalled(context)) {
                    ToastUtil.showShortToast(context, context.getResources().getString(R.string.share_wx_client_not_install));
                    return;
                }
                break;
            case QQ:
            case QZONE:
                if (!this.isQqInstalled(context)) {
                    ToastUtil.showShortToast(context, context.getResources().getString(R.string.share_qq_client_not_install));
                    return;
                }
                break;
            default:
                break;
        }

        new ShareAction(activity).setPlatform(shareMedia)
                .withText(text).withMedia(image)
                .setCallback(shareListener)
                .share();

    }

    public static void openShareBoard(Activity activity, UMWeb umWeb, final UMShareListener shareListener, SHARE_MEDIA... platform) {
        // Opens the SDK's platform picker restricted to the given platforms. No client check runs
        // here and shareMedia is left unchanged.
        new ShareAction(activity).withMedia(umWeb).setDisplayList(platform).setCallback(shareListener).open();
    }

    /*构建分享图标*/
    public static UMImage buildShareImage(Context context, String shareImageUrl) {
        // Chooses the thumbnail source. Empty input gives the bundled default image. A path
        // starting with "/" is used as a local file if it exists. A value starting with "http"
        // (which covers https) gives a 300x300 compressed URL. Anything else falls back to the
        // default image.
        if (TextUtils.isEmpty(shareImageUrl)) {
            return new UMImage(context, R.drawable.share_logo_default_img);
        } else {
            if (shareImageUrl.startsWith("/")) {
                File file = new File(shareImageUrl);
                // A stale or missing local path falls back to the default image, so a share never
                // goes out without a thumbnail.
                if (file.exists()) {
                    return new UMImage(context, file);
                } else {
                    return new UMImage(context, R.drawable.share_logo_default_img);
                }
            } else if (shareImageUrl.startsWith("http")) {
                // The remote URL is rewritten by getCompressUrl to request a 300 by 300 version
                // rather than the full image.
                return new UMImage(context, ImageLoadView.getCompressUrl(shareImageUrl, 300, 300));
            } else {
                return new UMImage(context, R.drawable.share_logo_default_img);
            }
        }
    }

    /*判断微信是否安装*/
    public static boolean isWxInstalled(Context context) {
        return new WXUtils(context).isWxInstalled();
    }

    /*判断QQ是否安装*/
    public static boolean isQqInstalled(Context context) {
        // Scans every installed package for the QQ package name and returns on the first match. A
        // null list counts as not installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /*处理链接中的专题跳转*/
    public static void handleJumpIntent(Intent intent) {
        // Acts only on a data URI whose jump query parameter is exactly "1". For example,
        // ?jump=1&ipspecialpage=44 opens the v2 subject page, ?jump=1&ipspecialpage=9 opens the
        // normal one, and jump=0 does nothing.
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            String jump = data.getQueryParameter("jump");
            if (!"1".equals(jump)) {
                return;
            }
            String ipspecialpage = data.getQueryParameter("ipspecialpage");
            if (!TextUtils.isEmpty(ipspecialpage) && TextUtils.isDigitsOnly(ipspecialpage)) {
                int ipId;
                // A digits-only string can still exceed the int range, so the parse is wrapped and
                // an overflowing value abandons navigation.
                try {
                    ipId = Integer.parseInt(ipspecialpage);
                } catch (NumberFormatException e) {
                    return;
                }
                // 专题44使用v2详情页
                if (ipId == 44) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/subject/normalv2/detail")
                            .withInt("ipId", ipId)
                            .navigation();
                } else {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/subject/normal/detail")
                            .withInt("ipId", ipId)
                            .navigation();
                }
            }
        }
    }

    /*复制文字到剪切板*/
    public static void copyToClipboard(Context context, String url) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If no clipboard service is returned, nothing is copied and no toast appears.
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText("Label", url);
            cm.setPrimaryClip(mClipData);
            ToastUtil.showLongToast(context, "已复制链接");
        }
    }

    /*按ShareWxEntity分享网页*/
    public void shareWxContent(final Activity mContext, SHARE_MEDIA share_media, ShareWxEntity shareWxEntity, final String type) {

        shareMedia = share_media;

        // A null platform does nothing here: there is no clipboard fallback and, unlike the other
        // share methods, no analytics event.
        if (share_media != null) {
            String title = shareWxEntity.share_title;
            String desc = shareWxEntity.share_desc;

            UMWeb umWeb = new UMWeb(shareWxEntity.jump_link);
            umWeb.setTitle(title);
            umWeb.setDescription(desc);
            Context context = ZalneNiaApplication.getInstance();
            // buildShareImage is static, so the this qualifier has no effect on which image is
            // chosen.
            umWeb.setThumb(this.buildShareImage(context, shareWxEntity.share_img));
            this.shareWeb(mContext, share_media, umWeb, shareListener);

        }
    }


    /*分享App*/
    public void shareApp(final Activity mContext, SHARE_MEDIA share_media) {

        this.shareMedia = share_media;
        // The same share URL is used for the web card and for the clipboard copy when no platform
        // is given.
        String url = AppConfig.appShareUrl;
        String eventSource = "";
        if (share_media != null) {
            String content = "甄选有益成长的精品内容，提供英语、情商、科学等全方位启蒙引导，让亲子陪伴更安心";
            // Only Weibo gets different body text. Platforms outside these five keep the default
            // text and an empty eventSource, so trackShare records nothing for them.
            switch (share_media) {
                case WEIXIN:
                    eventSource = "U5_share_wechat";
                    break;
                case WEIXIN_CIRCLE:
                    eventSource = "U5_share_friends";
                    break;
                case QQ:
                    eventSource = "U5_share_qq";
                    break;
                case QZONE:
                    eventSource = "U5_share_space";
                    break;
                case SINA:
                    content = "我和孩子正在用@乐学宝 看动画片，每集动画都有收获，快来一起看看吧！#乐学宝启蒙动画#";
                    eventSource = "U5_share_weibo";
                    break;
            }
            UMWeb umWeb = new UMWeb(url);
            String title = "乐学宝，给孩子最快乐的启蒙";
            umWeb.setTitle(title);
            Context context = ZalneNiaApplication.getInstance();
            umWeb.setThumb(this.buildShareImage(context, ""));
            umWeb.setDescription(content);
            this.shareWeb(mContext, share_media, umWeb, shareListener);
        } else {
            eventSource = "U5_share_copy";
            //复制到剪切板
            Context context = ZalneNiaApplication.getInstance();
            ShareUtils.copyToClipboard(context, url);

        }
        // Runs on both the share and the copy branch, so a clipboard copy is counted as
        // U5_share_copy.
        this.trackShare(eventSource, null);
    }


    /*分享音频*/
    public void shareAudio(final Activity mContext, SHARE_MEDIA share_media, AudioSongEntity audioSongEntity, final String type) {

        this.shareMedia = share_media;
        // The song id is appended directly to the base URL, followed by a shareTime parameter from
        // the server-verified clock. The base must therefore already end where the id belongs. For
        // example, id 15 gives base + "15&shareTime=" + millis.
        final String mUrl = AppConfig.audioShareUrl + audioSongEntity.getId() + "&shareTime=" + DateUtils.getServerVerifyTimeMillis();
        String eventSource = "";
        if (share_media != null) {
            String title = audioSongEntity.getTitle();
            String content = audioSongEntity.getAudioTitle();

            // The event id is the caller's type plus a platform suffix; for example, type "a1"
            // with WEIXIN gives "a1_share_wechat".
            switch (share_media) {
                case WEIXIN:
                    eventSource = type + "_share_wechat";
                    break;
                case WEIXIN_CIRCLE:
                    eventSource = type + "_share_friends";
                    break;
                case QQ:
                    eventSource = type + "_share_qq";
                    break;
                case QZONE:
                    eventSource = type + "_share_space";
                    break;
                case SINA:
                    content = "我和孩子正在用@乐学宝 听儿歌：" + audioSongEntity.getTitle() + "，快来一起听听吧！#乐学宝快乐启蒙#";
                    eventSource = type + "_share_weibo";
                    break;
            }

            UMWeb umWeb = new UMWeb(mUrl);
            umWeb.setTitle(title);
            Context context = ZalneNiaApplication.getInstance();
            umWeb.setThumb(this.buildShareImage(context, audioSongEntity.getAudioCoverUrl()));
            umWeb.setDescription(content);
            this.shareWeb(mContext, share_media, umWeb, shareListener);
        } else {
            eventSource = type + "_share_copy";
            //复制到剪切板
            Context context = ZalneNiaApplication.getInstance();
            ShareUtils.copyToClipboard(context, mUrl);
        }

        // The album and audio ids are sent with the event on both the share and the copy branch.
        HashMap<String, String> map = new HashMap<>();
        map.put("album_id", String.valueOf(audioSongEntity.getAudioInfoId()));
        map.put("audio_id", String.valueOf(audioSongEntity.getId()));

        this.trackShare(eventSource, map);
    }

    public void sharePayContent(final Activity mContext, SHARE_MEDIA share_media, PayShareEntity entity, final String type) {

        this.shareMedia = share_media;
        String eventSource = "";
        if (share_media != null) {
            String title = "";
            String content = "";

            // Each platform uses its own title and description from the entity. For a platform
            // outside these five, the title, description and eventSource all stay empty, so the
            // card has no text and no event is tracked.
            switch (share_media) {
                case WEIXIN:
                    eventSource = type + "_share_wechat";
                    title = entity.title_wx;
                    content = entity.desc_wx;
                    break;
                case WEIXIN_CIRCLE:
                    eventSource = type + "_share_friends";
                    title = entity.title_pyq;
                    content = entity.desc_pyq;
                    break;
                case QQ:
                    eventSource = type + "_share_qq";
                    title = entity.title_qq;
                    content = entity.desc_qq;
                    break;
                case QZONE:
                    eventSource = type + "_share_space";
                    title = entity.title_qqzone;
                    content = entity.desc_qqzone;
                    break;
                case SINA:
                    eventSource = type + "_share_weibo";
                    title = entity.title_wb;
                    content = entity.desc_wb;
                    break;
            }

            UMWeb umWeb = new UMWeb(entity.url);
            umWeb.setTitle(title);
            Context context = ZalneNiaApplication.getInstance();
            umWeb.setThumb(this.buildShareImage(context, entity.img));
            umWeb.setDescription(content);
            this.shareWeb(mContext, share_media, umWeb, shareListener);
        } else {
            eventSource = type + "_share_copy";
            //复制到剪切板
            Context context = ZalneNiaApplication.getInstance();
            // The copied text is the entity's copy title placed directly in front of the URL, with
            // no separator added.
            ShareUtils.copyToClipboard(context, entity.title_copy + entity.url);
        }

        HashMap<String, String> map = new HashMap<>();
        // An empty map is passed, so the event carries no attributes.
        this.trackShare(eventSource, map);
    }


    /*H5通用分享*/
    public void shareH5Content(final Activity mContext, SHARE_MEDIA share_media, H5ShareEntity shareEntity, String eventHead) {
        shareMedia = share_media;
        String eventSource = "";
        if (share_media != null) {
            String title = "";
            String content = "";
            // Mirrors sharePayContent, but takes the title and subtitle for each platform from the
            // H5 entity and builds the prefix from eventHead.
            switch (share_media) {
                case WEIXIN:
                    eventSource = eventHead + "_share_wechat";
                    title = shareEntity.wx_main;
                    content = shareEntity.wx_sub;
                    break;
                case WEIXIN_CIRCLE:
                    eventSource = eventHead + "_share_friends";
                    title = shareEntity.timeLine_main;
                    content = shareEntity.timeLine_sub;
                    break;
                case QQ:
                    eventSource = eventHead + "_share_qq";
                    title = shareEntity.qq_main;
                    content = shareEntity.qq_sub;
                    break;
                case QZONE:
                    eventSource = eventHead + "_share_space";
                    title = shareEntity.qqZone_main;
                    content = shareEntity.qqZone_sub;
                    break;
                case SINA:
                    eventSource = eventHead + "_share_weibo";
                    title = shareEntity.weibo_main;
                    content = shareEntity.weibo_sub;
                    break;
            }

            UMWeb web = new UMWeb(shareEntity.url);
            web.setTitle(title);
            Context context = ZalneNiaApplication.getInstance();
            web.setThumb(this.buildShareImage(context, shareEntity.shareImgUrl));
            web.setDescription(content);
            this.shareWeb(mContext, share_media, web, shareListener);
        } else {
            eventSource = eventHead + "_share_copy";
            //复制到剪切板
            Context context = ZalneNiaApplication.getInstance();
            // The copied text is copy_title placed directly before the URL, as in sharePayContent.
            ShareUtils.copyToClipboard(context, shareEntity.copy_title + shareEntity.url);

        }

        HashMap<String, String> map = new HashMap<>();
        this.trackShare(eventSource, map);
    }


    /*分享配音作品*/
    public void shareDubbing(final Activity mContext, String title, String dubbingId, String coverUrl, SHARE_MEDIA share_media) {
        this.shareMedia = share_media;
        // The dubbing id is appended to the base URL, followed by a dateStamp parameter from the
        // server-verified clock.
        String mUrl = AppConfig.acpShareUrl + dubbingId + "&dateStamp=" + DateUtils.getServerVerifyTimeMillis();
        if (share_media != null) {
            String contentTitle = "快来看我的配音作品《" + title + "》！";
            String content = "乐学宝精选原版内容，用配音启蒙语言和认知，让每个孩子都能成为小小配音师";
            // Moments gets a longer title and Weibo gets different body text. All other platforms
            // keep the defaults set above.
            switch (share_media) {
                case WEIXIN_CIRCLE:
                    contentTitle = "快来看我在乐学宝的配音作品《" + title + "》！";
                    break;
                case SINA:
                    content = "快来看我在@乐学宝 的配音作品《" + title + "》！ #星芽启蒙动画";
                    break;
            }
            UMWeb umWeb = new UMWeb(mUrl);
            umWeb.setTitle(contentTitle);
            Context context = ZalneNiaApplication.getInstance();
            umWeb.setThumb(this.buildShareImage(context, coverUrl));
            umWeb.setDescription(content);
            this.shareWeb(mContext, share_media, umWeb, shareListener);
        } else {
            Context context = ZalneNiaApplication.getInstance();
            ShareUtils.copyToClipboard(context, "快来看我在乐学宝的配音作品《" + title + "》！" + mUrl);
        }

        // An empty event id makes trackShare return at once, so this path records no analytics
        // event.
        this.trackShare("", null);
    }

    /*分享动画详情页*/
    public void shareDrama(final Activity mContext, SHARE_MEDIA share_media, DramaInfoEntity dramaInfoEntity) {
        this.shareMedia = share_media;
        // The drama id and a shareTime timestamp are appended to the base URL, in the same way as
        // for audio shares.
        final String mUrl = AppConfig.dramaShareUrl + dramaInfoEntity.getId() + "&shareTime=" + DateUtils.getServerVerifyTimeMillis();
        if (share_media != null) {
            String title = dramaInfoEntity.getShareTitle();
            String content = dramaInfoEntity.getShareDesc();
            String shareIpName = dramaInfoEntity.getShareIpName();

            UMWeb umWeb = new UMWeb(mUrl);
            umWeb.setTitle(title);
            Context context = ZalneNiaApplication.getInstance();
            umWeb.setThumb(this.buildShareImage(context, dramaInfoEntity.getShareDesc()));
            if (share_media == SHARE_MEDIA.SINA) {
                // On Weibo the description is rebuilt from the subject name and the title; it
                // replaces the entity's own description.
                content = "我和孩子正在用@乐学宝 App看 " + shareIpName + " - " + title + "，快来一起看看吧！#乐学宝启蒙动画#";
            }
            // An empty description falls back to the default video text from resources, which is
            // read through the activity passed in.
            umWeb.setDescription(TextUtils.isEmpty(content) ? mContext.getResources().getString(R.string.share_video_default_desc_text) : content);
            this.shareWeb(mContext, share_media, umWeb, shareListener);
        } else {
            Context context = ZalneNiaApplication.getInstance();
            ShareUtils.copyToClipboard(context, mUrl);
        }
    }

    /*统计分享友盟*/
    private void trackShare(String eventId, HashMap<String, String> map) {
        // An empty or null id skips reporting. Otherwise the event goes to AnalyticsUtils with the
        // map as given, which may be null.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        AnalyticsUtils.onEventWithMap(ZalneNiaApplication.getInstance(), eventId, map);
    }
}
