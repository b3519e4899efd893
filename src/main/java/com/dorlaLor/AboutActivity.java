/*
 * Shows the about screen in the language whose position is stored as "index" in the "lang"
 * preferences, re-reading it on every resume so a language change appears when the tab is shown
 * again. The title, heading and body come from LanguagesManager arrays at that index. The line
 * limit and text alignment also depend on the index, on the "toAlign" flag in the "align"
 * preferences and on the device code. Tapping a view wired to send opens a mail composer addressed
 * to that view's text.
 */
package com.dorlaLor;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public class AboutActivity extends Activity {

	TextView	content , content_title;
	LanguagesManager manager = new LanguagesManager();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);       
		content = (TextView)findViewById(R.id.content);
		content_title = (TextView)findViewById(R.id.title);
		
	}

	@Override
	protected void onResume() 
	{
		SharedPreferences dataPref1  = getSharedPreferences("align", 
				MODE_PRIVATE);
		
		TextView	title = (TextView)findViewById(R.id.screen_title);
		SharedPreferences  data = getSharedPreferences("lang", MODE_PRIVATE);
		
		// Runs before any of the about arrays are read below, and runs again on every resume.
		manager.setAboutLanguage();
		
		// The stored index defaults to 0 when no language was saved, and it indexes every
		// per-language array, so it must stay within their bounds.
		title.setText(manager.AboutTitles[data.getInt("index", 0)]);
		content_title.setText(manager.AboutContentTitles[data.getInt("index", 0)]);				
		String	desc = manager.AboutLanguages.get(data.getInt("index", 0));
		ScrollView sc = (ScrollView)findViewById(R.id.scroll);
		// Returns the scroll position to the top each time the screen comes back.
		sc.fullScroll(ScrollView.FOCUS_UP);
		// Line limit per language index
		if(data.getInt("index", 0) == 0){
			// An index outside 0 to 6 keeps whatever line limit the view already had.
			content.setMaxLines(37);
		}
		if(data.getInt("index", 0) == 1){
			content.setMaxLines(46);
		}
		if(data.getInt("index", 0) == 2){
			content.setMaxLines(32);
		}
		if(data.getInt("index", 0) == 3){
			content.setMaxLines(60);
		}
		if(data.getInt("index", 0) == 4){
			content.setMaxLines(46);
		}
		if(data.getInt("index", 0) == 5){
			content.setMaxLines(41);
		}
		if(data.getInt("index", 0) == 6){
			content.setMaxLines(40);
		}
		// Line breaks become spaces, so the text flows as one paragraph that wraps within the
		// max-lines limit set above.
		desc = desc.replaceAll("\n", " ");
		
		content.setText(desc);
		// Index 2 is the right-to-left language
		if(data.getInt("index", 0) == 2){
			// For index 2 the normal alignment is right; "toAlign" set to true switches it to
			// left.
			if(dataPref1.getBoolean("toAlign", false)){
				content.setGravity(Gravity.LEFT);
				content_title.setGravity(Gravity.LEFT);
			}
			else{
				content.setGravity(Gravity.RIGHT);
				content_title.setGravity(Gravity.RIGHT);
			}
			String typeOfDevice = Build.DEVICE;
			// On these two device codes the choice is inverted: "toAlign" false gives left, and
			// true gives right.
			if(typeOfDevice.contentEquals("GT-I9100") ||  typeOfDevice.contentEquals("GT-I9300") ){
				if(dataPref1.getBoolean("toAlign", false) == false){
					Log.e("align","abo-alignment");
					content.setGravity(Gravity.LEFT);
					content_title.setGravity(Gravity.LEFT);
				}
				else{
					content.setGravity(Gravity.RIGHT);
					content_title.setGravity(Gravity.RIGHT);
				}
			}
		}
		else{
			content.setGravity(Gravity.LEFT);
			content_title.setGravity(Gravity.LEFT);
		}
		
		super.onResume();
	}
	/**
	 * The clicked view must be a TextView, because its text becomes the mailto address; subject
	 * and body are fixed extras.
	 */
	public void send(View v){
		Log.e("clic","me");
        TextView mailto = (TextView)v;
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("mailto:" + mailto.getText()));
        i.putExtra(Intent.EXTRA_SUBJECT, "your_subject");
        i.putExtra(Intent.EXTRA_TEXT   , "your_text");
        startActivity(i);
    }
	
	
}
