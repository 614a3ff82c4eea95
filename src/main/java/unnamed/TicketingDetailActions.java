package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketingDetail;

/** Giriş diyaloğunun sonuçlarını ticketing detail aktivitesine iletir.
 */
public final class TicketingDetailActions implements LoginDialog.LoginDialogListener {

	/**
	 * Both callbacks use this activity; with the empty constructor it stays null and onCancel
	 * would throw a NullPointerException.
	 */
	private ActivityTicketingDetail detail;
	
	public TicketingDetailActions(final ActivityTicketingDetail detail) {
		this.detail = detail;
	}

	public TicketingDetailActions() {}
	
	/** Giriş yapıldığında aktiviteyi bildirir.
	 */
	@Override
	public final void onLogin() {
		AppSettings.onLoggedIn(detail);
	}
	
	/** İptal edilince aktiviteyi kapatır.
	 */
	@Override
	public final void onCancel() {
		detail.finish();
	}

}
