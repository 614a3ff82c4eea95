package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

public final class DismissClickListener implements View.OnClickListener {

    private ActivityMediaSummary summary;

    public DismissClickListener(ActivityMediaSummary s) {
        summary = s;
    }

    @Override
    public final void onClick(View v) {
        // The dialog closes only when confirmCancelDownload returns true; otherwise it stays open.
        if (ActivityMediaSummary.confirmCancelDownload(summary)) {
            // close the dialog
            ActivityMediaSummary.getCurrentDialog(summary).dismiss();
        }
    }
}
