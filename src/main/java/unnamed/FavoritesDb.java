/*
 * Keeps the user's favorite items in a SQLite file under the app data path's DBs folder and turns
 * them into grouped list rows. Most entry points first check that the file exists and call
 * createDatabase when it does not, then open their own connection and close it before returning. A
 * favorite is keyed by item number, entity code and language code. getFavorites reads the rows of
 * one language, and groupByCategory turns them into a header per category followed by the items
 * loaded from that category's own source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMyFavorites;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class FavoritesDb {
	private static final String DB_NAME = CategoryHelper.favoritesDbName;
	
	public static final class FavoritesException extends Exception {
		public FavoritesException () {}
		public FavoritesException (String message) { super(message); }
	}
	
	/**
	 * Creates the folder and the file, then the Favorites, User and info tables. The statements
	 * have no existence guard, so callers invoke this only when the file is missing.
	 */
	private static void createDatabase(Context con) {
		SQLiteDatabase myDataBase = null;
		try {
			new File(TicketStorage.getAppDataPath(con) + "DBs/").mkdirs();
			myDataBase = SQLiteDatabase.openDatabase(TicketStorage.getAppDataPath(con) + "DBs/" + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch( Exception e) {
			e.printStackTrace();
		}
		// Favorites.TimeStamp is filled from FavoriteEntry.value on insert and is read back into
		// value; Lang holds a language code.
		final String[] queries = new String[] {
			"CREATE TABLE \"Favorites\" (" +
			"\"ID\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL  UNIQUE , " +
			"\"EntityNo\" INTEGER NOT NULL , " +
			"\"Entity\" TEXT NOT NULL , " +
			"\"TimeStamp\" DATETIME, " +
			"\"Lang\" INTEGER NOT NULL);",
			"CREATE TABLE \"User\" (" +
			"\"ID\" INTEGER PRIMARY KEY  NOT NULL , " +
			"\"UserNo\" INTEGER NOT NULL );",
			
			"CREATE TABLE \"info\" (" +
			"\"ID\" INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " +
			"\"Version\" DATETIME NOT NULL );"
		};
		
		for (int i=0;i<queries.length;i++)
		{
			myDataBase.execSQL(queries[i]);
		}
		
		myDataBase.close();
	}
	
	/**
	 * Only the file's presence decides whether tables are created.
	 */
	private static boolean databaseExists(Context con) {
		File f = new File(TicketStorage.getAppDataPath(con) + "DBs/" + DB_NAME);
		return f.exists();
	}
	
	/**
	 * If the file is missing it is created and the method calls itself once, and that second call
	 * finds the file. A duplicate (same label, number and language) closes the connection and
	 * throws FavoritesException instead of returning false.
	 */
	public static boolean addFavorite(Context con, FavoriteEntry option) throws FavoritesException
	{
		boolean result = false;
		SQLiteDatabase myDataBase = null;
		if (databaseExists(con)) {
			myDataBase = SQLiteDatabase.openDatabase(TicketStorage.getAppDataPath(con) + "DBs/" + DB_NAME, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			
			// Passes the open connection so isFavorite reuses it instead of opening a second one.
			if (isFavorite(con, myDataBase, option)) {
				myDataBase.close();
				throw new FavoritesException("This item Already existed. ID : 0");
			}
			
			result = true;
			// Columns are mapped as position to EntityNo, label to Entity, value to TimeStamp and
			// link.code to Lang. Locale.ENGLISH keeps the %d digits ASCII.
			final String query = String.format(Locale.ENGLISH, "INSERT INTO %s (EntityNo,Entity,TimeStamp,Lang) VALUES (%d,\"%s\",\"%s\",%d);", "Favorites",option.position,option.label,option.value,option.link.code);
			try {
				myDataBase.execSQL(query);
			} catch (Exception e) {
				result = false;
				e.printStackTrace();
			}
		} else {
			createDatabase(con);
			result = addFavorite(con,option);
		}
		// This is also reached after the recursive branch, where myDataBase is still null.
		if (myDataBase != null) {
			myDataBase.close();
		}
		return result;
	}
	
	/**
	 * Deletes every row matching number, entity code and language. It returns true even when no
	 * row matched; only an SQL error gives false. It does not check first that the file exists.
	 */
	public static boolean removeFavorite(Activity activity, FavoriteEntry option)
	{
		boolean result = true;
		SQLiteDatabase db = SearchDatabase.openDatabase(activity, DB_NAME, SQLiteDatabase.OPEN_READWRITE);
		
		
		final String query = String.format(Locale.ENGLISH, "DELETE FROM %s WHERE EntityNo=%d AND Entity=\"%s\" AND Lang=%d", "Favorites",option.position,option.label,option.link.code);
		try {
			db.execSQL(query);
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		
		db.close();
		return result;
	}
	
	/**
	 * A missing file is created and reported as not a favorite. When db is null a read-only
	 * connection is opened here and closed before returning; a connection passed in by the caller
	 * is left open.
	 */
	public static boolean isFavorite(Context con, SQLiteDatabase db, FavoriteEntry option) {
		boolean result = false;
		int count = -1;
		if (!databaseExists(con)) {
			createDatabase(con);
			return false;
		}
		
		SQLiteDatabase opened = null;
		if (db == null) {
			db = opened = SearchDatabase.openDatabase(con, DB_NAME, SQLiteDatabase.OPEN_READONLY);
		}
		
		try {
			final String query = String.format(Locale.ENGLISH, "SELECT COUNT(ID) FROM %s WHERE Entity=\"%s\" AND EntityNo=%d AND Lang=%d;", "Favorites",option.label,option.position,option.link.code);
			Cursor cursor = db.rawQuery(query, null);
			cursor.moveToFirst();
			// COUNT always returns one row. -1 results only if the cursor has no row or no column,
			// and a query error also leaves -1, so errors read as not a favorite.
			count = (cursor.getCount() > 0) && (cursor.getColumnCount() > 0) ?
					cursor.getInt(0) : -1;
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		result = count > 0;
		if (opened != null) {
			opened.close();
		}
		return result;
	}
	
	/**
	 * Synchronized on the class, so two callers never build the list at once. Rows come sorted by
	 * Entity and then TimeStamp, which fixes the item order within each category's id list.
	 */
	public static synchronized ArrayList getFavorites(ActivityMyFavorites activity, Language language) {
		ArrayList result = new ArrayList();
		ArrayList dbItems = new ArrayList();
		if (!databaseExists(activity)) {
			createDatabase(activity);
		}
		
		SQLiteDatabase db = SearchDatabase.openDatabase(activity , DB_NAME, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = SearchDatabase.rawQuery(db, String.format(Locale.ENGLISH, "SELECT EntityNo, Entity, TimeStamp FROM %s WHERE Lang = %d ORDER BY Entity,TimeStamp", "Favorites",language.code));
		
		dbItems = readEntries(cursor);
		cursor.close();
		result.addAll(groupByCategory(activity, dbItems));
		db.close();
		return result;
	}
	
	/**
	 * Fills position, label and value only; link stays unset. It closes the cursor itself, so the
	 * caller's later close is a second close.
	 */
	private static ArrayList readEntries(Cursor cursor) {
		ArrayList result = new ArrayList();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			FavoriteEntry option = new FavoriteEntry();
			
			option.position = cursor.getInt(0);
			option.label = cursor.getString(1);
			option.value = cursor.getString(2);
			result.add(option);
			cursor.moveToNext();
		}
		cursor.close();
		return result;
	}
	
	/**
	 * Builds one comma-separated id string per entity code. For example, rows labelled "59" with
	 * positions 3 and 8 give "3,8,", and the trailing comma is cut before the lookup. Labels
	 * matching none of the codes are dropped. Category order is fixed, and a header is added only
	 * when its category has ids.
	 */
	private static ArrayList groupByCategory(ActivityMyFavorites activity, ArrayList dbItems) {
		ArrayList result = new ArrayList();
		String fatwas = "",
				isftas = "",
				manasek = "",
				recommends = "",
				media = "",
				news = "";

		// Entity codes: 59 fatwa, 59_6 manasek, 60 istefta, 61 recommendation, 24 media, 65 news
		for (Iterator iterator = dbItems.iterator(); iterator.hasNext();)
		{
			FavoriteEntry item = (FavoriteEntry)iterator.next();
			if (item.label.equals("59"))
				fatwas += item.position + ",";
			else if (item.label.equals("59_6"))
				manasek += item.position + ",";
			else if (item.label.equals("60"))
				isftas += item.position + ",";
			else if (item.label.equals("61"))
				recommends += item.position + ",";
			else if (item.label.equals("24"))
				media += item.position + ",";
			else if (item.label.equals("65"))
				news += item.position + ",";
		}

		if (fatwas.length() > 0) {
			result.add(new HeaderItem(activity.getResources().getString(R.string.cat_infatwa)));
			// The language here comes from AppSettings, not from the language passed to
			// getFavorites.
			result.addAll(FatwaRepository.findByNumbers(activity, fatwas.substring(0, fatwas.length() - 1), AppSettings.getLanguage(activity)));
		}
		if (manasek.length() > 0) {
			result.add(new HeaderItem(activity.getResources().getString(R.string.cat_inmanasek)));
			String ids = manasek.substring(0, manasek.length() - 1);
			Language language = AppSettings.getLanguage(activity);
			// Manasek items are read straight from the manasek article database for the current
			// language, taking rows whose No is in the id list.
			SQLiteDatabase db = SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.MANASEK_HAJ, language), SQLiteDatabase.OPEN_READONLY);
			Cursor cursor = SearchDatabase.rawQuery(db, "SELECT No,Title FROM Details Where No IN (" + ids + ")");
			// An empty cursor yields an empty list, so a header can appear with no items below it.
			ArrayList items = cursor.getCount() > 0 ? FatwaDetailLoader.readContentItems(cursor, ListItem.ListType.MANASEK) : new ArrayList();
			db.close();
			cursor.close();
			result.addAll(items);
		}
		if (isftas.length() > 0) {
			result.add(new HeaderItem(activity.getResources().getString(R.string.cat_inistefta)));
			result.addAll(IsteftaRepository.findByNumbers(activity, isftas.substring(0, isftas.length() - 1), AppSettings.getLanguage(activity)));
		}
		if (recommends.length() > 0) {
			result.add(new HeaderItem(activity.getResources().getString(R.string.cat_inrequmendation)));
			result.addAll(PlayerListLoader.loadRecommendedItems(activity, recommends.substring(0, recommends.length() - 1), AppSettings.getLanguage(activity)));
		}
		if (media.length() > 0) {
			result.add(new HeaderItem(activity.getResources().getString(R.string.cat_inMedia)));
			// Media and news use getActivityLanguage rather than getLanguage, and differ only in
			// list type.
			result.addAll(SubtitleLoader.loadFavorites(activity, media.substring(0, media.length() - 1), AppSettings.getActivityLanguage(activity), ListItem.ListType.MEDIA));
		}
		if (news.length() > 0) {
			result.add(new HeaderItem(activity.getResources().getString(R.string.cat_inNews)));
			result.addAll(SubtitleLoader.loadFavorites(activity, news.substring(0, news.length() - 1), AppSettings.getActivityLanguage(activity), ListItem.ListType.NEWS));
		}
		return result;
	}
	
	/**
	 * Remaps stored language codes 1 to 11 and 2 to 12, and does nothing if the file is missing.
	 * Running it again changes nothing, since 11 and 12 are never remapped.
	 */
	public static void updateLanguageCodes(ActivityMain activity) {
		SQLiteDatabase myDataBase = null;
		if (databaseExists(activity)) {
			myDataBase = SQLiteDatabase.openDatabase(TicketStorage.getAppDataPath(activity) + "DBs/" + DB_NAME, null,SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			final String[] queries = new String[] {
				"UPDATE " + DB_NAME + " set Lang = 11 WHERE Lang = 1;",
				"UPDATE " + DB_NAME + " set Lang = 12 WHERE Lang = 2"
			};
			
			for (int i=0;i<queries.length;i++)
			{
				myDataBase.execSQL(queries[i]);
			}
			
			myDataBase.close();
		} else {
			return;
		}
	}
	
}
