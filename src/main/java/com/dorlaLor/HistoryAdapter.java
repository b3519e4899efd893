package com.dorlaLor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter over parallel arrays; the row count comes from values, so sub values, IDs, notes and
 * images must have at least that many entries.
 */
public class HistoryAdapter extends ArrayAdapter<String> {
	private final Context con;
	private String[] values;
	private String[] subValues;
	private String[] restaurantId;
	private String[] Notes;
	private List<byte[]> imagesCollections = new ArrayList<byte[]>();
	int pos;

	public HistoryAdapter(Context context, String[] values, String[] sub_values, String[] Ids,
			List<byte[]> imagesCollections, String[] Notes) {
		super(context, R.layout.history, values);
		this.con = context;
		this.values = values;
		this.subValues = sub_values;
		this.restaurantId = Ids;
		// The caller's arrays and list are kept by reference, so changes made in place by
		// HistoryActivity show on the next redraw.
		this.imagesCollections = imagesCollections;
		this.Notes = Notes;
	}

	// method use to refresh the list when any changes is done on the data
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	// override the view of each rows of the list
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call; convertView is never reused.
		View rowView = inflater.inflate(R.layout.history, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		TextView subText = (TextView) rowView.findViewById(R.id.sub_label);

		ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);

		ImageView backgroundImage = (ImageView) rowView.findViewById(R.id.image_click);
		ImageView edit_sign = (ImageView) rowView.findViewById(R.id.edit_sign);
		// remove the edit logo in case there are no remarks or feedbacks
		if (Notes[position].contentEquals("")) {
			edit_sign.setVisibility(View.INVISIBLE);
		} else {
			edit_sign.setVisibility(View.VISIBLE);
		}
		// define the titles according to id
		textView.setText(values[position]);
		subText.setText(subValues[position]);
		// Positions are stored as boxed Integers; HistoryActivity casts or parses them back.
		imageView.setTag(position);
		backgroundImage.setTag(position);
		Button next = (Button) rowView.findViewById(R.id.next);
		// A null byte array throws; undecodable bytes give a null bitmap and an empty logo.
		imageView.setImageBitmap(BitmapFactory.decodeByteArray(imagesCollections.get(position), 0,
				imagesCollections.get(position).length));
		next.setTag(position);
		// return the row view
		return rowView;
	}

	// delete the list item from the database using its id
	public void deleteRecord(int position) {
		DatabaseManager db = new DatabaseManager(con);
		db.onCreate(db.getWritableDatabase());
		db.deleteOneRecord(restaurantId[position]);
		db.close();
	}
}
