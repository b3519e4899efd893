/*
 * Covers the settings, languages and about tabs plus two screens outside the tabs. Tests open
 * Tabs, switch to tab 2, read the settings rows, click their toggles and follow the language list.
 * They check that each choice is stored in SharedPreferences and that picking Hebrew retitles and
 * reverses the tabs. Mail links are checked through the next started intent, and row layout
 * through visibility, text color and horizontal gravity.
 */
package com.dorlaLor;

import static com.dorlaLor.Screens.alertMessage;
import static com.dorlaLor.Screens.app;
import static com.dorlaLor.Screens.openTabs;
import static com.dorlaLor.Screens.prefs;
import static com.dorlaLor.Screens.row;
import static com.dorlaLor.Screens.tabTitles;
import static com.dorlaLor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import host.Launcher;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Index 2 is the settings tab in English order; in Hebrew order settings moves to index 1.
     */
    private static SettingsActivity openSettings(Tabs tabs) {
        tabs.getTabHost().setCurrentTab(2);
        return (SettingsActivity) tabs.getCurrentActivity();
    }

    private static ListView list(View screen, int id) {
        return (ListView) screen.findViewById(id);
    }

    private static ListView settingList(SettingsActivity settings) {
        return list(settings.getWindow().getDecorView(), R.id.settingList);
    }

    /**
     * Passes the laid-out row view with the position as both position and id, so the list's item
     * click listener runs as for a tap.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    /**
     * Masking drops the vertical bits, so the result compares directly with Gravity.LEFT or
     * Gravity.RIGHT.
     */
    private static int horizontalGravity(View row) {
        return ((TextView) row.findViewById(R.id.title)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /**
     * Five rows in fixed order: language, sound, contact, version, alignment. Rows 1 and 4 both
     * use the toggle with id sound. Each click flips the preference under sound/isChecked or
     * align/toAlign, and every read uses the opposite default, so a missing key fails the
     * assertion.
     */
    @Test
    public void settingsRowsAndTheSoundAndAlignmentToggles() {
        SettingsActivity settings = openSettings(openTabs());
        ListView list = settingList(settings);
        assertEquals("Settings", text(settings.getWindow().getDecorView(), R.id.screen_title));
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Language: English", text(row(list, 0), R.id.title));
        assertEquals("Sound", text(row(list, 1), R.id.title));
        assertEquals("Contact us", text(row(list, 2), R.id.title));
        assertEquals("Version", text(row(list, 3), R.id.title));
        assertEquals("Text Alignment", text(row(list, 4), R.id.title));

        row(list, 1).findViewById(R.id.sound).performClick();
        assertFalse(prefs("sound").getBoolean("isChecked", true));
        row(list, 1).findViewById(R.id.sound).performClick();
        assertTrue(prefs("sound").getBoolean("isChecked", false));

        row(list, 4).findViewById(R.id.sound).performClick();
        assertTrue(prefs("align").getBoolean("toAlign", false));
        assertTrue(((ToggleButton) row(list, 4).findViewById(R.id.sound)).isChecked());
        row(list, 4).findViewById(R.id.sound).performClick();
        assertFalse(prefs("align").getBoolean("toAlign", true));
    }

    /**
     * The first click expects an ACTION_VIEW mailto intent. checkActivities(true) makes
     * Robolectric throw when no activity can take an intent, so the second click must reach the
     * no-mail-app alert.
     */
    @Test
    public void contactUsSendsAMailOrTellsThatNoMailAppIsThere() {
        ListView list = settingList(openSettings(openTabs()));

        clickRow(list, 2);
        Intent mail = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@contact.example", mail.getDataString());

        shadowOf((Application) app()).checkActivities(true);
        clickRow(list, 2);
        assertEquals("To send a message you need to install mail box first", alertMessage());
    }

    @Test
    public void languageRowOpensTheListWhosePickRetitlesTheTabs() {
        // From API 24 on, opening preferences world-readable throws
        app().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
        Tabs tabs = openTabs();
        clickRow(settingList(openSettings(tabs)), 0);
        LanguagesList languages = (LanguagesList) tabs.getCurrentActivity();
        // The language list opens inside the settings tab, index 2, and offers seven languages.
        assertEquals(2, tabs.getTabHost().getCurrentTab());
        View screen = languages.getWindow().getDecorView();
        assertEquals("Languages", text(screen, R.id.screen_title));
        assertEquals(7, list(screen, R.id.lang_list).getAdapter().getCount());

        // Index 2 is Hebrew. The pick is stored with default_lang false, the tabs get Hebrew
        // titles in reverse order, and the settings screen, now at tab 1, is retitled.
        clickRow(list(screen, R.id.lang_list), 2);

        assertEquals(2, prefs("lang").getInt("index", 0));
        assertFalse(prefs("lang").getBoolean("default_lang", true));
        assertEquals(List.of("אודות", "הגדרות", "היסטוריה", "סרוק"), tabTitles(tabs));
        assertEquals(1, tabs.getTabHost().getCurrentTab());
        SettingsActivity settings = (SettingsActivity) tabs.getCurrentActivity();
        assertEquals("הגדרות", text(settings.getWindow().getDecorView(), R.id.screen_title));

        // Back from a reopened language list returns to settings within the same tab.
        clickRow(settingList(settings), 0);
        tabs.getCurrentActivity().onBackPressed();
        assertTrue(tabs.getCurrentActivity() instanceof SettingsActivity);
        assertEquals(1, tabs.getTabHost().getCurrentTab());
    }

    /**
     * The about text is compared with LanguagesManager's first about entry, with newlines replaced
     * by spaces as the screen shows it. The mail address is located by its text, and clicking it
     * starts the same mailto intent as the settings row.
     */
    @Test
    public void aboutShowsItsTextAndItsMailAddressSendsAMail() {
        Tabs tabs = openTabs();
        tabs.getTabHost().setCurrentTab(3);
        View screen = tabs.getCurrentActivity().getWindow().getDecorView();
        LanguagesManager texts = new LanguagesManager();
        texts.setAboutLanguage();
        assertEquals("About", text(screen, R.id.screen_title));
        assertEquals("About", text(screen, R.id.title));
        assertEquals(texts.AboutLanguages.get(0).replaceAll("\n", " "), text(screen, R.id.content));

        ArrayList<View> address = new ArrayList<>();
        screen.findViewsWithText(address, "info@contact.example", View.FIND_VIEWS_WITH_TEXT);
        address.get(0).performClick();
        Intent mail = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@contact.example", mail.getDataString());
    }

    /**
     * SearchById is started on its own, outside Tabs. Its web view loads one page on start and
     * another when the search button is clicked.
     */
    @Test
    public void searchScreenLoadsItsPageAndTheSearchPage() throws Exception {
        SearchById search = (SearchById) Launcher.start(new Intent(app(), SearchById.class));
        WebView web = (WebView) search.findViewById(R.id.webView1);
        assertEquals("http://qa.menu-host.example/CM/restaurant03.jpg", shadowOf(web).getLastLoadedUrl());

        search.findViewById(R.id.searchButton).performClick();
        assertEquals("http://www.inn.co.il", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The message view exists only once show has built the dialog, so the gravity is read after
     * show.
     */
    @Test
    public void rightJustifyDialogPutsItsTextOnTheRight() {
        RightJustifyAlertDialog dialog = new RightJustifyAlertDialog(openTabs());
        dialog.setMessage("Menu");
        dialog.show();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(Gravity.RIGHT, message.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    /**
     * Stored preferences are read when rows are built: sound off unchecks row 1 and alignment on
     * checks row 4. Row 1 hides the link, row 2 shows the link and hides the toggle, and row 3
     * shows the version.
     */
    @Test
    public void rowsFollowTheirPositionTheLanguageAndTheSettings() {
        prefs("sound").edit().putBoolean("isChecked", false).commit();
        prefs("align").edit().putBoolean("toAlign", true).commit();
        Tabs tabs = openTabs();
        ListView list = settingList(openSettings(tabs));
        assertFalse(((ToggleButton) row(list, 1).findViewById(R.id.sound)).isChecked());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.link).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.link).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.sound).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.version).getVisibility());
        assertTrue(((ToggleButton) row(list, 4).findViewById(R.id.sound)).isChecked());

        // Hebrew rows are mirrored; their text goes left when aligned, else right
        clickRow(list, 0);
        ListView languages = list(tabs.getCurrentActivity().getWindow().getDecorView(), R.id.lang_list);
        // In the language list the current language, English at index 0, is white and Hebrew is
        // not, and the Hebrew row's title sits on the right.
        assertEquals(Color.WHITE, ((TextView) row(languages, 0).findViewById(R.id.title)).getCurrentTextColor());
        assertNotEquals(Color.WHITE, ((TextView) row(languages, 2).findViewById(R.id.title)).getCurrentTextColor());
        assertEquals(Gravity.RIGHT, horizontalGravity(row(languages, 2)));
        clickRow(languages, 2);
        list = settingList((SettingsActivity) tabs.getCurrentActivity());
        assertEquals("שפה: עברית", text(row(list, 0), R.id.title));
        // Alignment was stored on earlier in this test, so after picking Hebrew the language row's
        // title sits left. Clicking the toggle turns alignment off, and the title moves back to
        // the right.
        assertEquals(Gravity.LEFT, horizontalGravity(row(list, 0)));
        row(list, 4).findViewById(R.id.sound).performClick();
        assertEquals(Gravity.RIGHT, horizontalGravity(row(list, 0)));
    }
}
