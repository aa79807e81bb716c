/*
 * Draws a vertically scrolling list of timed lyric or subtitle rows on a Canvas and highlights the
 * row whose start time was reached most recently. Rows come from setLrc: one file, two files
 * interleaved row by row, or a SubtitleEntity list, parsed by DefaultLrcParser and adjusted by
 * LrcFixer. seekTo picks curRow from a play time and scrolls the view by curRow times a fixed row
 * pitch (default_size_for_other_lrc + DEFAULT_PADDING), either at once or through the Scroller,
 * whose progress computeScroll turns into curFraction for the size change. onDraw lays rows out
 * with that same pitch. A vertical drag scrolls the rows by hand and shows a time line; on release
 * it reports the current row's time to OnSeekToListener, while a tap fires OnLrcClickListener
 * instead.
 */
package com.zalnenia.client.phone.widget.lrcview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zalnenia.library.bean.audioRecord.SubtitleEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 自定义歌词View
 */


public class LrcView extends View implements ILrcView {

    /**
     * Both sizes are static, so each instance's init overwrites them for every LrcView; init
     * replaces the 36 with a value converted from 14 units.
     */
    private static float default_size_for_other_lrc = 36.0F;
    private static float default_size_for_hight_light_lrc = 36.0F;
    private static final float DEFAULT_PADDING = 30;
    private static final String DEFAULT_TEXT = "";
    /**
     * Per instance and replaced by setLrc(String, boolean), while the static color below is
     * shared, so a palette change there reaches every instance.
     */
    private String DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC = "#ffffff";
    private static String DEFAULT_COLOR_FOR_OTHER_LRC = "#66ffffff";
    private static final String COLOR_FOR_TIME_LINE = "#EA0000";
    private static final int SIZE_FOR_TIME = 18;
    /**
     * Per-row shift value; onDraw offsets the first drawn row by topRow times the row pitch
     * instead.
     */
    private static final float FIRST_LRC_HIGHT = 10;
    /**
     * Used for the row-to-row smooth scroll and as the divisor in computeScroll, so curFraction
     * reaches 1 after a third of it (500 ms).
     */
    private static final int DURATION_FOR_LRC_SCROLL = 1500;
    /**
     * Length of the bounce back when a drag is released past either end of the list.
     */
    private static final int DURATION_FOR_ACTION_UP = 400;
    private Paint paintForHighLightLrc;
    private Paint paintForOtherLrc;
    private Paint paintForTimeLine;// paint for time line
    private Scroller scroller;
    private List<LrcRow> lrcRows;
    private boolean mIsDrawTimeLine = false;
    /**
     * X of the highlighted row when it is wider than the view; it starts at 0 and moves toward the
     * negative width minus text width as the animator runs.
     */
    private float curTextXForHighLightLrc;
    /**
     * -1 means no row chosen yet; seekTo moves the old value into lastRow so onDraw can shrink
     * that row while the new one grows.
     */
    private int curRow = -1;
    private int lastRow = -1;
    // 第一行歌词高亮部分渐变
    private float curFraction = 0f;

    /**
     * Created on the first too-wide row and reused by later calls to startScrollLrc.
     */
    private ValueAnimator animator;

    /**
     * Computed on the first draw that has rows, from the view height; reset does not clear it.
     */
    private int totleDrawRow;

    /**
     * firstY and lastX hold the down position in raw screen coordinates for drag detection; lastY
     * holds the previous move event's y for per-event deltas.
     */
    private float firstY;
    private float lastY;
    private float lastX;
    /**
     * Set once a move passes the slop test; it decides click versus seek on release, makes seekbar
     * seeks be ignored and stops computeScroll from moving the view.
     */
    private boolean canDrag = false;
    private int touchSlop;
    /**
     * When true, touches are ignored and onDraw switches to the coloring that hides all but the
     * current group and the row above it.
     */
    private boolean notTouch = false;

    private OnSeekToListener onSeekToListener;

    /**
     * Each setLrc(String) call appends here; exactly two entries trigger the paired load, and only
     * clearLrcPaths empties the list.
     */
    private List<String> lrcPaths = new ArrayList<String>();

    public LrcView(Context context) {
        super(context);
        init();
    }

    public LrcView(Context context, AttributeSet set) {
        super(context, set);
        init();
    }

