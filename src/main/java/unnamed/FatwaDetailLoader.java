/*
 * Reads rows from the Details table of the database that CategoryHelper names for MANASEK_HAJ and
 * the given language. There is one lookup by number, and two for the next or previous row with the
 * same Parent, ordered by No. Each lookup opens, queries and closes its own read-only database and
 * maps the row with readFatwaDetail. readContentItems turns an (id, title) cursor into ListItems.
 * An instance bound to the player steps the size of its subtitle text.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.Managers.PlayerManager.VideoControllerView;

public final class FatwaDetailLoader implements VideoControllerView.TextSizeListener {
	private ActivityPlayer player;

	public FatwaDetailLoader(ActivityPlayer activityPlayer) {
		this.player = activityPlayer;
	}

	public FatwaDetailLoader() {
	}

	/**
	 * Walks every row from the first, reading column 0 as id and column 1 as title. TOC stays TOC,
	 * and any other type, null included, becomes MANASEK. An empty cursor gives an empty list. The
	 * cursor is closed here, so callers must not reuse it.
	 */
	public static ArrayList<ListItem> readContentItems(Cursor statuseCursor, ListItem.ListType type) {
		ArrayList<ListItem> listItems = new ArrayList();
		statuseCursor.moveToFirst();
		while (!statuseCursor.isAfterLast()) {
			ListItem listItem = new ListItem();
			if (statuseCursor.isBeforeFirst()) {
				statuseCursor.moveToFirst();
			}
			listItem.id = statuseCursor.getInt(0);
			listItem.title = statuseCursor.getString(1);
			if (type == ListItem.ListType.TOC) {
				listItem.type = ListItem.ListType.TOC;
			} else {
				listItem.type = ListItem.ListType.MANASEK;
			}
			listItems.add(listItem);
			statuseCursor.moveToNext();
		}
		statuseCursor.close();
		return listItems;
	}

	/**
	 * Returns an empty FatwaDetail, never null, when no row has that No. The three lookups are
	 * static synchronized, so they share the class lock and run one at a time.
	 */
	public static synchronized FatwaDetail getFatwaDetail(ActivityFatwaItem contextActivity, int fatwaDetailId, Language language) {
		FatwaDetail detail = new FatwaDetail();
		SQLiteDatabase dataBaseReadable = SearchDatabase.openDatabase(contextActivity,
				CategoryHelper.getArticleCode(CategoryHelper.Category.MANASEK_HAJ, language), SQLiteDatabase.OPEN_READONLY);
		String statuseText = new StringBuilder("SELECT * FROM Details WHERE No = ").append(fatwaDetailId)
				.toString();
		Cursor statuseCursor = SearchDatabase.rawQuery(dataBaseReadable, statuseText);
		if (statuseCursor.getCount() > 0) {
			detail = readFatwaDetail(statuseCursor);
		}
		// The cursor is closed before the database it was read from.
		statuseCursor.close();
		dataBaseReadable.close();
		return detail;
	}

	public static synchronized FatwaDetail getNextFatwaDetail(ActivityFatwaItem contextActivity,
			int fatwaDetailId, int parentId, Language language) {
		FatwaDetail detail = null;
		SQLiteDatabase dataBaseReadable = SearchDatabase.openDatabase(contextActivity,
				CategoryHelper.getArticleCode(CategoryHelper.Category.MANASEK_HAJ, language), SQLiteDatabase.OPEN_READONLY);
		// Finds the next sibling: the smallest No above fatwaDetailId with the same Parent. For
		// example, numbers 4, 7 and 9 under one parent with id 7 give 9. The result is null when
		// there is none.
		String statuseText = new StringBuilder(
				"SELECT * FROM Details WHERE Parent = ").append(parentId).append(" AND No > ")
				.append(fatwaDetailId).append(" ORDER BY No LIMIT 1").toString();
		Cursor statuseCursor = SearchDatabase.rawQuery(dataBaseReadable, statuseText);
		// Unlike getFatwaDetail, a failure while reading closes both handles and returns null
		// instead of throwing.
		try {
			if (statuseCursor.getCount() > 0) {
				detail = readFatwaDetail(statuseCursor);
			}
		} catch (Exception e) {
			statuseCursor.close();
			dataBaseReadable.close();
			return null;
		}
		statuseCursor.close();
		dataBaseReadable.close();
		return detail;
	}

	public static synchronized FatwaDetail getPreviousFatwaDetail(ActivityFatwaItem contextActivity,
			int fatwaDetailId, int parentId, Language language) {
		FatwaDetail detail = null;
		SQLiteDatabase dataBaseReadable = SearchDatabase.openDatabase(contextActivity,
				CategoryHelper.getArticleCode(CategoryHelper.Category.MANASEK_HAJ, language), SQLiteDatabase.OPEN_READONLY);
		// Finds the previous sibling: the largest No below fatwaDetailId with the same Parent, so
		// id 7 among 4, 7 and 9 gives 4.
		String statuseText = new StringBuilder(
				"SELECT * FROM Details WHERE Parent = ").append(parentId).append(" AND No < ")
				.append(fatwaDetailId).append(" ORDER BY No DESC LIMIT 1").toString();
		Cursor statuseCursor = SearchDatabase.rawQuery(dataBaseReadable, statuseText);
		try {
			if (statuseCursor.getCount() > 0) {
				detail = readFatwaDetail(statuseCursor);
			}
		} catch (Exception e) {
			statuseCursor.close();
			dataBaseReadable.close();
			return null;
		}
		statuseCursor.close();
		dataBaseReadable.close();
		return detail;
	}

	@Override
	public final void increaseTextSize() {
		ActivityPlayer activityPlayer = this.player;
		int textScale = activityPlayer.textScale;
		activityPlayer.textScale = textScale + 1;
		// Steps the scale up by one and wraps it to audioType once it passes audioStreamType. The
		// subtitle size is the scale times 14, e.g. scale 2 gives 28, and the new scale is saved
		// through AppSettings.
		if (activityPlayer.textScale > activityPlayer.audioStreamType) {
			activityPlayer.textScale = activityPlayer.audioType;
		}
		activityPlayer.subtitleView.setTextSize(activityPlayer.textScale * 14);
		AppSettings.setTextScale(activityPlayer, activityPlayer.textScale);
	}

	/**
	 * Reads only the current row, moving to the first row only while still before it. Column 0 is
	 * skipped. The title is stored as a blob and decoded by BlobDecoder.
	 */
	private static FatwaDetail readFatwaDetail(Cursor statuseCursor) {
		FatwaDetail detail = new FatwaDetail();
		if (statuseCursor.isBeforeFirst()) {
			statuseCursor.moveToFirst();
		}
		detail.id = statuseCursor.getInt(1);
		detail.year = statuseCursor.getInt(2);
		detail.text = BlobDecoder.decode(statuseCursor.getBlob(3));
		detail.subtitle = statuseCursor.getString(4);
		detail.title = statuseCursor.getString(5);
		detail.path = statuseCursor.getString(6);
		detail.month = statuseCursor.getInt(7);
		detail.day = statuseCursor.getInt(8);
		detail.description = statuseCursor.getString(9);
		return detail;
	}
}
