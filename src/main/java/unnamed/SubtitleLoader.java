/*
 * Holds two roles: static loaders that read media, news, places, favorites, cross references and
 * language codes from the activities SQLite database for a language, and a download callback that
 * shows a progress dialog on start and, after a successful subtitle download, reads and parses the
 * .srt file and starts the player. The loaders open the database, run a query, map rows into
 * ListItem, NewsItem or Article objects and close cursor and database. readMedia calls loadPlace
 * and the two cross-reference loaders, each of which opens the database again. Every switch goes
 * through a lazily built table that maps an enum ordinal to a fixed case number.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityActivitiesList;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMyFavorites;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ListItem.ListType;
import unnamed.NewsItem.ItemType;
import unnamed.ApiModels.ApiResult.ResultCode;

public final class SubtitleLoader implements ContentDownloader.DownloadCallback {
	private ActivityPlayer player;
	private ActivityPlayer activity;
	/**
	 * Created by onStart and dismissed by each branch of onComplete, so onStart must run first; it
	 * starts out null.
	 */
	private ProgressDialog progressDialog;

	/**
	 * onStart and onComplete use player for player state and activity for resources, paths and
	 * toasts.
	 */
	public SubtitleLoader(ActivityPlayer player, ActivityPlayer activity) {
		this.player = player;
		this.activity = activity;
		this.progressDialog = null;
	}

	/**
	 * Leaves player, activity and progressDialog null, so onStart and onComplete cannot be used on
	 * an instance built this way.
	 */
	public SubtitleLoader() {
	}

	/**
	 * Returns Media and News rows merged into NewsItems, newest TimeStamp first. getCalendarType's
	 * result is passed for every %1$s, so with a Farsi app setting the date column read is
	 * DateJalali; Media rows carry Type 1, News rows Type 2 and an empty Length.
	 */
	public static ArrayList loadActivities(ActivityActivitiesList activityActivitiesList, Language language) {
		ArrayList items = new ArrayList();
		SQLiteDatabase db = SearchDatabase.openDatabase(activityActivitiesList, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
		String sqlQuery = "SELECT No, Title, Date%1$s, Type, Length FROM (SELECT No, Title, 1 AS Type, Date%1$s, Length, TimeStamp from Media UNION ALL SELECT No, Title, 2 AS Type, Date%1$s, '' AS Length, TimeStamp from News) order by TimeStamp Desc";
		Cursor cursor = SearchDatabase.rawQueryFormatted(db, sqlQuery, getCalendarType(activityActivitiesList));
		items.addAll(readActivityItems(cursor));
		cursor.close();
		db.close();
		return items;
	}

	/**
	 * Loads one Media row by No into an Article; when no row matches, a new empty Article is
	 * returned instead of null.
	 */
	public static Article loadMedia(ActivityMediaSummary activityMediaSummary, int No, Language language) {
		Cursor cursor;
		Article article = new Article();
		SQLiteDatabase db = SearchDatabase.openDatabase(activityMediaSummary, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
		String calendarType = getCalendarType(activityMediaSummary);
		// No is appended as a number, so No = 12 ends the query with WHERE no = 12; the date
		// column again depends on calendarType.
		String append = new StringBuilder(String.valueOf("SELECT ID, No, Title, Length, Date%1$s, Place, dLang, sLang, AudioLow, AudioHigh, VideoLow, VideoMedium, VideoHigh, LastTimeStamp FROM Media WHERE no = ")).append(No).toString();
		// The count check guards readMedia, which reads the first row without checking that one
		// exists.
		if ((cursor = SearchDatabase.rawQueryFormatted(db, append, calendarType)).getCount() > 0) {
			article = readMedia(activityMediaSummary, cursor, language);
		}
		cursor.close();
		db.close();
		return article;
	}

	/**
	 * Looks up titles of favorite Media or News rows. entityList forms the text inside IN (...),
	 * so it must be a comma-separated list of numbers such as 3,7,9.
	 */
	public static ArrayList loadFavorites(ActivityMyFavorites activityMyFavorites, String entityList, Language language, ListType listType) {
		Cursor cursor = null;
		SQLiteDatabase Db = SearchDatabase.openDatabase(activityMyFavorites, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
		// Case 7 is ListType.MEDIA and case 8 is ListType.NEWS per getListTypeOrdinals; for any
		// other listType no query runs and cursor stays null.
		switch (getListTypeOrdinals()[listType.ordinal()]) {
			case 7:
				cursor = SearchDatabase.rawQuery(Db, "Select No,Title From Media Where No IN (" + entityList + ")");
				break;
			case 8:
				cursor = SearchDatabase.rawQuery(Db, "Select No,Title From News Where No IN (" + entityList + ")");
				break;
		}
		ArrayList items = new ArrayList();
		// A null or empty cursor leaves items as a new empty list; otherwise each row becomes a
		// ListItem tagged with listType.
		if (cursor != null && cursor.getCount() > 0) {
			items = readListItems(cursor, listType);
		}
		if (cursor != null) {
			cursor.close();
		}
		Db.close();
		return items;
	}

	/**
	 * Maps each row's No and Title to a ListItem of the given type and closes the cursor itself
	 * before returning.
	 */
	private static ArrayList<ListItem> readListItems(Cursor inputCursor, ListType newsType) {
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		for (inputCursor.moveToFirst(); !inputCursor.isAfterLast(); inputCursor.moveToNext()) {
			ListItem fItem = new ListItem();
			if (inputCursor.isBeforeFirst()) {
				inputCursor.moveToFirst();
			}
			fItem.id = inputCursor.getInt(0);
			fItem.title = inputCursor.getString(1);
			fItem.type = newsType;
			items.add(fItem);
		}
		inputCursor.close();
		return items;
	}

	/**
	 * Fills an Article from a row of loadMedia's SELECT. Column 0 is ID and column 1 is No, so
	 * article.id holds No, the same key the cross-reference lookups below use.
	 */
	private static Article readMedia(ActivityMediaSummary activityMediaSummary, Cursor inputCursor, Language language) {
		Article article = new Article();
		if (inputCursor.isBeforeFirst()) {
			inputCursor.moveToFirst();
		}
		article.id = inputCursor.getInt(1);
		article.title = inputCursor.getString(2);
		article.length = inputCursor.getString(3);
		article.dateText = inputCursor.getString(4);
		// Column 5 is a place number, turned into a (No, Title) pair by loadPlace, which opens the
		// database again.
		article.place = loadPlace(activityMediaSummary, inputCursor.getInt(5), language);
		article.detailLanguages = Language.parseList(inputCursor.getString(6), ",");
		article.subtitleLanguages = Language.parseList(inputCursor.getString(7), ",");
		// Sizes keep column order: audio as [AudioLow, AudioHigh], video as [VideoLow,
		// VideoMedium, VideoHigh].
		article.audioSizes = toIntList(inputCursor.getInt(8), inputCursor.getInt(9));
		article.videoSizes = toIntList(inputCursor.getInt(10), inputCursor.getInt(11), inputCursor.getInt(12));

		// Passing ItemType.MEDIA selects case 2 in both loaders, so only CRs rows with Entity2 =
		// 24 and EntityNo2 = article.id are followed.
		article.relatedMedia = loadMediaCrossReferences(activityMediaSummary, ItemType.MEDIA, article.id, language);
		article.relatedNews = loadNewsCrossReferences(activityMediaSummary, ItemType.MEDIA, article.id, language);
		// Column 13, LastTimeStamp, is read as a long and stored as its decimal text.
		article.date = LocalizedText.of(Long.toString(inputCursor.getLong(13)));
		inputCursor.moveToNext();
		inputCursor.close();

		return article;
	}

	/**
	 * The Media rows related to the item: itemType picks the CRs codes of the item (NEWS or
	 * MEDIA), filtered with EntityNo2 = id. A DatabaseException is printed and whatever was
	 * collected, possibly nothing, is returned.
	 */
	public static ArrayList loadMediaCrossReferences(Activity activity, ItemType itemType, int id, Language language) {
		ArrayList items = new ArrayList();
		// type is MEDIA in both cases, so every item returned here is tagged MEDIA.
		ItemType type = ItemType.MEDIA;
		try {
			SQLiteDatabase db = SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
			Cursor cursor = null;
			// Case 1 is ItemType.NEWS (Entity2 = 65) and case 2 is ItemType.MEDIA (Entity2 = 24)
			// per getContentTypeOrdinals; itemType must be one of these, since any other leaves
			// cursor null for the loop below.
			switch (getContentTypeOrdinals()[itemType.ordinal()]) {
				case 1:
					cursor = SearchDatabase.rawQuery(db, "SELECT Distinct No,Title,Date,Length FROM Media AS I left Join CRs AS C on I.No = C.EntityNo1 where C.Entity1 = 24 AND C.Entity2 = 65  AND C.EntityNo2 = " + id);
					type = ItemType.MEDIA;
					break;
				case 2:
					cursor = SearchDatabase.rawQuery(db, "SELECT Distinct No,Title,Date,Length FROM Media AS I left Join CRs AS C on I.No = C.EntityNo1 where C.Entity1 = 24 AND C.Entity2 = 24  AND C.EntityNo2 = " + id);
					type = ItemType.MEDIA;
					break;
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				NewsItem fItem = new NewsItem();
				fItem.id = cursor.getInt(0);
				fItem.title = cursor.getString(1);
				// Date goes into text and Length into summary, the slots readActivityItems uses
				// for Media rows.
				fItem.text = cursor.getString(2);
				fItem.summary = cursor.getString(3);
				fItem.type = type;
				items.add(fItem);
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Same as loadMediaCrossReferences, but for the News rows related to the item; TimeStamp
	 * fills the text slot and Length is '', so the four columns come in the same order.
	 */
	public static ArrayList loadNewsCrossReferences(Activity activity, ItemType itemType, int id, Language language) {
		ArrayList items = new ArrayList();
		ItemType type = ItemType.NEWS;
		try {
			SQLiteDatabase db = SearchDatabase.openDatabase(activity, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
			Cursor cursor = null;
			// Same mapping as in loadMediaCrossReferences: NEWS follows CRs rows with Entity2 =
			// 65, MEDIA those with Entity2 = 24, both with Entity1 = 65 on the News side.
			switch (getContentTypeOrdinals()[itemType.ordinal()]) {
				case 1:
					cursor = SearchDatabase.rawQuery(db, "SELECT Distinct No,Title,TimeStamp,'' AS Length FROM News AS I left Join CRs AS C on I.No = C.EntityNo1 where C.Entity1 = 65 AND C.Entity2 = 65  AND C.EntityNo2 = " + id);
					type = ItemType.NEWS;
					break;
				case 2:
					cursor = SearchDatabase.rawQuery(db, "SELECT Distinct No,Title,TimeStamp,'' AS Length FROM News AS I left Join CRs AS C on I.No = C.EntityNo1 where C.Entity1 = 65 AND C.Entity2 = 24  AND C.EntityNo2 = " + id);
					type = ItemType.NEWS;
					break;
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				NewsItem fItem = new NewsItem();
				fItem.id = cursor.getInt(0);
				fItem.title = cursor.getString(1);
				// text here holds TimeStamp rather than a date, and summary is always the empty
				// Length.
				fItem.text = cursor.getString(2);
				fItem.summary = cursor.getString(3);
				fItem.type = type;
				items.add(fItem);
				cursor.moveToNext();
			}
			cursor.close();
			db.close();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return items;
	}

	/**
	 * Boxes the values in argument order, e.g. toIntList(5, 9) gives [5, 9].
	 */
	private static ArrayList<Integer> toIntList(int... items) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		for (int i = 0; i < items.length; i++) {
			result.add(items[i]);
		}

		return result;
	}

	/**
	 * Returns (No, Title) of the matching place from the first row, or (0, "") when no place has
	 * that number. After a DatabaseException the trace is printed and null is returned.
	 */
	private static Pair loadPlace(ActivityMediaSummary activityMediaSummary, int No, Language language) {
		Pair result = null;
		try {
			SQLiteDatabase Db = SearchDatabase.openDatabase(activityMediaSummary, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
			Cursor cursor = SearchDatabase.rawQuery(Db, "SELECT No, Title FROM Places WHERE no = " + No);
			if (cursor.getCount() > 0) {
				if (cursor.isBeforeFirst()) {
					cursor.moveToFirst();
				}
				int number = cursor.getInt(0);
				String text = cursor.getString(1);
				result = new Pair(number, text);
			} else {
				result = new Pair(0, "");
			}
			cursor.close();
			Db.close();
		} catch (DatabaseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Converts rows of loadActivities' union query and closes the cursor. Column 3 picks the kind:
	 * 1 means Media, which keeps Length as summary; any other value means News with an empty
	 * summary. For example, a row (12, title, date, 2, '') becomes a NEWS item with summary "".
	 */
	private static ArrayList<NewsItem> readActivityItems(Cursor cursor) {
		ArrayList<NewsItem> items = new ArrayList<NewsItem>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			NewsItem fItem = new NewsItem();
			if (cursor.isBeforeFirst()) {
				cursor.moveToFirst();
			}
			fItem.id = cursor.getInt(0);
			fItem.title = cursor.getString(1);
			fItem.text = cursor.getString(2);
			if (cursor.getInt(3) == 1) {
				fItem.type = ItemType.MEDIA;
				fItem.summary = cursor.getString(4);
			} else {
				fItem.type = ItemType.NEWS;
				fItem.summary = "";
			}
			items.add(fItem);
			cursor.moveToNext();
		}
		cursor.close();
		return items;
	}

	/**
	 * Reads the comma-separated language codes stored in the info table and parses them into
	 * Languages. info must have a row, because the value is read without a count check.
	 */
	public static ArrayList loadLanguages(ActivityActivitiesList activityActivitiesList, Language language) {
		String languageCodes = "";
		SQLiteDatabase db = SearchDatabase.openDatabase(activityActivitiesList, CategoryHelper.getArticleCode(CategoryHelper.Category.ACTIVITIES, language), 1);
		Cursor cursor = SearchDatabase.rawQuery(db, "SELECT language FROM info");
		if (cursor.isBeforeFirst()) {
			cursor.moveToFirst();
		}
		languageCodes = cursor.getString(0);
		cursor.close();
		db.close();
		return Language.parseList(languageCodes, ",");
	}

	/**
	 * Shows the progress dialog that every onComplete path dismisses, taking its title and message
	 * from activity's resources.
	 */
	@Override
	public final void onStart() {
		this.progressDialog = ActivityPlayer.showProgressDialog(this.player, this.activity, this.activity.getResources().getString(R.string.GettingData), this.activity.getResources().getString(R.string.loading));
	}

	@Override
	public final void onComplete(boolean isInternetAvailable, ResultCode resultCode, boolean returnData) {
		if (isInternetAvailable) {
			switch (getResultOrdinals()[resultCode.ordinal()]) {
				case 3:
					if (returnData) {
						// The downloaded file is read from <app data>/Media/<media no>-<subtitle
						// language code>.srt, e.g. Media/42-<code>.srt for media 42.
						ActivityPlayer.setSubtitlePath(player, TicketStorage.getAppDataPath(this.activity) + "Media/" + ActivityPlayer.getMediaNo(player) + "-" + ActivityPlayer.getSubtitleLanguage(player).code + ".srt");
						ActivityPlayer.setSubtitleText(player, TicketingFinisher.readFile(ActivityPlayer.getSubtitlePath(player)));
						// Cues are split on blank lines, so each .srt block becomes one string for
						// parseSubtitles; text with \r\n line endings holds no \n\n and stays one
						// block.
						String[] cues = ActivityPlayer.getSubtitleText(player).split("\n\n");
						ActivityPlayer.setSubtitles(player, TicketingFinisher.parseSubtitles(cues));
						// The subtitle updater is posted and the dialog dismissed before the media
						// player starts.
						ActivityPlayer.getHandler(player).post(ActivityPlayer.getSubtitleUpdater(player));
						this.progressDialog.dismiss();
						ActivityPlayer.getMediaPlayer(player).start();
						return;
					}
					// Success with no subtitle file: the same end as a failure.
					this.progressDialog.dismiss();
					Toast.makeText(this.activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
					break;
				// Case 4 is unSuccess and case 6 is NOT_EXIST per getResultOrdinals; they end the
				// same way as the default branch.
				case 4:
					this.progressDialog.dismiss();
					Toast.makeText(this.activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
					return;
				case 6:
					this.progressDialog.dismiss();
					Toast.makeText(this.activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
					return;
				default:
					this.progressDialog.dismiss();
					Toast.makeText(this.activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
					break;
			}
		} else {
			this.progressDialog.dismiss();
			Toast.makeText(this.activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Picks the date-column suffix from the app's language setting, not from any loader's language
	 * argument: ARABIC (case 2) gives Hijri, FARSI (case 3) gives Jalali, and every other language
	 * Gregorian.
	 */
	public static String getCalendarType(Activity activity) {
		String calendarType = "";
		Language language = AppSettings.getLanguage(activity);
		switch (getLanguageOrdinals()[language.ordinal()]) {
			case 2:
				calendarType = "Hijri";
				break;
			case 3:
				calendarType = "Jalali";
				break;
			default:
				calendarType = "Gregorian";
				break;
		}
		return calendarType;
	}

	/**
	 * Lazily built lookup tables, each mapping an enum constant's ordinal to the case number used
	 * in a switch above; a constant left unmapped reads 0 and matches no numbered case.
	 */
	private static int[] resultOrdinals;
	private static int[] languageOrdinals;
	private static int[] listTypeOrdinals;
	private static int[] contentTypeOrdinals;

	/**
	 * Built once and cached, e.g. success maps to 3 and unSuccess to 4. Each assignment has its
	 * own try, so a constant missing at run time (NoSuchFieldError) leaves only its own slot at 0.
	 */
	private static int[] getResultOrdinals() {
		if (resultOrdinals != null) {
			return resultOrdinals;
		}
		int[] ordinalsArray = new int[ResultCode.values().length];
		try {
			ordinalsArray[ResultCode.NOT_EXIST.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ResultCode.authentication_error.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ResultCode.duplication.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ResultCode.internet_error.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ResultCode.success.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ResultCode.unSuccess.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		resultOrdinals = ordinalsArray;
		return ordinalsArray;
	}

	/**
	 * Of these numbers, getCalendarType only tests 2 (ARABIC) and 3 (FARSI).
	 */
	private static int[] getLanguageOrdinals() {
		if (languageOrdinals != null) {
			return languageOrdinals;
		}
		int[] ordinalsArray = new int[Language.values().length];
		try {
			ordinalsArray[Language.ARABIC.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.AZERBAIJANI.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.CHINESE.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.ENGLISH.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.FARSI.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.FRENCH.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.GERMAN.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.INDONESIAN.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.MALAY.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.NONE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.NORWEGIAN.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.PASHTO.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.RUSSIAN.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.SWAHILI.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.TURKISH.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[Language.URDU.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		languageOrdinals = ordinalsArray;
		return ordinalsArray;
	}

	/**
	 * loadFavorites only acts on 7 (MEDIA) and 8 (NEWS).
	 */
	private static int[] getListTypeOrdinals() {
		if (listTypeOrdinals != null) {
			return listTypeOrdinals;
		}
		int[] ordinalsArray = new int[ListType.values().length];
		try {
			ordinalsArray[ListType.DONT_CARE.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.ENTRIE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.FATWA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.ISTEFTA.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.MANASEK.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.MEDIA.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.NEWS.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.REQUMENDATION.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ListType.TOC.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		listTypeOrdinals = ordinalsArray;
		return ordinalsArray;
	}

	/**
	 * NEWS maps to 1 and MEDIA to 2, the case numbers both cross-reference loaders switch on.
	 */
	public static int[] getContentTypeOrdinals() {
		if (contentTypeOrdinals != null) {
			return contentTypeOrdinals;
		}
		int[] ordinalsArray = new int[ItemType.values().length];
		try {
			ordinalsArray[ItemType.MEDIA.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinalsArray[ItemType.NEWS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		contentTypeOrdinals = ordinalsArray;
		return ordinalsArray;
	}
}
