/*
 * Plain static flags with no synchronisation and no instances, plus getProgress, which reads one
 * download's byte counts from the system DownloadManager.
 */
package unnamed;

import android.app.DownloadManager;
import android.database.Cursor;
import android.util.Pair;

/**
 * State of the one media download in progress, shared by the summary screen's poller, the
 * download-complete receiver and the cancel confirmation.
 */
public final class DownloadStatus {

	/** True from the moment a download is enqueued until the receiver or a cancel ends it. */
	public static boolean inProgress = false;
	/** Whether the last download that ended finished successfully. */
	public static boolean completed = false;
	/** Set when the user cancels, so the receiver neither renames nor opens that download. */
	public static boolean cancelled = false;

	private DownloadStatus() {
	}

	/**
	 * Returns (total bytes, bytes so far) of the download with this id, or null when the manager
	 * has no such download or does not know its size yet.
	 */
	public static Pair<Long, Long> getProgress(DownloadManager manager, long id) {
		if (manager == null || id < 0) {
			return null;
		}
		// The query filters by id, so only the single matching row is read.
		Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
			long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
			// A total of zero or less counts as an unknown size and gives null, so a returned pair
			// always has a positive total to divide by.
			if (total <= 0) {
				return null;
			}
			return new Pair<Long, Long>(total, soFar);
		} finally {
			// Closed in finally, so every return path, including the early nulls, releases the
			// cursor.
			cursor.close();
		}
	}
}
