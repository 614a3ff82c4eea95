/*
 * Registers with GcmClient on a background thread. Back on the UI thread, it saves the returned
 * registration id and the current app version in the default shared preferences. If registration
 * throws an IOException, the id becomes an empty string, and that empty value is still saved over
 * any earlier one.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import java.io.IOException;

public final class GcmRegistrationTask extends AsyncTask<Object, Object, Object> {
  private final Activity hostActivity;

  public GcmRegistrationTask(Activity activity) {
    hostActivity = activity;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    return fetchRegistrationId();
  }

  @Override
  protected final void onPostExecute(Object result) {
    // The cast holds because doInBackground always returns the String from fetchRegistrationId.
    String regId = (String) result;

    SharedPreferences.Editor editor =
        PreferenceManager.getDefaultSharedPreferences(hostActivity).edit();
    editor.putInt("GCM_STORED_REGISTRARTON_ID", AppSettings.getAppVersion(hostActivity));
    editor.putString("REGISTRARTON_ID", regId);
    // commit writes both values in one synchronous step, so the id and its version are stored
    // together.
    editor.commit();
  }

  private String fetchRegistrationId() {
    String regId = "";
    try {
      regId = GcmClient.getClient(hostActivity).register("YOUR_GCM_SENDER_ID");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    return regId;
  }
}
