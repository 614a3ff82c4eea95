/*
 * Runs a text search over one category's SQLite database and reports the outcome to a
 * SearchDatabase callback. run picks the category from searchType, opens that category's database
 * read-only for the given language, matches the normalized query as a substring against title and
 * body columns, converts matching rows to list items, and then calls onLoaded with the finished
 * flag and the results list. The results field starts as an empty list and is replaced only when a
 * query completes.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

public final class SearchRunnable implements Runnable {
	private final SearchDatabase callback;
	private final ItemKind searchType;
	private final ActivitySearch activity;
	private final String query;
	private final Language language;
	/**
	 * Empty until a search completes; a caught DatabaseException leaves it empty.
	 */
	private ArrayList<ListItem> results;
	/**
	 * Set true after any of the four handled types, even when a DatabaseException was caught; it
	 * stays false only when searchType matches no case.
	 */
	private boolean finished;
	
	public SearchRunnable(SearchDatabase callback, ItemKind searchType, ActivitySearch activity, String query, Language language) {
		this.callback = callback;
		this.searchType = searchType;
		this.activity = activity;
		this.query = query;
		this.language = language;
		this.results = new ArrayList<ListItem>();
		this.finished = false;
	}
	
	// Doubles the quotes so the search text stays inside the quoted SQL literal
	private static String escapeQuotes(String text) {
		// Example: the text say "hi" becomes say ""hi""; null passes through as null.
		return text == null ? null : text.replace("\"", "\"\"");
	}
	
	@Override
	public final void run() {
		// A null searchType throws NullPointerException here; a value with no case skips the
		// search, so onLoaded receives false and the empty list.
		switch (searchType) {
			case REQUMENDATION: {
				try {
					String normalizedQuery = escapeQuotes(LocalizedText.normalize(query));
					SQLiteDatabase sqLiteDatabase = SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.REQUMENDATION, language), SQLiteDatabase.OPEN_READONLY);
					// Recommendations are matched on the raw Title and Text columns, unlike the
					// Stripped columns used below; a row matches when either column contains the
					// query anywhere, so abc matches xabcy.
					Cursor cursor = SearchDatabase.rawQuery(sqLiteDatabase, "SELECT No,Title FROM Details WHERE Title LIKE \"%" + normalizedQuery + "%\" OR Text LIKE \"%" + normalizedQuery + "%\"");
					ArrayList<ListItem> result = new ArrayList<ListItem>();
					// With zero rows the reader is not called and the new empty list is stored.
					if (cursor.getCount() > 0)
						result = PlayerListLoader.readItemsOfType(cursor, ListItem.ListType.REQUMENDATION);
					cursor.close();
					sqLiteDatabase.close();
					results = result;
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
				finished = true;
				break;
			}
			case FATWA: {
				try {
					String normalizedQuery = escapeQuotes(LocalizedText.normalize(query));
					SQLiteDatabase sqLiteDatabase = SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.FATWA, language), SQLiteDatabase.OPEN_READONLY);
					Cursor cursor = SearchDatabase.rawQuery(sqLiteDatabase, "SELECT No,Title FROM Details WHERE TitleStripped LIKE \"%" + normalizedQuery + "%\" OR TextStripped LIKE \"%" + normalizedQuery + "%\"");
					ArrayList<ListItem> result = new ArrayList<ListItem>();
					if (cursor.getCount() > 0)
						result = FatwaRepository.toItemList(cursor, ListItem.ListType.FATWA);
					sqLiteDatabase.close();
					cursor.close();
					results = result;
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
				finished = true;
				break;
			}
			case MANASEK: {
				try {
					String normalizedQuery = escapeQuotes(LocalizedText.normalize(query));
					SQLiteDatabase sqLiteDatabase = SearchDatabase.openDatabase(activity ,CategoryHelper.getArticleCode(CategoryHelper.Category.MANASEK_HAJ, language), SQLiteDatabase.OPEN_READONLY);
					Cursor cursor = SearchDatabase.rawQuery(sqLiteDatabase, "SELECT No,Title FROM Details WHERE TitleStripped LIKE \"%" + normalizedQuery + "%\" OR TextStripped LIKE \"%" + normalizedQuery + "%\"");
					ArrayList<ListItem> result = new ArrayList<ListItem>();
					if (cursor.getCount() > 0)
						result = FatwaDetailLoader.readContentItems(cursor, ListItem.ListType.MANASEK);
					sqLiteDatabase.close();
					cursor.close();
					results = result;
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
				finished = true;
				break;
			}
			case ISTEFTA: {
				try {
					String normalizedQuery = escapeQuotes(LocalizedText.normalize(query));
					SQLiteDatabase sqLiteDatabase = SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.ISTEFTA, language), SQLiteDatabase.OPEN_READONLY);
					// Istefta also selects the Question column and searches QuestionStripped
					// instead of a text column.
					Cursor cursor = SearchDatabase.rawQuery(sqLiteDatabase, "SELECT No,Title,Question FROM Details WHERE TitleStripped LIKE \"%" + normalizedQuery + "%\" OR QuestionStripped LIKE \"%" + normalizedQuery + "%\"");
					ArrayList<ListItem> result = new ArrayList<ListItem>();
					if (cursor.getCount() > 0)
						result = IsteftaRepository.toItemList(cursor, ListItem.ListType.ISTEFTA);
					sqLiteDatabase.close();
					cursor.close();
					results = result;
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
				finished = true;
			}
		}
		// Only DatabaseException is caught above, so any other exception ends run before this
		// callback is made.
		callback.onLoaded(finished, results);
	}
}
