/*
 * Groups UI helpers for the phone client: hiding the system bars, measuring the screen cutout
 * through reflective vendor probes, soft keyboard and touch hit tests, the clipboard, rating
 * drawables, click throttling, wide-bitmap and whole-list capture, child avatar selection and key
 * code checks. Most methods are static and independent of each other. The two click throttles
 * share one static timestamp, and getNotchHeight calls the reflective probes defined below it.
 * Every reflective call catches its exceptions and falls back to a default value instead of
 * throwing.
 */
package com.zalnenia.client.phone.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.zalnenia.client.phone.BuildConfig;
import com.zalnenia.client.phone.R;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.LogUtil;
import com.zalnenia.library.utils.ResolutionUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * UI 辅助类
 */
public class PhoneUiHelper {
    /**
     * 隐藏状态栏,隐藏虚拟按键
     */
    public static void hideSystemUi(final View view) {
        // Between these two versions only the older flags exist, and low profile dims any bars
        // that still show; at the lower version code itself or below, no flags are set here, but
        // the listener is still attached.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
            // Immersive sticky lets a swipe show the bars briefly; they then hide again without
            // the flags being cleared.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
        // Keep the app in HideNavigationBar
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
                } else {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                view.setSystemUiVisibility(uiOptions);
            }
        });
    }

    /**
     * 判断是否是刘海
     *
     * @return 凹槽(刘海)的高度(0的时候代表没有凹槽(刘海))
     */

    public static int getNotchHeight(Context context) {
        // Each branch picks a source by the lowercased manufacturer string: a vendor call that
        // returns the cutout size, a system property plus a framework dimen, a vendor feature
        // probe with a fixed size, or a package-manager feature. Any other manufacturer, or a
        // probe that fails, gives 0.
        int notchHeight = 0;
        String phoneManufacturer = Build.MANUFACTURER.toLowerCase();
        LogUtil.LogI("notchsupport", "phoneManufacturer: " + phoneManufacturer );

        if ("huawei".equals(phoneManufacturer)) {
            //华为手机
            if (hasHuaweiNotch(context)) {
                int [] hw = new int[1];
                hw[0] = 0;
                // Index 1 of the returned pair is the height and index 0 is the width.
                notchHeight = getHuaweiNotchSize(context)[1];
            }else {
                notchHeight = 0;
            }
        } else if ("xiaomi".equals(phoneManufacturer)) {
            //小米手机
            boolean haveInScreen = getSystemPropertyInt("ro.miui.notch", 0) == 1;
            if (haveInScreen) {
                //get notch height
                int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
                int screenSize = 0;
                if (resourceId > 0) {
                    screenSize = context.getResources().getDimensionPixelSize(resourceId);
                }
                LogUtil.LogI("notchsupport", "haveInScreen:" + haveInScreen + ",screenSize" + screenSize);
                notchHeight = screenSize;
            } else {
                notchHeight = 0;
            }
        } else if ("vivo".equals(phoneManufacturer)) {
            if (hasVivoNotch(context)) {
                // No size is read from the system; the height is a fixed 50 passed through
                // ResolutionUtil.px2dp2pxWidth.
                notchHeight = ResolutionUtil.getInstance(context).px2dp2pxWidth(50.0F);
            }else {
                notchHeight = 0;
            }
        } else if ("oppo".equals(phoneManufacturer)) {
            // The presence of this system feature is the only test, so the same scaled 50 as the
            // branch above is used.
            boolean haveNotch = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            if (haveNotch) {
                notchHeight = ResolutionUtil.getInstance(context).px2dp2pxWidth(50.0F);
            }else {
                notchHeight = 0;
            }
        } else {
            notchHeight =0;
        }
        return notchHeight;
    }


    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // The class is loaded by name through reflection so this runs on devices without it;
            // any failure leaves ret false.
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.LogE("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.LogE("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.LogE("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally also discards any throwable not caught above, so the method
            // never throws.
            return ret;
        }
    }

    /**
     * 获取刘海尺寸：width、height
     * int[0]值为刘海宽度
     * int[1]值为刘海高度
     */
    public static int[] getHuaweiNotchSize(Context context) {
        // Defaults to {0, 0} so a failed call still gives 0 at index 1.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.LogE("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.LogE("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.LogE("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    public static int getSystemPropertyInt(String key, int defaultValue) {
        int value = defaultValue;
        try {
            //关联系统类并调用getIntMethod
            Method getInt = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class);
            value = (int) getInt.invoke(null, key, defaultValue);
        } catch (Exception e) {
            LogUtil.LogE("getNotchMIUI", "Platform error: " + e.toString());
        } finally {
            return value;
        }
    }

    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", new Class[]{int.class});
            // The feature id is boxed in an Object array to match the single int parameter
            // declared above.
            ret = (boolean) method.invoke(FtFeature, new Object[]{0x00000020});
        } catch (ClassNotFoundException e) {
            LogUtil.LogE("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.LogE("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.LogE("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }


    public static void disableItemAnimations(RecyclerView list) {

        if (list == null) return;
        // Zero durations make adds, changes, moves and removes apply at once. A null animator, or
        // one that is not a SimpleItemAnimator, throws here; the error is caught and printed, and
        // any durations already set stay set.
        try {
            list.getItemAnimator().setAddDuration(0);
            list.getItemAnimator().setChangeDuration(0);
            list.getItemAnimator().setMoveDuration(0);
            list.getItemAnimator().setRemoveDuration(0);
            ((SimpleItemAnimator)list.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel: 3 dp at density 1.5
     * gives 4.5 + 0.5 = 5.0, which becomes 5.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }


    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Needs a focused view that has a window token, otherwise nothing happens; HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown with SHOW_FORCED open.
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 显示软键盘
     *
     * @param view     获取焦点
     */
    public static void showSoftKeyboard(Activity activity, EditText view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the input method may decline, and it acts on the
            // given view, which should already hold focus.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 判断触摸点是否在EditText的范围外
     */

    public static boolean isTouchOutside(View v, MotionEvent event) {
        // Only EditText views are tested; any other view, including null, returns false so the
        // caller leaves the touch alone.
        if (v instanceof EditText) {
            int[] location = new int[]{0, 0};
            // Window coordinates are compared with getX and getY, which are relative to the view
            // that received the event, so the test assumes that view starts at the window origin.
            v.getLocationInWindow(location);//获取控件在屏幕上的坐标
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch on an edge counts as outside: with left 100
            // and width 200, x 100 and x 300 are outside and x 101 is inside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 判定是否为editText，如果不是editext的，就不做处理。
        return false;
    }

    /**
     * 判断触摸点是否在View的范围内
     */

    public static boolean isTouchInside(View v, MotionEvent event) {
        // Applies the same strict bounds as isTouchOutside, but to any non-null view, and returns
        // true when the touch is inside.
        if (v != null) {
            int[] location = new int[]{0, 0};
            v.getLocationInWindow(location);//获取控件在屏幕上的坐标
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


    /**
     * 复制到剪贴板
     */
    public static void copyToClipboard(Context context, String t) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the fixed string Label, and a missing service skips the copy.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("Label", t));
    }


    /**
     * 使用反射添加Progress
     */
    public static void setRatingProgressDrawable(RatingBar ratingBar, Drawable drawable) {
        // Below this version, tiling is done by calling ProgressBar's private tileify through
        // reflection; if that fails, null is set as the progress drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable rd = (Drawable) callProgressBarMethod("tileify", ratingBar, new Object[]{drawable, false});
            ratingBar.setProgressDrawable(rd);
        } else {
            ratingBar.setProgressDrawableTiled(drawable);
        }
    }

    private static Drawable callProgressBarMethod(String methodName, Object thisObject, Object[] params) {
        Drawable progress = null;
        try {
            // The parameter types are fixed to a Drawable and a boolean, so only methods with that
            // signature can be called through here.
            Method mMethod = ProgressBar.class.getDeclaredMethod(methodName, new Class<?>[]{Drawable.class, boolean.class});
            mMethod.setAccessible(true);
            progress = (Drawable) mMethod.invoke(thisObject, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progress;
    }


    /**
     * Shared by isFastClick and isFrequentClick. Each call of either one records the current time,
     * so a call to one shortens the gap seen by the next call of the other. The starting value of
     * -1 makes the first call return false.
     */
    private static long lastTapTime = -1;//记住上次点击时间
    private final static int shortIntervalMs = 800;//短间隔时间
    private final static int longIntervalMs = 2000;//长间隔时间

    /**
     * 快速点击(setOnclickLisener)
     */
    public static boolean isFastClick() {
        boolean isFastClick = false;
        long curr = System.currentTimeMillis();
        // The bound is inclusive: taps at 1000 and 1800 ms differ by 800 and count as fast. The
        // timestamp updates even on a fast tap, so steady tapping every 700 ms stays fast.
        if (curr - lastTapTime <= shortIntervalMs) {
            isFastClick = true;
        }
        lastTapTime = curr;
        return isFastClick;
    }

    /**
     * 频繁点击(setOnclickLisener)
     */
    public static boolean isFrequentClick() {
        boolean isFastClick = false;
        long curr = System.currentTimeMillis();
        // The same rule with the 2000 ms window, so taps 1500 ms apart are frequent here but not
        // fast above.
        if (curr - lastTapTime <= longIntervalMs) {
            isFastClick = true;
        }
        lastTapTime = curr;
        return isFastClick;
    }


    /**
     * 按宽度分段截取长图后显示
     */
    public static void showTallBitmap(Bitmap source, ImageView view) {
        Rect mRect = new Rect();
        try {
            // Re-encodes the source as PNG so BitmapRegionDecoder can read it, and cuts it into
            // strips at most this many pixels wide. The strips are then drawn side by side into a
            // new ARGB_8888 bitmap of the full size, which is shown.
            final int width = 3000;
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.PNG, 100, os);
            final byte[] output = os.toByteArray();

            ByteArrayInputStream is = new ByteArrayInputStream(output);
            // With shareable set to true, the decoder may keep a reference to the input array
            // instead of copying it.
            BitmapRegionDecoder mDecoder = BitmapRegionDecoder.newInstance(is, true);
            final int widthLast = mDecoder.getWidth();//最长(最宽)图宽度
            final int heightLast = mDecoder.getHeight();
            BitmapFactory.Options mOptions = new BitmapFactory.Options();


            // Gives the strip count and the leftover width: a width of 7500 gives 2 full strips of
            // 3000 and a last strip of 1500, and any width under 3000 gives 0, so the source is
            // used whole.
            final int pWidth = widthLast / width;
            final int lastW = widthLast % width;
            final List<Bitmap> bitmaps = new ArrayList<>();

            if (pWidth == 0) {
                bitmaps.add(source);
            } else {

                for (int i = 0; i < pWidth; i++) {
                    int startX = width * i;
                    mRect.set(startX, 0, startX + width, heightLast);
                    Bitmap map = mDecoder.decodeRegion(mRect, mOptions);
                    bitmaps.add(map);
                }
                if (lastW > 0) {
                    mRect.set(width * pWidth, 0, widthLast, heightLast);
                    Bitmap map = mDecoder.decodeRegion(mRect, mOptions);
                    bitmaps.add(map);
                }
            }
            // The decoder is released once every strip has been decoded.
            mDecoder.recycle();


            // The decoder's width and height equal the source size, so the strips fill the new
            // bitmap exactly.
            Bitmap resultBitmap = Bitmap.createBitmap(widthLast, heightLast, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();

            int startH = 0;
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bmap = bitmaps.get(i);
                // Strips are drawn left to right at a running x offset.
                canvas.drawBitmap(bmap, startH, 0, paint);
                startH += bmap.getWidth();
                bmap.recycle();
            }

            view.setImageBitmap(resultBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取RecyclerView（整屏截图）
     */
    public static Bitmap captureRecyclerView(RecyclerView listView) {
        Bitmap destBitmap = null;
        try {
            // Renders every adapter item, not just the visible ones. Each position gets a fresh
            // holder, which is bound, measured and laid out off screen, then captured from its
            // drawing cache. The items are stacked top to bottom over the list's background color.
            // Returns null when there is no adapter or any step throws.
            RecyclerView.Adapter adapter = listView.getAdapter();
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                int height = 0;
                Bitmap bitmap;
                Paint paint = new Paint();
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                int cacheSize = maxMemory / 8;
                // Entries are keyed by item position as a string, and the capacity is one eighth
                // of the maximum heap in kilobytes, counted per entry by the default sizing.
                LruCache<String, Bitmap> bitmapCache = new LruCache<>(cacheSize);

                for (int i = 0; i < itemCount; i++) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(listView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // EXACTLY at the list width with an UNSPECIFIED height lets each item take its
                    // natural height.
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    bitmap = holder.itemView.getDrawingCache();
                    // Items without a drawing cache add no height and are skipped in the drawing
                    // loop below.
                    if (bitmap != null) {
                        bitmapCache.put(String.valueOf(i), bitmap);
                        height += holder.itemView.getMeasuredHeight();
                    }
                }


                int destWidth = listView.getMeasuredWidth();
                int destHeight = height;

                // An empty adapter or all-null caches give a total height of 0; createBitmap then
                // throws, the error is caught, and the method returns null.
                destBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(destBitmap);

                Drawable bgDrawable = listView.getBackground();
                // Only a plain color background is painted; any other drawable leaves the canvas
                // transparent.
                if (bgDrawable instanceof ColorDrawable) {
                    ColorDrawable colorDrawable = (ColorDrawable) bgDrawable;
                    int color = colorDrawable.getColor();
                    canvas.drawColor(color);
                }

                int top = 0;
                for (int i = 0; i < itemCount; i++) {
                    Bitmap bm = bitmapCache.get(String.valueOf(i));
                    if (bm == null) {
                        continue;
                    }
                    canvas.drawBitmap(bm, 0, top, paint);
                    top += bm.getHeight();
                    bm.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destBitmap;
    }


    public static int getChildAvatarRes(ChildInfo childInfo) {
        // Chooses by the age from DateUtils.getAge. Under 1 gives the baby image for either
        // gender; ages 1 and 2 give the younger image and 3 and up the older one, each split by
        // gender 2 versus any other. A null child gives the older boy image; age 2 with gender 2
        // gives photo_girl1.
        int resId = R.drawable.photo_boy2;
        if (childInfo != null) {
            String birthday = childInfo.getBirthday();
            int gender = childInfo.getGender();   //2:女(girl),其他按男(boy)处理
            int age = DateUtils.getAge(birthday);

            if (age < 1) {
                resId = R.drawable.photo_baby;
            } else if (age < 3) {
                if (gender == 2) {
                    resId = R.drawable.photo_girl1;
                } else {
                    resId = R.drawable.photo_boy1;
                }
            } else {
                if (gender == 2) {
                    resId = R.drawable.photo_girl2;
                } else {
                    resId = R.drawable.photo_boy2;
                }
            }
        }
        return resId;
    }

    public static int getChildAvatarGrayRes(ChildInfo childInfo) {//灰色
        // Follows the same age and gender rules as getChildAvatarRes, returning the gray variant
        // of each image.
        int resId = R.drawable.photo_boy2_gray;
        if (childInfo != null) {
            String birthday = childInfo.getBirthday();
            int gender = childInfo.getGender();   //2:女(girl),其他按男(boy)处理
            int age = DateUtils.getAge(birthday);

            if (age < 1) {
                resId = R.drawable.photo_baby_gray;
            } else if (age < 3) {
                if (gender == 2) {
                    resId = R.drawable.photo_girl1_gray;
                } else {
                    resId = R.drawable.photo_boy1_gray;
                }
            } else {
                if (gender == 2) {
                    resId = R.drawable.photo_girl2_gray;
                } else {
                    resId = R.drawable.photo_boy2_gray;
                }
            }
        }
        return resId;
    }


    public static int getChildBabyAvatarRes(ChildInfo childInfo) {
        // Uses the same age bands with a different image set. Under 1 gives baby_image_boy1 for
        // either gender, and age 5 with gender 1 gives baby_image_boy3.
        int resId = R.drawable.baby_image_boy3;
        if (childInfo != null) {
            String birthday = childInfo.getBirthday();
            int gender = childInfo.getGender();   //2:女(girl),其他按男(boy)处理
            int age = DateUtils.getAge(birthday);

            if (age < 1) {
                resId = R.drawable.baby_image_boy1;
            } else if (age < 3) {
                if (gender == 2) {
                    resId = R.drawable.baby_image_girl2;
                } else {
                    resId = R.drawable.baby_image_boy2;
                }
            } else {
                if (gender == 2) {
                    resId = R.drawable.baby_image_girl3;
                } else {
                    resId = R.drawable.baby_image_boy3;
                }
            }
        }
        return resId;
    }


    /**
     * Whether a home module, by its id, is one whose "more" arrow opens the fixed list page of the
     * first home (HomeListAdapter). The home data names no such module id (modules carry their own
     * "more" target in their entrance), so none is.
     */
    public static boolean isMorePlate(int plateId) {
        return false;
    }

    public static boolean isRemoteKeyCode(int keyCode) {
        boolean yes = false;
        // Accepts one pair of key codes in a release build and a different pair in every other
        // build type, as reported by BuildConfig.
        if ("release".equals(BuildConfig.BUILD_TYPE)) {
            if (keyCode == 774
                    || keyCode == 775
            ) {
                yes = true;
            }
        } else {
            if (keyCode == 887
                    || keyCode == 895
            ) {
                yes = true;
            }
        }

        return yes;
    }


}
