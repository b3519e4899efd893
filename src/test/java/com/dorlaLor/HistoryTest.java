/*
 * Drives the history tab of Tabs end to end under Robolectric. Each test seeds the database
 * through Screens.save or DatabaseManager, opens Tabs, switches to tab 1, and reads the history
 * list's rows back through the shared row and text helpers. The tests expect three things: rows
 * come newest first, opening a saved menu loads it inside the same tab and re-saves it at the top
 * once the page finishes, and the per-row menu adds, shows and removes notes and deletes records.
 * Offline opening and reloading after deletions elsewhere are checked too.
 */
package com.dorlaLor;

import static com.dorlaLor.Screens.alertMessage;
import static com.dorlaLor.Screens.app;
import static com.dorlaLor.Screens.clickOk;
import static com.dorlaLor.Screens.openTabs;
import static com.dorlaLor.Screens.row;
import static com.dorlaLor.Screens.save;
import static com.dorlaLor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private static final String LINK = "http://www.portal-one.example/app/rest/";

    /** Dates a restaurant's visit an hour back. */
    private static void hourAgo(String id) {
        // SQLite's datetime modifier moves the stored date an hour back, so a later save is
        // strictly newer without the test sleeping. The id is bound as a parameter rather than
        // concatenated into the SQL.
        DatabaseManager db = new DatabaseManager(app());
        db.getWritableDatabase().execSQL("UPDATE restaurants_table2 SET date = datetime('now', '-1 hour') WHERE restId = ?",
                new Object[] {id});
        db.getWritableDatabase().close();
    }

    /**
     * Titles come in the order readList returns them, which the tests treat as the stored history
     * order, newest first.
     */
    private static List<String> savedTitles() {
        List<String> titles = new ArrayList<>();
        for (WebData data : new DatabaseManager(app()).readList()) {
            titles.add(data.title);
        }
        return titles;
    }

    /**
     * Index 1 is the history tab in the default English layout. getCurrentActivity returns
     * whatever activity that tab now hosts, which the cast expects to be HistoryActivity.
     */
    private static HistoryActivity openHistory(Tabs tabs) {
        tabs.getTabHost().setCurrentTab(1);
        return (HistoryActivity) tabs.getCurrentActivity();
    }

    private static List<String> shownTitles(HistoryActivity history) {
        ListView list = (ListView) history.findViewById(R.id.history_list);
        List<String> titles = new ArrayList<>();
        // The adapter check lets a list with no adapter yield an empty title list instead of
        // throwing. Each row comes through row, which idles the main looper first so the list is
        // laid out.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            titles.add(text(row(list, i), R.id.label));
        }
        return titles;
    }

    /**
     * Finds a child view by id inside the visible row at a position, so tests can click a row's
     * icon or its menu button.
     */
    private static View rowView(HistoryActivity history, int position, int id) {
        return row((ListView) history.findViewById(R.id.history_list), position).findViewById(id);
    }

    /**
     * Le Coin is backdated, so Chez Nous is newer and shown first, and clicking position 1 opens
     * Le Coin. The test expects the restaurant page to stay in tab 1 and its URL to get the
     * ?ul=1&app=1 suffix. Finishing the page load should move Le Coin to the top of the stored
     * history.
     */
    @Test
    public void savedMenuOpensInTheHistoryTabMovesToTheTopAndBackReturnsToTheList() {
        save("1", "Le Coin");
        hourAgo("1");
        save("2", "Chez Nous");
        Tabs tabs = openTabs();
        HistoryActivity history = openHistory(tabs);
        assertEquals(List.of("Chez Nous", "Le Coin"), shownTitles(history));

        rowView(history, 1, R.id.image_click).performClick();

        ShowRestaurant shown = (ShowRestaurant) tabs.getCurrentActivity();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        String url = shadowOf(shown.web).getLastLoadedUrl();
        assertEquals(LINK + "1?ul=1&app=1", url);
        WebViewClient client = shadowOf(shown.web).getWebViewClient();
        // Robolectric's WebView fetches nothing, so the test calls the client's start and finish
        // callbacks itself. The finish is what the test expects to re-save the restaurant.
        client.onPageStarted(shown.web, url, null);
        client.onPageFinished(shown.web, url);
        assertEquals(List.of("Le Coin", "Chez Nous"), savedTitles());

        // Back puts a HistoryActivity in the same tab again, so the activity is looked up anew
        // before its rows are read in the new order.
        shown.findViewById(R.id.back).performClick();
        history = (HistoryActivity) tabs.getCurrentActivity();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        assertEquals(List.of("Le Coin", "Chez Nous"), shownTitles(history));

        // A second open followed by the system back key must also land on the history list within
        // the tab.
        rowView(history, 1, R.id.image_click).performClick();
        tabs.getCurrentActivity().onBackPressed();
        assertTrue(tabs.getCurrentActivity() instanceof HistoryActivity);
    }

    /**
     * One options menu serves all rows: clicking a row's next button selects that row, and the
     * menu's titles and visible items follow whether that row has a note. With no note, the edit
     * item reads Add Note and the view and remove-note items are hidden.
     */
    @Test
    public void notesMenuAddsViewsAndRemovesANoteAndRemovesTheRecord() {
        save("1", "Chez Nous");
        HistoryActivity history = openHistory(openTabs());

        rowView(history, 0, R.id.next).performClick();
        Menu menu = shadowOf(history).getOptionsMenu();
        assertEquals("Add Note", menu.findItem(R.id.menu_edit).getTitle());
        assertFalse(menu.findItem(R.id.menu_view).isVisible());
        assertFalse(menu.findItem(R.id.menu_remove_note).isVisible());
        assertEquals("Remove Item", menu.findItem(R.id.menu_remove_item).getTitle());
        // The edit item opens a dialog whose header matches the menu title. Its edit button stores
        // the typed text as the row's note and dismisses the dialog.
        menu.performIdentifierAction(R.id.menu_edit, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Add Note", text(dialog.getWindow().getDecorView(), R.id.textView1));
        ((EditText) dialog.findViewById(R.id.note_et)).setText("No nuts, please");
        dialog.findViewById(R.id.edit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("No nuts, please", new DatabaseManager(app()).readList().get(0).note);
        // The row's edit sign turns visible once a note exists, so the list must be refreshed
        // after the save.
        assertEquals(View.VISIBLE, rowView(history, 0, R.id.edit_sign).getVisibility());

        rowView(history, 0, R.id.next).performClick();
        assertEquals("Edit Note", menu.findItem(R.id.menu_edit).getTitle());
        assertTrue(menu.findItem(R.id.menu_view).isVisible());
        menu.performIdentifierAction(R.id.menu_view, 0);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("View Note", text(dialog.getWindow().getDecorView(), R.id.textView1));
        assertEquals("No nuts, please", text(dialog.getWindow().getDecorView(), R.id.note_et));
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        // Removing the note stores an empty string rather than null. It hides the sign with
        // INVISIBLE, so the row keeps its layout.
        rowView(history, 0, R.id.next).performClick();
        menu.performIdentifierAction(R.id.menu_remove_note, 0);
        assertEquals("", new DatabaseManager(app()).readList().get(0).note);
        assertEquals(View.INVISIBLE, rowView(history, 0, R.id.edit_sign).getVisibility());

        // Remove Item deletes the record from the database and its row from the list in the same
        // step.
        rowView(history, 0, R.id.next).performClick();
        menu.performIdentifierAction(R.id.menu_remove_item, 0);
        assertEquals(List.of(), savedTitles());
        assertEquals(List.of(), shownTitles(history));
    }

    /**
     * The history activity stays alive while another tab is shown. Deleting the only record
     * meanwhile must leave no rows when tab 1 is reselected, so the list has to be reloaded on
     * return rather than kept.
     */
    @Test
    public void recordsRemovedElsewhereLeaveNoRowsOnReturn() {
        save("1", "Chez Nous");
        Tabs tabs = openTabs();
        HistoryActivity history = openHistory(tabs);
        tabs.getTabHost().setCurrentTab(2);
        DatabaseManager db = new DatabaseManager(app());
        // onCreate is called before use as in Screens.save; the readList that follows shows the
        // saved row survives it.
        db.onCreate(db.getWritableDatabase());
        db.deleteOneRecord(db.readList().get(0).ID);
        db.close();

        // Comparing activities checks that reselecting the tab returns the same instance, not a
        // new one.
        assertEquals(history, openHistory(tabs));
        assertEquals(List.of(), shownTitles(history));
    }

    /**
     * With setActiveNetworkInfo(null) the app sees no connection. The restaurant screen is still
     * expected to open and raise the communication alert, and pressing OK should lead back to
     * history.
     */
    @Test
    public void offlineSavedMenuShowsTheConnectionNoticeThenTheList() {
        save("1", "Chez Nous");
        Tabs tabs = openTabs();
        HistoryActivity history = openHistory(tabs);
        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        rowView(history, 0, R.id.image_click).performClick();

        assertTrue(tabs.getCurrentActivity() instanceof ShowRestaurant);
        assertTrue(alertMessage().startsWith("The service is not available because of a communication problem."));
        clickOk();
        assertTrue(tabs.getCurrentActivity() instanceof HistoryActivity);
    }

    /**
     * Saving the same restaurant id twice keeps one row: the second save of id 1 replaces the
     * title, moves the row to the top, and keeps the note written on it in between. The 1100 ms
     * sleeps put each save in a later second than the one before, so the order never rests on
     * equal dates.
     */
    @Test
    public void historyKeepsOneRowPerRestaurantItsNoteAndTheNewestFirst() throws Exception {
        save("1", "Le Coin");
        Thread.sleep(1100);
        save("2", "Chez Nous");
        assertEquals(List.of("Chez Nous", "Le Coin"), savedTitles());

        DatabaseManager db = new DatabaseManager(app());
        db.onCreate(db.getWritableDatabase());
        // Index 1 is the older row, Le Coin. Its ID field is the key updateRecord and
        // deleteOneRecord take.
        String id = db.readList().get(1).ID;
        db.updateRecord(id, "Table by the window");
        db.close();
        Thread.sleep(1100);
        save("1", "Le Coin d'Or");

        List<WebData> saved = new DatabaseManager(app()).readList();
        assertEquals(List.of("Le Coin d'Or", "Chez Nous"), savedTitles());
        assertEquals("Table by the window", saved.get(0).note);
        // Chez Nous never got a note, so its note reads back as an empty string.
        assertEquals("", saved.get(1).note);
    }
}
