package com.dorlaLor;

import static com.dorlaLor.Screens.app;
import static com.dorlaLor.Screens.prefs;
import static com.dorlaLor.Screens.tabTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import host.Launcher;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /** Follows the app from its launcher activity to Tabs. */
    private static Tabs launch() throws Exception {
        assertTrue(Launcher.launch() instanceof SplashActivity);
        assertTrue(Launcher.next() instanceof SecondSplashActivity);
        return (Tabs) Launcher.next();
    }

    @Test
    public void firstRunResetsHistoryAndAlignmentAndTitlesTheTabsInTheDeviceLanguage() throws Exception {
        DatabaseManager db = new DatabaseManager(app());
        db.onCreate(db.getWritableDatabase());
        Drawable logo = app().getResources().getDrawable(R.drawable.deafault_logo);
        db.addNewWebPage("http://www.portal-one.example/app/rest/7", "Old", "", logo, "", "7");
        db.close();
        prefs("align").edit().putBoolean("toAlign", true).commit();

        Tabs tabs = launch();

        assertEquals(0, new DatabaseManager(app()).readList().size());
        assertFalse(prefs("align").getBoolean("toAlign", true));
        assertEquals(4, tabs.getTabWidget().getTabCount());
        assertEquals("Scan", tabTitle(tabs, 0));
        assertEquals("History", tabTitle(tabs, 1));
        assertEquals("Settings", tabTitle(tabs, 2));
        assertEquals("About", tabTitle(tabs, 3));
        assertEquals(0, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof CameraTestActivity);
    }

    @Test
    public void hebrewDeviceGetsHebrewTabsInReverseOrder() throws Exception {
        Locale.setDefault(new Locale("he"));

        Tabs tabs = launch();

        assertEquals(2, prefs("lang").getInt("index", 0));
        assertEquals("אודות", tabTitle(tabs, 0));
        assertEquals("הגדרות", tabTitle(tabs, 1));
        assertEquals("היסטוריה", tabTitle(tabs, 2));
        assertEquals("סרוק", tabTitle(tabs, 3));
        assertEquals(3, tabs.getTabHost().getCurrentTab());
        assertTrue(tabs.getCurrentActivity() instanceof CameraTestActivity);
    }
}
