/*
 * Popup action listener for the main screen. On each click it finds the main activity from the
 * stored opener through PopupOpenClickListener.getMain, so the activity is looked up anew every
 * time rather than kept here.
 */
package unnamed;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Passes a popup action on to the main screen. Only the second argument reaches
 * onPopupItemSelected.
 */
public final class MainPopupActionListener implements ActionPopup.ActionListener {
	/**
	 * Set only by the one-argument constructor, and never changed after that.
	 */
	private PopupOpenClickListener opener;
	/**
	 * These are copies of drawable resource ids. This listener never reads them.
	 */
	public static final int fdlg_title_bkg = R.drawable.fdlg_title_bkg;
	public static final int fdlg_body_bkg = R.drawable.fdlg_body_bkg;
	public static final int fdlg_button_text_color = R.drawable.fdlg_button_text_color;
	public static final int fdlg_left_button = R.drawable.fdlg_left_button;
	public static final int fdlg_middle_button = R.drawable.fdlg_middle_button;
	public static final int fdlg_right_button = R.drawable.fdlg_right_button;
	public static final int fdlg_single_button = R.drawable.fdlg_single_button;

	public MainPopupActionListener(PopupOpenClickListener opener) {
		this.opener = opener;
	}

	public MainPopupActionListener() {
	}

	/**
	 * The opener must have been set through the first constructor, because it is dereferenced
	 * here.
	 */
	@Override
	public final void onItemClick(int position, int actionId) {
		PopupOpenClickListener.getMain(opener).onPopupItemSelected(actionId);
	}
}
