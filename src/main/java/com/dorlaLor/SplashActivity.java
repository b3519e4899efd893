/*
 * Resets the stored navigation state when the app starts, then after 1.5 seconds opens the next
 * screen through an action intent and finishes itself. On the first run only, it also resets the
 * database and the alignment setting.
 */
package com.dorlaLor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class SplashActivity extends Activity {
	
	SharedPreferences data;
	SharedPreferences.Editor editor;
	LinearLayout bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		data = getSharedPreferences("lang",  MODE_PRIVATE);
		
		editor=data.edit();
		setContentView(R.layout.main);
		SharedPreferences dataPref = getSharedPreferences("currentTab",  MODE_PRIVATE);
		// This local editor shadows the field of the same name. The "pos" value of 0 is committed
		// together with the launch flag further down.
		SharedPreferences.Editor editor = dataPref.edit();
		editor.putInt("pos", 0);
		boolean ans = dataPref.getBoolean("launch", true);
		// "launch" defaults to true, so this block runs only until false has been committed.
		// onUpgrade is called on a writable database with both versions 0.
		if (ans) {
			// first launch: reset the database and alignment setting
			DatabaseManager dbManager = new DatabaseManager(this);			
			dbManager.onUpgrade(dbManager.getWritableDatabase(), 0, 0);
			dbManager.close();
			editor.putBoolean("launch", false);
			
			SharedPreferences dataAlign = getSharedPreferences("align",  MODE_PRIVATE);		
			SharedPreferences.Editor edit = dataAlign.edit();
			edit.putBoolean("toAlign", false);
			edit.commit();
						
			
		}
		editor.commit();
		SharedPreferences dataCamera = getSharedPreferences("camera",  MODE_PRIVATE);
		SharedPreferences.Editor cameraEditor = dataCamera.edit();
		cameraEditor.putBoolean("camera", true);
		cameraEditor.commit();
		
		SharedPreferences dataHis = getSharedPreferences("web_data", MODE_PRIVATE);
		SharedPreferences.Editor edit = dataHis.edit();
		// All three flags are zeroed so tab rebuilds start with the camera, history and settings
		// screens.
		edit.putInt("tab_screen", 0);
		edit.putInt("lang_screen", 0);
		edit.putInt("history", 0);
		edit.commit();
		// The finally block starts the next screen even if the sleep is interrupted. finish
		// removes the splash from the back stack.
		Thread timer = new Thread() {
			public void run() {
				try {
					sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					Intent openIntent = new Intent(
							"com.Applitime.clearMenu.SECONDSPLASHACTIVITY");
					openIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(openIntent);
					finish();
				}
			}
		};
		timer.start();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
}
