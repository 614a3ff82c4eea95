/*
 * Requests detail or media items from a server and stores the returned archive on disk. Both
 * download methods build the same language and item-number parameters, create a request object
 * through a class loaded by ClassLoaderHelper, and then invoke a method on it with a completion
 * callback. They differ only in the request type, 4 for details and 5 for media, and in the
 * callback class. saveAndExtract is the shared storage step: it writes the stream to a temporary
 * zip, unpacks it, and copies the unpacked file into the final folder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class ContentDownloader {
	/**
	 * Callback type for media downloads, adding onStart and onComplete to the ApiResult contract.
	 */
	public static interface DownloadCallback extends ApiModels.ApiResult {
		void onStart();
		void onComplete(boolean isNew, ApiModels.ApiResult.ResultCode resultCode, boolean isError);
	}

	private static final byte[] keyBytes = new byte[]{47, 10, -80, 51, 12, 0, -4, -54, -11, 0, 50, 7, 3, -10, 12, -63, 59, 10, -11, 1, -8, -51, 65, 3, -11, -56, 68, -14, 13, 4, -13, -6, 2, 14, -69, 51, 18, -11, 16};
	Handler handler;
	Activity activity;
	/**
	 * Overwritten on each download call, so after overlapping calls only the last listener is held
	 * here; each request still gets its own callback object.
	 */
	DownloadCallback callback;

	private Language appLanguage;

	public ContentDownloader(Activity activity, Language appLanguage) {
		// A plain new Handler binds to the constructing thread's Looper, so the constructor must
		// run on a thread that has one.
		this.handler = new Handler();
		this.activity = null;
		this.callback = null;
		this.activity = activity;
		this.appLanguage = appLanguage;
	}

	public final void downloadDetails(Language language, int detailNo, MediaLoadCallback listener) {
		try {
			this.callback = listener;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new NameValuePair("upd_lang", Integer.toString(language.code), NameValuePair.ParamType.String));
			params.add(new NameValuePair("upd_itemNo", Integer.toString(detailNo), NameValuePair.ParamType.String));
			Object apiRequest;
			try {
				// Constructor arguments are the activity, a string built by decodeKey, 0, three
				// lists of which only the third holds the parameters, request type 4, the app
				// language code and false. Type 4 is the same value saveAndExtract uses for
				// details.
				apiRequest = ClassLoaderHelper.loadClass("\ufb5c").getDeclaredConstructor(new Class[]{Context.class, String.class, Integer.TYPE, ArrayList.class, ArrayList.class, ArrayList.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).newInstance(new Object[]{this.activity, decodeKey(-keyBytes[19], keyBytes[5], keyBytes[5]), 0, null, null, params, 4, this.appLanguage.code, false});
			} catch (Throwable e) {
				// Reflection wraps an exception thrown inside the constructor in an
				// InvocationTargetException; throwing its cause surfaces the underlying error.
				throw e.getCause();
			}
			try {
				// Starts the request with a PageDownloadCallback bound to this downloader, the
				// listener, the item number and the language.
				ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", Context.class, ApiRequest.class).invoke(apiRequest, new Object[]{this.activity, new PageDownloadCallback(this, listener, detailNo, language)});
			} catch (Throwable e) {
				throw e.getCause();
			}
		} catch (Throwable undeclared) {
			// rethrow lets any Throwable escape a method that declares none; the throw never
			// returns normally.
			throw rethrow(undeclared);
		}
	}

	public final void downloadMedia(Language language, int refNo, DownloadCallback listener) {
		try {
			this.callback = listener;
			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new NameValuePair("upd_lang", Integer.toString(language.code), NameValuePair.ParamType.String));
			params.add(new NameValuePair("upd_itemNo", Integer.toString(refNo), NameValuePair.ParamType.String));
			Object apiRequest = null;
			try {
				Class c = ClassLoaderHelper.loadClass("\ufb5c");
				// Same request as in downloadDetails except for type 5, which saveAndExtract
				// treats as media.
				apiRequest = c.getDeclaredConstructor(new Class[]{Context.class, String.class, Integer.TYPE, ArrayList.class, ArrayList.class, ArrayList.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}).newInstance(new Object[]{this.activity, decodeKey(-keyBytes[19], keyBytes[5], keyBytes[5]), 0, null, null, params, 5, this.appLanguage.code, false});
			} catch (Throwable e) {
				throw e.getCause();
			}
	        try {
				// Completion is routed to a MediaDownloadCallback instead of a page callback.
				ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", Context.class, ApiRequest.class).invoke(apiRequest, new Object[]{this.activity, new MediaDownloadCallback(this, listener, refNo, language)});
			} catch (Throwable e) {
				throw e.getCause();
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The type chooses the file name and the destination. For item 7 in language code 11, type 4
	 * gives "7-11" under Details/, and type 5 gives "7-11.srt" under Media/; both stage in
	 * DBs/tempData/. Any other type leaves all three strings empty.
	 */
	static boolean saveAndExtract(Activity activity, int no, InputStream is, Language language, int type) throws IOException {
		String fileName = "";
		String tempDir = "";
		String destDir = "";
		switch (type) {
            case 4: {
			    fileName = String.valueOf(no) + "-" + language.code;
				tempDir = String.valueOf(TicketStorage.getAppDataPath(activity)) + "DBs/" + "tempData/";
				destDir = String.valueOf(TicketStorage.getAppDataPath(activity)) + "Details/";
                break;
            }

            case 5: {
                fileName = String.valueOf(no) + "-" + language.code + ".srt";
                tempDir = String.valueOf(TicketStorage.getAppDataPath(activity)) + "DBs/" + "tempData/";
                destDir = String.valueOf(TicketStorage.getAppDataPath(activity)) + "Media/";
                break;
            }
		}
		String destFile = String.valueOf(destDir) + fileName;
        String zipPath = String.valueOf(tempDir) + fileName;
		// Both folders are created if missing; the mkdirs results are not checked.
		File temp = new File(tempDir);
		if (!temp.isDirectory()) {
			temp.mkdirs();
		}
		File dest = new File(destDir);
		if (!dest.isDirectory()) {
			dest.mkdirs();
		}
		// Copies the stream in 512-byte blocks into "<tempDir><name>.zip". The stream is read to
		// its end but is not closed here.
		try (FileOutputStream fos = new FileOutputStream(String.valueOf(zipPath) + ".zip")) {
			byte[] data = new byte[512];
			int i;
			while ((i = is.read(data)) != -1) {
				fos.write(data, 0, i);
			}
			fos.flush();
			fos.close();
        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        	throw e;
        } catch (IOException e2) {
			e2.printStackTrace();
			throw e2;
		}
		boolean result = true;
		zipPath = String.valueOf(zipPath) + ".zip";
		// Unpacks into tempDir, so the archive must contain an entry named like fileName for the
		// copy below to find it. For example ".../tempData/7-11.zip" minus its last 4 characters
		// is ".../tempData/7-11".
		ZipExtractor ze = new ZipExtractor(zipPath, tempDir);
		ze.extract();
		new File(zipPath).delete();
		// Any earlier file at the destination is removed before copying, and the extracted
		// temporary file is removed afterwards, so the result reflects only copyFile.
		TicketStorage.deleteFile(destFile);
		result = TicketStorage.copyFile(zipPath.substring(0, zipPath.length() - 4), destFile);
		TicketStorage.deleteFile(zipPath.substring(0, zipPath.length() - 4));

		return result;
	}

	// Decodes an obfuscated string from keyBytes
	private static String decodeKey(int i, int i2, int i3) {
		// Output length is 36 - 4*i2 and the first byte is 104 + 3*i3. Each later byte adds the
		// next keyBytes entry, starting at index i + 5, to the running value. The bytes become
		// chars through the String constructor that takes a high byte, here 0.
		int i4 = 104 + (i3 * 3);
		byte[] bArr = keyBytes;
		int i6 = 36 - (i2 * 4);
		i += 4;
		int i7 = -1;
		byte[] toReturn = new byte[i6];
		int i8 = i6 - 1;
		while (true) {
			i7++;
			i++;
			toReturn[i7] = (byte) i4;
			if (i7 == i8) {
				return new String(toReturn, 0);
			}
			i4 += bArr[i];
		}
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets a checked Throwable leave without a throws clause; the declared
		// RuntimeException return value is never produced.
		throw (T) thrown;
	}
}
