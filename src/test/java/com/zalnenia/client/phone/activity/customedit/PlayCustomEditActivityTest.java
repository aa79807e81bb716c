package com.zalnenia.client.phone.activity.customedit;

import static com.zalnenia.client.phone.Steps.server;
import static com.zalnenia.client.phone.Steps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.zalnenia.client.phone.R;
import com.zalnenia.client.phone.Steps;
import com.zalnenia.client.phone.adapter.CustomIPAdapter;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The play-sheet editor as the play-sheet home opens it: the shows of the server stand-in with what the sheet holds,
 * unticking a show, choosing seasons on the season screen, and saving the sheet to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-xhdpi")
public class PlayCustomEditActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The controller is not kept, so the screen is not destroyed after the test.
     */
    private PlayCustomEditActivity open() {
        ARouter.getInstance().build("/activity/playcustomedit").withBoolean("isEmptyData", false).navigation(app);
        return Robolectric.buildActivity(PlayCustomEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * `measure(0, 0)` passes UNSPECIFIED specs; the 2000×4000 layout is large enough to bind the
     * rows the tests reach.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void untickingAShowAndChoosingSeasonsIsSavedToTheServer() throws Exception {
        Steps.signIn("13800007201");
        PlayCustomEditActivity edit = open();
        RecyclerView shows = edit.findViewById(R.id.ip_list_recyclerview);
        // More than two shows are needed so that rows 0 and 1 both exist.
        waitFor(() -> shows.getAdapter() != null && shows.getAdapter().getItemCount() > 2);
        int total = shows.getAdapter().getItemCount();
        // a new sheet holds every show
        assertEquals("已选" + total + "部/全部" + total + "部动画", Steps.text(edit, R.id.custom_bottom_text));

        // Unticking row 0 lowers the selected count by one while the total stays the same.
        row(shows, 0).findViewById(R.id.item_checkbox).performClick();
        assertEquals("已选" + (total - 1) + "部/全部" + total + "部动画", Steps.text(edit, R.id.custom_bottom_text));

        // a show's row opens its seasons; the season screen's answer keeps one of them
        row(shows, 1).performClick();
        Intent seasons = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayCustomEditSeasonActivity.class.getName(), seasons.getComponent().getClassName());
        IPCustomEntity show = (IPCustomEntity) seasons.getSerializableExtra("seasonList");
        for (IPCustomEntity.VdsBean season : show.getVds()) {
            season.setHasChecked(season == show.getVds().get(0) ? 1 : 0);
        }
        show.setCheckedType(2);
        shadowOf(edit).receiveResult(seasons, Activity.RESULT_OK, new Intent().putExtra("seasonData", show));
        // The row's button now shows the one chosen season.
        assertEquals("已选1季", ((TextView) row(shows, 1).findViewById(R.id.item_right_btn)).getText().toString());

        Steps.click(edit.findViewById(R.id.custom_botton_btn));
        // the server keeps the sheet before it answers; the screen closes on the answer
        waitFor(() -> server().accounts.get("13800007201").playSheet != null && edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Entity 0 is the unticked show, so no saved item may have its id; the edited show, if
        // present, must hold exactly one season.
        int first = ((CustomIPAdapter) shows.getAdapter()).getEntities().get(0).getId();
        for (JsonElement item : server().accounts.get("13800007201").playSheet.getAsJsonArray("list")) {
            assertFalse(item.getAsJsonObject().get("id").getAsInt() == first);
            if (item.getAsJsonObject().get("id").getAsInt() == show.getId()) {
                assertEquals(1, item.getAsJsonObject().getAsJsonArray("vds").size());
            }
        }
    }

    @Test
    public void theEnglishSwitchKeepsOnlyShowsWithEnglishSeasons() throws Exception {
        Steps.signIn("13800007203");
        PlayCustomEditActivity edit = open();
        RecyclerView shows = edit.findViewById(R.id.ip_list_recyclerview);
        waitFor(() -> shows.getAdapter() != null && shows.getAdapter().getItemCount() == 4);
        Steps.click(edit.findViewById(R.id.custom_only_english_switch));
        Set<String> names = new HashSet<>();
        for (IPCustomEntity show : ((CustomIPAdapter) shows.getAdapter()).getEntities()) {
            names.add(show.getName());
        }
        assertEquals(Set.of("Dino Friends", "Super Simple Songs"), names);
        assertEquals("已选2部/全部2部动画", Steps.text(edit, R.id.custom_bottom_text));
        Steps.click(edit.findViewById(R.id.custom_only_english_switch));
        assertEquals(4, shows.getAdapter().getItemCount());

        // A copy of the list with one show's season list set to null is handed to the presenter as
        // if the model had loaded it. With the switch on, that show is left out and only the other
        // English show remains.
        List<IPCustomEntity> loaded = new ArrayList<>(((CustomIPAdapter) shows.getAdapter()).getEntities());
        for (IPCustomEntity show : loaded) {
            if (show.getName().equals("Dino Friends")) {
                show.setVds(null);
            }
        }
        // the list as the model hands it on, with a show that has no season list
        edit.presenter.onLoadSuccess(loaded);
        Steps.click(edit.findViewById(R.id.custom_only_english_switch));
        assertEquals("Super Simple Songs", ((CustomIPAdapter) shows.getAdapter()).getEntities().get(0).getName());
        assertEquals("已选1部/全部1部动画", Steps.text(edit, R.id.custom_bottom_text));

        // The switch is turned off before each direct load and on again after it, so the filter
        // runs on the new list; on an empty list it shows no rows and zero counts.
        Steps.click(edit.findViewById(R.id.custom_only_english_switch));
        edit.presenter.onLoadSuccess(new ArrayList<>());
        Steps.click(edit.findViewById(R.id.custom_only_english_switch));
        assertEquals(0, shows.getAdapter().getItemCount());
        assertEquals("已选0部/全部0部动画", Steps.text(edit, R.id.custom_bottom_text));
    }

    @Test
    public void anEmptySheetCannotBeSaved() throws Exception {
        Steps.signIn("13800007202");
        PlayCustomEditActivity edit = open();
        RecyclerView shows = edit.findViewById(R.id.ip_list_recyclerview);
        waitFor(() -> shows.getAdapter() != null && shows.getAdapter().getItemCount() > 0);
        // Unticking every row disables the save button.
        for (int i = 0; i < shows.getAdapter().getItemCount(); i++) {
            row(shows, i).findViewById(R.id.item_checkbox).performClick();
        }
        assertFalse(edit.findViewById(R.id.custom_botton_btn).isEnabled());
    }

    @Test
    public void savingWithNothingTickedEndsTheLoading() throws Exception {
        Steps.signIn("13800007204");
        PlayCustomEditActivity edit = open();
        RecyclerView shows = edit.findViewById(R.id.ip_list_recyclerview);
        waitFor(() -> shows.getAdapter() != null && shows.getAdapter().getItemCount() > 0);
        // Clearing `checkedType` on the entities, not through the checkboxes, leaves the save path
        // open, so `saveSelection` gets a list with nothing chosen. It answers with a toast and
        // leaves the switch enabled again.
        for (IPCustomEntity show : ((CustomIPAdapter) shows.getAdapter()).getEntities()) {
            show.setCheckedType(0);
        }
        edit.presenter.saveSelection(((CustomIPAdapter) shows.getAdapter()).getEntities());
        assertEquals("播单为空，请选择后再保存", Steps.toast());
        assertTrue(edit.findViewById(R.id.custom_only_english_switch).isEnabled());
    }
}
