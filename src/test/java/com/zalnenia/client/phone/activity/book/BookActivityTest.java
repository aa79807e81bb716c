/*
 * Drives the book screen end to end under Robolectric. open() asks BookPresenter for a book from
 * the test server, routes to BookActivity with that book's fields as extras, and then runs the
 * BookDownLoadService the screen started, which fetches and unpacks the zip. The helpers read the
 * screen by position in its content view. The root's first child is the page flipper, whose first
 * child is the current page, and its second child is the quiz. The static field shown keeps the
 * controller of the last opened screen so a test can drive its lifecycle. Pages and play records
 * arrive asynchronously, so they are polled with waitFor instead of being read once.
 */
package com.zalnenia.client.phone.activity.book;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.signIn;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.book.presenter.BookPresenter;
import com.zalnenia.client.phone.activity.book.view.BookView;
import com.zalnenia.client.phone.services.BookDownLoadService;
import com.zalnenia.library.bean.book.BookListEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.List;

import com.google.gson.JsonObject;

import server.Account;
import server.ZalneniaServer;

/** The picture book: fetched as a zip from the server stand-in, unpacked, paged, read aloud, and its quiz. */
@RunWith(RobolectricTestRunner.class)
public class BookActivityTest {

    /**
     * Controller of the screen built by the latest open() call, replaced on each call; tests call
     * pause().stop().destroy() on it to leave the book.
     */
    private static ActivityController<BookActivity> shown;

    @Test
    public void bookIsDownloadedAndPagedAndEachPageIsRecordedForTheAccount() throws Exception {
        // The token from signIn is looked up in the server's sessions to reach the account, so the
        // play records the server collects for it can be read directly.
        Account account = server().sessions.get(signIn("13700001801").getToken().getToken()).account;
        BookActivity screen = open(1, 701);
        assertEquals("Little Bear has a garden.", pageText(screen));
        // The record is written asynchronously, so the wait has to check for null first. pointTime
        // follows the page: 1 on the first page here, and 2 after one swipe.
        waitFor(() -> record(account) != null && record(account).get("pointTime").getAsInt() == 1);
        assertEquals(3, record(account).get("lang").getAsInt());

        // record() returns the first row with dmId 701, so the next wait ends only if that same
        // row is updated to pointTime 2.
        swipe(screen);
        assertEquals("He plants a seed.", pageText(screen));
        waitFor(() -> record(account).get("pointTime").getAsInt() == 2);
        // ipId matches the 1 given to open().
        assertEquals(1, record(account).get("ipId").getAsInt());
        assertEquals(2, record(account).get("entrance").getAsInt());
    }

    @Test
    public void bookDownloadedBeforeIsUnpackedAgainWithoutADownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Opening book 702 through the normal route downloads it and unpacks it under bookDir/702.
        BookActivity screen = open(1, 702);
        File unpacked = new File(BookDownLoadService.bookDir, "702");
        assertTrue(unpacked.isDirectory());
        shown.pause().stop().destroy();
        // leaving the book removes what was unpacked and keeps the zip
        assertFalse(unpacked.exists());
        // The zip sits at bookPath plus bookName, both static fields of the service. It has to
        // survive destroy so that the reopen below can skip the download.
        assertTrue(new File(BookDownLoadService.bookPath + BookDownLoadService.bookName).isFile());

        // Reopens the book with the same route extras, copying fileUrl and fileSize from the first
        // screen's intent. pageId is not passed this time.
        ARouter.getInstance().build("/activity/book").withInt("ipId", 1).withInt("id", 702).withString("bookId", "702")
                .withString("fileUrl", screen.getIntent().getStringExtra("fileUrl"))
                .withString("fileSize", screen.getIntent().getStringExtra("fileSize")).navigation();
        // getNextStartedActivity pops the intent the router started. Building from it runs the
        // screen's own intent handling.
        BookActivity again = Robolectric.buildActivity(BookActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // No service was started, so the zip already on disk was reused. That is why the page can
        // be read here without running the download service by hand, as open() does.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals("The stars come out.", pageText(again));
    }

