/*
 * Shows a downloaded picture book as pages you can flip, and can read each page aloud while
 * marking its words in red one by one. onCreate builds the views in code and starts the download.
 * When the archive is ready, extractBook unpacks it, parseBookJson reads book.json, and
 * parsePages turns each page folder into a BookPageEntity for the adapter. Page flips, the sound
 * button and the last-page callback all go through playPageMedia and uiHandler, which share
 * pageIndex, wordIndex and highlightStart as the highlight cursor. A play record is uploaded after
 * loading and on every flip, and the unpacked folder is deleted in onDestroy.
 */
package com.zalnenia.client.phone.activity.book;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aphidmobile.flip.FlipViewController;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.book.presenter.BookPresenter;
import com.zalnenia.client.phone.adapter.BookPageAdapter;
import com.zalnenia.client.phone.common.BaseActivity;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.BookEntity;
import com.zalnenia.client.phone.entity.BookPageEntity;
import com.zalnenia.client.phone.entity.BookPointsEntity;
import com.zalnenia.client.phone.entity.BookQuestionEntity;
import com.zalnenia.client.phone.services.BookDownLoadService;
import com.zalnenia.client.phone.utils.AnalyticsUtils;
import com.zalnenia.client.phone.widget.BookQuestionView;
import com.zalnenia.client.phone.widget.LoadingView;
import com.zalnenia.client.phone.widget.dialog.BookQuestionCompleteFrameDialog;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.utils.DateUtils;
import com.zalnenia.library.utils.FileDownLoadObserver;
import com.zalnenia.library.utils.FileUtil;
import com.zalnenia.library.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 绘本播放
 */

@Route(path = "/activity/book")
public class BookActivity extends BaseActivity implements View.OnClickListener {

    protected final static String TAG = BookActivity.class.getName();
    /**
     * Message codes handled by uiHandler: one highlight step, hiding the toolbar after a tap, and
     * download progress text.
     */
    protected static final int MSG_WORD_HIGHLIGHT = 0;
    protected static final int MSG_HIDE_BAR = 1;
    protected static final int MSG_PROGRESS = 2;

    /**
     * 正文页面组件
     */
    private FlipViewController pageFlipper;

    /**
     * 加载页
     */
    private LoadingView loadingView;

    /**
     * 问题页
     */
    private BookQuestionView questionView;


    /**
     * 分页适配器
     */
    private BookPageAdapter pageAdapter;

    /**
     * 顶部工具栏
     */
    private RelativeLayout toolbar;

    /**
     * 绘本解压目录
     */
    private String bookDir;

    /**
     * 电子书信息
     */
    private BookEntity book;

    /**
     * 分页数据
     */
    private List<BookPageEntity> pageEntities;

    /**
     * 多媒体播放实例
     */
    private MediaPlayer mediaPlayer;

    /**
     * 是否正在播放录音
     */
    private boolean isAudioPlaying = false;

    /**
     * 当前播放录音是否播放完毕
     */
    private boolean isAudioCompleted = false;

    /**
     * 录音按钮
     */
    private ImageView soundButton;

    @Autowired(name = "ipId")
    int ipId;
    @Autowired(name = "id")
    int dmId;
    @Autowired(name = "bookId")
    String bookId;
    @Autowired(name = "fileUrl")
    String fileUrl;
    @Autowired(name = "fileSize")
    String fileSize;
    @Autowired(name = "pageId")
    String pageId;


    /**
     * 绘本总页数
     */
    private int pageCount;

    /**
     * Number of pages in book.json; it is also sent in every play record through setLang.
     */
    private int totalPages;

