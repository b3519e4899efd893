/*
 * Activity that shows a web page and a search button. Setup creates the database tables through
 * DatabaseManager and loads a fixed image URL into the WebView. It runs the same table creation
 * again each time a page finishes loading. Pressing the button loads a different fixed site. On
 * pause it records tab position 1 in the 'currentTab' preferences, the same slot
 * SecondSplashActivity writes at startup.
 */
package com.dorlaLor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

public class SearchById extends Activity implements OnClickListener{
    WebView              web;
    Button               searchButton;
    EditText             search;
    DatabaseManager      db;
    private ProgressDialog   pd;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// The layout is set before super.onCreate, and initialize() must run after it because it
    	// looks up views from that layout.
    	setContentView(R.layout.search_by_id);
    	
        super.onCreate(savedInstanceState);
        initialize();
    }
    
        
    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onPause() {
        // Stores tab position 1 with commit(), which writes synchronously before the pause
        // completes.
        SharedPreferences data=this.getSharedPreferences("currentTab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=data.edit();
        editor.putInt("pos", 1);
        editor.commit();
        super.onPause();
    }
    
    
    
    private void initialize(){
        // Opens a writable database, calls onCreate on it directly, then closes it so no handle
        // stays open.
        db = new DatabaseManager(this);
        db.onCreate(db.getWritableDatabase());
        db.close();
        web = (WebView)findViewById(R.id.webView1);
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setUseWideViewPort(true);
        searchButton= (Button)findViewById(R.id.searchButton);
        search   = (EditText) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        web.getSettings().setJavaScriptEnabled(true);
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        web.setVerticalScrollbarOverlay(false);     
        web.setInitialScale(75);  
        web.loadUrl("http://qa.menu-host.example/CM/restaurant03.jpg");
        web.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
				// Repeats the table creation and close on every finished page load, both the
				// initial image and each button-triggered load.
				db.onCreate(db.getWritableDatabase());
				db.close();
                
            }
        });
        
        
        
    }

    @Override
    public void onClick(View v) {
        // Only the search button is handled, and the text typed in the search field is not read
        // here.
        switch (v.getId()){
            case R.id.searchButton:
                web.loadUrl("http://www.inn.co.il");
                break;
        }
        
    }
        
}
