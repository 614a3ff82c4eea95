/*
 * Send-button handler for the ticket detail screen: it reads the current message text and sends it
 * either as a new ticket in the screen's group or as a reply under parentId, depending on
 * isNewTicket.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

public final class TicketingDetailClickListener implements View.OnClickListener{

	private ActivityTicketingDetail detail;
	
	public TicketingDetailClickListener(ActivityTicketingDetail detail){
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {

		if (ActivityTicketingDetail.isNewTicket(detail)) {
			ActivityTicketingDetail.sendNewTicket(detail, ActivityTicketingDetail.getMessageText(detail).getText().toString(), ActivityTicketingDetail.getGroupId(detail));
		} else {
			ActivityTicketingDetail.sendReply(detail, ActivityTicketingDetail.getMessageText(detail).getText().toString(), detail.parentId);
		}
	}

}
