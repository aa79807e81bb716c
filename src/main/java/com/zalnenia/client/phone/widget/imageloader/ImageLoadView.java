/*
 * Extends ImageView with one-call loaders, each building an image request for a fixed screen use
 * and, in most cases, placing the result into this view. Most URL loaders first pass the URL
 * through getCompressUrl, which appends a server-side resize and quality query. They then pass the
 * same width and height to override, so the requested size and the decode size match. Nearly every
 * loader first returns early when the Context is an Activity that is already destroyed. The
 * loaders differ in placeholder and error drawables, memory-cache use, corner rounding, and
 * whether a GIF or a still bitmap is forced; clear cancels the view's current request.
 */
package com.zalnenia.client.phone.widget.imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.ImageLoader;
import com.zalnenia.client.phone.utils.CornerTransformation;

/**
 * 扩展ImageView类。主要是扩展加载后预处理几种常见情况
 */

@SuppressLint("AppCompatCustomView")
public class ImageLoadView extends ImageView {

    /**
     * Pieces of the query suffix that getCompressUrl joins in this order: URL_FORMAT, WIDTH with
     * the width, HEIGHT with the height, then QUALITY.
     */
    private static final String URL_FORMAT = "?x-oss-process=image/resize,";
    private static final String QUALITY = "/quality,Q_70";
    private static final String HEIGHT = ",h_";
    private static final String WIDTH = "w_";
    GifListener mGifListener;

