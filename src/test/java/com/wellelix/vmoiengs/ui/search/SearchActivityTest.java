/*
 * Tests the search screen opened from the home tab: the hint and hot words from the server, the
 * intents that a tapped or typed word starts, and the search history. The screen is built through
 * a kept ActivityController so that each test can pause and resume it the way a trip to the result
 * screen would on a device. History is read both from the visible rows and straight from
 * SearchHistoryManager, so the tests can compare what is shown with what is stored. Its size
 * limit, its order and its delete actions are checked the same way.
 */
package com.wellelix.vmoiengs.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.wellelix.vmoiengs.AppTestBase;
import com.wellelix.vmoiengs.R;
import com.wellelix.vmoiengs.ui.main.MainActivity;
import com.wellelix.vmoiengs.ui.searchresult.SearchResultActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivityTest extends AppTestBase {
    /** Kept here so the screen can be paused and resumed around the result screen, as it is on a device. */
    private ActivityController<SearchActivity> controller;

    @After
    public void closeSearch() {
        // Only tests that went through openFromHome set the controller, so other tests skip this
        // teardown.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Opens the search screen with the home tab's search icon. */
    private SearchActivity openFromHome() {
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.iv_home_search));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // Built from the intent the home tab started, so this test owns the lifecycle rather than
        // leaving it to the base class's launch helper.
        controller = Robolectric.buildActivity(SearchActivity.class, next).setup();
        return controller.get();
    }

    /** Searches from the box with the keyboard's search key; the intent it started, or null. */
    private Intent search(String word) {
        EditText box = controller.get().findViewById(R.id.et_search);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Null when the search key started nothing, as happens for a blank word.
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        // Pausing and resuming stands for coming back from the result screen; the history rows are
        // read only after this.
        controller.pause().resume();
        idle();
        return sent;
    }

    private List<String> history() {
        List<String> out = new ArrayList<>();
        // A hidden history block counts as empty instead of reading rows that are not shown.
        if (controller.get().findViewById(R.id.ll_search_history).getVisibility() != View.VISIBLE) return out;
        RecyclerView rv = controller.get().findViewById(R.id.rv_search_history);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(text(historyRow(i), R.id.tv_search_history));
        return out;
    }

    private View historyRow(int i) {
        return row(controller.get().findViewById(R.id.rv_search_history), i);
    }

    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        // The store may return null when nothing was ever saved; that is treated as an empty list.
        if (SearchHistoryManager.getAll() != null) SearchHistoryManager.getAll().forEach(h -> out.add(h.historyName));
        return out;
    }

    @Test
    public void showsHintAndHotWordsAndSearchesATappedWord() {
        SearchActivity search = openFromHome();
        EditText box = search.findViewById(R.id.et_search);
        TagFlowLayout tags = search.findViewById(R.id.fl_search_tag);
        waitUntil("the hot words", () -> tags.getChildCount() > 0);
        assertEquals(server.state().hintWord, box.getHint().toString());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) shown.add(((TextView) tags.getChildAt(i)).getText().toString());
        assertEquals(server.state().hotWords, shown);
        assertTrue(history().isEmpty());

        // With the server's hot-word order, the fourth tag is expected to carry "航拍".
        click(tags.getChildAt(3));
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals("航拍", sent.getStringExtra(SearchActivity.SEARCH_NAME));
        // The extras mark this as a recommended-word search, not a history search.
        assertTrue(sent.getBooleanExtra(SearchActivity.SEARCH_RECOMMEND, false));
        assertFalse(sent.getBooleanExtra(SearchActivity.SEARCH_HISTORY, true));

        // A new word typed on the results comes back into this box and into the history.
        SearchResultActivity result = launch(SearchResultActivity.class, sent);
        EditText resultBox = result.findViewById(R.id.et_search_result);
        resultBox.setText("雪山");
        resultBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(result.findViewById(R.id.iv_search_result_back));
        assertTrue(result.isFinishing());
        // The result is delivered between pause and resume, as on a device, so the returned word
        // fills the box and joins the history newest first.
        controller.pause();
        shadowOf(search).receiveResult(sent, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        controller.resume();
        idle();
        assertEquals("雪山", box.getText().toString());
        assertEquals(Arrays.asList("雪山", "航拍"), history());
    }

    @Test
    public void historyKeepsTheLatestEightNewestFirstAndDeletesOneOrAll() {
        openFromHome();
        // A word of only spaces starts nothing and stores nothing.
        assertNull(search("   "));
        assertTrue(stored().isEmpty());
        // Each word is trimmed before it is sent. After nine searches only eight are kept, so 词1
        // drops out.
        for (int i = 1; i <= 9; i++) assertEquals("词" + i, search(" 词" + i + " ").getStringExtra(SearchActivity.SEARCH_NAME));
        assertEquals(Arrays.asList("词9", "词8", "词7", "词6", "词5", "词4", "词3", "词2"), history());
        // Searching a kept word moves it to the front without a duplicate, and the list stays at
        // eight.
        search("词5");
        assertEquals(Arrays.asList("词5", "词9", "词8", "词7", "词6", "词4", "词3", "词2"), history());

        // In [词5, 词9, 词8, 词7, …] row 3 is 词7; tapping it sends a history search and, after resume,
        // moves it to the front.
        click(historyRow(3).findViewById(R.id.tv_search_history));
        Intent sent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("词7", sent.getStringExtra(SearchActivity.SEARCH_NAME));
        assertTrue(sent.getBooleanExtra(SearchActivity.SEARCH_HISTORY, false));
        controller.pause().resume();
        idle();
        assertEquals("词7", history().get(0));

        // The list is now [词7, 词5, 词9, …], so deleting row 1 removes 词5. Removing one row changes
        // the stored history at once.
        click(historyRow(1).findViewById(R.id.iv_search_history_delete));
        assertEquals(Arrays.asList("词7", "词9", "词8", "词6", "词4", "词3", "词2"), history());
        assertEquals(history(), stored());

        // Deleting everything first asks for confirmation in a dialog tagged "search_delete"; its
        // right button confirms.
        click(controller.get().findViewById(R.id.iv_search_history_delete_all));
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("search_delete");
        click(dialog.getView().findViewById(R.id.tv_dialog_right));
        assertTrue(history().isEmpty());
        assertTrue(stored().isEmpty());
        // Resuming again shows that the clearing was stored and is not just a change to the view.
        controller.pause().resume();
        idle();
        assertTrue(history().isEmpty());
    }
}
