/*
 * Handles device push registration and loads a ticket list into ActivityTicketing.
 * updateRegistration is the entry point. Without a stored id that matches the current app version,
 * it checks PlayServices and starts GcmRegistrationTask; otherwise it may send the stored id to
 * the server through a request object built by reflection. As a list callback, reset must run
 * before onListLoaded, because reset swaps in the dialog that is actually shown and onListLoaded
 * dismisses it. The no-argument constructor leaves both fields null, so only the static methods
 * work on such an instance.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class TicketGroupLoader implements ListLoadCallback<TextSpan> {
  private ProgressDialog progressDialog;
  private ActivityTicketing ticketing;

  public TicketGroupLoader(ActivityTicketing ticketing) {
    this.ticketing = ticketing;
    this.progressDialog = new ProgressDialog(ActivityTicketing.getActivity(ticketing));
  }

  public TicketGroupLoader() {
  }

  /**
   * Returns an empty string when no id is stored or when the stored version differs from the
   * current one. For example, stored version 10 against current 11 gives "", so the id is treated
   * as stale and registration starts again.
   */
  private static String getValidRegistrationId(Activity activity) {
    String registrationId = AppSettings.getRegistrationId(activity);
    if (registrationId.length() == 0) {
      return "";
    }
    int registeredVersion = AppSettings.getStoredVersion(activity);
    int currentVersion = AppSettings.getAppVersion(activity);
    if (registeredVersion != currentVersion) {
      return "";
    }
    return registrationId;
  }

  private static void checkPlayServicesAndRegister(final Activity activity) {
    boolean serviceAvailable = false;
    int status = PlayServices.getStatus(activity);
    // 0 means the services are available
    if (status != PlayServices.SUCCESS) {
      // An unrecoverable status shows nothing and skips registration entirely.
      if (PlayServices.isRecoverable(status)) {
        // einen fehler dialog erstellen und anzeigen
        ConfirmDialog dialog = new ConfirmDialog(activity, new DialogListener(activity));
        dialog.setTitle(R.string.DearUser);
        dialog.setMessage(R.string.googleplay_not_update);
        dialog.show();
      }
    } else {
      serviceAvailable = true;
    }
    if (serviceAvailable) {
      // The task saves the new id and version itself when it finishes, so nothing is sent to the
      // server on this path.
      new GcmRegistrationTask(activity).execute(null, null, null);
    }
  }

  /**
   * Sends the id plus a fixed upd_app value of 11 to the decoded address. isUpdate goes both to
   * LoginResultCallback and to the request constructor.
   */
  private static void sendUpdateToken(Activity activity, String registrationId,
                                      boolean isUpdate) {
    if (registrationId.equals("") || registrationId.length() == 0) {
      return;
    }
    ActivityBridge request = new ActivityBridge();
    Language lang = AppSettings.getLanguage(activity);

    AppSettings.prepare();

    LoginResultCallback callBack = new LoginResultCallback(isUpdate, activity);

    request.activity = activity;
    request.presenter = callBack;

    ArrayList<NameValuePair> params = new ArrayList<>();

    params.add(new NameValuePair("upd_token", registrationId, NameValuePair.ParamType.String));
    params.add(new NameValuePair("upd_app", Integer.toString(11), NameValuePair.ParamType.String));
    byte key = ActivityBridge.encodedBytes[5];
    // The target address comes from ActivityBridge.decodeString over its stored byte table.
    String decodedUrl = ActivityBridge.decodeString(key, key, ActivityBridge.encodedBytes[21]);
    int languageCode = lang.code;
    // the request class is created and started through reflection
    Object task;
    try {
      // The arguments are, in order: the activity, the address, 0, two null lists, the parameter
      // list, 1, the language code and isUpdate. They must match the parameter types passed to
      // getDeclaredConstructor.
      task = ClassLoaderHelper.loadClass("\ufb5c")
          .getDeclaredConstructor(Context.class, String.class, int.class, ArrayList.class,
                                  ArrayList.class, ArrayList.class, int.class, int.class, boolean.class)
          .newInstance(new Object[]{activity, decodedUrl, 0, null, null, params, 1, languageCode, isUpdate});
    } catch (Throwable e) {
      // getCause unwraps the reflection wrapper, so the caller sees the exception the constructor
      // itself threw.
      throw sneakyThrow(e.getCause());
    }
    try {
      // Starts the request by invoking its method with the bridge's uiHandler as the callback
      // argument.
      ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", ufb5c.AuthCallback.class)
          .invoke(task, new Object[]{request.uiHandler});
    } catch (Throwable e) {
      throw sneakyThrow(e.getCause());
    }
  }

  /**
   * Only whether registrationId is empty picks a branch; the id actually sent is always the one
   * read from AppSettings. A non-empty argument sends with isUpdate true unless the registration
   * is already stored. An empty one sends with false unless it is already cleared.
   */
  public static void updateRegistration(Activity activity, String registrationId) {
    String validRegistrationId = getValidRegistrationId(activity);
    if (validRegistrationId.length() == 0) {
      checkPlayServicesAndRegister(activity);
      return;
    }
    if (!(registrationId.length() == 0)) {
      if (!AppSettings.isRegistrationStored(activity)) {
        sendUpdateToken(activity, AppSettings.getRegistrationId(activity), true);
      }
    } else {
      if (!AppSettings.isRegistrationCleared(activity)) {
        sendUpdateToken(activity, AppSettings.getRegistrationId(activity), false);
      }
    }
  }

  @Override
  public final void reset() {
    // Keeps the dialog returned by showProgress, so onListLoaded dismisses the one on screen. The
    // add button stays hidden while the list loads.
    progressDialog = ActivityTicketing.showProgress(
        ticketing, ActivityTicketing.getActivity(ticketing).getResources().getString(R.string.GettingData),
        ActivityTicketing.getActivity(ticketing).getResources().getString(R.string.TicketList));
    ActivityTicketing.getAddButton(ticketing).setVisibility(View.GONE);
  }

  @Override
  public final void onListLoaded(boolean success, ApiModels.ApiResult.ResultCode errorCode,
                                 ArrayList<TextSpan> list) {
    if (success) {
      if (errorCode == ApiModels.ApiResult.ResultCode.success) {
        // Loaded items are appended to the activity's ticket list without clearing it first, then
        // shown in GROUP mode.
        ActivityTicketing.getTickets(ticketing).addAll(list);
        ActivityTicketing.updateAdapter(ticketing, ActivityTicketing.DisplayMode.GROUP);
        progressDialog.dismiss();
      }
    } else {
      switch (errorCode) {
        // An authentication error wipes the saved token and asks the user to log in again, leaving
        // the activity open.
        case authentication_error:
          progressDialog.dismiss();
          AppSettings.saveToken(ActivityTicketing.getActivity(ticketing), "");
          ActivityTicketing.promptLogin(ticketing);
          break;
        // unSuccess and every other failure code close the activity and show a short server
        // connection error toast.
        case unSuccess:
          progressDialog.dismiss();
          ticketing.finish();
          Toast.makeText(ActivityTicketing.getActivity(ticketing),
                                       ActivityTicketing.getActivity(ticketing).getResources().getString(
                                           R.string.Serverconnectionerror), Toast.LENGTH_SHORT)
                .show();
          break;
        default:
          progressDialog.dismiss();
          ticketing.finish();
          Toast.makeText(ActivityTicketing.getActivity(ticketing),
                                       ActivityTicketing.getActivity(ticketing).getResources().getString(
                                           R.string.Serverconnectionerror), Toast.LENGTH_SHORT)
                .show();
          break;
      }
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
