/*
 * List adapter for the settings tab that builds each row by its position, giving positions 0 to 4
 * their own icon and widgets: language, sound toggle, contact, version and text-alignment toggle.
 * Each call reads the language index from the 'lang' preferences. Index 2 switches to the
 * settings_cell_align layout, whose text gravity comes from the 'toAlign' flag and the device
 * model. Any other index uses setting_cell. The sound toggle reports its changes to this adapter
 * through onCheckedChanged.
 */
package com.dorlaLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

public class SettingAdapter  extends ArrayAdapter<String>implements OnCheckedChangeListener {
	private final Context con;
	SharedPreferences dataPref;
	String[] values;
	String currentDevice;
	LanguagesManager manager=new LanguagesManager();
	/**
	 * ArrayAdapter keeps values and so does this field, which getView indexes directly, so every
	 * position must fall within values.
	 */
	public SettingAdapter(Context context, String[] values){
		super(context, R.layout.setting_cell, values);
		con = context;
		this.values=values;
		this.currentDevice=android.os.Build.DEVICE;
	}
	
	/*
	 * this method will fill the listView with the cell that are keeped in the setting_cell.xml.
	 * this list will be show in the setting tab.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		//  Getting the current device we are running on
		String typeOfDevice=android.os.Build.DEVICE;
		View rowView;
		// Each call inflates a fresh row and does not reuse convertView, so the preferences are
		// read again for every row shown.
		LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		SharedPreferences data;
		data=con.getSharedPreferences("lang", Integer.MIN_VALUE);
		// holds the current language index
		int language=data.getInt("index",0);
		// dataPref starts as the 'align' preferences and only position 1 swaps it to 'sound'.
		// Since one call handles one position, position 4 still reads 'align'.
		dataPref=con.getSharedPreferences("align", Integer.MIN_VALUE);
		//the current align status.
		boolean align=dataPref.getBoolean("toAlign", true);
		// Language index 2 selects the mirrored layout, and every other index uses the regular
		// cell.
		if(language!=2){
			//get the regular cell form setting_cell.xml.
			rowView = inflater.inflate(R.layout.setting_cell, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.title);
			textView.setText(values[position]);
			//get the icon image.
			ImageView img=(ImageView) rowView.findViewById(R.id.settings_icon);
			//get the next image.
			ImageView next=(ImageView) rowView.findViewById(R.id.link);
			// The row's tag holds its list position.
			rowView.setTag(position);
			Log.e("tag", position+"");
			//get the ToggleButton which contain the on/off
			ToggleButton tgButton = (ToggleButton)rowView.findViewById(R.id.sound);
			if(position==0){
				img.setBackgroundResource(R.drawable.language_icon);
				int index=data.getInt("index", 0);
				// Joins the row title and the language name with ': ', taking the name from
				// languages at the stored index.
				textView.setText(values[position] +": "+manager.languages[index]);
				if(index==2){
					textView.setText(manager.languages[index] +" :" + values[position]);
				}
			}
			// The sound toggle reads 'isChecked' from the 'sound' preferences and is on by
			// default. The arrow is GONE and the toggle VISIBLE.
			if(position==1){
				dataPref=con.getSharedPreferences("sound", Integer.MIN_VALUE);
				tgButton.setChecked(dataPref.getBoolean("isChecked", true));
				tgButton.setTag(position);
				tgButton.setOnCheckedChangeListener(this);
				next.setVisibility(View.GONE);
				tgButton.setVisibility(View.VISIBLE);
				img.setBackgroundResource(R.drawable.sound_icon);
			}
			if(position==2){
				img.setBackgroundResource(R.drawable.contact_icon);
				int index=data.getInt("index", 0);
				textView.setText(values[position]);
				if(index==2){
					textView.setText(manager.languages[index]);
				}
			}
			if (position==3){
				((ImageView) rowView.findViewById(R.id.background)).setImageResource(R.drawable.default_btn);
				img.setBackgroundResource(R.drawable.version_icon);
				TextView version=(TextView) rowView.findViewById(R.id.version);
				version.setPadding(2, 0, 0, 0);
				version.setVisibility(View.VISIBLE);
				next.setVisibility(View.GONE);
			}
			if(position==4 ){
				// For the listed device names this row turns INVISIBLE and keeps its space;
				// the mirrored layout uses GONE instead.
				if(typeOfDevice.contentEquals("GT-I9000") || typeOfDevice.contentEquals("GT-I9100") || typeOfDevice.contentEquals("m0")){
					rowView.setVisibility(View.INVISIBLE);
				}
				img.setBackgroundResource(R.drawable.txt_align_icon);
				// No change listener is attached to this toggle, unlike the sound toggle.
				tgButton.setChecked(dataPref.getBoolean("toAlign", false));
				tgButton.setTag(position);
				next.setVisibility(View.GONE);
				tgButton.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			rowView = inflater.inflate(R.layout.settings_cell_align, parent, false);
			TextView textView = (TextView) rowView.findViewById(R.id.title);
			// On GT-I9100 the text is left-aligned unless toAlign is set, in which case it is
			// right-aligned. Other devices get the reverse. For example, with the default toAlign
			// of true, another device ends with LEFT.
			if(typeOfDevice.contentEquals("GT-I9100")){
				Log.e("device",typeOfDevice);
				textView.setGravity(Gravity.LEFT);
				if(align)
					textView.setGravity(Gravity.RIGHT);
			}
			else{
				textView.setGravity(Gravity.RIGHT);
				if(align)
					textView.setGravity(Gravity.LEFT);
			}
			textView.setText(values[position]);
			ImageView img=(ImageView) rowView.findViewById(R.id.settings_icon);
			ImageView next=(ImageView) rowView.findViewById(R.id.link);
			rowView.setTag(position);
			ToggleButton tgButton = (ToggleButton)rowView.findViewById(R.id.sound);
			if(position==0){
				img.setBackgroundResource(R.drawable.language_icon);
				int index=data.getInt("index", 0);
				// Builds the same title-and-language text as the regular layout.
				textView.setText(values[position] +": "+manager.languages[index]);
				if(index!=2){
					textView.setText(manager.languages[index] +" :" + values[position]);
				}

			}
			if(position==1){
				dataPref=con.getSharedPreferences("sound", Integer.MIN_VALUE);
				tgButton.setChecked(dataPref.getBoolean("isChecked", true));
				tgButton.setTag(position);
				tgButton.setOnCheckedChangeListener(this);
				next.setVisibility(View.GONE);
				tgButton.setVisibility(View.VISIBLE);
				img.setBackgroundResource(R.drawable.sound_icon);
			}
			if(position==2){
				img.setBackgroundResource(R.drawable.contact_icon);
				int index=data.getInt("index", 0);
				textView.setText(values[position]);
				if(index!=2){
					textView.setText(manager.languages[index]);
				}
			}
			if (position==3){
				((ImageView) rowView.findViewById(R.id.background)).setImageResource(R.drawable.default_btn);
				img.setBackgroundResource(R.drawable.version_icon);
				TextView tv=(TextView) rowView.findViewById(R.id.version);
				// Unlike the regular layout, the version text gets no extra padding here.
				tv.setVisibility(View.VISIBLE);
				next.setVisibility(View.GONE);
			}
			if(position==4 ){
				if(typeOfDevice.contentEquals("GT-I9000") || typeOfDevice.contentEquals("GT-I9100") || typeOfDevice.contentEquals("m0")){
					rowView.setVisibility(View.GONE);
				}

				img.setBackgroundResource(R.drawable.txt_align_icon);
				tgButton.setChecked(dataPref.getBoolean("toAlign", false));
				tgButton.setTag(position);
				next.setVisibility(View.GONE);
				tgButton.setVisibility(View.VISIBLE);
			}
		}
		// The row is returned even when set to GONE or INVISIBLE, so the list still holds an entry
		// for position 4.
		return rowView;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

	}

}
