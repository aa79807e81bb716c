/*
 * Puts a PagingRecyclerView of 30 rows, each 100 px tall, in an 800 px high area and scrolls it by
 * hand, counting onLoadMore calls in a field. The load-more switch, the loading state and
 * stopLoadingMore are tried in turn: disabled, enabled, loading, then stopped. Measure and layout
 * are called directly so that scrollBy moves real laid-out rows.
 */
package com.zalnenia.client.phone.widget.paging;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Application;

/** The collect screens page their lists: the next page is asked for once the last row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagingRecyclerViewTest {

    /**
     * Written by the listener and read by the assertions, so each scroll's effect shows up as a
     * change in this count.
     */
    private int loads;

    @Test
    public void asksForTheNextPageOnceAtTheEndUntilTheLoadStops() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PagingRecyclerView list = new PagingRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RowsAdapter(30));
        list.setLoadMoreEnable(false);
        list.setOnLoadListener(new PagingRecyclerView.OnLoadListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // 30 rows of 100 px make 3000 px of content in an 800 px view, so the list's bottom lies
        // 2200 px down.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // before the first page says more exist, the end of the list asks for nothing
        list.scrollBy(0, 10000);
        assertEquals(0, loads);

        list.scrollBy(0, -10000);
        list.setLoadMoreEnable(true);
        // 1000 px down shows content up to 1800 px, which is row 17, not row 29, so the end has
        // not been reached and nothing is asked.
        list.scrollBy(0, 1000);
        assertEquals(0, loads);
        // 10000 px stops at the 2200 px bottom; the last row shows, and exactly one page is asked
        // for.
        list.scrollBy(0, 10000);
        assertEquals(1, loads);

        // while that page loads, scrolling at the end asks again for nothing
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals(1, loads);

        // Ending the loading state lets the next arrival at the end ask again, so the count
        // reaches 2.
        list.stopLoadingMore();
        list.scrollBy(0, -300);
        list.scrollBy(0, 300);
        assertEquals(2, loads);
    }

    /**
     * Fixed-height text rows, so the pixel arithmetic of the scroll steps holds.
     */
    private static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowsAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed 100 px height, not wrap content, keeps every row the same size whatever its
            // text.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
