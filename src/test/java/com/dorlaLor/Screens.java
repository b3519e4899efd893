package com.dorlaLor;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: the app's tabs, its preferences and what it shows. */
final class Screens {

    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Starts Tabs as SecondSplashActivity's intent does, shown on the screen. */
    static Tabs openTabs() {
        return Robolectric.buildActivity(Tabs.class).setup().get();
    }

    /** Saves a restaurant of the portal as a loaded menu page does. */
    static void save(String id, String name) {
        DatabaseManager db = new DatabaseManager(app());
        db.onCreate(db.getWritableDatabase());
        Drawable logo = app().getResources().getDrawable(R.drawable.deafault_logo);
        db.addNewWebPage("http://www.portal-one.example/app/rest/" + id, name, "Paris", logo, "", id);
        db.close();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> tabTitles(Tabs tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabWidget().getTabCount(); i++) {
            titles.add(text(tabs.getTabWidget().getChildTabViewAt(i), R.id.icon_text));
        }
        return titles;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's row at a position, once the list is laid out. */
    static View row(ListView list, int position) {
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String alertMessage() {
        return shadowOf(alert()).getMessage().toString();
    }

    static void clickOk() {
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
