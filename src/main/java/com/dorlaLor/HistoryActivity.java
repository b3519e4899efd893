package com.dorlaLor;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * History tab screen: lists the saved records with their remarks, lets the user add, view or clear
 * a remark or delete a record, and on selection rebuilds the parent tab host so the second tab
 * shows ShowRestaurant.
 */
public class HistoryActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	ListView list; // list
	String[] restaurantList; // restaurant titles
	String[] restaurantId;
	String[] restaurantUrl; // restaurant url
	String[] Notes; // restaurant note
	String[] restaurant_subList; // restaurnat sub titles
	SharedPreferences dataPref; // data object
	HistoryAdapter adapter; // adapter for the list
	List<byte[]> imagesCollections; // data object for history items
	int status; // edit dialog status
	int position; // edit item position
	DatabaseManager db; // db object
	EditText editor; // dialog editor
	SharedPreferences lang; // languages preferences
	LanguagesManager manager = new LanguagesManager(); // languages manager
	Dialog d; // dialog objects
	String[] notes_langs; // remaerk translations

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.history_layout);
		super.onCreate(savedInstanceState);
		dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// status only leaves -1 when next_screen stores a row position, and it is reset after one
		// preparation, so the menu opens only for a row's button; the plain menu key gets false
		// and no menu.
		if (status > -1) {
			// intialize the remarks translations
			manager.setNotesLanguages();
			// get the selected languages index
			int pos = lang.getInt("index", 0);
			// set the selected translation
			// Kept in a field because onOptionsItemSelected reuses it; entries 0 to 7 are read
			// there and here, so each translation must hold at least 8 strings.
			notes_langs = manager.NotesLanguages.get(pos);
			// set the menu items titles
			MenuItem item_edit = menu.findItem(R.id.menu_edit);
			item_edit.setTitle(notes_langs[0]);
			MenuItem item_view = menu.findItem(R.id.menu_view);
			item_view.setTitle(notes_langs[2]);
			MenuItem item_remove_note = menu.findItem(R.id.menu_remove_note);
			item_remove_note.setTitle(notes_langs[3]);
			MenuItem item_remove = menu.findItem(R.id.menu_remove_item);
			item_remove.setTitle(notes_langs[4]);
			// set the menu items status based on the remark of the selected item
			if (Notes[position].contentEquals("")) {
				item_view.setVisible(false);
				item_remove_note.setVisible(false);
				item_view.setTitle(notes_langs[1]);
			} else {
				item_view.setVisible(true);
				item_remove_note.setVisible(true);
				item_edit.setTitle(notes_langs[1]);
			}
			// reset the status
			status = -1;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// set up the has menu
		getMenuInflater().inflate(R.menu.edit_history, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// set up the new dialog
		d = new Dialog(this, R.style.NewBorderDialogTheme);
		switch (item.getItemId()) {
		// do action based on the selected one
		case R.id.menu_edit:
			// intiailze the popup
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.dialog_layout);
			LinearLayout layout = (LinearLayout) d.findViewById(R.id.dial);
			// initialize the title of the dialog
			TextView title_d1 = (TextView) d.findViewById(R.id.textView1);
			Log.e("notes", "=" + Notes[position]);
			// set the title of the dialog box based on whether it is new remark/feedback or edit of an existing one
			if (Notes[position].contentEquals("")) {
				title_d1.setText(notes_langs[0]);
			} else {
				title_d1.setText(notes_langs[1]);
			}
			// intialize the close button
			Button close = (Button) d.findViewById(R.id.close);
			close.setText(notes_langs[5]);
			close.setOnClickListener(this);
			// intialize the edit button
			Button remark = (Button) d.findViewById(R.id.edit);
			remark.setText(notes_langs[6]);
			// check the align of the buttons based on selected language
			if (lang.getInt("index", 0) == 1) {
				remark.setPadding(24, 0, 0, 0);
			}
			// intialize the editor
			editor = (EditText) d.findViewById(R.id.note_et);
			db.onCreate(db.getWritableDatabase());
			// The stored ID must be a decimal integer string; Integer.valueOf throws
			// NumberFormatException otherwise.
			editor.setText(db.getOneRecord(Integer.valueOf(restaurantId[position])));
			db.close();
			// set up the click listener
			remark.setOnClickListener(this);
			d.show();
			break;
		case R.id.menu_view:
			// intialize the view-popup
			d.requestWindowFeature(Window.FEATURE_NO_TITLE);
			d.setContentView(R.layout.view_dialog_layout);
			// intialize the close button
			Button close2 = (Button) d.findViewById(R.id.close);
			close2.setText(notes_langs[7]);
			// initialize the editor
			EditText note = (EditText) d.findViewById(R.id.note_et);
			// initialize the title of the dialog box
			TextView d_title = (TextView) d.findViewById(R.id.textView1);
			d_title.setText(notes_langs[2]);
			// set the content of the remark
			db.onCreate(db.getWritableDatabase());
			note.setText(db.getOneRecord(Integer.valueOf(restaurantId[position])));
			db.close();
			// set up the click listener
			close2.setOnClickListener(this);
			d.show();
			break;
		case R.id.menu_remove_note:
			// remove the remark of the selected item
			db.onCreate(db.getWritableDatabase());
			db.updateRecord(restaurantId[position], "");
			// reset the preview remark
			Notes[position] = "";
			// A new adapter is set so the row's edit sign disappears along with the cleared
			// remark.
			list.setAdapter(new HistoryAdapter(this, restaurantList, restaurant_subList, restaurantId, imagesCollections,
					Notes));
			db.close();
			break;
		case R.id.menu_remove_item:
			// delete the selected item from the database
			db.onCreate(db.getWritableDatabase());
			// deleteRecord reloads every array, so position no longer matches the same record
			// afterwards.
			deleteRecord(position);
			db.close();
			break;
		default:
			break;
		}
		// Always returns true, so the selection counts as handled even for unmatched items.
		super.onOptionsItemSelected(item);

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Everything is dropped and reloaded on each resume, so changes made on other tabs show
		// up; status -1 keeps the menu closed until a row asks for it.
		status = -1;
		imagesCollections = new ArrayList<byte[]>();
		Notes = null;
		restaurantUrl = null;
		restaurantId = null;
		restaurantList = null;
		restaurant_subList = null;
		adapter = null;
		Log.e("history", "resume");
		// open the preference of the languages
		lang = getSharedPreferences("lang", MODE_PRIVATE);
		// intiialize the title of the screen
		TextView title = (TextView) findViewById(R.id.screen_title);
		title.setText(manager.historyTitles[lang.getInt("index", 0)]);
		// set up and initialize the history records
		initializeRestaurantList();
		list = (ListView) findViewById(R.id.history_list);
		list.setOnItemClickListener(this);
		// With no records, the list's old adapter is removed.
		if (restaurantList.length > 0 && restaurantId.length > 0) {
			list.setAdapter(adapter = new HistoryAdapter(this, restaurantList, restaurant_subList, restaurantId,
					imagesCollections, Notes));
		} else {
			list.setAdapter(null);
		}
		Log.e("number", "=" + dataPref.getInt("history", 0));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// delete one item from the history
	public void deleteRecord(int pos) {
		// delete the selected item in the list from the database
		db.onCreate(db.getWritableDatabase());
		db.deleteOneRecord(restaurantId[pos]);
		db.close();
		// reset and reintialize the list
		initializeRestaurantList();
		list.setAdapter(new HistoryAdapter(this, restaurantList, restaurant_subList, restaurantId, imagesCollections,
				Notes));
	}

	// use to move to the selected restaurant content
	public void next(View v) {
		// Row tags are boxed positions set by HistoryAdapter; the string round trip turns one back
		// into an int.
		String strNum = String.valueOf(v.getTag());
		int pos = Integer.valueOf(strNum);

		dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();
		edit.putString("link", restaurantUrl[pos]);
		// history = 1 makes rebuildTabs put ShowRestaurant in the second tab instead of this screen.
		edit.putInt("history", 1);
		edit.commit();

		rebuildTabs();
	}

	// set the position of the selected item to be edited
	public void next_screen(View v) {
		// The tag must be an Integer or the cast throws; position 0 still opens the menu because
		// the gate is status > -1.
		position = (Integer) v.getTag();
		status = position;
		Log.e("position", "" + position);
		openOptionsMenu();
	}

	// reset and reintialize the histroy records and arrangibge it
	private void initializeRestaurantList() {
		// A new manager on every reload; onPause nulls db, so it only exists between a resume and
		// the next pause.
		db = new DatabaseManager(this);
		List<WebData> recieveList = db.readList();
		Log.e("history", "elements=" + recieveList.size());
		// The list is cleared and refilled in place, and all five arrays are sized from the same
		// result, so one index addresses the same record in each.
		imagesCollections.clear();
		restaurantId = new String[recieveList.size()];
		restaurantUrl = new String[recieveList.size()];
		restaurantList = new String[recieveList.size()];
		restaurant_subList = new String[recieveList.size()];
		Notes = new String[recieveList.size()];
		for (int i = 0; i < recieveList.size(); i++) {
			restaurantId[i] = recieveList.get(i).ID;
			restaurant_subList[i] = recieveList.get(i).subTitle;
			restaurantUrl[i] = recieveList.get(i).webAddress;
			restaurantList[i] = recieveList.get(i).title;
			Notes[i] = recieveList.get(i).note;
			imagesCollections.add(recieveList.get(i).image_data);
		}
		Log.e("images-number", "" + Notes.length);
		db.close();
	}

	@Override
	protected void onPause() {
		// Dropped here and recreated by initializeRestaurantList in onResume.
		db = null;
		// reset the current tab
		SharedPreferences data = getSharedPreferences("currentTab", MODE_PRIVATE);
		SharedPreferences.Editor edit = data.edit();
		// Records tab index 1 under "pos" in "currentTab" whenever this screen is left.
		edit.putInt("pos", 1);
		edit.commit();
		super.onPause();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// based on the position provide the url of the page and make all the intialization of the view and move the
		// user to the content screen
		dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();
		edit.putString("link", restaurantUrl[position]);
		edit.putInt("history", 1);
		edit.commit();
		Log.e("num2", "=" + dataPref.getInt("history", 0));

		rebuildTabs();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.close:
			d.dismiss();
			break;
		case R.id.edit:
			db.onCreate(db.getWritableDatabase());
			db.updateRecord(restaurantId[position], editor.getText().toString());
			Notes[position] = editor.getText().toString();
			db.close();
			d.dismiss();
			list.setAdapter(new HistoryAdapter(this, restaurantList, restaurant_subList, restaurantId,
					imagesCollections, Notes));
			break;
		default:
			break;
		}
	}

	// intialize all tabs content in the view
	private void rebuildTabs() {
		// Only works when this activity is hosted by a TabActivity; otherwise the cast or
		// getTabHost fails.
		TabActivity tab = (TabActivity) getParent();
		TabHost th = tab.getTabHost();

		th.setCurrentTab(0);
		// All tabs are rebuilt so each tab's intent is chosen again from the current "web_data"
		// flags.
		th.clearAllTabs();

		SharedPreferences dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();
		edit.putInt("history", 1);
		edit.commit();

		SharedPreferences data = getSharedPreferences("lang", MODE_PRIVATE);
		int index = data.getInt("index", 0);

		String[] titles = manager.Languages.get(index);

		View indicator = getLayoutInflater().inflate(R.layout.tab_indicator_scan, null);
		indicator.setId(1);
		indicator.setOnClickListener(this);
		TextView icon = (TextView) indicator.findViewById(R.id.icon_text);
		icon.setText(titles[0]);
		TabHost.TabSpec ts = th.newTabSpec("1");

		Intent i;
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

		// For language index 2 the tabs are added in reverse, so the history tab sits at index 2
		// (order 4, 3, 2, 1) instead of index 1.
		if (index == 2) {
			th.addTab(ts4);
			th.addTab(ts3);
			th.addTab(ts2);
			th.addTab(ts);
			th.setCurrentTab(2);
		} else {

			th.addTab(ts);
			th.addTab(ts2);
			th.addTab(ts3);
			th.addTab(ts4);

			th.setCurrentTab(1);
		}

	}

}
