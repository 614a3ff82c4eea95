/*
 * Handles the reply to AppUpdater.checkVersion. A non-empty successful response goes through
 * ApiModels.parseResponse, and on STATUS_SUCCESS with data present, the data, app and activities
 * versions are read from its JSON. The listener's onVersion runs for every response, failed or
 * not, with 0 and empty strings for anything not read.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.json.JSONException;

final class VersionCheckCallback implements ufb5c.AuthCallback{

	private final ActivityMain activity;
	private final ActivitiesListListener.DataUpdateListener listener;

	VersionCheckCallback(ActivityMain activity, ActivitiesListListener.DataUpdateListener listener){
		this.activity = activity;
		this.listener = listener;
	}

	private String dataVersion = "";
	private float appVersion = 0;
	private String actVersion = "";

	@Override
	public void onStart() {

	}

	@Override
	public void onResponse(String response, boolean ok, ApiRequest.RequestError reqStatus) {
		if(ok && response != null && !response.equals("")){
			ApiModels.LoginResponse loginResult = ApiModels.parseResponse(activity, response);
			if(loginResult.loginStatus == ApiModels.LoginStatus.STATUS_SUCCESS){
				if(loginResult.data != null){
					try {
						// The reads run in order, so a JSONException keeps earlier values and
						// defaults for the rest.
						dataVersion = loginResult.data.getString("data_version");
						appVersion = (float) loginResult.data.getDouble("app_version");
						actVersion = loginResult.data.getString("act_version");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		listener.onVersion(appVersion, dataVersion, actVersion);
	}
}
