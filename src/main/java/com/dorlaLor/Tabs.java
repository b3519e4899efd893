/*
 * Builds the four-tab main screen (scan, history, settings, about) with labels taken from
 * `LanguagesManager.Languages` by a stored language index. `initializeLangauge` chooses that index
 * and `initialze` builds the tabs. `initialze` picks the scan and history tab content from flags
 * in the "web_data" preferences, and restores the selected tab from "pos" in the "currentTab"
 * preferences. Index 2 adds the tabs in reverse order. `onResume` clears the host and rebuilds
 * everything, so tabs reflect language or flag changes made by child screens.
 */
package com.dorlaLor;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import java.util.Locale;

import net.sourceforge.zbar.ImageScanner;

public class Tabs extends TabActivity implements View.OnClickListener, OnFocusChangeListener, OnTabChangeListener {

    WebView web;
    TextView scanText;
    LanguagesManager manager = new LanguagesManager();
    SharedPreferences data;
    SharedPreferences.Editor editor;
    int index;
    int tabIndex=0;
    View vi;
    TabHost th;
    Button scanButton, search, settings;
   
    
    ImageScanner scanner;
    
    @Override
	protected void onRestart() {
             super.onRestart();
    }
    
    @Override
	public void onBackPressed() {
           super.onBackPressed();
    }
    
    
	@Override
	protected void onResume() { 
		super.onResume();
		setContentView(R.layout.maintabs);
		// Clearing first keeps the rebuild from adding a second set of tabs; onResume also follows
		// onCreate, so the tabs are built twice on first launch.
		th.removeAllViews();
        th.clearAllTabs();
		initializeLangauge();
		initialze();
		
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintabs);
        initialze();
        
    }
    
    /**
     * Sets the `index` field and keeps "index" in the "lang" preferences in step with it.
     */
    private void initializeLangauge() {
   		data = getSharedPreferences("lang", Context.MODE_PRIVATE);
        editor = data.edit();
    	// When "default_lang" is true or absent, the index is derived from the device locale on
    	// every call; otherwise the saved index is used.
    	boolean setDefaultLanguage = data.getBoolean("default_lang", true);
    	index = 0;
    	if (setDefaultLanguage) {
    		String currentLanguage = Locale.getDefault().getDisplayLanguage();    		
    		Log.e("langugae", currentLanguage);
    		// Writing 0 first makes 0 the stored fallback when the locale's display name matches
    		// no entry in `AvalibleLangs`.
    		editor.putInt("index", 0);
    		editor.commit();
    		for (int i = 0; i < manager.AvalibleLangs.length; i++) {
				if (manager.AvalibleLangs[i].contentEquals(currentLanguage)) {
					Log.e("language", "index=" + i);
					index = i;
					editor.putInt("index", i);
		    		editor.commit();
					break;
				}
			}
    		// Hebrew forces index 2 whatever the loop found, matching the reversed-order check in
    		// `initialze`.
    		if (currentLanguage.contentEquals("Hebrew")) {
    			index = 2;
    			editor.putInt("index", 2);
	    		editor.commit();
    			
    		}
    	} else {
    		index = data.getInt("index", 0);
    	}
    	
    }
    
    private void initialze() {
    	SharedPreferences dataTab = getSharedPreferences("web_data", Context.MODE_PRIVATE);
    	// On the first `onCreate`, `initializeLangauge` has not run, so `index` is still 0 and the
    	// saved index is read here.
    	if (index == 0) {
    		data = getSharedPreferences("lang", Context.MODE_PRIVATE);
    		index = data.getInt("index", 0);
    	}
    	String[] titles = manager.Languages.get(index);
    	th = getTabHost();

        View vi = getLayoutInflater().inflate(R.layout.tab_indicator_scan, null);
      	// Ids 1 to 4 follow the tab spec tags "1" to "4".
      	vi.setId(1);
      	vi.setOnClickListener(this);
      	TextView icon = (TextView)vi.findViewById(R.id.icon_text);
      	icon.setText(titles[0]);
      	TabSpec ts = th.newTabSpec("1");
        
      	Intent i;
      		// A "tab_screen" value of 0 shows the camera scanner; any other value shows the web
      		// result page in the scan tab.
      		if (dataTab.getInt("tab_screen", 0) == 0) {
      			i = new Intent(this, CameraTestActivity.class);
      		} else {
      			i = new Intent(this, WebResultActivity.class);
      		}
      	
      	ts.setIndicator(vi);
      	ts.setContent(i);
      	         
        vi = getLayoutInflater().inflate(R.layout.tab_indicator_history, null);
        vi.setId(2);
      	
        icon = (TextView)vi.findViewById(R.id.icon_text);
      	icon.setText(titles[1]);
	  	  
	  	
	  	Intent his;
	  	if (dataTab.getInt("history", 0) == 0) {
      		his = new Intent(this, HistoryActivity.class);
      	} else {
      		his = new Intent(this, ShowRestaurant.class);
      	}

      	TabSpec ts2 = th.newTabSpec("2");
	   	ts2.setIndicator(vi);
	   	ts2.setContent(his);
        
	   	vi = getLayoutInflater().inflate(R.layout.tab_indicator_settings, null);
      	vi.setId(3);
       	icon = (TextView)vi.findViewById(R.id.icon_text);
      	icon.setText(titles[2]);
      	  	
      	Intent sa = new Intent(this, SettingsActivity.class);
      	TabSpec ts3 = th.newTabSpec("3");
      	ts3.setIndicator(vi);
      	ts3.setContent(sa);
      
      	vi = getLayoutInflater().inflate(R.layout.tab_indicator_about, null);
      	vi.setId(4);
       	icon = (TextView)vi.findViewById(R.id.icon_text);
      	icon.setText(titles[3]);
      	  	
      	Intent about = new Intent(this, AboutActivity.class);
      	TabSpec ts4 = th.newTabSpec("4");
        ts4.setIndicator(vi);
      	ts4.setContent(about);
      	// From here on, `data` points at the "currentTab" preferences, not "lang".
      	this.data = getSharedPreferences("currentTab", Context.MODE_PRIVATE);
      	tabIndex = data.getInt("pos", 0);
        th.setOnFocusChangeListener(this);    
        th.setOnTabChangedListener(this);
        // Hebrew (index 2) shows the tabs in right-to-left order
      	if (index != 2) {
      		th.addTab(ts);
      		th.addTab(ts2);
      		th.addTab(ts3);
      		th.addTab(ts4);
      		// "pos" is written by `WebResultActivity.onPause`: 0 here, or 3 when the language
      		// index is 2.
      		th.setCurrentTab(tabIndex);
      	} else {
      		tabIndex = data.getInt("pos", 0);
      		th.addTab(ts4);
      		th.addTab(ts3);
      		th.addTab(ts2);
      		th.addTab(ts);
      		th.setCurrentTab(tabIndex);
      		// In reversed order the scan tab sits at position 3, so `tabIndex` ends pointing at
      		// it.
      		tabIndex = 3;
      	}
    }
    public void onClick(View v) {
		
	}
	public void onFocusChange(View v, boolean hasFocus) {
		// Records the tab position shown whenever the host's focus changes.
		tabIndex = th.getCurrentTab();
	}
	public void onTabChanged(String tabId) {
		
	}

	@Override
    protected void onPause() {
		super.onPause();
    }
	
}
