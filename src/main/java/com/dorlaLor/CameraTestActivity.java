/*
 * Reads a restaurant code from the camera with the zbar scanner, or from a typed field, and turns
 * it into a link. The link is stored under "link" in the "web_data" preferences, and then the
 * parent TabActivity rebuilds its tabs so the first tab shows the web result. onResume does all
 * setup each time: the camera, the scanner, the preview, the localized texts and the go button.
 * onPause releases the camera and records which tab position the scan screen occupies. Frames flow
 * into previewCb, which on a hit stops the preview and passes each symbol through checkForDomain
 * and then checkUrl. Screens share state through the "web_data", "camera", "lang", "align",
 * "sound" and "currentTab" preferences.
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
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PreviewCallback;
import android.hardware.Camera.Size;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CameraTestActivity extends Activity {

	/**
	 * setScanLanguages is called in onCreate, before onResume reads scanTitles and ScanLanguages
	 * from this object.
	 */
	LanguagesManager	manager = new LanguagesManager();
	private Camera mCamera;

	private CameraPreview mPreview;
	/**
	 * Created on the main thread in onResume and used only to delay the next autofocus request.
	 */
	private Handler autoFocusHandler;

	String urlAddress = "http://qa.studio.example/CM/";

	Button	go;
	SharedPreferences lang;
	EditText	urlIndex;
	String[]	Texts;
	ImageScanner scanner;
	private boolean barcodeScanned = false;
	/**
	 * Gates the autofocus loop in doAutoFocus; it is cleared both by releaseCamera and when a code
	 * is found, so focusing stops in both cases.
	 */
	private boolean previewing = true;

	// Native library needed by the zbar scanner
	static{
		System.loadLibrary("iconv");
	}

	@Override
	protected void onResume() {

		super.onResume();
		
		SharedPreferences dataTab = getSharedPreferences("web_data",
				MODE_PRIVATE);
		Editor	editor2;
		editor2 =  dataTab.edit();
		// Each time the scan screen is shown, tab_screen is reset to 0; rebuildTabs and the go
		// button set it back to 1.
		editor2.putInt("tab_screen", 0);
		editor2.commit();		
		setContentView(R.layout.cam);

		SharedPreferences dataCamera = getSharedPreferences("camera",
				MODE_PRIVATE);
		

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		previewing = true;
		autoFocusHandler = new Handler();
		// This may be null when the camera could not be opened, because getCameraInstance swallows
		// the exception.
		mCamera = getCameraInstance();
		scanner = new ImageScanner();
		// A density of 1 on both axes makes zbar scan every row and every column of the frame.
		scanner.setConfig(0, Config.X_DENSITY, 1);
		scanner.setConfig(0, Config.Y_DENSITY, 1);
		
		// This must exist before CameraPreview is built because it is passed in. Each finished
		// focus, successful or not, schedules another attempt after 1000 ms.
		autoFocusCB = new AutoFocusCallback() {
			public void onAutoFocus(boolean success, Camera camera) {
				autoFocusHandler.postDelayed(doAutoFocus, 1000);
			}
		};
		mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);

		// The preview is attached directly only on the first start
		if (dataCamera.getBoolean("camera", true) == false) {
			// On later resumes the preview is attached from onPostExecute, which runs on the main
			// thread after the background step, so attaching happens only after this method
			// returns.
			new AttachPreview().execute("test");
		} else {
			FrameLayout   preview = (FrameLayout)findViewById(R.id.cameraPreview);
			preview.removeAllViews();
			preview.addView(mPreview);
			Editor editor = dataCamera.edit();
			editor.putBoolean("camera", false);
			editor.commit();
		}
		SharedPreferences dataPref1  = getSharedPreferences("align", 
				MODE_PRIVATE);


		TextView	title = (TextView)findViewById(R.id.screen_title);
		lang = getSharedPreferences("lang", MODE_PRIVATE);
		title.setText(manager.scanTitles[lang.getInt("index", 0)]);

		// Texts holds the hint at [0], the scan notice at [1], the empty-input message at [2] and
		// the invalid-code message at [3].
		Texts = manager.ScanLanguages.get(lang.getInt("index", 0));


		urlIndex = (EditText)findViewById(R.id.index);

		urlIndex.setImeOptions(EditorInfo.IME_ACTION_NONE);
		urlIndex.setHint(Texts[0]);
		
		TextView	scanNotice = (TextView)findViewById(R.id.scan_notice);
		scanNotice.setText(Texts[1]);
		
		TruncateAt ta = TextUtils.TruncateAt.END;
		urlIndex.setEllipsize(ta);     
		
		RelativeLayout rl2 = (RelativeLayout)findViewById(R.id.search_layout_heb); 
		RelativeLayout rl  = (RelativeLayout)findViewById(R.id.search_layout); 

		// Index 2 is the right-to-left language with its own search layout
		if(lang.getInt("index", 0) == 2){  
			
			rl.setVisibility(View.GONE);
			rl2.setVisibility(View.VISIBLE);

			
			
			// The right-to-left layout has its own field and button, so urlIndex and go are bound
			// again to those views.
			urlIndex = (EditText)findViewById(R.id.index2);
			urlIndex.setImeOptions(EditorInfo.IME_ACTION_DONE);
			go = (Button)findViewById(R.id.go2);
			urlIndex.setHint(Texts[0]);
			
			
			urlIndex.setGravity(Gravity.RIGHT);
			if(dataPref1.getBoolean("toAlign", false)){
				urlIndex.setGravity(Gravity.LEFT);
			}
			String typeOfDevice = Build.DEVICE;
			
			urlIndex.setEllipsize(ta);     
			// On these two device codes, ellipsizing is turned off and the field is left-aligned
			// either way; with "toAlign" set, extra right padding of 230 px is added as well.
			if(typeOfDevice.contentEquals("GT-I9100") ||  typeOfDevice.contentEquals("GT-I9300") ){
				urlIndex.setEllipsize(null);     
				urlIndex.setGravity(Gravity.LEFT);
				if(dataPref1.getBoolean("toAlign", false)){
					urlIndex.setGravity(Gravity.LEFT);
					urlIndex.setEllipsize(null);     
					urlIndex.setPadding(15, 20, 230, 0);
					Log.e("to-align","to align");
				}
			}
			
		}
		else{
			rl2.setVisibility(View.GONE);
			rl.setVisibility(View.VISIBLE);

			urlIndex	= (EditText)findViewById(R.id.index);
			urlIndex.setImeOptions(EditorInfo.IME_ACTION_DONE);
			
			go = (Button)findViewById(R.id.go);
			urlIndex.setHint(Texts[0]);
			
		}   
		// A hint longer than 17 characters, such as one of 20, shrinks the text size to 17 and
		// shifts the padding.
		if(urlIndex.getHint().length()> 17){
			urlIndex.setTextSize(17);
			urlIndex.setPadding(35, 30, 0, 0);
		}
		Log.e("dont","push");
		go.setOnClickListener(new OnClickListener() {
			public void onClick(View v)
			{
				
				// The typed code is appended to the fixed REST base path, giving base plus "42"
				// for the input "42". Empty input shows Texts[2] instead.
				if(urlIndex.getText().length()>0){
					SharedPreferences data = getSharedPreferences("web_data",
							MODE_PRIVATE);	
					Editor	editor = data.edit();
					editor.putString("link", 
							"http://www.portal-one.example/app/rest/" +urlIndex.getText().toString());
					editor.putInt("tab_screen", 1);
					editor.commit();	
					InputMethodManager imm = (InputMethodManager)getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden before the tabs are torn down and rebuilt.
					imm.hideSoftInputFromWindow(urlIndex.getWindowToken(), 0);
					rebuildTabs();
				}
				else{
					AlertDialog.Builder	 alert = new AlertDialog.Builder(CameraTestActivity.this);
					alert.setMessage(Texts[2]);
					alert.setNegativeButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					alert.show();
				}
			}

		});

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before any content view is set; setContentView is only called later, in
		// onResume.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		manager.setScanLanguages();
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onPause() {
		// The camera is released on every pause and reopened in onResume, so it is never held
		// while the screen is in the background.
		releaseCamera();

		mCamera = null;				
		scanner = null;		
		SharedPreferences data;
		data = getSharedPreferences("currentTab",MODE_PRIVATE);
		Editor	editor1;
		editor1 = data.edit();
		// Stores 0 for left-to-right languages and 3 for index 2, which matches where rebuildTabs
		// puts the scan tab. lang is assigned in onResume, so this depends on onResume having run
		// first.
		if(lang.getInt("index", 0) != 2){
			editor1.putInt("pos", 0);
		}
		else{
			editor1.putInt("pos", 3);
		}
		editor1.commit();
		super.onPause();
	}
	/**
	 * Returns null instead of throwing when the camera cannot be opened, and logs only the
	 * message.
	 */
	public static Camera getCameraInstance() {

		Camera c = null;
		try {
			c = Camera.open(); 
		} catch (Exception e) {
			Log.e("camera", "" + e.getMessage());

		}
		return c; 
	}

	private void releaseCamera() {
		// The null check makes repeated calls harmless. The frame callback is cleared before
		// release so that no frame arrives for a released camera.
		if (mCamera != null) {
			previewing = false;
			mCamera.setPreviewCallback(null);
			mCamera.release();        
			mCamera = null;
		}
	}

	private Runnable doAutoFocus = new Runnable() {
		public void run() {
			if (previewing)
				mCamera.autoFocus(autoFocusCB);
		}
	};

	PreviewCallback previewCb = new PreviewCallback() {


		public void onPreviewFrame(byte[] data, Camera camera) {
			// The preview size is read from the camera on every frame. "Y800" tells zbar to read
			// the buffer as an 8-bit luminance plane of width by height bytes.
			Parameters parameters = camera.getParameters();
			Size size = parameters.getPreviewSize();
			Image barcode = new Image(size.width, size.height, "Y800");
			barcode.setData(data);
			int result = scanner.scanImage(barcode);
			// scanImage returns the number of symbols found, so any non-zero value means at least
			// one code was decoded.
			if (result != 0) {
				SharedPreferences dataSound = getSharedPreferences("sound",
						MODE_PRIVATE);	
				// The "isChecked" preference defaults to true, so the beep plays unless sound was
				// switched off; each player releases itself when it finishes.
				if(dataSound.getBoolean("isChecked", true)){
					MediaPlayer  song  = MediaPlayer.create(CameraTestActivity.this,R.raw.beep);
					song.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.release();
						}
					});
					song.start();
				}
				// Frames are stopped before the results are handled, so one scan cannot fire the
				// handling twice.
				previewing = false;
				mCamera.setPreviewCallback(null);
				mCamera.stopPreview();
				SymbolSet syms = scanner.getResults();
				// Every decoded symbol is handled in turn; each valid one stores its link and
				// rebuilds the tabs.
				for (Symbol sym : syms) {
					SharedPreferences dataPref  = getSharedPreferences("web_data", 
							MODE_PRIVATE);	

					String url = sym.getData();

					url = checkForDomain(url);
					if(checkUrl(url)){
						SharedPreferences.Editor editor;
						editor =  dataPref.edit();
						editor.putString("link", url);
						editor.putInt("tab_screen", 1);
						editor.commit();
						Log.e("scanned",dataPref.getString("link","link"));
						barcodeScanned = true;								
						// The dialog is dismissed in the finally block after about two seconds, or
						// at once if the sleep is interrupted.
						pd = ProgressDialog.show(CameraTestActivity.this, "", "Loading...");
						Thread	th = new Thread(){
							public void run(){
								try{
									sleep(2000);
								}
								catch (Exception e) {
									return;
								}
								finally{
									pd.dismiss();
								}
							}
						};
						th.start();
						rebuildTabs();
					}
					else{
						// For an invalid code, a non-cancelable alert shows Texts[3]. Its OK
						// button calls onResume directly, which reopens the camera and scanner
						// released just below.
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CameraTestActivity.this);
						alertDialogBuilder
						.setMessage(
								Texts[3])
								.setCancelable(false)
								.setPositiveButton("OK", new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,int id) {		

										dialog.dismiss();
										onResume();

									}
								}).show();	 
						releaseCamera();
						mCamera = null;				
						scanner = null;
					}
				}
			}
		}
	};
	private boolean checkUrl(String urlString){
		boolean	validUrl = false; 
		Log.e("status",""+validUrl);
		Uri uri = Uri.parse(urlString);
		if(uri.getScheme() == null){
			uri = Uri.parse("http://" + urlString);
		}
		String scheme = uri.getScheme();
		String host = uri.getHost();
		String path = uri.getPath();
		if(scheme != null && host != null && path != null &&
				("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))){
			// Host names are compared without regard to case, but path prefixes are
			// case-sensitive.
			if((host.equalsIgnoreCase("www.portal-one.example") && path.startsWith("/app/rest/")) ||
					(host.equalsIgnoreCase("www.portal-two.example") && path.startsWith("/restHome.php"))){
				validUrl = true;  
			}
		}
		Log.e("status2",""+validUrl);
		return validUrl;
	}

	AutoFocusCallback autoFocusCB;
	private ProgressDialog pd;

	// Turns a hotel link into the plain restaurant link by cutting out the hotel part
	private String	 checkForDomain(String url){

		// The part before "/hotelrest" is kept, and the part from the first "/rest/" onward is
		// appended. For example, "host/app/hotelrest/5/rest/12" becomes "host/app" plus
		// "/rest/12", giving "host/app/rest/12".
		if(url.contains("www.portal-one.example/app/hotelrest/") && 
				url.contains("/rest/")){	
			Log.e("before",url);
			int	hotelIndex = url.indexOf("/hotelrest");					
			String	newUrl = url.substring(0, hotelIndex);	
			int	hotelIndex2 = url.indexOf("/rest/");	
			String	newUrl2 = url.substring(hotelIndex2);
			newUrl = newUrl + newUrl2;
			Log.e("after", newUrl);
			url = newUrl; 

		}
		return url;
	}

	// Rebuilds the parent's tabs so the first tab shows the web result
	private void rebuildTabs(){

		// getParent must be a TabActivity, or this cast throws.
		TabActivity tAct = (TabActivity) this.getParent();
		TabHost th = tAct.getTabHost();
		th.setCurrentTab(0);
		th.clearAllTabs();
		
		SharedPreferences dataPref  = getSharedPreferences("web_data", 
				MODE_PRIVATE);
		Editor	editor = dataPref.edit();
		// Because tab_screen is committed as 1 here, the check below picks WebResultActivity for
		// the first tab.
		editor.putInt("tab_screen", 1);
		editor.commit();
		

		SharedPreferences	data = getSharedPreferences("lang", 
				MODE_PRIVATE);
		int	index = data.getInt("index", 0);	
		// Four titles are read from this entry, for the scan, history, settings and about tabs in
		// that order.
		String[] titles =  manager.Languages.get(index);

		View tabIndicator = getLayoutInflater().inflate(R.layout.tab_indicator_scan, null);
		tabIndicator.setId(1);
		TextView	 icon = (TextView)tabIndicator.findViewById(R.id.icon_text);
		icon.setText(titles[0]);
		Intent intent;
		TabHost.TabSpec ts;
		ts = th.newTabSpec("1");

		if(dataPref.getInt("tab_screen", 0) == 0){
			 intent = new Intent(this, CameraTestActivity.class);
		}
		else{
			 intent = new Intent(this, WebResultActivity.class);
		}

		ts.setIndicator(tabIndicator);
		ts.setContent(intent);

		View historyIndicator = getLayoutInflater().inflate(R.layout.tab_indicator_history, null);
		historyIndicator.setId(2);
		icon = (TextView)historyIndicator.findViewById(R.id.icon_text);
		icon.setText(titles[1]);
		Intent his;
		// The "history" and "lang_screen" flags each choose between two activities for their tab.
		if(dataPref.getInt("history", 0) == 0){
			 his = new Intent(this, HistoryActivity.class);
		}
		else{
			 his = new Intent(this, ShowRestaurant.class);
		}
		TabHost.TabSpec	ts2 = th.newTabSpec("2");
		ts2.setIndicator(historyIndicator);
		ts2.setContent(his);


		tabIndicator = getLayoutInflater().inflate(R.layout.tab_indicator_settings, null);
		tabIndicator.setId(3);
		icon = (TextView)tabIndicator.findViewById(R.id.icon_text);
		icon.setText(titles[2]);
		Intent sa;
		if(dataPref.getInt("lang_screen", 0) == 0){
			 sa = new Intent(this, SettingsActivity.class);
		}
		else{
			 sa = new Intent(this, LanguagesList.class);
		}
		TabHost.TabSpec	ts3 = th.newTabSpec("3");
		ts3.setIndicator(tabIndicator);
		ts3.setContent(sa);

		tabIndicator = getLayoutInflater().inflate(R.layout.tab_indicator_about, null);
		tabIndicator.setId(4);
		icon = (TextView)tabIndicator.findViewById(R.id.icon_text);
		icon.setText(titles[3]);

		Intent about = new Intent(this, AboutActivity.class);
		TabHost.TabSpec	ts4 = th.newTabSpec("4");
		ts4.setIndicator(tabIndicator);
		ts4.setContent(about);


		
		// Right-to-left language gets the tabs in reverse order
		if(index != 2){
			th.addTab(ts);
			th.addTab(ts2);
			th.addTab(ts3);
			th.addTab(ts4);
			th.setCurrentTab(0);
		}
		else{			
			th.addTab(ts4);			
			th.addTab(ts3);
			th.addTab(ts2);
			th.addTab(ts);
			// Reversed order puts the scan tab at position 3, the same value onPause stores for
			// index 2.
			th.setCurrentTab(3);
		}


	}
	/**
	 * doInBackground does no work. The task exists so that onPostExecute adds the preview on the
	 * main thread, after the current onResume has finished.
	 */
	private class AttachPreview extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			
			return "";
		}
		@Override
		protected void onPostExecute(String result) {
			FrameLayout   preview = (FrameLayout)findViewById(R.id.cameraPreview);
			preview.removeAllViews();
			preview.addView(mPreview);

		}

	}

}
