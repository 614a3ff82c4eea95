/*
 * When its dialog is cancelled, dismisses that dialog and finishes the ticketing activity it was
 * built with, so cancelling also closes the screen.
 */
package unnamed;

import android.content.DialogInterface;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;

public final class TicketingCancelListener implements DialogInterface.OnCancelListener{

	private ActivityTicketing ticketing;
	
	public TicketingCancelListener(ActivityTicketing ticketing){
		this.ticketing = ticketing;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		ticketing.finish();
	}
}
