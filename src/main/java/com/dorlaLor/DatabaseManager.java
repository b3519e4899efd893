/*
 * Keeps saved restaurant pages in one SQLite table, with one row per restId: address, name,
 * sub-name, a JPEG icon blob, a note and the time of the last save or visit. The db field is
 * assigned only in onCreate, when the file is first created, or in readList. Because of that, the
 * update, delete, add and getOneRecord methods need one of those to have run on this instance
 * first. readList returns WebData objects newest first; getOneRecord returns only a note.
 */
package com.dorlaLor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper {


	static final String DATABASE_NAME = "db_restaurants2.db";
	SQLiteDatabase	db;

	private DatabaseManager manager;
	String	 tableName = "restaurants_table2";
	String	ID = "ID";
	String	Name = "restaurants";
	String	SubName = "sub_name";
	String	webAdress = "web_adress";
	String	webIcon = "images";
	String	notes = "notes";
	String date = "date";
	String restId = "restId";
	private	Context	con;


	public DatabaseManager(Context context) {
		// The schema version is 1, so onUpgrade runs only if this number is raised.
		super(context, DATABASE_NAME, null, 1);
		con = context;
	}

	public void onCreate(SQLiteDatabase db) {


		this.db = db;
		// The UNIQUE restId lets the INSERT OR REPLACE in addNewWebPage replace a restaurant's
		// earlier row. AUTOINCREMENT keeps IDs from being reused.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName +"(" +
				ID + " INTEGER PRIMARY KEY AUTOINCREMENT , " +
				webAdress + " TEXT," +
				Name + " TEXT, " +
				SubName + " TEXT, " +
				webIcon + " BLOB, " +
				notes + " TEXT, " +
				restId + " INTEGER UNIQUE, " +
				date + " DATETIME" +
				");");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// An upgrade discards every saved row and then recreates the empty table.
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onCreate(db);
	}
	public void updateRecord(String index ,String	note){
		ContentValues args = new ContentValues();
		args.put(notes, note);
		// Matches on the row ID, whereas updateRecordDate matches on restId.
		db.update(tableName, args, ID + "=?", new String[]{index});
		}

	public void	updateRecordDate(String index){
		Log.e("update",index);
		// datetime() stores the current UTC time as text; readList sorts on this column.
		db.execSQL("UPDATE "+tableName + " SET " + date + "=" + "datetime()  " + "WHERE " + restId+"=?", new Object[]{index});
		}
	public void deleteOneRecord(String index){

		String  where = ID + "=?" ;
		String [] whereArgs = {index};

		db.delete(tableName, where, whereArgs);

	}

	public void addNewWebPage(String url,String name,String subName ,  Drawable d , String note , String id){

		ContentValues values = new ContentValues();
		// d must be a BitmapDrawable; the icon is stored as a JPEG at quality 100.
		Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		byte[] bitmapdata = stream.toByteArray();
		
		// An existing note for this restaurant is kept
		Cursor	cur = db.rawQuery("SELECT " + notes + " from " + tableName + " WHERE " + restId + "=?", new String[]{id});
		// If a row for this restId already exists, its stored note replaces the note passed in, so
		// saving a page again keeps the user's note.
		if(cur.getCount()>0){
			cur.moveToFirst();
			note = cur.getString(0);
		}
		cur.close();
	
		Log.e("id in db", id);
		String	sql = "INSERT OR REPLACE INTO " + tableName + " (web_adress,restaurants,sub_name,images,notes,restId,date) VALUES (?,?,?,?,?,?,"+"datetime()"+")";
		SQLiteStatement stmt = db.compileStatement(sql);
		// A non-numeric id throws NumberFormatException here; a numeric one is bound as a long to
		// the UNIQUE column.
		int id_val = Integer.valueOf(id);
		stmt.bindString(1, url);
		stmt.bindString(2, name);
		stmt.bindString(3, subName);
		stmt.bindBlob(4, bitmapdata);
		stmt.bindString(5, note);
		stmt.bindLong(6, id_val);
		// With OR REPLACE, an existing row with the same restId is deleted and a new one is
		// inserted, which gets a new ID and the current date.
		stmt.execute();
		stmt.clearBindings();
		stmt.close();
		
	}

	public void close() {
		if (db.isOpen()) {
			db.close();
		}
	}
	public List<WebData> readList()
	{
		db = getReadableDatabase();
		List<WebData>	getList = new ArrayList<WebData>(); 

		// SELECT * yields ID, web_adress, restaurants, sub_name, images and notes at indices 0 to
		// 5; restId and date are not passed to WebData.
		Cursor	cur = db.rawQuery("SELECT * from " + tableName + " ORDER BY " + date + " DESC", null);
		cur.moveToFirst();
		// An empty table returns an empty list, never null.
		if(cur.getCount()>0){
			getList.add(new WebData(
					cur.getString(0),
					cur.getString(1),
					cur.getString(2),
					cur.getString(3),
					cur.getBlob(4),
					cur.getString(5)
					));				
			while(cur.moveToNext()){
				getList.add(new WebData(
						cur.getString(0),
						cur.getString(1),
						cur.getString(2),
						cur.getString(3),
						cur.getBlob(4),
						cur.getString(5)
						));
			}
			cur.close();
			return getList;
		}
		else{
			cur.close();
			return getList;
		}
	}
	public String	getOneRecord(int row){
		// The row number is joined straight into the SQL, and column 5 is notes. Null is returned
		// when no row has that ID.
		Cursor	cur = db.rawQuery("SELECT * from " + tableName + " WHERE " + ID + "=" + row, null);
		cur.moveToFirst();
		String Currentnote = null;
 
		if(cur.getCount() > 0){

			Currentnote = cur.getString(5);

		}
		cur.close();
		return Currentnote;
	}
}
