/*
 * A dialog button press is passed on to the media summary's cancel-download confirmation, whatever
 * dialog or button fired it.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

public final class SummaryDialogClickListener implements DialogInterface.OnClickListener {

    private ActivityMediaSummary summary;

    public SummaryDialogClickListener(ActivityMediaSummary s) {
        summary = s;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        ActivityMediaSummary.confirmCancelDownload(summary);
    }
}
