/*
 * Handles the reply to AppUpdater.sendContentUpdate in two passes: it parses the JSON by
 * contentType, then acts by request.type. Content type 1 collects category versions for the
 * current language plus DataVersion; type 2 stores an activities version for each language
 * present. Request type 1 offers the collected versions through ActivityMain.offerContentUpdates;
 * request type 2 flags an update as available once content type 2 was parsed. A failed or empty
 * response parses nothing, so neither action runs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.json.JSONException;
import org.json.JSONObject;

final class ContentUpdateCallback implements ufb5c.AuthCallback{

	private final int contentType;
	private final ActivityMain activity;
	private final AppUpdater.UpdateRequest request;

	ContentUpdateCallback(int contentType, ActivityMain activity, AppUpdater.UpdateRequest request){
		this.contentType = contentType;
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResponse(String response, boolean ok, ApiRequest.RequestError reqStatus) {

		String dataVersion = "";
		boolean combined = false;
		HashMap<CategoryHelper.Category, String> versionMap = new HashMap<CategoryHelper.Category, String>();
		if(ok && response != null && !response.equals("")){
			try {
				JSONObject json = new JSONObject(response);
				switch(contentType){
				case 1:
					int currentLang = AppSettings.getCurrentLanguage(activity).code; 
					// Each key is the language code followed by the source id from
					// AppUpdater.startDownload, so FATWA in language 12 reads "1259". A missing
					// key throws, which keeps the entries already put and leaves dataVersion
					// empty; other language codes put no entries.
					if(currentLang == 12){
						versionMap.put(CategoryHelper.Category.FATWA, json.getString("1259"));
						versionMap.put(CategoryHelper.Category.MANASEK_HAJ, json.getString("1259_6"));
						versionMap.put(CategoryHelper.Category.ISTEFTA, json.getString("1260"));
						versionMap.put(CategoryHelper.Category.REQUMENDATION, json.getString("1261"));
					}else if(currentLang == 11){
						versionMap.put(CategoryHelper.Category.FATWA, json.getString("1159"));
						versionMap.put(CategoryHelper.Category.MANASEK_HAJ, json.getString("1159_6"));
						versionMap.put(CategoryHelper.Category.ISTEFTA, json.getString("1160"));
						versionMap.put(CategoryHelper.Category.REQUMENDATION, json.getString("1161"));
					}
					dataVersion = json.getString("DataVersion");
					combined = false;
					break;
				case 2:
					for(Language language : Language.values()){
						// optString gives an empty string for a missing key, so only languages
						// present in the reply are stored; the inner catch keeps one failure from
						// skipping the remaining languages.
						try{
							String data = json.optString(Integer.toString(language.code));
							if(!TextUtils.isEmpty(data)){
								AppSettings.setActivitiesVersion(activity, data, language.code);
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					combined = true;
					versionMap = null;
					dataVersion = "";
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		switch(this.request.type){
		case 1:
			if(versionMap.size() > 0){
				ActivityMain.offerContentUpdates(this.request.activity, versionMap, dataVersion);
			}
			break;
		case 2:
			if(combined){
				Language language = AppSettings.getSelectedLanguage(ActivityMain.getContext(this.request.activity));
				try {
					String savedVersion = AppSettings.getSavedVersion(ActivityMain.getContext(this.request.activity), language.code);
					String newVersion = SearchDatabase.getDatabaseVersion(ActivityMain.getContext(this.request.activity), CategoryHelper.Category.ACTIVITIES, language).value;
					// This is a text comparison: a saved "1.4" against a database "1.3" sets the
					// flag.
					if(savedVersion.compareTo(newVersion) > 0){
						AppSettings.setUpdateAvailable(ActivityMain.getContext(this.request.activity), true);
					}
				} catch (DatabaseException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
