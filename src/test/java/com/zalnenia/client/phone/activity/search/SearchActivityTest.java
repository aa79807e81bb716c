/*
 * Drives the search screen under Robolectric. open() routes to it and builds it from the started
 * intent; the tests then type, click rows and history tags, and check the keyword list, the result
 * tabs, the intent each result starts and the history table in the local database. Before reading
 * a row, row() lays the list out, since a RecyclerView binds rows only during layout. text() then
 * reads a TextView inside that row.
 */
package com.zalnenia.client.phone.activity.search;

import static com.zalnenia.client.phone.Steps.click;
import static com.zalnenia.client.phone.Steps.toast;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.activity.audio.AudioDetailActivity;
import com.zalnenia.client.phone.activity.music.MusicPlayerActivity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.common.ZalneNiaApplication;
import com.zalnenia.client.phone.entity.SearchKeywordEntity;
import com.zalnenia.client.phone.widget.FlowLayout;
import com.zalnenia.client.phone.widget.NotContentWidget;
import com.zalnenia.client.phone.widget.search.FlowItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Search as the home screen opens it: typed text gives suggestions, a suggestion searches the server stand-in, the
 * results come in four tabs that each open what they list, and the words searched are kept as history tags; an empty
 * query, a query without results and clearing the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Robolectric's Application for this test: the context for routing and the place where started
     * activities are recorded.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void suggestionResultsInFourTabsAndHistory() throws Exception {
        SearchActivity search = open();
        EditText input = search.findViewById(R.id.top_input_edt);
        input.setText("song");
        // Moves looper time 700 ms on after typing, before waiting for the suggestion view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        RecyclerView keywords = search.findViewById(R.id.keyword_list);
        waitFor(() -> search.findViewById(R.id.keyword_result_view).getVisibility() == View.VISIBLE);
        // Four suggestions, with the typed word itself first.
        assertEquals(4, keywords.getAdapter().getItemCount());
        assertEquals("song", text(row(keywords, 0), R.id.key_text));
        assertEquals("Super Simple Songs", text(row(keywords, 1), R.id.key_text));

        // Clicking the typed word searches with it; the suggestion view then hides and the results
        // show.
        row(keywords, 0).findViewById(R.id.key_text).performClick();
        RecyclerView tabs = search.findViewById(R.id.type_list);
        RecyclerView results = search.findViewById(R.id.content_list);
        // The adapter null check guards the first rounds, before the result list has an adapter.
        waitFor(() -> results.getAdapter() != null && results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, search.findViewById(R.id.keyword_result_view).getVisibility());
        // Tab labels end with their result count: 2 for the first tab and 4 for the second.
        assertEquals("动画专辑 2", text(row(tabs, 0), R.id.tab_item));
        assertEquals("动画单集 4", text(row(tabs, 1), R.id.tab_item));
        assertEquals("Super Simple Songs Songs Level 1", text(row(results, 0), R.id.episode_item_name));
        row(results, 0).performClick();
        Intent season = shadowOf(app).getNextStartedActivity();
        // A season result opens the player with that season's id, 441.
        assertEquals(PlayerActivity1.class.getName(), season.getComponent().getClassName());
        assertEquals(441, season.getIntExtra("seasonId", 0));

        // Tab 2 lists one album, which opens the audio detail screen with audioId 503.
        row(tabs, 2).findViewById(R.id.tab_item).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 1 && "English Songs".equals(text(row(results, 0), R.id.episode_item_name)));
        row(results, 0).performClick();
        Intent album = shadowOf(app).getNextStartedActivity();
        assertEquals(AudioDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(503, album.getIntExtra("audioId", 0));

        // Tab 3 lists songs, and a song opens the music player with id 5031.
        row(tabs, 3).findViewById(R.id.tab_item).performClick();
        waitFor(() -> results.getAdapter().getItemCount() == 2);
        assertEquals("ABC Song", text(row(results, 0), R.id.song_name));
        row(results, 0).performClick();
        Intent song = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerActivity.class.getName(), song.getComponent().getClassName());
        assertEquals(5031, song.getIntExtra("id", 0));

        List<SearchKeywordEntity> history = ZalneNiaApplication.getInstance().getDaoSession().getSearchKeywordEntityDao().loadAll();
        // The history table holds a single entry for the searched word.
        assertEquals(1, history.size());
        assertEquals("song", history.get(0).getKeyword());
        // Clearing the input brings the history back, with one tag for the saved word.
        click(search.findViewById(R.id.top_clear_btn));
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_parent_view).getVisibility());
        FlowLayout tags = search.findViewById(R.id.history_flow_layout);
        assertEquals(1, tags.getChildCount());
        ((ViewGroup) tags.getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> search.findViewById(R.id.search_result_parent_view).getVisibility() == View.VISIBLE);
        assertEquals("song", input.getText().toString());

        // a name search saved after it leaves the suggestion's type (2) on "song"
        input.setText("zzz");
        click(search.findViewById(R.id.top_search_btn));
        // Reloads the table after the click so both entries are read fresh.
        history = ZalneNiaApplication.getInstance().getDaoSession().getSearchKeywordEntityDao().loadAll();
        assertEquals(2, history.get(0).getType());
        assertEquals(1, history.get(1).getType());
    }

    @Test
    public void emptyQueryNoResultAndClearingTheHistory() throws Exception {
        SearchActivity search = open();
        // An empty input makes the search button toast the hint text and keep the history shown.
        click(search.findViewById(R.id.top_search_btn));
        assertEquals(app.getString(R.string.search_top_input_hint_text), toast());
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_parent_view).getVisibility());

        EditText input = search.findViewById(R.id.top_input_edt);
        input.setText("zzz");
        // Searches from the keyboard's search action instead of the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.search_result_parent_view).getVisibility() == View.VISIBLE);
        // With no results, the empty-state widget shows inside the result view and the tab list is
        // hidden.
        assertEquals(View.VISIBLE, widget(search.findViewById(R.id.search_result_parent_view)).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.type_list).getVisibility());

        click(search.findViewById(R.id.top_clear_btn));
        // History entries are shown as FlowItem tags.
        assertTrue(((FlowLayout) search.findViewById(R.id.history_flow_layout)).getChildAt(0) instanceof FlowItem);
        click(search.findViewById(R.id.history_clear_btn));
        DialogFragment dialog = (DialogFragment) search.getFragmentManager().findFragmentByTag("clearTipDialog");
        // The clear button shows a confirm dialog tagged clearTipDialog; confirming and idling the
        // looper empties the table and hides the history, leaving the empty-state widget.
        dialog.getDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ZalneNiaApplication.getInstance().getDaoSession().getSearchKeywordEntityDao().count());
        assertEquals(View.GONE, search.findViewById(R.id.history_view).getVisibility());
        assertEquals(View.VISIBLE, widget(search.findViewById(R.id.history_parent_view)).getVisibility());
    }

    private SearchActivity open() {
        ARouter.getInstance().build("/activity/search").navigation(app);
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Returns the first direct child that is a NotContentWidget; nested ones are not searched.
     */
    private static NotContentWidget widget(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof NotContentWidget) {
                return (NotContentWidget) parent.getChildAt(i);
            }
        }
        throw new AssertionError("no empty-state widget");
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) and a 4000 × 2000 layout make the list bind its rows;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 4000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