    /**
     * All three constructors set FIT_XY after calling super, so a scaleType given in XML
     * attributes is overwritten and views built in code or from layouts stretch the same way.
     */
    public ImageLoadView(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.FIT_XY);// 让它能够充满容器大小，但是其实本身是图片大小
    }

    public ImageLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setScaleType(ImageView.ScaleType.FIT_XY);// 让它能够充满容器大小，但是其实本身是图片大小
    }

    public ImageLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setScaleType(ImageView.ScaleType.FIT_XY);// 让它能够充满容器大小，但是其实本身是图片大小
    }

    /**
     * 设置课程预览图片
     */
    public void setPlayEpisodeImg(Context context, String url, int width, int
            height) {
        // Skips the load when the Context is an Activity that has already been destroyed. The SDK
        // check is required because Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1),
        // so on older devices the load always goes ahead. Contexts that are not Activities, such
        // as the application context, are never filtered. The same guard opens most loaders below.
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // The server is asked for a width by height version through the URL, and override later
        // makes the decoded bitmap target that same size, so a 300 by 200 call is sized as 300 by
        // 200 at both ends.
        String thumb = getCompressUrl(url, width, height);
        // The memory cache is skipped, so each call decodes again from disk.
        // DiskCacheStrategy.RESOURCE stores the already resized result, which is what such a
        // repeat load reads back.
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.video_episode_default_img)//占位符
                .error(R.drawable.video_episode_default_img)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * Same flow as setPlayEpisodeImg; only the placeholder and error drawable differ.
     */
    public void setCourseWeekImg(Context context, String url, int width, int height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.normal_course_class)//占位符
                .error(R.drawable.normal_course_class)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }
    /**
     * 设置课程预览图片
     */
    public void setCacheEpisodeImg(Context context, String url, int width, int
            height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        // Unlike setPlayEpisodeImg, the memory cache is kept here, so repeated binds of the same
        // URL and size can be served from memory without a disk read.
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.video_episode_default_img)//占位符
                .error(R.drawable.video_episode_default_img)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }
    /**
     * 设置播放列表头像图片
     */
    public void setPlayIpItemImg(Context context, String url, int width, int
            height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        // Same compressed-URL flow as setPlayEpisodeImg, with the user head drawable shown while
        // loading and on failure.
        String thumb = getCompressUrl(url, width, height);
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.user_head_default_img)//占位符
                .error(R.drawable.user_head_default_img)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * 设置学科图标
     */
    public void setSubjectLogoImg(Context context, String url, Target<Bitmap> target) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        // The result goes to the caller's Target rather than this view, so the caller decides
        // where the bitmap ends up. asBitmap makes an animated source deliver a single still
        // frame. The URL is used as given, without the resize query or a size override.
        ImageLoader.with(context)
                .asBitmap()//特殊只加载静态图片
                .load(url)
                .dontAnimate().into(target);
    }

    /**
     * 设置读绘本中间播放列表图片
     */
    public void setFitCenterImg(Context context, String url, int width, int
            height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        // No placeholder or error drawable is set, and dontAnimate shows the result without a
        // transition. Otherwise this matches setPlayEpisodeImg.
        ImageLoader.with(context)
                .load(thumb)
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .dontAnimate()//禁止动画
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * 获取压缩后的url
     */
    @NonNull
    public static String getCompressUrl(String url, int width, int
            height) {
        // Plain string concatenation. For url "a.jpg", width 200 and height 100 the result is
        // "a.jpg?x-oss-process=image/resize,w_200,h_100/quality,Q_70". The method is static so
        // that preloadImg can build the same URL a later view load will request.
        return url + URL_FORMAT + WIDTH + width + HEIGHT + height + QUALITY;
    }

    /**
     * The minimal compressed loader: it sets no placeholder or error drawable, and the memory
     * cache is kept.
     */
    public void setCommonImg(Context context, String url, int width, int height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        ImageLoader.with(context)
                .load(thumb)
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    public void setCourseShareImg(Context context, String url, int width, int
            height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        // The URL still carries the width and height, but no override is set here. The decode size
        // therefore follows the view's own measured size instead of the given numbers.
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.star_share_normal)//占位符
                .error(R.drawable.star_share_normal)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .into(this);
    }

    /**
     * 播放详情设置图片
     */
    public void setFragmentImg(Fragment fragment, String url, int width, int
            height) {
        // Replaces the Activity guard: a null or detached Fragment gets no load at all.
        if (fragment == null || fragment.isDetached()) {
            return;
        }
        String thumb = getCompressUrl(url, width, height);
        // The request is started from the Fragment instead of a Context. Apart from that, the
        // options match setFitCenterImg without dontAnimate.
        ImageLoader.with(fragment)
                .load(thumb)
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * Same flow as setPlayEpisodeImg, using the DLNA default drawable as placeholder and error
     * image.
     */
    public void setDlnaActiveImg(Context context, String url, int width, int height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.dlna_active_default_img)//占位符
                .error(R.drawable.dlna_active_default_img)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    public void setSubjectBackImg(Context context, String url) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Loads the raw URL at the view's own size, with no resize query and no override. There is
        // no placeholder; the selector drawable appears only on failure.
        ImageLoader.with(context)
                .load(url)
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .error(R.drawable.common_top_back_btn_selector)// 出错占位符
                .into(this);
    }

    /**
     * 本图片先截切，再实现圆角效果,然后进行加载
     */

    public void setBookListImg(Context context, String url, float corner) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // A CornerTransformation is built from the context and corner, configured through
        // setCorners, and then handed to transform. The raw URL is loaded with asBitmap, so only a
        // still frame is transformed.
        CornerTransformation transformation = new CornerTransformation(context, corner);
        transformation.setCorners(true, false, true, false);
        ImageLoader.with(context)
                .asBitmap()//特殊只加载静态图片
                .load(url)
                .placeholder(R.drawable.video_episode_default_img)
                .transform(transformation).into(this);
    }

    /**
     * 设置缓存列表图片
     */
    public void setCacheListImg(Context context, String url, int corner, int width, int
            height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        // bitmapTransform wraps Glide's RoundedCorners, whose radius is in pixels and must be
        // greater than zero. A zero or negative corner makes its constructor throw
        // IllegalArgumentException before any load starts.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner));
        // The rounded options are applied first, and the later calls add placeholder, error,
        // priority and size on top. The memory cache is kept, which is the only difference from
        // setHistoryListImg.
        ImageLoader.with(context)
                .load(thumb)
                .apply(options)
                .placeholder(R.drawable.video_episode_default_img)
                .error(R.drawable.video_episode_default_img)
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * 设置观看历史记录列表图片
     */
    public void setHistoryListImg(Context context, String url, int corner, int width, int
            height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner));

        // Same rounded request as setCacheListImg, except that the memory cache is skipped.
        ImageLoader.with(context)
                .load(thumb)
                .apply(options)
                .placeholder(R.drawable.video_episode_default_img)
                .error(R.drawable.video_episode_default_img)
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * 设置缓存列表音频图片
     */
    public void setCacheAudioListImg(Context context, String url, int corner, int width) {
        // Square variant: width is used for both sides. A call with width 120 therefore requests
        // and decodes a 120 by 120 image.
        setCacheListImg(context, url, corner, width, width);
    }

    /**
     * 设置观看历史记录列表音频图片
     */
    public void setAudioListImg(Context context, String url, int corner, int width) {
        // Square variant of setHistoryListImg, with width used as both width and height.
        setHistoryListImg(context, url, corner, width, width);
    }
    /**
     *通过悬浮框设置音频图片
     */
    public void setAudioFloatImg(Context context, String url, int corner, int width) {
        // There is no destroyed-Activity guard here. The request is started from the caller's
        // application context, so it does not follow the caller's Activity. The user head drawable
        // serves as placeholder and error image.
        String thumb = getCompressUrl(url, width, width);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner));
        ImageLoader.with(context.getApplicationContext())
                .load(thumb)
                .apply(options)
                .placeholder(R.drawable.user_head_default_img)
                .error(R.drawable.user_head_default_img)
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, width)//加载图片限制大小
                .into(this);
    }
    /**
     * Builds the same request as setHistoryListImg: rounded corners, episode placeholder, memory
     * cache skipped, and decode size overridden to width by height.
     */
    public void setCommonCornersImg(Context context, String url, int corner, int width, int height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner));

        ImageLoader.with(context)
                .load(thumb)
                .apply(options)
                .placeholder(R.drawable.video_episode_default_img)
                .error(R.drawable.video_episode_default_img)
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    /**
     * 预加载图片
     */
    public static void preloadImg(Context context, String url, int width, int height) {
        // Static and not tied to any view, so a null context simply does nothing instead of
        // failing inside the loader.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);

        // preload fetches and decodes the compressed URL at width by height without a target. With
        // RESOURCE and the memory cache skipped, the result lands only in the disk cache. A later
        // view load asking for the same thumb URL at the same size and options can then read it
        // from disk.
        ImageLoader.with(context)
                .load(thumb)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .preload(width, height);
    }

    public void setLocalCornersImg(Context context, Drawable drawable, int corner) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // The source is an in-memory Drawable, so no URL is built. Rounding again uses
        // RoundedCorners, which needs a positive corner.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner));

        // Disk caching is turned off (NONE) and the memory cache is skipped, so the rounding runs
        // again on every call.
        ImageLoader.with(context)
                .load(drawable)
                .apply(options)
                .priority(Priority.HIGH)//优先级
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存策略
                .into(this);
    }

    public void setHeadImg(Context context, String url, int width, Transformation<Bitmap>
            transformation) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Square head image: width is used for both the compressed URL and override. The caller's
        // transformation, for example a circle or rounded crop, is applied after decoding.
        String thumb = getCompressUrl(url, width, width);
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.user_head_default_img)//占位符
                .error(R.drawable.user_head_default_img)// 出错占位符
                .transform(transformation)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, width)//加载图片限制大小
                .into(this);
    }

    public void setDefaultHeadImg(Context context, int resId, Transformation<Bitmap>
            transformation) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Loads a local resource id through the caller's transformation, without a size override.
        // The same default head drawable serves as placeholder and error image.
        ImageLoader.with(context)
                .load(resId)
                .placeholder(R.drawable.user_head_default_img)//占位符
                .error(R.drawable.user_head_default_img)// 出错占位符
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .into(this);
    }

    public void setDrawableImg(Context context, Drawable drawable) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Shows a given Drawable through the loader with every cache off, at the view's own size.
        ImageLoader.with(context)
                .load(drawable)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存策略
                .into(this);
    }

    public void setDrawableImg(Context context, Drawable drawable, int width, int height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Same as the two-argument overload, but decodes at width by height.
        ImageLoader.with(context)
                .load(drawable)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE)//缓存策略
                .override(width, height)
                .into(this);
    }
    public void setGif(Context context, int resId, RequestListener<GifDrawable> requestListener) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // asGif makes the request accept only animated sources. The listener receives the
        // GifDrawable result or the failure, and the memory cache is skipped, so each call decodes
        // the resource again.
        ImageLoader.with(context)
                .asGif()//特殊处理成只加载动画
                .load(resId)
                .skipMemoryCache(true)//跳过内存缓存
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .into(this);
    }

    public void setGifWithMemoryCache(Context context, int resId,RequestListener<GifDrawable> requestListener) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Identical to the resource-id setGif except that the memory cache is kept, so a repeat
        // load of the same GIF can reuse the in-memory drawable.
        ImageLoader.with(context)
                .asGif()//特殊处理成只加载动画
                .load(resId)
                        .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .into(this);
    }

    /**
     * Delivers the GIF to a caller-supplied Target instead of this view, with the memory cache
     * skipped.
     */
    @Deprecated

    public void setGifTarget(Context context, int resId, Target<GifDrawable> target) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        ImageLoader.with(context)
                .asGif()//特殊处理成只加载动画
                .load(resId)
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .into(target);
    }


    public void setGif(Context context, String url, RequestListener<GifDrawable> requestListener) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context)
                    .isDestroyed()) {
                return;
            }
        }
        // Loads the URL as given, without the resize query. The memory cache stays enabled, and
        // the listener sees the result or the failure before the view does.
        ImageLoader.with(context)
                .asGif()//特殊处理成只加载动画
                .load(url)
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .into(this);
    }

    public void setQaImg(Context context, String url, int width, int height) {
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        String thumb = getCompressUrl(url, width, height);
        // Same as setPlayEpisodeImg but with the memory cache kept.
        ImageLoader.with(context)
                .load(thumb)
                .placeholder(R.drawable.video_episode_default_img)//占位符
                .error(R.drawable.video_episode_default_img)// 出错占位符
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存策略
                .override(width, height)//加载图片限制大小
                .into(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while ImageView draws is printed and swallowed, so it does not
        // propagate out of the draw pass. Canvas rejecting a recycled bitmap is one such case; the
        // frame is simply left as far as it got.
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void setGifListener(GifListener mGifListener) {
        this.mGifListener = mGifListener;
    }

    /**
     * Cancels this view's request through the loader. It returns early for a null context or an
     * Activity that is already destroyed.
     */
    public void clear(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }
        ImageLoader.with(context).clear(this);
    }

    /**
     * Single-callback interface whose instance is held in mGifListener through setGifListener.
     */
    public interface GifListener {
        void gifPlayComplete();
    }
}
