/*
 * Splash activity that settles the app language and starting tab, then opens the tabs screen after
 * a 2.5-second delay. While 'default_lang' is true or unset, it matches the device's display
 * language against LanguagesManager.AvalibleLangs and stores the index in the 'lang' preferences.
 * Otherwise it reads the stored index. Index 2 selects starting tab 3, and any other index selects
 * 0.
 */
package com.dorlaLor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import java.util.Locale;

public class SecondSplashActivity extends Activity{

	/**
	 * holds the index of the language
	 */
	int index;
	
	/**
	 * holds the Preferences which holds the language
	 */
	SharedPreferences data;
	LanguagesManager manager=new LanguagesManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Title-bar removal has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		initializeLangauge();
		Thread timer=new Thread(){
			public void run(){
				try{
					sleep(2500);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				finally{
					Intent openIntent=new Intent("com.Applitime.clearMenu.TABS");
					startActivity(openIntent);
					finish();
				}
			}
		};
		timer.start();
	}

	/**
	 * this will initialize the language
	 */
	private void initializeLangauge(){
		SharedPreferences data;
		SharedPreferences.Editor editor;
		data=this.getSharedPreferences("lang", Context.MODE_PRIVATE);
		editor=data.edit();
		// A missing 'default_lang' flag counts as true, so a fresh install takes the locale path.
		boolean setDefaultLanguage=data.getBoolean("default_lang", true);
		index=0;
		if(setDefaultLanguage==true){
			String currentLanguage=Locale.getDefault().getDisplayLanguage();
			Log.e("langugae",currentLanguage);
			// Index 0 is committed first as the fallback when no available language matches.
			editor.putInt("index", 0);
			editor.commit();
			for(int i=0;i<manager.AvalibleLangs.length;i++){
				if(manager.AvalibleLangs[i].contentEquals(currentLanguage)){
					Log.e("language","index="+i);
					index=i;
					editor.putInt("index", i);
					editor.commit();
					break;
				}
			}	
			// Hebrew forces index 2 whatever the loop found, so a Hebrew locale with no entry in
			// AvalibleLangs still ends at 2.
			if(currentLanguage.contentEquals("Hebrew")){
				index=2;
				editor.putInt("index",2);
				editor.commit();
			}
		}
		else{
			index=data.getInt("index", 0);
		}
		// The chosen index also sets the 'currentTab' position, the same key SearchById writes on
		// pause.
		if(index==2)
		{
			SharedPreferences dataTab;
			dataTab=this.getSharedPreferences("currentTab", Context.MODE_PRIVATE);
			editor=dataTab.edit();
			editor.putInt("pos", 3);
			editor.commit();
		}
		else{
			SharedPreferences dataTab;
			dataTab=this.getSharedPreferences("currentTab", Context.MODE_PRIVATE);
			editor=dataTab.edit();
			editor.putInt("pos", 0);
			editor.commit();
		}
	}
	

}
