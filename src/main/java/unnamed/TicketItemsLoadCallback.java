/*
 * Fills ActivityTicketingDetail's message list with a ticket's messages. reset shows a progress
 * dialog before loading, and onListLoaded later either replaces the messages or handles the
 * failure code. Every path of onListLoaded dismisses that dialog, so reset must run first.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ApiModels.ApiResult.ResultCode;

/**
 * Callback for loading ticket messages (receives list of TicketItem or error code).
 */
public final class TicketItemsLoadCallback implements ListLoadCallback<TicketItem> {

    /**
     * Maps each ResultCode ordinal to a case number and is built once by getStatusSwitchMap; codes
     * not listed stay 0 and reach the default case.
     */
    private static int[] switchMap;

    private ProgressDialog progressDialog;
    private ActivityTicketingDetail activity;

    public TicketItemsLoadCallback(ActivityTicketingDetail activity) {
        this.activity = activity;
    }

    /**
     * Leaves activity null, which onListLoaded dereferences on success.
     */
    public TicketItemsLoadCallback() {}

    /**
     * Each NoSuchFieldError catch skips a constant that ResultCode lacks at run time, so the rest
     * of the table is still built.
     */
    private static int[] getStatusSwitchMap() {
        int[] array = TicketItemsLoadCallback.switchMap;
        if (array != null) {
            return array;
        }
        int[] switchMap = new int[ResultCode.values().length];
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
        TicketItemsLoadCallback.switchMap = switchMap;
        return switchMap;
    }

    @Override
    public final void reset() {
        this.progressDialog = ActivityTicketingDetail.showProgress(this.activity, ActivityTicketingDetail.getSelf(this.activity).getResources().getString(R.string.GettingData),
                ActivityTicketingDetail.getSelf(this.activity).getResources().getString(R.string.TicketItems));
    }

    @Override
    public final void onListLoaded(boolean success, ResultCode status, ArrayList<TicketItem> items) {
        if (success) {
            this.activity.messages.clear();
            // Collections.reverse works in place, so the caller's list is reversed too and its
            // last item ends up first among the messages.
            Collections.reverse(items);
            this.activity.messages.addAll(items);
            ActivityTicketingDetail.refreshMessages(this.activity);
            this.progressDialog.dismiss();
            return;
        }
        // status must be non-null here. Only authentication_error is handled apart, by clearing
        // the stored token and showing the not-logged-in view. Any other code, NOT_EXIST and
        // internet_error included, closes the screen with a server connection error toast.
        switch (getStatusSwitchMap()[status.ordinal()]) {
            case 2: {
                this.progressDialog.dismiss();
                AppSettings.setToken(ActivityTicketingDetail.getSelf(this.activity), "");
                ActivityTicketingDetail.showNotLoggedIn(this.activity);
                break;
            }
            default: {
                this.progressDialog.dismiss();
                this.activity.finish();
                Toast.makeText(ActivityTicketingDetail.getSelf(this.activity),
                        ActivityTicketingDetail.getSelf(this.activity).getResources().getString(R.string.Serverconnectionerror),
                        Toast.LENGTH_SHORT).show();
                break;
            }
        }

    }
}