    @Override
    public void init() {
        // The normal row size uses dip and the highlight size uses sp, both 14, so they differ
        // only when the font scale differs from the density; the highlight color is set later in
        // setLrc(String, boolean).
        default_size_for_other_lrc = DensityUtils.dip2px(getContext(), 14);
        default_size_for_hight_light_lrc = DensityUtils.sp2px(getContext(), 14);
        scroller = new Scroller(getContext());
        paintForHighLightLrc = new Paint();
        paintForHighLightLrc.setTextSize(default_size_for_hight_light_lrc);
        paintForHighLightLrc.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintForHighLightLrc.setAntiAlias(true);

        paintForOtherLrc = new Paint();
        paintForOtherLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_OTHER_LRC));
        paintForOtherLrc.setTextSize(default_size_for_other_lrc);
        paintForOtherLrc.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintForOtherLrc.setAntiAlias(true);

        Log.d("--------------------1","----------"+DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // Smallest finger movement in pixels that onTouchEvent treats as a drag rather than a tap.
        touchSlop = configuration.getScaledTouchSlop();

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no rows, only DEFAULT_TEXT is drawn, centered at a quarter of the height.
        if (lrcRows == null || lrcRows.size() == 0) {
            float textLength = paintForOtherLrc.measureText(DEFAULT_TEXT);
            canvas.drawText(DEFAULT_TEXT, (getWidth() - textLength) / 2, getHeight() / 4,
                    paintForOtherLrc);
            return;
        }
        if (totleDrawRow == 0) {
            totleDrawRow = (int) (getHeight() / (default_size_for_other_lrc + DEFAULT_PADDING)) + 400;
        }
        // Draws a window of totleDrawRow rows centered on curRow, clamped to the list. If
        // default_size_for_other_lrc is 42 and the height is 800, totleDrawRow is 800/72 + 400 =
        // 411, so with curRow 10 the window runs from -195, clamped to 0, to 215, clamped to the
        // last row.
        int topRow = curRow - (totleDrawRow - 1) / 2;
        int bottomRow = curRow + (totleDrawRow - 1) / 2;
        topRow = Math.max(topRow, 0);
        bottomRow = Math.min(bottomRow, lrcRows.size() - 1);

        float offsetY;
        // Baseline of the first drawn row. Row r is drawn at this value plus r times the pitch,
        // and seekTo scrolls by curRow times the pitch, so once curRow is past 3 the current row
        // lands on the vertical middle of the screen.
        if (curRow > 3) {
            offsetY = getHeight() / 2 + topRow * (default_size_for_other_lrc + DEFAULT_PADDING);
        } else {
            offsetY = getHeight() / 4 + topRow * (default_size_for_other_lrc + DEFAULT_PADDING);
        }

        for (int row = topRow; row <= bottomRow; row++) {
            if (row == curRow) {

                // The current row grows from the normal size toward the highlight size as
                // curFraction goes from 0 to 1.
                float textSize = default_size_for_other_lrc + (default_size_for_hight_light_lrc - default_size_for_other_lrc) * curFraction;
                paintForHighLightLrc.setTextSize(textSize);

                try {
                    String currentLrc = lrcRows.get(row).getContent();
                    float currentLrcLength = paintForHighLightLrc.measureText(currentLrc);
                    // A row wider than the view follows the animator's x; otherwise it is
                    // centered.
                    if (currentLrcLength > getWidth()) {
                        canvas.drawText(currentLrc, curTextXForHighLightLrc, offsetY,
                                paintForHighLightLrc);
                    } else {
                        canvas.drawText(currentLrc, (getWidth() - currentLrcLength) / 2, offsetY,
                                paintForHighLightLrc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // Rows sharing the current row's time string get the highlight color, the row
                    // just above them gets the normal color and the rest are drawn fully
                    // transparent. When row + 1 is past the end, the lookup throws and the catch
                    // paints the row in the normal color.
                    if (notTouch) {
                        if (curRow != -1
                                && lrcRows.get(row).getTimeStr()
                                .equals(lrcRows.get(curRow).getTimeStr())) {
                            paintForOtherLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC));
                        } else if (curRow > 0 && lrcRows.get(row + 1).getTimeStr().equals(lrcRows.get(curRow).getTimeStr())) {
                            paintForOtherLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_OTHER_LRC));
                        } else {
                            paintForOtherLrc.setColor(Color.parseColor("#00000000"));
                        }
                    } else {
                        // Every row sharing the current row's time string is highlighted, so rows
                        // loaded as a pair with the same time light up together.
                        if (curRow != -1
                                && lrcRows.get(row).getTimeStr()
                                .equals(lrcRows.get(curRow).getTimeStr())) {
                            paintForOtherLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC));
                        } else {
                            paintForOtherLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_OTHER_LRC));
                        }
                    }
                } catch (Exception e) {
                    paintForOtherLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_OTHER_LRC));
                }
                // The previous current row shrinks from the highlight size back to normal as
                // curFraction rises.
                if (row == lastRow) {
                    float textSize = default_size_for_hight_light_lrc - (default_size_for_hight_light_lrc - default_size_for_other_lrc) * curFraction;
                    paintForOtherLrc.setTextSize(textSize);
                } else {
                    paintForOtherLrc.setTextSize(default_size_for_other_lrc);
                }
                try {
                    String normalLrcText = lrcRows.get(row).getContent();
                    float normalLrcLength = paintForOtherLrc.measureText(normalLrcText);
                    // Other rows are centered, and a row wider than the view is clamped to start
                    // at the left edge.
                    canvas.drawText(normalLrcText,
                            Math.max((getWidth() - normalLrcLength) / 2, 0), offsetY, paintForOtherLrc);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Row pitch stays fixed whatever the font size, matching the scroll offsets in seekTo
            // and onTouchEvent.
            offsetY += (default_size_for_other_lrc + DEFAULT_PADDING);
        }

        // The canvas is in scrolled coordinates, so adding getScrollY puts the line at the middle
        // of the visible area; paintForTimeLine stays null until showPaintForTimeLine is called.
        if (mIsDrawTimeLine && paintForTimeLine != null) {
            float timeLineHeight = getHeight() / 2 + getScrollY();
            canvas.drawText(lrcRows.get(curRow).getTimeStr(), 0,
                    timeLineHeight - 5, paintForTimeLine);
            canvas.drawLine(0, timeLineHeight, getWidth(), timeLineHeight,
                    paintForTimeLine);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false here, including on ACTION_DOWN, means no further events of that gesture
        // arrive.
        if (lrcRows == null || lrcRows.size() == 0 || notTouch) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstY = event.getRawY();
                lastX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a drag counts as a tap.
                if (!canDrag) {
                    if (onLrcClickListener != null) {
                        onLrcClickListener.onClick();
                    }
                } else {
                    // After a drag, the time of curRow is reported, and the view bounces back if
                    // it was scrolled past either end. With 20 rows and a pitch of 72, the lower
                    // limit is 20 * 72 - 30 = 1410.
                    if (onSeekToListener != null && curRow != -1) {
                        onSeekToListener.onSeekTo(lrcRows.get(curRow).getTime());
                    }
                    if (getScrollY() < 0) {
                        smoothScrollTo(0, DURATION_FOR_ACTION_UP);
                    } else if (getScrollY() > lrcRows.size() * (default_size_for_other_lrc + DEFAULT_PADDING) - DEFAULT_PADDING) {
                        smoothScrollTo((int) (lrcRows.size() * (default_size_for_other_lrc + DEFAULT_PADDING) - DEFAULT_PADDING),
                                DURATION_FOR_ACTION_UP);
                    }
                    canDrag = false;

                    mIsDrawTimeLine = false;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canDrag) {
                    // A drag starts only when the vertical distance from the down point passes the
                    // slop and is larger than the horizontal distance. Starting it stops any
                    // scroll and the sideways scroll of a long row, and fixes the current row at
                    // full highlight size.
                    if (Math.abs(event.getRawY() - firstY) > touchSlop
                            && Math.abs(event.getRawY() - firstY) > Math.abs(event.getRawX()
                            - lastX)) {
                        canDrag = true;
                        mIsDrawTimeLine = true;

                        scroller.forceFinished(true);
                        stopScrollLrc();
                        curFraction = 1f;
                    }
                    lastY = event.getRawY();
                }
                if (canDrag) {
                    // A positive delta means the finger moved down; scrollBy with the negated
                    // delta shows earlier rows. Past the top while pulling down, or past the
                    // bottom while pushing up, the delta is cut to a third, so 30 px of finger
                    // movement scrolls 10 px.
                    float scrollY = event.getRawY() - lastY;
                    if (getScrollY() - scrollY < 0) { // 是否露出了顶部  公式:当前偏移量-    本次改变量
                        if (scrollY > 0) {
                            scrollY /= 3;
                        }
                    } else if (getScrollY() - scrollY > lrcRows.size()
                            * (default_size_for_other_lrc + DEFAULT_PADDING) - DEFAULT_PADDING //是否露出了底部
                            && scrollY < 0) {
                        scrollY /= 3;
                    }

                    scrollBy(getScrollX(), -(int) scrollY); //滑动歌词区域

                    lastY = event.getRawY();

                    int currentLrcRow = (int) (getScrollY() / (default_size_for_other_lrc + DEFAULT_PADDING));
                    currentLrcRow = Math.min(currentLrcRow, lrcRows.size() - 1);
                    currentLrcRow = Math.max(currentLrcRow, 0);
                    curRow = currentLrcRow;
                } else {
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void clearLrcPaths() {
        lrcPaths.clear();
    }

    public void setLrc(String path, boolean isVideoSoftDecode) {

        // The view is white-based when isVideoSoftDecode is true, otherwise it uses a red
        // highlight on grey. onDraw reads the normal color on every draw, so the change shows on
        // the next draw.
        if (isVideoSoftDecode) {
            DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC = "#ffffff";
            DEFAULT_COLOR_FOR_OTHER_LRC = "#66ffffff";

        } else {
            DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC = "#ff4344";
            DEFAULT_COLOR_FOR_OTHER_LRC = "#b1b1b1";
        }

        paintForHighLightLrc.setColor(Color.parseColor(DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC));
        setLrc(path);

        Log.d("--------------------2","----------"+DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC);

    }

    @Override
    public void setLrcScalingFactor(float lrcScalingFactor) {

    }

    @Override
    public void setLrc(String path) {
        Log.d("--------------------3","----------"+DEFAULT_COLOR_FOR_HIGHT_LIGHT_LRC);
        // The path is stored before reset, and reset clears the old rows and scroll so a failed
        // load leaves the list empty.
        lrcPaths.add(path);
        reset();
        // With exactly two stored paths, the first and second files are parsed separately and
        // merged; if either file is missing nothing is loaded. With any other count, only the path
        // passed in is loaded.
        if (lrcPaths.size() == 2) {
            //中英字幕处理
            File enFile = new File(lrcPaths.get(0));
            File cnFile = new File(lrcPaths.get(1));
            if (enFile.exists() && cnFile.exists()) {
                try {
                    BufferedReader enBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(enFile), "utf-8"));
                    String line;
                    StringBuffer stringBuffer = new StringBuffer();
                    while ((line = enBufferedReader.readLine()) != null) {
                        stringBuffer.append(line + "\n");
                    }
                    enBufferedReader.close();
                    List<LrcRow> enLrcRow = DefaultLrcParser.getIstance().getLrcRows(stringBuffer.toString());

                    BufferedReader cnBufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(cnFile), "utf-8"));
                    stringBuffer = new StringBuffer();
                    while ((line = cnBufferedReader.readLine()) != null) {
                        stringBuffer.append(line + "\n");
                    }
                    cnBufferedReader.close();
                    List<LrcRow> cnLrcRow = DefaultLrcParser.getIstance().getLrcRows(stringBuffer.toString());
                    lrcRows = new ArrayList<>();
                    // Pairs past the shorter list are dropped. For pair i the first file's row is
                    // added, the second file's row only if the first has text, and a blank spacer
                    // with the second row's timing only if the second has text, so "A" and "B"
                    // give three rows A, B and "". LrcFixer.fix runs on the whole list after each
                    // pair, and an exception silently ends that pair.
                    int size = Math.min(enLrcRow.size(), cnLrcRow.size());
                    for (int i = 0; i < size; i++) {
                        try {
                            LrcRow en = enLrcRow.get(i);
                            LrcRow cn = cnLrcRow.get(i);
                            lrcRows.add(en);
                            //正常情况下，相同时间码的字幕需要换行
                            if (!TextUtils.isEmpty(en.getContent()))
                                lrcRows.add(cn);
                            if (!TextUtils.isEmpty(cn.getContent())) {
                                LrcRow lrcRow = new LrcRow();
                                lrcRow.setContent("");
                                lrcRow.setTotalTime(cn.getTotalTime());
                                lrcRow.setTimeStr(cn.getTimeStr());
                                lrcRow.setTime(cn.getTime());
                                lrcRows.add(lrcRow);
                            }
                            LrcFixer.fix(lrcRows);
                        } catch (Exception e) {
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                invalidate();
            }
        } else {
            File file = new File(path);
            if (file.exists()) {
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));
                    String line;
                    StringBuffer stringBuffer = new StringBuffer();
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line + "\n");
                    }
                    bufferedReader.close();

                    lrcRows = DefaultLrcParser.getIstance().getLrcRows(stringBuffer.toString());
                    LrcFixer.fix(lrcRows);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure while reading, parsing or fixing deletes the file at path,
                    // so a later call with that path finds no file and loads nothing.
                    e.printStackTrace();
                    File file1 = new File(path);
                    if (file1.isFile() && file1.exists()) { //判断文件是否存在
                        file1.delete();
                    }
                }
                // Redraws even after a failure, when rows may be null.
                invalidate();
            }
        }
    }

    @Override
    public void setLrc(List<SubtitleEntity> subtitleEntities) {

        // Null or empty input returns at once and keeps the current rows; this overload neither
        // calls reset nor touches lrcPaths.
        if (subtitleEntities == null || subtitleEntities.size() == 0) {
            return;
        }

        lrcRows = new ArrayList<>();
        int size = subtitleEntities.size();
        for (int i = 0; i < size; i++) {
            try {
                // Each entity yields two rows with the same time string and start time, first en
                // then cn, so in touch mode they highlight together; times are cast to int.
                LrcRow en = new LrcRow();
                LrcRow cn = new LrcRow();
                SubtitleEntity subtitleEntity = subtitleEntities.get(i);

                en.setTimeStr(subtitleEntity.getTimeStr());
                en.setTime((int) subtitleEntity.getBeginTime());
                en.setContent(subtitleEntity.getEnSubtitle());
                en.setTotalTime((int) subtitleEntity.getTotalTime());

                lrcRows.add(en);
                cn.setTimeStr(subtitleEntity.getTimeStr());
                cn.setTime((int) subtitleEntity.getBeginTime());
                cn.setContent(subtitleEntity.getCnSubtitle());
                cn.setTotalTime((int) subtitleEntity.getTotalTime());

                lrcRows.add(cn);
                LrcFixer.fix(lrcRows);
            } catch (Exception e) {
            }
        }

        invalidate();
    }

    @Override
    public void seekTo(int progressTime, boolean fromSeekbar, boolean isMain) {
        // Does nothing without rows, or while the user is dragging and the call comes from the
        // seekbar.
        if (lrcRows == null || lrcRows.size() == 0) {
            return;
        }

        // 用户正在拖动歌词时忽略进度条的定位
        if (fromSeekbar && canDrag) {
            return;
        }
        // Scans from the end and takes the last row starting at or before progressTime: with start
        // times 0, 2000 and 5000 and progress 3000, index 1 is chosen. If that row is already
        // current, or every row starts later, nothing changes.
        for (int i = lrcRows.size() - 1; i >= 0; i--) {

            if (progressTime < lrcRows.get(i).getTime()) {
                continue;
            }
            if (curRow == i) {
                break;
            }
            lastRow = curRow;
            curRow = i;

            // In isMain mode the view jumps straight to the row and any running scroll is
            // cancelled. Otherwise it scrolls smoothly to rows after index 3, or back to the top
            // for the first four rows, and that scroll also drives curFraction in computeScroll.
            if (isMain) {
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                scrollTo(getScrollX(), (int) (curRow * (default_size_for_other_lrc + DEFAULT_PADDING)));
            } else {
                if (curRow > 3) {
                    smoothScrollTo((int) (curRow * (default_size_for_other_lrc + DEFAULT_PADDING)), DURATION_FOR_LRC_SCROLL);
                } else if (getScrollY() != 0) {
                    smoothScrollTo(0, DURATION_FOR_LRC_SCROLL);
                }
            }


            // A row wider than the view is scrolled sideways over 60% of its total time after a
            // delay of 30% of that span, so a 5000 total time gives 3000 ms after 900 ms. The
            // width is measured at the highlight paint's current size.
            float currentLineTextWidth = paintForHighLightLrc.measureText(lrcRows.get(curRow).getContent());
            if (currentLineTextWidth > getWidth()) {
                if (isMain) {
                    scroller.forceFinished(true);
                }
                startScrollLrc(getWidth() - currentLineTextWidth, (long) (lrcRows.get(curRow).getTotalTime() * 0.6));
            }
            invalidate();
            break;
        }
    }


    // 第一行歌词大于view的宽度时，开启动画进行歌词滚动
    private void startScrollLrc(float toX, long duration) {

        // The first call creates the animator and attaches the listener. Later calls reset x to 0,
        // cancel the running animation and reuse it with new end values.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, toX);
            animator.addUpdateListener(updateListener);

        } else {
            curTextXForHighLightLrc = 0;
            animator.cancel();
            animator.setFloatValues(0, toX);
        }
        animator.setDuration(duration);
        animator.setStartDelay((long) (duration * 0.3));
        animator.start();
    }

    /**
     * Snaps the long row back to x = 0 so it starts at the left edge again.
     */
    private void stopScrollLrc() {
        if (animator != null) {
            animator.cancel();
        }
        curTextXForHighLightLrc = 0;
    }

    /**
     * Each animation frame stores the new x and redraws.
     */
    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            curTextXForHighLightLrc = (Float) animation.getAnimatedValue();
            invalidate();
        }
    };

    @Override
    public void reset() {
        // While the old rows are still set, seekTo(0, …) moves curRow to the last row starting at
        // or before 0 and shifts lastRow; the rows are dropped afterwards.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        seekTo(0, true, false);
        scrollTo(getScrollX(), 0);
        lrcRows = null;
        invalidate();
    }

    @Override
    public void showPaintForTimeLine() {
        // Until this is called, onDraw draws no time line. The text size is 18 raw pixels, not
        // scaled by density.
        paintForTimeLine = new Paint();
        paintForTimeLine.setColor(Color.parseColor(COLOR_FOR_TIME_LINE));
        paintForTimeLine.setTextSize(SIZE_FOR_TIME);
    }

    /**
     * Starts the Scroller from the current y by the distance to destY; computeScroll applies only
     * the y part.
     */
    private void smoothScrollTo(int destY, int duration) {
        int offset = destY - getScrollY();
        int oldScrollY = getScrollY();
        scroller.startScroll(getScrollX(), oldScrollY, getScrollX(), offset,
                duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing. A running Scroller moves the view unless the user
        // is dragging, since a drag owns the position.
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {

            final int oldY = getScrollY();
            int y = scroller.getCurrY();
            if (oldY != y && !canDrag) {
                scrollTo(getScrollX(), y);
            }
            float timePassed = scroller.timePassed();

            // Progress of the size change: 250 ms gives 0.5 and from 500 ms on it stays at 1, for
            // bounce backs as well as row changes.
            curFraction = 3 * timePassed / DURATION_FOR_LRC_SCROLL;
            curFraction = Math.min(curFraction, 1f);
            invalidate();
        }
    }

    public void setOnSeekToListener(OnSeekToListener onSeekToListener) {
        this.onSeekToListener = onSeekToListener;
    }

    /**
     * True makes onTouchEvent ignore touches and switches onDraw's row coloring.
     */
    public void setnotTouch(boolean notTouch) {
        this.notTouch = notTouch;
    }

    public interface OnSeekToListener {
        /**
         * Receives the start time of curRow, in the same units as LrcRow.getTime, when a drag is
         * released.
         */
        void onSeekTo(int progress);
    }

    /**
     * Fired when a touch is released without a drag.
     */
    private OnLrcClickListener onLrcClickListener;

    public interface OnLrcClickListener {
        void onClick();
    }

    public void setOnLrcClickListener(OnLrcClickListener onLrcClickListener) {
        this.onLrcClickListener = onLrcClickListener;
    }
}
