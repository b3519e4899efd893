/*
 * Shows a web page inside a tab. The URL is built from the "link" string in "web_data" plus a
 * query value that is chosen by the current language index. While the page loads, a spinner is
 * shown. Each page start also launches a 20-second thread that messages the UI handler, and the
 * handler raises the connection alert only if the spinner is still up. When a page finishes, the
 * id after "/rest/" in its URL is passed to DatabaseManager.updateRecordDate. The back button, the
 * back key at the first page, and the alert's OK button all rebuild the parent's tabs with the
 * history tab reset to HistoryActivity.
 */
package com.dorlaLor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ShowRestaurant extends Activity implements View.OnClickListener {
	int ind;
	WebView web;
	TextView title;
	Button back;
	DatabaseManager db;
	Thread secondary;
	Handler handler;
	ProgressDialog progDialog;
	LanguagesManager manager = new LanguagesManager();
	SharedPreferences lang;
	boolean timeout = true;
	/**
	 * Maps the language index, as a string, to the "ul" query value. It is filled in onCreate for
	 * indices 0 to 6. A missing key is appended as the text null.
	 */
	Map<String, String> map = new HashMap<String, String>();
	private Activity _activity;

	/**
	 * Re-reads the language index on each resume so the titles follow a language change. The back
	 * button is labelled with the history title because it returns to history.
	 */
	@Override
	protected void onResume() {
		title.setText(manager.restuarantTitles[lang.getInt("index", 0)]);
		back.setText(manager.historyTitles[lang.getInt("index", 0)]);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must run before setContentView, because window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.show_restaurant);
		db = new DatabaseManager(this);
		// setup languages
		manager.setConnectionNotes();
		lang = getSharedPreferences("lang", MODE_PRIVATE);
		title = (TextView) findViewById(R.id.screen_title);
		ind = lang.getInt("index", 0);
		title.setText(manager.restuarantTitles[ind]);
		SharedPreferences dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		map.put("0", "1");
		map.put("1", "5");
		map.put("2", "2");
		map.put("3", "7");
		map.put("4", "3");
		map.put("5", "6");
		map.put("6", "4");

		// setup web view
		web = (WebView) findViewById(R.id.result_web);
		web.setBackgroundColor(Color.TRANSPARENT);

		this._activity = this;

		// shows the connection alert when the load timeout fires
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.e("num-id1", "" + msg.what);
				if (progDialog.isShowing()) {
					progDialog.dismiss();
					Log.e("num-id", "" + msg.what);
					web.stopLoading();
					alert_manager();

				}
			}
		};
		// setup web view client
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				if (progDialog.isShowing() || progDialog != null)
					progDialog.dismiss();
				alert_manager();
				Log.e("error", "error");
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			// Connectivity is checked on every resource load. checkInternetConnection already
			// shows the alert when it returns false, so this only needs to drop the spinner.
			public void onLoadResource(WebView view, String url) {
				Log.e("1", "Resources");
				timeout = false;
				if (!checkInternetConnection(_activity))
					progDialog.dismiss();
				super.onLoadResource(view, url);
			}

			// Each page start creates a new thread and overwrites secondary, so onPageFinished
			// interrupts only the most recent one.
			public void onPageStarted(final WebView view, final String url,
					Bitmap favicon) {

				// load timeout: signals the handler after 20 seconds
				secondary = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							Thread.sleep(20000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} finally {
							Log.e("send1", url);
							handler.sendEmptyMessage(0);
						}

					}
				});
				secondary.start();

				super.onPageStarted(view, url, favicon);

			}

			// Returning true after loading the URL into this same view keeps every link inside the
			// tab rather than passing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				secondary.interrupt();
				if (progDialog.isShowing() || progDialog != null)
					progDialog.dismiss();
				// LAX lifts StrictMode's disk checks for the database calls below, which run on
				// the UI thread.
				StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
				timeout = false;
				String updateId = "";
				// For example, ".../rest/42?ul=1" gives start just after "/rest/" and end at "?",
				// so updateId is "42". Without "?", the id runs to the end of the URL. Without
				// "/rest/", an empty id is passed on.
				if (url.contains("/rest/")) {
					int start = url.indexOf("/rest/") + 6;
					int end = url.indexOf("?", start);
					if (end < 0)
						end = url.length();
					updateId = url.substring(start, end);
				}
				Log.e("updateId", updateId);
				Log.e("url to db", url);
				// The helper's onCreate runs on a writable database before each update, and the
				// helper is closed afterwards.
				db.onCreate(db.getWritableDatabase());
				db.updateRecordDate(updateId);
				db.close();

			}

		});
		// setup buttons
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(this);
		// setup web view
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		web.setVerticalScrollbarOverlay(false);
		web.getSettings().setJavaScriptEnabled(true);
		web.setInitialScale(75);
		// The URL is loaded and progDialog assigned only when a network is up. Otherwise
		// checkInternetConnection has already shown the alert.
		if (checkInternetConnection(_activity)) {

			String uri = dataPref.getString("link", "nnn");
			// For example, with link "L" and language index 1, this gives "L?ul=5&app=1". If no
			// link is stored, "nnn" is used.
			String urlToLoad = uri + "?ul=" + map.get("" + ind) + "&app=1";
			Log.e("his-url", urlToLoad);
			web.loadUrl(urlToLoad);

			progDialog = new ProgressDialog(this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog = ProgressDialog.show(ShowRestaurant.this, "",
					"Loading...");
			new Thread() {
				public void run() {
					try {
						sleep(2000);
					} catch (Exception e) {
					}

				}
			}.start();

		}
	}

	public void onClick(View v) {
		rebuildTabs();
	}

	/**
	 * Stores the history tab's position for the current order: 1 in the normal order (scan,
	 * history, ...), and 2 in the reversed order used for language index 2 (about, settings,
	 * history, scan).
	 */
	protected void onPause() {
		SharedPreferences lang = getSharedPreferences("lang", MODE_PRIVATE);
		SharedPreferences dataTab = getSharedPreferences("currentTab", MODE_PRIVATE);
		SharedPreferences.Editor editor = dataTab.edit();
		if (lang.getInt("index", 0) == 2)
			editor.putInt("pos", 2);
		else
			editor.putInt("pos", 1);
		editor.commit();
		super.onPause();
	}

	/**
	 * Steps back through pages loaded in this view first. Only at the first page does it leave for
	 * the history tab.
	 */
	public void onBackPressed() {
		if (web.canGoBack())
			web.goBack();
		else
			rebuildTabs();
	}

	/**
	 * Same construction as the settings screen's rebuild, with two differences: "history" is reset
	 * to 0 so tab 2 gets HistoryActivity again, and this activity is set as the scan indicator's
	 * click listener. The final setCurrentTab selects the history tab in either order.
	 */
	private void rebuildTabs() {

		TabActivity tab = (TabActivity) this.getParent();
		TabHost th = tab.getTabHost();
		th.setCurrentTab(0);
		th.clearAllTabs();

		SharedPreferences dataPref = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();
		edit.putInt("history", 0);
		edit.commit();

		SharedPreferences data = getSharedPreferences("lang", MODE_PRIVATE);
		int index = data.getInt("index", 0);

		String[] titles = manager.Languages.get(index);

		View tabIndicator1 = getLayoutInflater().inflate(
				R.layout.tab_indicator_scan, null);

		tabIndicator1.setId(1);
		tabIndicator1.setOnClickListener(this);
		TextView title1 = (TextView) tabIndicator1
				.findViewById(R.id.icon_text);
		title1.setText(titles[0]);

		TabHost.TabSpec tab_spec = th.newTabSpec("1");
		Intent i;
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

		if (index != 2) {
			th.addTab(tab_spec);
			th.addTab(ts2);
			th.addTab(ts3);
			th.addTab(ts4);
			th.setCurrentTab(1);
		} else {
			// reversed tab order for this language
			th.addTab(ts4);
			th.addTab(ts3);
			th.addTab(ts2);
			th.addTab(tab_spec);
			th.setCurrentTab(2);
		}
	}

	/**
	 * Returns true only if an active network exists and is both available and connected. On false
	 * it shows the connection alert itself, so callers do not show another.
	 */
	public boolean checkInternetConnection(Activity activ) {
		ConnectivityManager conMgr = (ConnectivityManager) activ
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			Log.e("no", "connection");
			alert_manager();
		}
		return false;
	}

	// prepare alert box just in case
	private void alert_manager() {
		Log.e("alert", "alert");

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		/* disable web view */
		web.stopLoading();
		web.clearView();
		alert.setMessage(manager.ConnectionNotes.get(ind));

		// setup ok btn
		alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				rebuildTabs();
			}
		}).show();

	}

}
