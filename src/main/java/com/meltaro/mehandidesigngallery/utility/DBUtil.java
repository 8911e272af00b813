package com.meltaro.mehandidesigngallery.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The designs are the drawables design1, design2, ... Favorites are kept in SQLite by the
 * drawable's entry name, so they outlive a rebuild that renumbers the ids.
 */
public class DBUtil {

	private static final String DB_NAME = "mehandi.db";

	/**
	 * Drawable ids of design1, design2, ... up to the first one that is missing.
	 */
	public static ArrayList<Integer> getImagesIdentifiers(Context context) {
		ArrayList<Integer> arrLstImages = new ArrayList<Integer>();
		int id;
		while ((id = getIdentifier(context, "design" + (arrLstImages.size() + 1))) != 0) {
			arrLstImages.add(id);
		}
		return arrLstImages;
	}

	/**
	 * Drawable ids of the favorite designs, in the order in which they were added.
	 */
	public static ArrayList<Integer> getFavoriteImagesIdentifiers(Context context) {
		ArrayList<Integer> arrLstImages = new ArrayList<Integer>();
		SQLiteDatabase db = openDatabase(context);
		Cursor cursor = db.rawQuery("SELECT name FROM favorites ORDER BY rowid", null);
		while (cursor.moveToNext()) {
			int id = getIdentifier(context, cursor.getString(0));
			if (id != 0) {
				arrLstImages.add(id);
			}
		}
		cursor.close();
		db.close();
		return arrLstImages;
	}

	/**
	 * Adds the design to the end of the favorites, unless it is there already.
	 */
	public static void addFavoriteImage(Context context, int imageId) {
		SQLiteDatabase db = openDatabase(context);
		db.execSQL("INSERT OR IGNORE INTO favorites (name) VALUES (?)",
				new Object[] { context.getResources().getResourceEntryName(imageId) });
		db.close();
	}

	private static int getIdentifier(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	private static SQLiteDatabase openDatabase(Context context) {
		SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		db.execSQL("CREATE TABLE IF NOT EXISTS favorites (name TEXT PRIMARY KEY)");
		return db;
	}
}
