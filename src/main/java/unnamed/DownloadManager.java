package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import unnamed.CategoryHelper.Category;
import unnamed.NameValuePair.ParamType;

/**
 * handles download of <br>
 * <ul>
 * <li>Fatwa <br>
 * <li>Manasek Haj <br>
 * <li>Istefta <br>
 * <li>Requmendation <br>
 * <li>Activities
 * </ul>
 * files for update operation.
 */
public final class DownloadManager {

	/**
	 * gets notified of progress of downloading a file.
	 *
	 */
	public static interface ProgressCallback {

		/**
		 * specifies the source of progress.
		 *
		 */
		public static enum Source {

			/**
			 * specifies that progress notification is coming from file
			 */
			File,
			/**
			 * specifies that progress notification is coming from the query as a result of sending parameters
			 */
			Query,
			/**
			 * no specific context is specified
			 */
			None
		}

		/**
		 * notifies the caller that requested download progressed
		 *
		 * @param totalVolume This is the total size of the file to be downloaded
		 * @param consumed    This is the volume that has been consumed thus far
		 * @param direction   specifies whether this notification is for download or upload
		 * @param progSrc     Specifies the source of progress
		 */
		void onProgress(int totalVolume, int consumed, ApiRequest.Direction direction, Source progSrc);

		/**
		 * notifies the caller of the outcome of the download
		 *
		 * @param errorCode The outcome of running the process.
		 */
		void onComplete(ApiRequest.RequestError errorCode);

		/**
		 * called when the task starts.
		 *
		 */
		public void onStarted();
	}

	/**
	 * Cleared by ContentDownloadListener on cancel; nothing in this class sets it.
	 */
	public static boolean running = false;
	/**
	 * stores type code for articles
	 */
	static String typeCode;

	/**
	 * encoded text table, read by {@link #decode(int, int, int)}
	 */
	private static final byte scrambledBytes[] = {86, -30, -92, 32, -12, 0, 4, 54, 11, 0, -50, -7, -3, 10, -12, 63,
			-59, -10, 11, -1, 8, 51, -65, -3, 11, 56, -68, 14, -13, -4, 13, 6, -2, -14, 69, -51, -18, 11, -16};

	/**
	 * Last task built by startDownload; cancelDownload acts on this one, and each start replaces
	 * it.
	 */
	private static Thread downloadThread = null;

	/**
	 * posts progress and result notifications
	 */
	static Handler mainHandler = new Handler();

	/**
	 * Null until setCallback is called.
	 */
	static AppUpdater.DownloadDialog callback = null;

	/**
	 * All members are static; instances carry no state.
	 */
	DownloadManager() {
	}

