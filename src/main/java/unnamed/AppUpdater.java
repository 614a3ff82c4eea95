/*
 * Starts the server requests and downloads behind app and content updates, and shows their
 * progress. checkVersion and sendContentUpdate each build a ufb5c request with the current
 * language code and pass its reply to VersionCheckCallback or ContentUpdateCallback. startDownload
 * maps a category to a source id and runs DownloadManager with a DownloadDialog as its progress
 * callback. DownloadDialog turns progress and completion into LoadingDialog messages, buttons and
 * a progress bar. When the static updateListener is set, it also posts runnables on the shared
 * handler. getUpdatableCategories and isAboveLimit compare stored versions against newer ones.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class AppUpdater {

	/**
	 * Source bytes for decodeString: entries from its start index onward are added as running
	 * deltas, and entry 5 is the seed that both request methods pass in.
	 */
	private static final byte[] encodedKey = {76, -39, 44, -87, 12, 0, -4, -54, -11, 0, 50, 7, 3, -10, 12, -63, 59, 10, -11, 1, -8, -51, 65, 3, -11, -56, 68, -14, 13, 4, -13, -6, 2, 14, -69, 51, 18, -11, 16}; 
	/**
	 * When false, a successful download closes the dialog instead of showing the success message
	 * with an OK button.
	 */
	public static boolean showSuccessDialog = true;
	/**
	 * Static and shared by every DownloadDialog; only whether it is null is tested before
	 * ProgressRunnable or CompletionRunnable is posted.
	 */
	public static ResultListener updateListener;
	public interface ResultListener{
		public void onResult(boolean isUpdated);
	}

	/**
	 * Sends a version request with no extra parameters; VersionCheckCallback parses the reply and
	 * calls listener.onVersion even when the request fails.
	 */
	public static void checkVersion(ActivityMain activity, final ActivitiesListListener.DataUpdateListener listener){
		byte seed = encodedKey[5];
		String url = decodeString(seed, seed, seed);
		int currentLanguage = AppSettings.getCurrentLanguage(activity).code;
		ufb5c authService = new ufb5c(activity, url, 0, null, null, null
				, 1, currentLanguage, false);

		ufb5c.AuthCallback callback = new VersionCheckCallback(activity, listener);

		authService.uff65(callback);
	}

	/**
	 * Like checkVersion but adds upd_contentType as the single GET parameter;
	 * ContentUpdateCallback parses the reply by contentType and acts on it by request.type.
	 */
	public static void sendContentUpdate(final ActivityMain activity, final int contentType, final UpdateRequest request){
		ArrayList<NameValuePair> getParams = new ArrayList<NameValuePair>(1);
		int currentLang = AppSettings.getCurrentLanguage(activity).code;
		
		byte seed = encodedKey[5];
		String url = decodeString(seed, seed, seed);
		getParams.add(new NameValuePair("upd_contentType", Integer.toString(contentType), NameValuePair.ParamType.String));
		ufb5c authService = new ufb5c(activity, url, 0, null, null, getParams
				, 2, currentLang, false);

		ufb5c.AuthCallback callback = new ContentUpdateCallback(contentType, activity, request);

		authService.uff65(callback);
	}

	/**
	 * These source ids reappear in ContentUpdateCallback's version keys, prefixed by the language
	 * code; a category not listed keeps the initial sourceId.
	 */
	public static void startDownload(Activity activity, CategoryHelper.Category category, Language language){
		String title = CategoryHelper.getCategoryTitle(activity, category);

		String sourceId = "";

		switch(category){
		case FATWA:
			sourceId = "59";
			break;
		case ISTEFTA:
			sourceId = "60";
			break;
		case REQUMENDATION:
			sourceId = "61";
			break;
		case MANASEK_HAJ:
			sourceId = "59_6";
			break;
		case ACTIVITIES:
			sourceId = "24";
			break;
		}
		DownloadDialog dialog = new DownloadDialog(activity, title);
		// Registering the dialog first puts it in place before DownloadManager reports anything
		// for this download.
		DownloadManager.setCallback(dialog);
		DownloadManager.startDownload(activity, sourceId, language);
	}

	public interface VersionCallback{
		public void onVersion(float newAppVersion, String newDataVersion, String newActVersion);
	}

	/**
	 * Tells ContentUpdateCallback what to do with the reply: type 1 offers new category versions,
	 * type 2 checks the activities version.
	 */
	public static final class UpdateRequest{
		public ActivityMain activity;
		public int type;

		public UpdateRequest(){

		}

		public UpdateRequest(ActivityMain activity, int type){
			this.activity = activity;
			this.type = type;
		}

	}

	/**
	 * True only when min is strictly greater than the stored latest app version, e.g. min 2.1
	 * against stored 2.0; equal values give false.
	 */
	public static boolean isAboveLimit(Context context, float min){
		if(min > AppSettings.getLatestAppVersion(context)){
			return true;
		}
		return false;
	}
	/**
	 * ACTIVITIES is never returned. A category is returned when the remote map has a version and
	 * the stored one is missing or smaller by String.compareTo, a text comparison: remote "1.3"
	 * over stored "1.2" is included, equal strings are not.
	 */
	public static ArrayList<CategoryHelper.Category> getUpdatableCategories(HashMap<CategoryHelper.Category, String> storedVersions, HashMap<CategoryHelper.Category, String> remoteVersions){
		ArrayList<CategoryHelper.Category> updatableCategories = new ArrayList<CategoryHelper.Category>();
		for(CategoryHelper.Category category : CategoryHelper.Category.values()){
			if(category != CategoryHelper.Category.ACTIVITIES){
				if(remoteVersions.get(category) != null && 
						(storedVersions.get(category) == null ||
						remoteVersions.get(category).compareTo(
								storedVersions.get(category)) > 0)){
					updatableCategories.add(category);
				}
			}
		}
		return updatableCategories;
	}
	/**
	 * Created when the class loads, so it posts to the looper of the loading thread; the
	 * no-argument constructor throws if that thread has no looper.
	 */
	static Handler handler = new Handler();

	/**
	 * Drives one LoadingDialog for one download; resultState starts at 0 and records 1 for failure
	 * and 2 for cancel.
	 */
	public static final class DownloadDialog implements DownloadManager.ProgressCallback{

		public LoadingDialog progressDialog = null;
		private Activity activity;
		private String title = "";

		public int resultState = 0;
		private int unsuccessfulState = 1;
		private int canceledState = 2;

		private LoadingDialog.DialogRef dialogListener;

		public DownloadDialog(Activity activity, String title) {
			super();
			dialogListener = new LoadingDialog.DialogRef(this);
			this.activity = activity;
			this.title = title;
		}

		@Override
		public void onStarted() {
			// instanceof is also false for a null activity; if this branch is skipped,
			// progressDialog stays null and later callbacks leave the UI alone.
			if(activity instanceof Activity && !activity.isFinishing()) {
				progressDialog = new LoadingDialog(activity);
				progressDialog.downloadRef = dialogListener;
				progressDialog.addButton(1, R.string.cancel);
				progressDialog.setStyle(LoadingDialog.ProgressStyle.None);
				progressDialog.setMessage(progressDialog.getContext().getString(R.string.Connecting), 5);
				progressDialog.setTitleText(title);
				progressDialog.show();
			}
			if(updateListener != null){
				handler.post(new ProgressRunnable(this));
			}
		}

		@Override
		public void onProgress(final int max, final int progress, final ApiRequest.Direction kind, DownloadManager.ProgressCallback.Source src) {
			int resourceId = 0;
			if(activity instanceof Activity && !activity.isFinishing()) {
				if(progressDialog != null){
					// A download from a File source shows the bar with max and progress; other
					// download sources and uploads hide it, and no branch here touches the
					// buttons.
					if(kind == ApiRequest.Direction.DOWNLOAD){
						resourceId = R.string.GettingUpdateData;
						if(src == DownloadManager.ProgressCallback.Source.File){
							progressDialog.setStyle(LoadingDialog.ProgressStyle.Bar);
							if(progressDialog.barProgress != null){
								progressDialog.barProgress.setMax(max);
								progressDialog.barProgress.setProgress(progress);
							}
						}else{
							progressDialog.setStyle(LoadingDialog.ProgressStyle.None);
						}
					}else if(kind == ApiRequest.Direction.UPLOAD){
						resourceId = R.string.SendingRequest;
						progressDialog.setStyle(LoadingDialog.ProgressStyle.None);
					}
					progressDialog.setMessage(progressDialog.getContext().getString(resourceId), 5);
				}
			}
		}

		@Override
		public void onComplete(ApiRequest.RequestError error) { 
			if(activity instanceof Activity && !activity.isFinishing()) {
				if(progressDialog != null){
					progressDialog.setStyle(LoadingDialog.ProgressStyle.None);
					// Button ids: 1 is the Cancel added in onStarted, 2 is OK, 3 is Try Again.
					if(error == ApiRequest.RequestError.CANCELED){
						resultState = canceledState;
						progressDialog.setMessage(progressDialog.getContext().getString(R.string.canceledByUser), 5);
						progressDialog.removeDefaultButton();
						progressDialog.addButton(2, R.string.ok);

					}
					else if(error == ApiRequest.RequestError.SUCCESSFUL){
						// The installed data version stays as stored: it moves on only once every
						// category is in (ActivityMain.downloadContentUpdates), so one left is offered again.
						String version = AppSettings.getSavedVersion(activity);
						AppSettings.storeVersion(activity, version);
						if(showSuccessDialog){
							progressDialog.setMessage(progressDialog.getContext().getString(R.string.Successful), 5);
							progressDialog.removeDefaultButton();
							progressDialog.addButton(2, R.string.ok);
						}
						else{
							progressDialog.dismiss();
						}
					}
					else if(error == ApiRequest.RequestError.UNSUCCESFUL){
						// A failure reported after a cancel keeps the cancelled message instead of
						// replacing it.
						if(resultState != canceledState){
							resultState = unsuccessfulState;
							progressDialog.setMessage(progressDialog.getContext().getString(R.string.Unsuccessfull), 5);
							progressDialog.removeDefaultButton();
							progressDialog.addButton(2, R.string.ok);
							progressDialog.addButton(3, R.string.TryAgain);
						}
					}
				}
			}
			// Posted even when the activity is finishing, so the listener still learns of
			// completion without any dialog.
			if(updateListener != null){
				handler.post(new CompletionRunnable(this, error));
			}
		}

	}

	/**
	 * Builds a byte array of length 36 - 3*limit whose first byte is 104 + 3*skipCount; each next
	 * byte adds the encodedKey entry at the next index, starting at 4 - 2*key, to the running
	 * value and truncates it to a byte. The arguments must keep every read inside encodedKey. With
	 * high byte 0, the String constructor maps each byte to the char of its unsigned value.
	 */
	private static String decodeString(int key, int skipCount, int limit){ 
		byte[] secretBytes = encodedKey;
		int b = 104;
		b += (skipCount * 3);
		key = 4 - (key * 2);
		byte[] newArray = new byte[36 - (limit * 3)];
		int i = 0;
		newArray[i] = (byte) b;
		while(i != newArray.length - 1)
		{
			i++;
			b += secretBytes[key]; 
			newArray[i] = (byte) b;
			key++;
		}

		return new String(newArray, 0);  
	}

}
