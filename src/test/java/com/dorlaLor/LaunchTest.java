/*
 * Follows the launch chain from the launcher activity through both splash screens to Tabs. It
 * checks what the first run does to stored history, the alignment setting and the tab titles,
 * depending on the device language.
 */
package com.dorlaLor;

import static com.dorlaLor.Screens.app;
import static com.dorlaLor.Screens.prefs;
import static com.dorlaLor.Screens.save;
import static com.dorlaLor.Screens.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.Launcher;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Follows the app from its launcher activity to Tabs. */
    private static Tabs launch() throws Exception {
        // Each step asserts the activity type, so a change in the chain fails at that step rather
        // than at the final cast.
        assertTrue(Launcher.launch() instanceof SplashActivity);
        assertTrue(Launcher.next() instanceof SecondSplashActivity);
        return (Tabs) Launcher.next();
    }

    /**
     * History saved and alignment switched on before launch are both cleared by the first run. The
     * English tabs start on Scan at index 0.
     */
    @Test
    public void firstRunResetsHistoryAndAlignmentAndTitlesTheTabsInTheDeviceLanguage() throws Exception {
        save("7", "Old");
        prefs("align").edit().putBoolean("toAlign", true).commit();

        Tabs tabs = launch();

        assertEquals(0, new DatabaseManager(app()).readList().size());
        assertFalse(prefs("align").getBoolean("toAlign", true));
        assertEquals(List.of("Scan", "History", "Settings", "About"), tabTitles(tabs));
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof CameraTestActivity);
    }

    @Test
    public void hebrewDeviceGetsHebrewTabsInReverseOrder() throws Exception {
        // With a Hebrew default locale the launch stores language index 2 and orders the tabs
        // right to left. That makes Scan the last tab, index 3, and the one shown first.
        Locale.setDefault(new Locale("he"));

        Tabs tabs = launch();

        assertEquals(2, prefs("lang").getInt("index", 0));
        assertEquals(List.of("אודות", "הגדרות", "היסטוריה", "סרוק"), tabTitles(tabs));
        assertEquals(3, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof CameraTestActivity);
    }
}
