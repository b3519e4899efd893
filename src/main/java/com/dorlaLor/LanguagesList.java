/*
 * Lists the available languages. A tap on one stores its position as "index" in the "lang"
 * preferences, then rebuilds the parent TabActivity's four tabs so their labels are in the new
 * language. The back button, a click on the first tab indicator and the back key also rebuild the
 * tabs. Each rebuild writes "lang_screen" = 0, so the third tab hosts SettingsActivity instead of
 * this list. The position field starts from the stored index and follows each selection, and
 * onPause uses it to record which tab holds settings.
 */
package com.dorlaLor;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

public class LanguagesList extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	SharedPreferences data; // languages preferences
	SharedPreferences.Editor editor; // languages editor preferences
	LanguagesManager manager = new LanguagesManager(); // languages manager
	Button back; // back button
	TextView title; // screen title
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// set up the content layout
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before initialze runs, because initialze looks up views in it.
		setContentView(R.layout.languages_list);

		// initialize all the view elements
		initialze();
		super.onCreate(savedInstanceState);
	}

	private void initialze() {
		// initialzie the languages preferences for read/write proccess
		data = getSharedPreferences("lang", MODE_PRIVATE);
		editor = data.edit();
		// Seeding position from the stored index lets onPause record the right tab even when no
		// language is tapped.
		position = data.getInt("index", 0);

		// initialize the list of the languages
		ListView list = (ListView) findViewById(R.id.lang_list);

		// set the title of the screen
		title = (TextView) findViewById(R.id.screen_title);
		title.setText(manager.LanguageTitle[data.getInt("index", 0)]);

		// set the click listener to the list items
		list.setOnItemClickListener(this);

		// set up the header text and the languages adapter
		View vi = getLayoutInflater().inflate(R.layout.languages_header, null);
		TextView text = (TextView) vi.findViewById(R.id.txtHeader);
		text.setText("Languages");
		list.setAdapter(new LanguagesAdapter(this, manager.languages));

		// set the back button and add the event listener
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	// check the changes on the items in the list and make action based on the selection for the new languages
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		editor = data.edit();
		// The tapped row position becomes the language index that the screen title, the adapter
		// highlight and the tab labels all read.
		editor.putBoolean("default_lang", false);
		editor.putInt("index", position);
		editor.commit();
		this.position = position;
		// rebuildTabs reads the index back from preferences, so the commit above has to happen
		// first.
		rebuildTabs();
	}

	@Override
	protected void onPause() {
		SharedPreferences dataTab = getSharedPreferences("currentTab", MODE_PRIVATE);
		SharedPreferences.Editor editor = dataTab.edit();
		// When index is 2, rebuildTabs adds the tabs in reverse order, which puts the settings tab
		// at 1; in the normal order it sits at 2.
		if (position == 2) {
			editor.putInt("pos", 1);
		} else {
			editor.putInt("pos", 2);
		}

		editor.commit();

		super.onPause();
	}

	@Override
	public void onClick(View arg0) {
		rebuildTabs();
	}

	private void rebuildTabs() {
		TabActivity tab = (TabActivity) getParent();
		TabHost th = tab.getTabHost();

		th.setCurrentTab(0);
		th.clearAllTabs();

		SharedPreferences dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();
		// Because this is written just before the check at the settings tab, the third tab always
		// gets SettingsActivity on this path.
		edit.putInt("lang_screen", 0);
		edit.commit();

		SharedPreferences data = getSharedPreferences("lang", MODE_PRIVATE);
		int index = data.getInt("index", 0);

		// Entries 0 to 3 are read below, so each language's titles array must hold at least four
		// strings.
		String[] titles = manager.Languages.get(index);

		View indicator = getLayoutInflater().inflate(R.layout.tab_indicator_scan, null);
		indicator.setId(1);
		// Clicks on the first tab indicator are routed to onClick, which rebuilds all the tabs.
		indicator.setOnClickListener(this);
		TextView icon = (TextView) indicator.findViewById(R.id.icon_text);
		icon.setText(titles[0]);
		TabHost.TabSpec ts = th.newTabSpec("1");

		Intent i;
		// The "tab_screen" and "history" flags in "web_data" decide which activity the first and
		// second tabs host.
		if (dataPref.getInt("tab_screen", 0) == 0) {
			i = new Intent(this, CameraTestActivity.class);
		} else {
			i = new Intent(this, WebResultActivity.class);
		}

		ts.setIndicator(indicator);
		ts.setContent(i);

		View indicator2 = getLayoutInflater().inflate(R.layout.tab_indicator_history, null);
		indicator2.setId(2);
		TextView icon1 = (TextView) indicator2.findViewById(R.id.icon_text);
		icon1.setText(titles[1]);

		Intent his;
		if (dataPref.getInt("history", 0) == 0) {
			his = new Intent(this, HistoryActivity.class);
		} else {
			his = new Intent(this, ShowRestaurant.class);
		}

		TabHost.TabSpec ts2 = th.newTabSpec("2");
		ts2.setIndicator(indicator2);
		ts2.setContent(his);

		View indicator3 = getLayoutInflater().inflate(R.layout.tab_indicator_settings, null);
		indicator3.setId(3);
		TextView icon2 = (TextView) indicator3.findViewById(R.id.icon_text);
		icon2.setText(titles[2]);

		Intent sa;

		if (dataPref.getInt("lang_screen", 0) == 0) {
			sa = new Intent(this, SettingsActivity.class);
		} else {
			sa = new Intent(this, LanguagesList.class);
		}

		TabHost.TabSpec ts3 = th.newTabSpec("3");
		ts3.setIndicator(indicator3);
		ts3.setContent(sa);

		View indicator4 = getLayoutInflater().inflate(R.layout.tab_indicator_about, null);
		indicator4.setId(4);
		TextView icon3 = (TextView) indicator4.findViewById(R.id.icon_text);
		icon3.setText(titles[3]);

		Intent about = new Intent(this, AboutActivity.class);

		TabHost.TabSpec ts4 = th.newTabSpec("4");
		ts4.setIndicator(indicator4);
		ts4.setContent(about);

		// For index 2 the tabs run about, settings, history, scan. In both layouts the current tab
		// chosen is the settings tab: 1 here, 2 in the normal order.
		if (index == 2) {
			th.addTab(ts4);
			th.addTab(ts3);
			th.addTab(ts2);
			th.addTab(ts);
			th.setCurrentTab(1);
		} else {

			th.addTab(ts);
			th.addTab(ts2);
			th.addTab(ts3);
			th.addTab(ts4);

			th.setCurrentTab(2);
		}

	}

	@Override
	public void onBackPressed() {
		// The back key returns to the settings screen by rebuilding the tabs, instead of finishing
		// this activity.
		rebuildTabs();
	}

}