    @Test
    public void soundOnReadsThePageAloudMarkingEachWordInTurn() throws Exception {
        // Every MediaPlayer source reports a duration of 2000 ms and no preparation delay, so
        // playback is prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2_000, 0));
        BookActivity screen = open(1, 701);
        // a tap on the page shows the bar with the sound button
        click(page(screen).findViewById(R.id.text_content));
        // book_mode_id is the sound toggle. Its parent is the bar that the tap revealed.
        View sound = screen.findViewById(R.id.book_mode_id);
        assertEquals(View.VISIBLE, ((View) sound.getParent()).getVisibility());
        click(sound);
        // Robolectric's synchronous prepare() calls the prepared listener before the screen sets it (a device calls it
        // later, from the looper), so the reading is checked on the next page, which the screen reads aloud on the flip
        swipe(screen);
        // Advancing the main looper clock by 250 ms moves the highlight onto the first word. A
        // further 400 ms (650 ms in all) reaches the second word. red() reads only the first
        // colour span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("He ", red(screen));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("plants ", red(screen));
    }

    @Test
    public void backWhileReadingAloudLeavesTheBookWithoutACrash() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2_000, 0));
        BookActivity screen = open(1, 701);
        click(page(screen).findViewById(R.id.text_content));
        click(screen.findViewById(R.id.book_mode_id));
        swipe(screen);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("He ", red(screen));
        // Back is sent straight to onKeyDown while the step that moves the highlight is still
        // pending.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // The screen is destroyed before that step fires. The 2-second idle below then runs
        // whatever is still queued against the torn-down page, and the test passes only if nothing
        // throws.
        shown.pause().stop().destroy();
        // the next word was due 400 ms later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pastTheLastPageTheQuizAsksUntilTheRightAnswerEndsTheBook() throws Exception {
        // Book 703 has three pages: two swipes reach the last page, and a third swipe goes past it
        // to the quiz.
        BookActivity screen = open(3, 703);
        swipe(screen);
        swipe(screen);
        assertEquals("Three eggs crack!", pageText(screen));
        swipe(screen);
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The quiz is the root's second child, beside the flipper, and it stays the same view for
        // the whole test.
        View quiz = root.getChildAt(1);
        assertEquals(View.VISIBLE, quiz.getVisibility());

        // the wrong picture: the tip, and the child chooses again
        click(quiz.findViewById(1));
        // The tip is a framework DialogFragment found by its tag. Its content reads "Five", and
        // its button reads 重新选择 ("choose again").
        DialogFragment tip = (DialogFragment) screen.getFragmentManager().findFragmentByTag("bookFragmentManager");
        assertEquals("Five", ((TextView) tip.getDialog().findViewById(R.id.tip_content_text)).getText().toString());
        assertEquals("重新选择", ((TextView) tip.getDialog().findViewById(R.id.confirm_btn)).getText().toString());
        // Confirming closes the tip and leaves the quiz up for another choice.
        click(tip.getDialog().findViewById(R.id.confirm_btn));
        assertEquals(View.VISIBLE, quiz.getVisibility());

        // the right picture of the last question: done; reading again goes back to the first page
        click(quiz.findViewById(0));
        // A right answer to the last question opens a different dialog, tagged
        // bookCompleteFragmentManager, instead of the tip.
        DialogFragment done = (DialogFragment) screen.getFragmentManager().findFragmentByTag("bookCompleteFragmentManager");
        assertEquals("Three", ((TextView) done.getDialog().findViewById(R.id.tip_content_text)).getText().toString());
        click(done.getDialog().findViewById(R.id.read_again_btn));
        assertEquals(View.GONE, quiz.getVisibility());
        assertEquals("One egg.", pageText(screen));

        // Three swipes bring the quiz back. View id 0 is the right picture again, and complete_btn
        // finishes the screen.
        swipe(screen);
        swipe(screen);
        swipe(screen);
        click(quiz.findViewById(0));
        done = (DialogFragment) screen.getFragmentManager().findFragmentByTag("bookCompleteFragmentManager");
        click(done.getDialog().findViewById(R.id.complete_btn));
        assertTrue(screen.isFinishing());
    }

    /**
     * Opens the book as the subject page does: the presenter fetches it from the server stand-in and its detail opens
     * the book route; the download service the screen starts then runs.
     */
    private static BookActivity open(int ipId, int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous view hand the loaded book back to the test.
        BookListEntity[] book = {null};
        // Only showBookDetail matters here; the other BookView callbacks do nothing.
        new BookPresenter(new BookView() {
            @Override
            public void showBookList(List<BookListEntity> books) {
            }

            @Override
            public void showBookDetail(BookListEntity bookListEntity) {
                book[0] = bookListEntity;
            }

            @Override
            public void showLoading2() {
            }

            @Override
            public void hideLoading2() {
            }
        }).loadBookById(ipId, id);
        // loadBookById answers asynchronously, so the test polls until showBookDetail has stored
        // the book.
        waitFor(() -> book[0] != null);
        // The extras mirror the loaded book. bookId is the book's pNo as a string.
        ARouter.getInstance().build("/activity/book")
                .withInt("ipId", book[0].getIpId())
                .withInt("id", book[0].getId())
                .withString("bookId", String.valueOf(book[0].getPNo()))
                .withString("fileUrl", book[0].getFileUrl())
                .withString("fileSize", book[0].getFileSize())
                .withString("pageId", "U7")
                .navigation();
        // setup() runs create, start and resume. During these the screen starts the download
        // service, which Robolectric records but does not run.
        shown = Robolectric.buildActivity(BookActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        BookActivity screen = shown.get();
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(BookDownLoadService.class.getName(), download.getComponent().getClassName());
        // Delivers the recorded intent to a service built by hand, with startId 1, so the download
        // and the unpack actually happen.
        Robolectric.buildIntentService(BookDownLoadService.class, download).create().startCommand(0, 1);
        // The page view appears only after the book is ready, and page() returns null until then.
        waitFor(() -> page(screen) != null);
        return screen;
    }

    private static View page(BookActivity screen) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup flipper = (ViewGroup) root.getChildAt(0);
        // Returns null while the flipper has no child yet; open() depends on this while waiting.
        return flipper.getChildCount() == 0 ? null : flipper.getChildAt(0);
    }

    private static String pageText(BookActivity screen) {
        return ((TextView) page(screen).findViewById(R.id.text_content)).getText().toString();
    }

    /** The word shown in red. */
    private static String red(BookActivity screen) {
        CharSequence text = ((TextView) page(screen).findViewById(R.id.text_content)).getText();
        // Expects the text to be a Spanned with at least one ForegroundColorSpan, and returns the
        // text covered by the first one.
        Spanned spanned = (Spanned) text;
        ForegroundColorSpan span = spanned.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString();
    }

    /** A finger drawn from right to left across the page. */
    private static void swipe(BookActivity screen) {
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View flipper = root.getChildAt(0);
        // All three events share one down time. The pointer moves from x 400 to x 50 at y 300 over
        // 100 ms, which the flipper takes as a move to the next page.
        long t = SystemClock.uptimeMillis();
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        // Idling the main looper applies the page change the gesture posted before the caller
        // reads the page.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Read under the server stand-in's lock: its dispatch, on another thread, changes the list. */
    private static JsonObject record(Account account) {
        // Synchronizes on the same ZalneniaServer.get() singleton that the server's dispatch
        // locks.
        synchronized (ZalneniaServer.get()) {
            for (JsonObject record : account.playRecords) {
                // Only book 701's record is looked for. The method returns null until the first
                // record arrives.
                if (record.get("dmId").getAsInt() == 701) {
                    return record;
                }
            }
            return null;
        }
    }
}
