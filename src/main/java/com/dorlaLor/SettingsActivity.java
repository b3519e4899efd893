/*
 * Shows a settings list whose row texts and screen title are looked up in LanguagesManager by the
 * language index stored under "index" in the "lang" preferences. The screen runs inside a parent
 * TabActivity. A row click is routed through goToNextScreen by the row view's tag: tag 0 rebuilds
 * the parent's four tabs so the settings tab hosts LanguagesList, tag 1 opens AboutActivity, and
 * tag 2 opens a mail intent. soundOrNot flips stored boolean preferences. onPause stores in
 * "currentTab" the tab position this screen has in the current tab order.
 */
package com.dorlaLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsActivity extends Activity implements
		AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

	ListView listView;
	Button AboutButton, languageButton;
	String[] listOfSettings;
	int index;

	/**
	 * Layout and list are rebuilt on every resume, not once in onCreate, so a language chosen on
	 * another tab shows up as soon as this screen is visible again.
	 */
	protected void onResume() {
		setContentView(R.layout.settings);
		initialize();
		super.onResume();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initialize() {
		SharedPreferences info = getSharedPreferences("lang", MODE_PRIVATE);
		// Every later LanguagesManager lookup uses this index as its array or list position, so it
		// must be read before any text is set.
		index = info.getInt("index", 0);
		listView = (ListView) findViewById(R.id.settingList);
		listView.setOnItemClickListener(this);
		LanguagesManager manager = new LanguagesManager();
		// SettingsLanguages is read only after this call on the same manager instance.
		manager.setSettingsLanguage();
		listOfSettings = manager.SettingsLanguages.get(index);
		TextView title = (TextView) findViewById(R.id.screen_title);
		title.setText(manager.settingTitles[index]);
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.settings_header, null);
		TextView headerTxt = (TextView) header.findViewById(R.id.txtHeader);
		headerTxt.setText(manager.SettingsHeader[index]);
		listView.setAdapter(new SettingAdapter(this, listOfSettings));

	}

	/**
	 * Only ACTION_MOVE is consumed by returning true, so neither the activity nor the list
	 * receives moves. Down and up events still reach super, so row taps keep working.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// swallow move events so the list does not scroll
		return (ev.getAction() == MotionEvent.ACTION_MOVE) ? true : super
				.dispatchTouchEvent(ev);
	}

	/**
	 * The tag goes through String.valueOf and then Integer.valueOf, so a tag whose text is not an
	 * integer (including a null tag, which becomes "null") throws NumberFormatException. For
	 * example, tag 1 opens AboutActivity, and any value other than 0, 1 or 2 does nothing.
	 */
	public void goToNextScreen(View v) {
		String posStr = String.valueOf(v.getTag());
		int pos = Integer.valueOf(posStr);
		Log.e("click", posStr);
		if (pos == 0) {
			rebuildTabs();
		} else if (pos == 1) {
			Intent intB = new Intent(this, AboutActivity.class);
			startActivity(intB);
		} else if (pos == 2) {
			Log.e("clic", "me");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("mailto:info@contact.example"));
			intent.putExtra(Intent.EXTRA_SUBJECT, "Contact Sample-App team");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			// ActivityNotFoundException means no installed app handles the mail intent. The
			// localized SettingAnnounce entry for the current language is shown instead.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ex) {
				LanguagesManager manager = new LanguagesManager();
				AlertDialog.Builder alert = new AlertDialog.Builder(this);			
				alert.setMessage(manager.SettingAnnounce[index]);
				alert.setPositiveButton("OK", null);						
				alert.show();
			} catch (SecurityException ex) {
				Toast
						.makeText(
								getBaseContext(),
								"Sorry, application does not have permissions to send to this destination.",
								Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * The tag must be an Integer for the cast. Tag 1 flips "isChecked" in "sound", which defaults
	 * to true, so the first tap stores false. Any other tag flips "toAlign" in "align", which
	 * defaults to false, and then sets a new adapter so the rows redraw with the new value.
	 */
	public void soundOrNot(View v) {
		int index = (Integer) v.getTag();
		if (index == 1) {
			SharedPreferences dataPref = getSharedPreferences("sound", MODE_PRIVATE);
			SharedPreferences.Editor editor = dataPref.edit();
			boolean isChecked = dataPref.getBoolean("isChecked", true);
			if (!isChecked) {
				editor.putBoolean("isChecked", true);
				editor.commit();
			} else {
				editor.putBoolean("isChecked", false);
				editor.commit();
			}
		} else {
			SharedPreferences dataPref = getSharedPreferences("align", MODE_PRIVATE);
			SharedPreferences.Editor editor = dataPref.edit();
			boolean isChecked = dataPref.getBoolean("toAlign", false);
			if (!isChecked) {
				editor.putBoolean("toAlign", true);
				editor.commit();
			} else {
				editor.putBoolean("toAlign", false);
				editor.commit();
			}
			listView.setAdapter(new SettingAdapter(this, listOfSettings));
		}
	}

	@Override
	protected void onPause() {
		SharedPreferences data = getSharedPreferences("currentTab", MODE_PRIVATE);
		SharedPreferences.Editor editor = data.edit();
		// Language index 2 uses the reversed tab order (about, settings, history, scan), which
		// puts settings at position 1. Every other language has settings at position 2.
		if (index == 2) {
			editor.putInt("pos", 1);
		} else {
			editor.putInt("pos", 2);
		}
		editor.commit();
		super.onPause();
	}

	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Activity act=(Activity) this.getParent().getBaseContext();
		
		act.finish();
		Log.e("finish","finish");
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}

	public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		goToNextScreen(view);
	}
	
	
	/**
	 * Rebuilds all four tabs of the parent TabHost from scratch. The parent must be a TabActivity
	 * or the cast throws ClassCastException. The host is switched to tab 0 before it is cleared.
	 */
	private void rebuildTabs() {
		
		TabActivity tab = (TabActivity) this.getParent();
		TabHost th = tab.getTabHost();
		th.setCurrentTab(0);
		th.clearAllTabs();

		SharedPreferences dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();		
		// Committed before the flag is read back further down from the same preferences, so the
		// third tab gets LanguagesList rather than SettingsActivity.
		edit.putInt("lang_screen", 1);		
		edit.commit();

		SharedPreferences data = getSharedPreferences("lang", MODE_PRIVATE);
		int index = data.getInt("index", 0);
		LanguagesManager manager = new LanguagesManager();
		// Entries 0 to 3 of this array label the four tab indicators, so each language's entry
		// needs at least four titles.
		String[] titles = manager.Languages.get(index);

		View tabIndicator1 = getLayoutInflater().inflate(
				R.layout.tab_indicator_scan, null);

		tabIndicator1.setId(1);
		TextView title1 = (TextView) tabIndicator1
				.findViewById(R.id.icon_text);
		title1.setText(titles[0]);

		TabHost.TabSpec tab_spec = th.newTabSpec("1");
		Intent i;
		// Stored flags choose each tab's content: "tab_screen" 0 gives the camera screen,
		// otherwise the web result. "history" 0 gives HistoryActivity, otherwise ShowRestaurant.
		if (dataPref.getInt("tab_screen", 0) == 0)
			i = new Intent(this, CameraTestActivity.class);
		else
			i = new Intent(this, WebResultActivity.class);
		tab_spec.setIndicator(tabIndicator1);
		tab_spec.setContent(i);

		View tabIndicator2 = getLayoutInflater().inflate(
				R.layout.tab_indicator_history, null);
		tabIndicator2.setId(2);
		TextView title2 = (TextView) tabIndicator2
				.findViewById(R.id.icon_text);
		title2.setText(titles[1]);

		Intent his;
		if (dataPref.getInt("history", 0) == 0)
			his = new Intent(this, HistoryActivity.class);
		else
			his = new Intent(this, ShowRestaurant.class);

		TabHost.TabSpec ts2 = th.newTabSpec("2");
		ts2.setIndicator(tabIndicator2);
		ts2.setContent(his);

		View tabIndicator3 = getLayoutInflater().inflate(
				R.layout.tab_indicator_settings, null);
		tabIndicator3.setId(3);
		TextView title3 = (TextView) tabIndicator3
				.findViewById(R.id.icon_text);
		title3.setText(titles[2]);

		Intent sa;
		if (dataPref.getInt("lang_screen", 0) == 0)
			sa = new Intent(this, SettingsActivity.class);
		else
			sa = new Intent(this, LanguagesList.class);

		TabHost.TabSpec ts3 = th.newTabSpec("3");
		ts3.setIndicator(tabIndicator3);
		ts3.setContent(sa);

		View tabIndicator4 = getLayoutInflater().inflate(
				R.layout.tab_indicator_about, null);
		tabIndicator4.setId(4);
		TextView title4 = (TextView) tabIndicator4
				.findViewById(R.id.icon_text);
		title4.setText(titles[3]);
		Intent about = new Intent(this, AboutActivity.class);
		TabHost.TabSpec ts4 = th.newTabSpec("4");
		ts4.setIndicator(tabIndicator4);
		ts4.setContent(about);

		// Both branches select the settings tab (ts3): position 2 in the normal order and position
		// 1 in the reversed order used for language index 2.
		if (index != 2) {
			th.addTab(tab_spec);
			th.addTab(ts2);
			th.addTab(ts3);
			th.addTab(ts4);
			th.setCurrentTab(2);
		} else {
			// reversed tab order for this language
			th.addTab(ts4);
			th.addTab(ts3);
			th.addTab(ts2);
			th.addTab(tab_spec);
			th.setCurrentTab(1);
		}
	}

}
