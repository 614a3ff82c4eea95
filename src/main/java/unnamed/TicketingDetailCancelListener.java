/*
 * Ties a dialog's cancel to the ticket detail screen: a cancel closes the dialog, then finishes
 * the ActivityTicketingDetail given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

/** Diyalog iptal edildiğinde diyaloğu kapatıp aktiviteyi bitiren listener.
 *
 */
public final class TicketingDetailCancelListener implements DialogInterface.OnCancelListener {

	/**
	 * Set once in the constructor and never checked for null, so a null detail makes onCancel
	 * throw after the dialog is dismissed.
	 */
	private ActivityTicketingDetail detail;
	
	public TicketingDetailCancelListener(final ActivityTicketingDetail detail) {
		this.detail = detail;
	}
	
	/** Cancel için.
	 * @param dlg kapatılacak diyalog
	 */
	@Override
	public final void onCancel(final DialogInterface dlg) {
		// The dialog is dismissed first and the activity finished after it, on every cancel.
		dlg.dismiss();
		detail.finish();
	}
	
}
