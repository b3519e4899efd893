/*
 * Shows a restaurant page in a WebView inside the scan tab. It reads the link from "web_data",
 * normalizes it, takes `restId` from the text after "rest/", and loads it with language and app
 * parameters. `onPageStarted` starts a 20-second watcher thread that posts to `handler`.
 * `onPageFinished` interrupts that thread, dismisses the progress dialog, and for known
 * restaurants fetches a favicon and stores the page through `DatabaseManager.addNewWebPage`. Load
 * errors, lost connectivity or a timeout show an alert; its OK button, like back with no WebView
 * history, resets "tab_screen" to 0 and rebuilds the parent's tabs so the scan tab shows the
 * camera again.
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
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WebResultActivity extends Activity implements OnClickListener {
	
	WebView web;
	SharedPreferences lang;
	String myUrl, restId, notice;
	int ind, i = 0;
	Button back;
	Button next;
	boolean toAdd = true;
	TextView title;
	Date d;
	boolean timeout= true;
	/**
	 * Kept so the connectivity check can be called from the WebView callbacks.
	 */
	private Activity _activity;
	boolean noTitle;
	ProgressDialog progDialog;
	LanguagesManager manager = new LanguagesManager();
	DatabaseManager db = new DatabaseManager(this);
	Map<String, String> map = new HashMap<String, String>();
	Thread secondary;
	Handler handler;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before `alert_manager`, which reads `ConnectionNotes`.
		manager.setConnectionNotes();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_result);
        _activity = this;
        back = (Button)findViewById(R.id.back);
        back.setOnClickListener(this);
        // app language index -> language id passed to the site as "ul"
        map.put("0", "1");
        map.put("1", "5");
        map.put("2", "2");
        map.put("3", "7");
        map.put("4", "3");
        map.put("5", "6");
        map.put("6", "4");
        
        lang = getSharedPreferences("lang", Context.MODE_PRIVATE);
		int lang_ind = lang.getInt("index", 0);
		title = (TextView)findViewById(R.id.screen_title);
		title.setText(manager.restuarantTitles[lang_ind]);
		
		back.setText(manager.scanTitles[lang_ind]);
		
		SharedPreferences data = getSharedPreferences("web_data", Context.MODE_PRIVATE);
		myUrl = data.getString("link", "http://www.default-site.example");
		Log.e("url", myUrl);
		// Rewriting comes before space removal and `restId` extraction, so legacy links also yield
		// a "rest/" segment.
		myUrl = replaceOldUrl(myUrl);
		myUrl = myUrl.replace(" ", "");
		// A link ending in "rest/42" gives "42"; if "rest/" is absent, indexOf returns -1 and the
		// substring starts at character 4.
		restId = myUrl.substring(myUrl.indexOf("rest/") + 5);
		Log.e("url-1", myUrl);
		
		
		web = (WebView) findViewById(R.id.web_result);
		web.setBackgroundColor(Color.TRANSPARENT);
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		web.setVerticalScrollbarOverlay(false);
		web.setInitialScale(75);
		web.setWebViewClient(new WebViewClient(){
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		            Log.e("2", "" + web.getProgress());
		        view.loadUrl(url);
		        return true;
		    }
		});
		
		web.getSettings().setJavaScriptEnabled(true);
		// Exposed to page scripts as HTMLOUT; `onPageFinished` calls `showHTML` to log the value
		// of the element with id "userL".
		class MyJavaScriptInterface { 
		    @SuppressWarnings("unused") 
		    public void showHTML(String html) { 
		        Log.e("html", html); 
		    } 
		}
		web.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		ind = lang.getInt("index", 0);
		// For example, language index 1 maps to "5", giving the link followed by "?ul=5&app=1".
		String urlToLoad = myUrl + "?ul=" + map.get("" + ind) + "&app=1";
		Log.e("key", "" + urlToLoad);
		// When offline the check has already shown the alert, so no load starts and no progress
		// dialog is created.
		if (checkInternetConnection(_activity)) {
			web.loadUrl(urlToLoad);
			progDialog = new ProgressDialog(this);
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog = ProgressDialog.show(this, "", "Loading...");
			new Thread() {
		         public void run() {
		       	try { 
		     	   sleep(2000); 
		        } catch (Exception e) { 
		        } 
		       }
			}.start();
		}
		// Created on the main thread, so the watcher's message is handled there. It acts only if
		// the last started URL lacks "missing" and the progress dialog is still showing; it then
		// stops the load and shows the alert.
		handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	        	if (!notice.contains("missing")) {
	        		if (progDialog.isShowing()) {
	        			progDialog.dismiss();
	        			Log.e("i have", "send");
	        			web.stopLoading();
	    				web.clearView();
	        			alert_manager();
	        		}
				}
	        }
	        
		};
		noTitle = true;
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl)
			{
				if (progDialog.isShowing() || progDialog != null) {
					progDialog.dismiss();
				}
				alert_manager();
				super.onReceivedError(view, errorCode, description, failingUrl);
				
			} 
			
			@Override
			  public void onLoadResource (WebView view, String url)  {
			  	if (!timeout) {
			  		Log.e("1", "" + web.getProgress());
				 	timeout = false;
				 	if (!checkInternetConnection(_activity)) {
					 	progDialog.dismiss();
				  	}
				 	
					super.onLoadResource(view, url);
			  	}
		      }

			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				// Kept for the handler's "missing" check.
				notice = url;
				timeout = false;
				if (!url.contains("missing")) {
				
				// reports a timeout to the handler unless the page finishes within 20 seconds
				secondary = new Thread(new Runnable() {
			         public void run() {
			          try {
			        	 Thread.sleep(20000);
					  } catch (InterruptedException e) {
							 e.printStackTrace();
							 return;
					  } finally {
						  // The finally block also runs after an interrupt, so a message is sent
						  // even when the page finishes. By then the dialog has been dismissed, so
						  // the handler does nothing.
						  Log.e("send1", url);
						  timeout = true;
						  handler.sendEmptyMessage(0);
					  }  
			         }
				});
				secondary.start();
			
				super.onPageStarted(view, url, favicon);
				}
			}
		
			@Override
			public void onPageFinished(WebView view, String url) {
				// Wakes the sleeping watcher thread early.
				secondary.interrupt();
				if (progDialog.isShowing() || progDialog != null) {
					progDialog.dismiss();
				}
			
				 web.loadUrl("javascript:window.HTMLOUT.showHTML(document.getElementById('userL').value);");
				 if (view.getTitle() != null) {
					 Log.e("url-data", view.getTitle());
					 // Titles containing "restaurant unknown", in any case, are never stored.
					 if (!view.getTitle().toLowerCase().contains("restaurant unknown")){
						String url1 = urlForFavIcon(url) + "assets/img/rest/favicon/" + restId + ".png";
						Log.e("icon", url1);
						DefaultHttpClient client = new DefaultHttpClient();    
						HttpGet httpGet = new HttpGet(url1); 
						HttpResponse httpResponse = null;
						boolean isValid = true;
						try {
						    // The HTTP request blocks on the main thread, and LAX policy allows
						    // that network call.
						    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
						    httpResponse = client.execute(httpGet);
						} catch (ClientProtocolException e) {
							Log.e("error", "1");
						} catch (IOException e) {
							Log.e("error", "2");
							// An IOException skips image decoding and storing for this page.
							isValid = false;
							e.printStackTrace();
						}
						
						if (isValid) {
						try {
							InputStream is = httpResponse.getEntity().getContent();
							Log.e("icon2", url1);
							Log.e("title", view.getTitle());
							// Returns null when the stream cannot be decoded, which selects the
							// default logo below.
							Drawable image = Drawable.createFromStream(is, "src");
							db.onCreate(db.getWritableDatabase());
							String restaurantName = "";
							String subTitle = "";
							if (view.getTitle() != null) {
								// Example: title "X: Name -- Street -- City" gives name "Name" and
								// subtitle "Street , City", since later "--" become commas.
								if (view.getTitle().contains(":") && view.getTitle().contains("--")) {
									String subString1 = view.getTitle().substring(view.getTitle().indexOf(":") + 1);
									restaurantName = subString1.substring(0, subString1.indexOf("--")).trim();
									subTitle = subString1.substring(subString1.indexOf("--") + 2).trim().replace("--", ",");
								} else {
									// `toAdd` starts true and is only ever set false, so at most
									// one page is stored per activity instance, and none once a
									// title lacks the markers.
									toAdd = false;
								}
							} else {
								restaurantName = "no title";
							}
							if (toAdd) {
								if (image != null) {
									Log.e("non-default", "logo");
									db.addNewWebPage(myUrl, restaurantName, subTitle, image, "", restId);
								} else {
									Log.e("default", "logo");
									Drawable defaultImage = getResources().getDrawable( R.drawable.deafault_logo );
									db.addNewWebPage(myUrl, restaurantName, subTitle, defaultImage, "", restId);
									 Log.e("image", "image");
								}
								toAdd = false;
								
							} 
							db.close();
						} catch (IllegalStateException e) {
							Log.e("ero", "0");
							e.printStackTrace();
						} catch (IOException e) {
							Log.e("ero", "1");
							e.printStackTrace();
						}
						}
						timeout = false;
					 }
				 }
			}
			
			// Keeps the scheme and host up to the first "/" after "//", inclusive; with no such
			// slash, indexOf gives -1 and the result is empty.
			private String urlForFavIcon(String url) {
				String returnUrl = url.substring(0, url.indexOf("/", url.indexOf("//") + 2) + 1);
				Log.e("result", returnUrl);
				return returnUrl; 
			}
			
			private void getIconPage(WebView view) {
				Picture picture = view.capturePicture();
	            Bitmap b = Bitmap.createBitmap( picture.getWidth(), 
	                                                        picture.getHeight(), Bitmap.Config.ARGB_8888);
	            Canvas c = new Canvas( b );                                         
	            picture.draw( c );
	           
	            FileOutputStream fos;
				try {
					fos = new FileOutputStream( "/sdcard/samplecorp/"+ System.currentTimeMillis() +".jpg");
                   if ( fos != null ) {
                       b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                       fos.close();
                   }
				} catch (Exception e) {
				}
			}
		});
       
        
	}
	
	/**
	 * Only links containing "legacy-site" change; the old page-with-query form becomes the current
	 * ".../app/rest/" form, and any other link is returned unchanged.
	 */
	public String replaceOldUrl(String oldUrl) {
		String returnUrl = oldUrl;
		if (oldUrl.contains("legacy-site")) {
			returnUrl = oldUrl.replace("www.legacy-site.example/restHome.php?r=", 
			"www.current-site.example/app/rest/");
		} 
		return returnUrl;
	}
	
	@Override
	protected void onResume() {
		// Refreshes labels in case the language changed while paused.
		back.setText(manager.scanTitles[lang.getInt("index", 0)]);
		title.setText(manager.restuarantTitles[lang.getInt("index", 0)]);
		super.onResume();
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		// Leaves the web page and returns the scan tab to the camera.
		case R.id.back:
					SharedPreferences data = getSharedPreferences("web_data", Context.MODE_PRIVATE);
		    		SharedPreferences.Editor editor = data.edit();
		  	  		editor.putInt("tab_screen", 0);
		  	  		editor.commit();
		  	  		rebuildTabs();
					break;
		}	
		
	}
	@Override
	protected void onPause() {
		// `Tabs.initialze` reads "pos" to select the scan tab: position 0, or 3 in the reversed
		// layout used for index 2.
		SharedPreferences dataTab = getSharedPreferences("currentTab", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = dataTab.edit();
        if (lang.getInt("index", 0) == 2) {
        	editor.putInt("pos", 3);
        } else {
        	editor.putInt("pos", 0);
        }
        editor.commit();
        
		super.onPause();
	}
	
	/**
	 * Rebuilds the parent `TabActivity`'s four tabs the same way as `Tabs.initialze`, except the
	 * settings tab can be `LanguagesList` when "lang_screen" is nonzero. The "tab_screen" value is
	 * written as 0 first, so the scan tab always gets `CameraTestActivity`.
	 */
	private void rebuildTabs() {
		TabActivity tab = (TabActivity) getParent();
		TabHost th = tab.getTabHost();
		th.setCurrentTab(0);
		th.clearAllTabs();
		SharedPreferences dataPref = getSharedPreferences("web_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = dataPref.edit();
		edit.putInt("tab_screen", 0);
		edit.commit();
		SharedPreferences data = getSharedPreferences("lang", Context.MODE_PRIVATE);
    	int index = data.getInt("index", 0);
    	// Labels use the same language index as `Tabs`, read fresh from preferences.
    	String[] titles = manager.Languages.get(index);
    
        View vi = getLayoutInflater().inflate(R.layout.tab_indicator_scan, null);
        	vi.setId(1);
        	vi.setOnClickListener(this);
        	TextView icon = (TextView)vi.findViewById(R.id.icon_text);
        	icon.setText(titles[0]);
        	TabSpec ts = th.newTabSpec("1");
           
        	Intent i;
        	if (dataPref.getInt("tab_screen", 0) == 0) {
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
  	  	if (dataPref.getInt("history", 0) == 0) {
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
          	  	
          	Intent sa;
          	 if (dataPref.getInt("lang_screen", 0) == 0) {
          		 sa = new Intent(this, SettingsActivity.class);
 	      	} else {
 	      		sa = new Intent(this, LanguagesList.class);
 	      	}
          	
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
          	// Selects the scan tab: position 0, or 3 when the order is reversed.
          	if (index != 2) {
          		th.addTab(ts);
          		th.addTab(ts2);
          		th.addTab(ts3);
          		th.addTab(ts4);
          		th.setCurrentTab(0);
          	} else {
          		th.addTab(ts4);
          		th.addTab(ts3);
          		th.addTab(ts2);
          		th.addTab(ts);
          		th.setCurrentTab(3);
          	}
	}
	
	@Override
	public void onBackPressed() {
		// Back steps through the WebView's own history first; only at its start does it leave to
		// the camera.
		if (web.canGoBack()) {
			web.goBack();
		} else {
			SharedPreferences data = getSharedPreferences("web_data", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("tab_screen", 0);
		  	editor.commit();
		  	rebuildTabs();	
		}
		
	}
	
	/**
	 * Returns true only when an active network exists and is both available and connected;
	 * otherwise it shows the alert and returns false.
	 */
	public boolean checkInternetConnection(Activity _activity) {
		boolean isConnected = true;
		ConnectivityManager conMgr = (ConnectivityManager) _activity
		.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr.getActiveNetworkInfo() != null
				&& conMgr.getActiveNetworkInfo().isAvailable()
				&& conMgr.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			isConnected = false;
			alert_manager();
		}
		return isConnected;
	}
	
	/**
	 * Stops and blanks the page, then shows the connection note for the current language.
	 * Dismissing with OK rebuilds the tabs, which replaces this screen with the camera.
	 */
	public void alert_manager() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		web.stopLoading();
		web.clearView();
		alert.setMessage(manager.ConnectionNotes.get(ind));
     	 alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

	     	 
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					rebuildTabs();
				}
	            }
			).show(); 
	}
	

}