    /**
     * 高亮
     */
    private int highlightStart = 0, highlightEnd = 1;
    /**
     * wordIndex and highlightStart move forward together as the highlight cursor on page
     * pageIndex. pageNumber is pageIndex + 1 and is reported as the record's point time.
     */
    private int wordIndex = 0, pageIndex = 0, pageNumber = 1;

    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WORD_HIGHLIGHT:
                    // Dropping any queued step first means only one highlight chain runs, even
                    // when a new page starts while the old chain is still queued.
                    uiHandler.removeMessages(MSG_WORD_HIGHLIGHT);
                    BookPageEntity pageEntity = pageEntities.get(pageIndex);
                    if (pageEntity == null || pageEntity.getElement() == null || pageEntity.getElement().size() == 0)
                        return true;
                    // Each step marks one word, then queues the next. Once wordIndex reaches the
                    // element count, the text is reset to plain content and nothing more is
                    // queued.
                    if (wordIndex < pageEntity.getElement().size()) {
                        SpannableStringBuilder ss = new SpannableStringBuilder(pageEntity.getContent());
                        // Span offsets match the text because parsePages built content by
                        // joining these same words in order. For example, the words "Hi" and "
                        // there" give red spans 0-2, then 2-8.
                        highlightEnd = highlightStart + pageEntity.getElement().get(wordIndex).getWords().length();
                        ss.setSpan(new ForegroundColorSpan(Color.RED), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) pageFlipper.getSelectedView().findViewById(R.id.text_content)).setText(ss);
                        long dura = pageEntity.getElement().get(wordIndex).getDuration();
                        highlightStart = highlightStart + pageEntity.getElement().get(wordIndex).getWords().length();
                        wordIndex++;
                        // The current word stays red for its own duration before the next step
                        // moves the span.
                        uiHandler.sendEmptyMessageDelayed(MSG_WORD_HIGHLIGHT, dura);
                    } else {
                        ((TextView) pageFlipper.getSelectedView().findViewById(R.id.text_content)).setText(pageEntity.getContent());
                    }
                    break;

                case MSG_PROGRESS:
                    uiHandler.removeMessages(MSG_PROGRESS);
                    // arg1 carries the percent from onProgress, so 45 shows as the progress label
                    // followed by "45%".
                    int percent = msg.arg1;
                    loadingView.setProgress(getString(R.string.book_download_progress) + percent + "%");
                    break;

                case MSG_HIDE_BAR:
                    uiHandler.removeMessages(MSG_HIDE_BAR);
                    // Sent 5000 ms after a tap shows the toolbar; onPageTap removes it if the bar
                    // is closed by hand first.
                    toolbar.setVisibility(View.GONE);
                    break;
            }
            return false;
        }
    });

    /**
     * 是否开启声音
     */
    private boolean soundOn = false;

    /**
     * 显示布局
     *
     * @param savedInstanceState saveInstanceState
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Children are added in drawing order: pages, then questions, then toolbar, then
        // loadingView, so the loading screen covers everything until it is stopped.
        RelativeLayout rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        pageFlipper = new FlipViewController(this, FlipViewController.HORIZONTAL);
        pageFlipper.setOverFlipEnabled(true);
        pageFlipper.setAnimationBitmapFormat(Bitmap.Config.ARGB_8888);
        pageAdapter = new BookPageAdapter(this, pageTouchListener);
        pageFlipper.setAdapter(pageAdapter);
        rootLayout.addView(pageFlipper);

        questionView = new BookQuestionView(this);
        questionView.setVisibility(View.GONE);
        rootLayout.addView(questionView);

        toolbar = new RelativeLayout(this);
        toolbar.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, resolutionUtil.px2dp2pxHeight(200.0F));
        toolbar.setLayoutParams(params);
        rootLayout.addView(toolbar);

        ImageView backView = new ImageView(this);
        backView.setId(R.id.book_exit_id);
        backView.setBackgroundResource(R.drawable.book_back_btn_img);
        backView.setOnClickListener(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = resolutionUtil.px2dp2pxWidth(100.0F);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        backView.setLayoutParams(params);
        toolbar.addView(backView);

        soundButton = new ImageView(this);
        soundButton.setId(R.id.book_mode_id);
        soundButton.setBackgroundResource(R.drawable.volume_close);
        soundButton.setOnClickListener(this);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = resolutionUtil.px2dp2pxWidth(100.0F);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        soundButton.setLayoutParams(params);
        toolbar.addView(soundButton);

        loadingView = new LoadingView(this);
        rootLayout.addView(loadingView);
        setContentView(rootLayout);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        playRecordReporter = new BookPresenter();
        // Download callbacks lead into extractBook, either after a fresh download or when
        // hadDownLoad reports an existing file.
        loadingView.start();
        BookDownLoadService.startDownload(ZalneNiaApplication.getInstance(), fileUrl, fileSize, bookId, new FileDownLoadObserver() {
            @Override
            public void onDownLoadSuccess(Object obj) {
                // The File passed in is not read; extractBook unpacks from the static
                // BookDownLoadService paths.
                onUnzipped((File) obj);
            }

            public void onUnzipped(File file) {
                Log.i(TAG, "====下载解压====");
                saveLog("onDownLoadSuccess");
                extractBook();
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                // On failure only a log is written, so the loading view keeps running.
                Log.i(TAG, "====下载失败====");
                saveLog("onDownLoadFail");
            }

            @Override
            public void onProgress(int progress, long total) {
                // Progress goes through uiHandler, so loadingView is updated from the handler's
                // looper rather than the caller's thread.
                Message msg = uiHandler.obtainMessage();
                msg.arg1 = progress;
                msg.what = MSG_PROGRESS;
                uiHandler.sendMessage(msg);
            }

            @Override
            public void hadDownLoad(String path) {
                Log.i(TAG, "====本地解压====");
                // The reported path is deleted first, then the book is unpacked from
                // BookDownLoadService.bookPath and bookName.
                FileUtil.deleteFile(path);
                extractBook();
            }
        });
        pageFlipper.setOnViewFlipListener(new FlipViewController.ViewFlipListener() {
            @Override
            public void onViewFlipped(View view, int position) {
                HashMap<String, String> params = new HashMap<>();
                params.put("ip_id", ipId + "");
                params.put("book_id", bookId);
                params.put("upper_page", pageId);
                AnalyticsUtils.onEventWithMap(app, "U8_next", params);
                // Positions at or past pageCount leave pageIndex unchanged, so pageNumber repeats
                // the last real page.
                if (position < pageCount) {
                    pageIndex = position;
                    toolbar.setVisibility(View.GONE);
                    if (soundOn) {
                        playPageMedia(pageEntities.get(position).getMediaPath(), pageEntities.get(position).getContent(), pageEntities.get(position).getDelay());
                    }
                }
                pageNumber = pageIndex + 1;
                // Every flip uploads a play record with the new page number.
                uploadPlayRecord();
            }

            @Override
            public void onLastPage() {
                // A question folder in the book decides between showing the question view and
                // showing a last-page toast.
                if (FileUtil.isFileExist(bookDir + File.separator + bookId + "/" + "question")) {
                    showQuestions();
                } else {
                    ToastUtil.showLongToast(BookActivity.this, getString(R.string.last_book_page_tip));
                }
            }
        });
    }

    private void extractBook() {
        String dir = BookDownLoadService.bookDir + File.separator + bookId;
        // Stops when bookId would resolve outside BookDownLoadService.bookDir, so nothing is
        // unpacked or later deleted outside that folder.
        if (!isInsideBookDir(dir))
            return;
        bookDir = dir;
        boolean flag = FileUtil.extract(BookDownLoadService.bookPath, BookDownLoadService.bookName, bookDir);
        if (flag) {
            try {
                // The __MACOSX folder is removed before listing, so it cannot be picked as the
                // first entry.
                FileUtil.deleteFile(bookDir + File.separator + "__MACOSX");
                List<String> fileList = FileUtil.getFilesAllName(bookDir);
                if (fileList == null)
                    return;
                File bookDirFile = FileUtil.getFileByPath(fileList.get(0));
                // The first listed entry is renamed to bookId, so every later path has the form
                // bookDir/bookId/... .
                bookDirFile.renameTo(new File(bookDir + File.separator + bookId));
                String bookJson = FileUtil.readFromSD(bookDir + File.separator + bookId + "/book.json");
                parseBookJson(bookJson);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isInsideBookDir(String path) {
        try {
            // The canonical paths resolve ".." and links before the compare. With base
            // /data/books, /data/books/42 passes. A target that resolves to /data/booksX or /data
            // fails, because the prefix must include the separator.
            String base = new File(String.valueOf(BookDownLoadService.bookDir)).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * 解析book.json文件
     *
     * @param json book.json字符串
     */
    private void parseBookJson(String json) {
        book = new Gson().fromJson(json, BookEntity.class);
        if (book == null)
            return;

        // The page count is stored while it is tested. A book with no pages stops here and leaves
        // the loading view running.
        if ((totalPages = book.getPages().size()) == 0)
            return;
        pageCount = totalPages;
        // A fresh list is made, and parsePages fills it in book.json page order.
        pageEntities = new ArrayList<>();

        parsePages();
    }


    /**
     * 解析book目录下的所有page.json，组装显示数据
     */
    private void parsePages() {
        for (int i = 0; i < pageCount; i++) {
            try {
                BookPointsEntity pageJsonEntity = null;
                // A page without page.json or elements gets empty content, so it shows no text and
                // has nothing to highlight.
                String content = "", pageJsonContent;
                String pageDir = bookDir + File.separator + bookId + File.separator + book.getPages().get(i).getName();
                if (FileUtil.isFileExist(pageDir + "/page.json")) {
                    pageJsonContent = FileUtil.readFromSD(pageDir + "/page.json");
                    pageJsonEntity = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().fromJson(pageJsonContent, BookPointsEntity.class);
                    if (pageJsonEntity != null) {
                        int size = pageJsonEntity.getElement().size();
                        if (size == 0)
                            content = "";
                        else
                            for (int j = 0; j < size; j++) {
                                // The words are joined with no separator, so any spacing must
                                // already be inside each word. The highlight offsets rely on this
                                // exact joining.
                                content += pageJsonEntity.getElement().get(j).getWords();
                            }
                    }
                }
                BookPageEntity bookPageEntity = new BookPageEntity();
                bookPageEntity.setContent(content);
                // page.jpg wins over page.gif; pageType 0 means a still image and 1 means a GIF. A
                // page with neither gets no image path.
                if (FileUtil.isFileExist(pageDir + "/page.jpg")) {
                    bookPageEntity.setImgPath(pageDir + "/page.jpg");
                    bookPageEntity.setPageType(0);
                } else if (FileUtil.isFileExist(pageDir + "/page.gif")) {
                    bookPageEntity.setImgPath(pageDir + "/page.gif");
                    bookPageEntity.setPageType(1);
                }
                if (FileUtil.isFileExist(pageDir + "/page.mp3")) {
                    bookPageEntity.setMediaPath(pageDir + "/page.mp3");
                }

                if (pageJsonEntity != null) {
                    // start_time becomes the delay before the first word is highlighted once audio
                    // starts.
                    bookPageEntity.setDelay(pageJsonEntity.getStart_time());
                    bookPageEntity.setElement(pageJsonEntity.getElement());
                }

                pageEntities.add(bookPageEntity);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (pageEntities.size() > 0) {
            pageAdapter.setPages(pageEntities);
        }

        if (soundOn) {
            playPageMedia(pageEntities.get(0).getMediaPath(), pageEntities.get(0).getContent(), pageEntities.get(0).getDelay());
        }
        loadingView.stop();

        // Reading time starts when the pages are shown; the first record, sent next, covers the
        // time since then.
        playStartTime = DateUtils.getServerVerifyTimeMillis();
        uploadPlayRecord();

    }

    /**
     * 最后一页点击翻页，显示后续问题列表
     */
    private void showQuestions() {
        try {

            // Touch flipping is turned off once the question file has been read with questions.
            String questionJson = FileUtil.readFromSD(bookDir + File.separator + bookId + "/question/question.json");
            BookQuestionEntity questionEntity = new Gson().fromJson(questionJson, BookQuestionEntity.class);
            if (questionEntity == null || questionEntity.getData().size() == 0)
                return;
            pageFlipper.setFlipByTouchEnabled(false);

            questionView.setVisibility(View.VISIBLE);
            questionView.setPath(bookDir + File.separator + bookId + "/question");
            questionView.setData(questionEntity);
            questionView.setOnCompleteListener(questionListener);
            questionView.setParams(ipId, bookId);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放当前分页的音频、高亮显示文字
     */
    private void playPageMedia(String mediaPath, final String content, final long delay) {
        // Without audio, any playback is paused and the text is reset, so an earlier page's sound
        // and highlight do not carry over.
        if (TextUtils.isEmpty(mediaPath)) {
            if (mediaPlayer != null)
                mediaPlayer.pause();
            resetPageText(false);
            return;
        }

        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        // Clears the highlight cursor and any queued step before the new audio is loaded.
        resetPageText(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        soundButton.setVisibility(View.VISIBLE);
        try {
            // reset returns a reused player to its idle state, where setDataSource is allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, Uri.parse(mediaPath));
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the player is ready it starts, and the first highlight step is queued after the
        // page's start_time delay, but only if the page has text.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mediaPlayer.start();
                isAudioPlaying = true;
                isAudioCompleted = false;
                if (!TextUtils.isEmpty(content))
                    uiHandler.sendEmptyMessageDelayed(MSG_WORD_HIGHLIGHT, delay);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer player) {
                // When the audio ends, the text is reset to plain content and the cursor goes back
                // to zero.
                isAudioCompleted = true;
                resetPageText(true);
            }
        });
    }

    private BookPageAdapter.PageListener pageTouchListener = new BookPageAdapter.PageListener() {
        @Override
        public void onPageTap() {
            // A tap toggles the toolbar. Showing it also queues the 5000 ms auto-hide; hiding it
            // removes that message.
            if (toolbar.getVisibility() == View.VISIBLE){
                toolbar.setVisibility(View.GONE);
                if (uiHandler.hasMessages(MSG_HIDE_BAR))
                    uiHandler.removeMessages(MSG_HIDE_BAR);
            }
            else{
                toolbar.setVisibility(View.VISIBLE);
                uiHandler.sendEmptyMessageDelayed(MSG_HIDE_BAR, 5 * 1000);
            }
        }

        @Override
        public void onPageAction() {
        }
    };

    BookQuestionCompleteFrameDialog.OnDialogListener questionListener = new BookQuestionCompleteFrameDialog.OnDialogListener() {
        @Override
        public void onComplete() {
            HashMap<String, String> params = new HashMap<>();
            params.put("ip_id", ipId + "");
            params.put("book_id", bookId);
            AnalyticsUtils.onEventWithMap(app, "U8_question", params);
            finish();
        }

        @Override
        public void onReadAgain() {
            // Reading again starts a new play-record period, hides the questions, turns touch
            // flipping back on and returns to the first page.
            playStartTime = DateUtils.getServerVerifyTimeMillis();

            questionView.setVisibility(View.GONE);

            pageFlipper.setFlipByTouchEnabled(true);
            pageFlipper.setSelection(0);


        }
    };

    /**
     * 重置翻页面板的文字显示
     */
    private void resetPageText(boolean playCompleted) {
        // The cursor goes back to the start of the page (start 0, end 1), queued highlight steps
        // are removed, and the current page shows plain text.
        wordIndex = 0;
        highlightStart = 0;
        highlightEnd = 1;
        if (uiHandler.hasMessages(MSG_WORD_HIGHLIGHT))
            uiHandler.removeMessages(MSG_WORD_HIGHLIGHT);

        ((TextView) pageFlipper.getSelectedView().findViewById(R.id.text_content)).setText(pageEntities.get(pageIndex).getContent());
        isAudioPlaying = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_mode_id:
                // The branches read soundOn before it is flipped: turning sound on plays the
                // current page, turning it off pauses and clears the highlight.
                if (!soundOn) {
                    soundButton.setBackgroundResource(R.drawable.volume_open);
                    playPageMedia(pageEntities.get(pageIndex).getMediaPath(), pageEntities.get(pageIndex).getContent(), pageEntities.get(pageIndex).getDelay());
                } else {
                    soundButton.setBackgroundResource(R.drawable.volume_close);
                    if (mediaPlayer != null)
                        mediaPlayer.pause();
                    resetPageText(false);
                }
                soundOn = !soundOn;
                // The adapter's editable flag follows the sound state.
                pageAdapter.setEditable(soundOn);
                break;

            case R.id.book_exit_id:
                // Queued highlight and hide messages are removed before finishing, so none of them
                // touch views after the activity is gone.
                uiHandler.removeCallbacksAndMessages(null);
                finish();
                AnalyticsUtils.onEvent(app, "U8_back");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flip view is told about pause and resume so its own drawing can stop and restart.
        pageFlipper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pageFlipper.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mediaPlayer != null) {
            // The player is stopped and released once, and the field is set to null.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (pageFlipper != null) {
            pageFlipper = null;
        }

        // The unpacked book folder is removed whenever a file exists at bookDir.
        if (FileUtil.getFileByPath(bookDir) != null) {
            FileUtil.deleteFile(bookDir);
        }

    }

    /**
     * 播放记录上传
     */
    private BookPresenter playRecordReporter;
    /**
     * A single-element list is kept and refilled for each upload.
     */
    private List<PlayRecordEntity> playRecords;
    private long playStartTime;
    private long playEndTime;


    private void uploadPlayRecord() {
        // No record is built or uploaded while token is empty.
        if (TextUtils.isEmpty(token))
            return;
        playEndTime = DateUtils.getServerVerifyTimeMillis();

        PlayRecordEntity entity = new PlayRecordEntity();
        entity.setIpId(ipId);
        entity.setDmId(dmId);
        entity.setVdId(dmId);
        // Duration is the time from playStartTime to now; a start of 1000 and an end of 61000 give
        // 60000.
        entity.setDuration(playEndTime - playStartTime);
        entity.setPlayTime(playEndTime + "");
        entity.setPointTime(pageNumber);
        entity.setLang(totalPages);
        entity.setPlayId(playStartTime + "");
        entity.setPlayStart(playStartTime);
        entity.setEntrance(2);

        if (playRecords == null) {
            // The first call creates the list; later calls clear it, so each upload holds only the
            // newest record.
            playRecords = new ArrayList<>();
            playRecords.add(entity);
        } else {
            playRecords.clear();
            playRecords.add(entity);
        }

        playRecordReporter.uploadPlayRecords(token, playRecords);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity and logs an event, then still passes the key to the base
            // class.
            uiHandler.removeCallbacksAndMessages(null);
            finish();
            AnalyticsUtils.onEvent(app, "U8_back");
        }
        return super.onKeyDown(keyCode, event);
    }

}