	/**
	 * starts downloading specified content. When done, store it. Do not wrap the
	 * call in a thread, as it already handles that
	 *
	 * @param callerActivity caller's UI activity
	 * @param contentID      uniquely specifies the content that should be downloaded.
	 * @param language       is the language of the activities content to be downloaded
	 */
	public static void startDownload(final Activity callerActivity, String contentID, Language language) {
		// Any failure, checked or not, leaves through sneakyThrow as the original throwable,
		// undeclared.
		try {
			// Kept statically so saveDownloadedContent can pick the target category; each new
			// start overwrites it.
			typeCode = contentID;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new NameValuePair("upd_contentName", typeCode, ParamType.String));

			// Only content "24", the activities content, sends a language parameter.
			if (contentID.equals("24")) {
				// set language
				params.add(new NameValuePair("upd_lang", Integer.toString(language.code), ParamType.String));
			}
			String decodedValue = decode(scrambledBytes[5], scrambledBytes[5], scrambledBytes[5]);
			// get language for query
			int lang = AppSettings.getLanguage(callerActivity).code;
			// start downloading task
			Thread thread;
			try {
				// The task is built reflectively; getCause() unwraps the exception raised inside
				// the constructor.
				thread = (Thread) ClassLoaderHelper.loadClass("\ufb5c").getDeclaredConstructor(Context.class, String.class, int.class, ArrayList.class, ArrayList.class, ArrayList.class, int.class, int.class, boolean.class).newInstance(callerActivity, decodedValue, 0, null, null, params, 3, lang, false);
			} catch (Throwable ex) {
				throw ex.getCause();
			}
			// Assigned only after construction succeeded, so a failed start leaves the previous
			// reference in place.
			downloadThread = thread;

			// The listener receives the response and hands zip content to saveDownloadedContent.
			ContentDownloadListener listener = new ContentDownloadListener(callerActivity);
			try {
				ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", Context.class, ApiRequest.class).invoke(thread, callerActivity, listener);
			} catch (Throwable ex1) {
				throw ex1.getCause();
			}
		} catch (Throwable ex2) {
			throw sneakyThrow(ex2);
		}
	}

	/**
	 * stores the downloaded zip archive, extracts it and replaces the current
	 * database of the downloaded content with it
	 */
	static void saveDownloadedContent(Context context, InputStream dataStream, int fileSize) throws IOException {
		new ArrayList<String>();
		// FATWA is the fallback for any unmatched typeCode; typeCode must already be set by
		// startDownload, or equals throws.
		Category category = Category.FATWA;

		if (typeCode.equals("59")) {
			category = Category.FATWA;
		} else if (typeCode.equals("59_6")) {
			category = Category.MANASEK_HAJ;
		} else if (typeCode.equals("60")) {
			category = Category.ISTEFTA;
		} else if (typeCode.equals("61")) {
			category = Category.REQUMENDATION;
		} else if (typeCode.equals("24")) {
			category = Category.ACTIVITIES;
		}

		// The archive is written and extracted under DBs/tempData/, and the live database at
		// destination is touched only after extraction finished.
		String tempFolder = TicketStorage.getAppDataPath(context) + "DBs/" + "tempData/";
		String destination = TicketStorage.getAppDataPath(context) + "DBs/" + CategoryHelper.getArticleCode(category, AppSettings.getLanguage(context));
		String tempDbTarget = tempFolder + CategoryHelper.getArticleCode(category, AppSettings.getLanguage(context));

		File folder = new File(tempFolder);
		if (folder.isDirectory() == false) {
			folder.mkdirs();
		}

		// write to external storage
		FileOutputStream fileStream;
		String dbName = tempDbTarget + ".zip";
		// An existing zip of the same name is overwritten.
		fileStream = new FileOutputStream(dbName);

		byte[] buffer = new byte[512];
		int consumed = 0;

		int readLen;
		// One progress post per read of up to 512 bytes; a 1 MB file posts about 2048 updates.
		while ((readLen = dataStream.read(buffer)) != -1) {
			consumed += readLen;
			// send the info to the main thread, so that UI is updated
			postProgress(fileSize, consumed, ApiRequest.Direction.DOWNLOAD, ProgressCallback.Source.File);
			// write the data
			fileStream.write(buffer, 0, readLen);
		}
		// Flushed and closed before extraction, so the extractor sees the complete archive.
		fileStream.flush();
		fileStream.close();

		// extract the archive
		String zipFile = tempDbTarget + ".zip";
		ZipExtractor zipExtract = new ZipExtractor(zipFile, tempFolder);
		zipExtract.extract();

		// remove the zip file
		File zipFileForDelete = new File(zipFile);
		// After the zip is removed, the old database at destination is deleted before the
		// extracted copy takes its place, then the temporary copy is removed.
		zipFileForDelete.delete();

		// delete the main database
		TicketStorage.deleteFile(destination);

		// copy the temporary database to the main folder
		TicketStorage.copyFile(tempDbTarget, destination);

		// remove the temporary database
		TicketStorage.deleteFile(tempDbTarget);
	}

	/**
	 * Cancels the task last stored by startDownload; failures are rethrown unchecked, as in
	 * startDownload.
	 */
	public static void cancelDownload() {
		try {
			Thread thread = downloadThread;
			try {
				ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65").invoke(thread);
			} catch (Throwable ex) {
				throw ex.getCause();
			}
		} catch (Throwable ex1) {
			throw sneakyThrow(ex1);
		}
	}

	/**
	 * mainHandler is bound to the looper of the thread that first loaded this class, so listeners
	 * run there.
	 */
	public static void postProgress(int totalVolume, int consumed, ApiRequest.Direction direction, ProgressCallback.Source progSource) {
		mainHandler.post(new ListenerNotifyRunnable(totalVolume, consumed, direction, progSource));
	}

	/**
	 * Posted like progress, so results reach listeners in the same order as earlier progress
	 * posts.
	 */
	public static void postResult(final boolean succeeded, final ApiRequest.RequestError errorCode) {
		mainHandler.post(new EventDispatchRunnable(succeeded, errorCode));
	}

	/**
	 * sets the callback object of downloads
	 *
	 * @param object must implement {@link AppUpdater.DownloadDialog} interface
	 */
	public static void setCallback(AppUpdater.DownloadDialog object) {
		callback = object;
	}

	@Override
	protected final void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * builds a text from the encoded table
	 */
	private static String decode(int valueSeed, int offsetSeed, int lengthSeed) {
		// The first byte is valueSeed*2+104; each next one subtracts the next table entry, reading
		// from 4-offsetSeed*3 for 36-lengthSeed*3 bytes.
		int index = 0;
		int offset = 4 - offsetSeed * 3;
		int value = valueSeed * 2 + 104;
		// With seeds of 0 it reads indexes 4 to 38, the last entry of the 39-byte table; larger
		// offsets need shorter lengths.
		int length = 36 - lengthSeed * 3;
		byte[] table = scrambledBytes;
		byte[] out = new byte[length];
		int last = length - 1;
		while (true) {
			out[index] = (byte) value;
			if (index++ == last) {
				// The hibyte constructor maps each byte to one char from 0 to 255.
				return new String(out, 0);
			}
			int delta = -table[offset];
			offset++;
			value += delta;
		}
	}

	/**
	 * The cast to T is erased, so a checked Throwable leaves undeclared; the RuntimeException
	 * return type lets callers write throw sneakyThrow(...).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
