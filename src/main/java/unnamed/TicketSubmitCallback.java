/*
 * Handles sending a new message on a ticket in ActivityTicketingDetail, and offers static helpers
 * that share a fatwa as plain text through the system chooser. onSuccess shows a progress dialog
 * and onComplete dismisses it. On success the tickets are reloaded and the message box cleared; on
 * failure the ResultCode picks the reaction. The dialog is only set in onSuccess, so onSuccess
 * must be called before onComplete.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ApiModels.ApiResult.ResultCode;
import unnamed.ActivityBridge.SubmitListener;

/**
 * Callback receiving the result of sending a new ticket message; also holds the share helpers.
 */
public final class TicketSubmitCallback implements SubmitListener {

    private static int[] switchMap;
    private ActivityTicketingDetail activity;
    private ProgressDialog progressDialog;

    /**
     * message fills both the title and subject extras, and text is the body. The user picks the
     * target app from a chooser titled with the Share string.
     */
    private static void startShareChooser(Activity activity, String message, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, message);
        intent.putExtra(Intent.EXTRA_SUBJECT, message);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.Share)));
    }

    /**
     * Self-closing br tags and heading tags without attributes become CRLF. Every other tag,
     * including a plain br, is removed without a line break. The app links are then appended with
     * link as their last segment.
     */
    public static void shareFatwa(Activity activity, String message, String msgContent, String link) {
        // Share the content through external apps
        msgContent = msgContent.replaceAll("(<\\s*?br\\s*?/\\s*?>)|(<\\s*?([/]*?)\\s*?(h\\d)\\s*?>)", "\r\n");
        // Runs after the line-break step: each remaining tag is cut with a reluctant match, so
        // "<p>Hi</p><br/>x" ends as "Hi", CRLF, "x". Since . stops at line ends, a tag split
        // across lines stays.
        msgContent = msgContent.replaceAll("<.*?>", "");
        msgContent = LocalizedText.formatText(activity, msgContent);
        // formatText runs before the footer is added, so the separator and the two app lines are
        // not passed through it.
        msgContent += "\n________\n" + activity.getResources().getString(R.string.OpenAppDataLink);
        // Both app lines end with the same link value, so a link of fatwa/12 ends each line with
        // fatwa/12.
        msgContent += "\nAndroid: http://app.example/data/" + link;
        msgContent += "\niOS: exampleapp://" + link;

        startShareChooser(activity, message, msgContent);
    }

    /**
     * The same lazily built ordinal table as in TicketItemsLoadCallback, cached separately in this
     * class; unlisted codes stay 0.
     */
    private static int[] getStatusSwitchMap() {
        int[] switchMap = TicketSubmitCallback.switchMap;
        if (switchMap != null) {
            return switchMap;
        }
        switchMap = new int[ResultCode.values().length];
        try {
            switchMap[ResultCode.NOT_EXIST.ordinal()] = 6;
        } catch (NoSuchFieldError er) {
        }
        try {
            switchMap[ResultCode.authentication_error.ordinal()] = 2;
        } catch (NoSuchFieldError er) {
        }
        try {
            switchMap[ResultCode.duplication.ordinal()] = 5;
        } catch (NoSuchFieldError er) {
        }
        try {
            switchMap[ResultCode.internet_error.ordinal()] = 1;
        } catch (NoSuchFieldError er) {
        }
        try {
            switchMap[ResultCode.success.ordinal()] = 3;
        } catch (NoSuchFieldError er) {
        }
        try {
            switchMap[ResultCode.unSuccess.ordinal()] = 4;
        } catch (NoSuchFieldError er) {
        }
        TicketSubmitCallback.switchMap = switchMap;
        return switchMap;
    }

    public TicketSubmitCallback(ActivityTicketingDetail activity) {
        this.activity = activity;
    }

    /**
     * Leaves activity null, which onComplete dereferences on success.
     */
    public TicketSubmitCallback() {}

    @Override
    public void onSuccess() {
        progressDialog = ActivityTicketingDetail.showProgress(this.activity, ActivityTicketingDetail.getSelf(this.activity).getResources().getString(R.string.SendingData),
                ActivityTicketingDetail.getSelf(this.activity).getResources().getString(R.string.NewItem));
    }

    @Override
    public void onComplete(boolean success, ResultCode status) {
        if (success) {
            // Reloads the tickets with the activity's parent id and the default count and id,
            // refreshes the messages, and empties the input before closing the dialog.
            activity.loadTickets(activity.parentId, ActivityTicketingDetail.getDefaultCount(), ActivityTicketingDetail.getDefaultId());
            ActivityTicketingDetail.refreshMessages(activity);
            ActivityTicketingDetail.getMessageText(activity).setText("");
            progressDialog.dismiss();
        } else {
            // status must be non-null here. Case 4 (unSuccess) and the default act the same,
            // closing the screen with a server connection error toast. Only authentication_error
            // clears the stored token and shows the not-logged-in view.
            switch (TicketSubmitCallback.getStatusSwitchMap()[status.ordinal()]) {
                case 4: {
                    progressDialog.dismiss();
                    activity.finish();
                    Toast.makeText(ActivityTicketingDetail.getSelf(activity), ActivityTicketingDetail.getSelf(activity).getResources().getString(R.string.Serverconnectionerror), Toast.LENGTH_SHORT).show();
                    break;
                }
                case 2: {
                    progressDialog.dismiss();
                    AppSettings.setToken(ActivityTicketingDetail.getSelf(activity), "");
                    ActivityTicketingDetail.showNotLoggedIn(activity);
                    break;
                }
                default: {
                    progressDialog.dismiss();
                    activity.finish();
                    Toast.makeText(ActivityTicketingDetail.getSelf(activity), ActivityTicketingDetail.getSelf(activity).getResources().getString(R.string.Serverconnectionerror), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }
}
