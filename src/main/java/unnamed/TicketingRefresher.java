/*
 * On confirmation, deletes the ticket with the stored id from the ticketing screen in the current
 * language; cancelling does nothing. The no-argument constructor leaves both fields unset.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;

public final class TicketingRefresher implements ConfirmDialog.ConfirmDialogListener{

	private ActivityTicketing ticketing;
	private int ticketId;

	public TicketingRefresher(ActivityTicketing ticketing, int ticketId) {
		this.ticketing = ticketing;
		this.ticketId = ticketId;
	}

	public TicketingRefresher() {
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onAction() {
		ActivityTicketing.deleteTicket(ticketing, ticketId, AppSettings.getCurrentLanguage(ActivityTicketing.getActivity(ticketing)));
	}

}
