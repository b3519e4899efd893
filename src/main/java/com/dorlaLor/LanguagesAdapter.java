/*
 * Shows each string of the given array as one row of a language list. The row whose position
 * equals the "index" stored in the "lang" preferences is marked as selected, with a highlighted
 * background and white text. The row at position 2 also takes its text gravity from the "toAlign"
 * flag in the "align" preferences, and that result is swapped when Build.DEVICE is one of two
 * listed values.
 */
package com.dorlaLor;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class LanguagesAdapter extends ArrayAdapter<String> {

	Context con;
	String[] values;

	public LanguagesAdapter(Context context, String[] values) {
		super(context, R.layout.languages_cell, values);
		this.values = values;
		this.con = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is ignored, so every call inflates a fresh row.
		View rowView = inflater.inflate(R.layout.languages_cell, parent, false);

		TextView textView = (TextView) rowView.findViewById(R.id.title);
		textView.setText(values[position]);

		ImageView background = (ImageView) rowView.findViewById(R.id.background);

		SharedPreferences data = con.getSharedPreferences("lang", Integer.MIN_VALUE);
		int index = data.getInt("index", 0);

		// Only the selected row is changed here. Other rows never need resetting because rows are
		// never recycled.
		if (index == position) {
			background.setImageResource(R.drawable.default_btn_hover);
			textView.setTextColor(Color.WHITE);
		}
		// For example, with toAlign true on an unlisted device the gravity is RIGHT, while on a
		// listed device RIGHT is set and then replaced with LEFT.
		if (position == 2) {
			SharedPreferences align = con.getSharedPreferences("align", Integer.MIN_VALUE);
			if (align.getBoolean("toAlign", false)) {
				textView.setGravity(Gravity.RIGHT);
				String typeOfDevice = Build.DEVICE;
				if (typeOfDevice.contentEquals("GT-I9100") || typeOfDevice.contentEquals("GT-I9300")) {
					textView.setGravity(Gravity.LEFT);
				}
			} else {
				textView.setGravity(Gravity.LEFT);
				String typeOfDevice = Build.DEVICE;
				if (typeOfDevice.contentEquals("GT-I9100") || typeOfDevice.contentEquals("GT-I9300")) {
					textView.setGravity(Gravity.RIGHT);
				}
			}

		}

		return rowView;
	}

}
