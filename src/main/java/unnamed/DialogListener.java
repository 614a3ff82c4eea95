/*
 * Implements ConfirmDialog's two callbacks; only onAction does anything, starting a view intent
 * for a fixed market URI on the stored activity.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Answer to "the push services need an update": yes opens their page in the app store, no does
 * nothing.
 */
public final class DialogListener implements ConfirmDialog.ConfirmDialogListener {
	private static final String SERVICES_PAGE = "market://details?id=com.google.android.gms";
	private final Activity activity;

	public DialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAction() {
		try {
			// When no activity handles the market scheme, startActivity throws
			// ActivityNotFoundException; catching it keeps the dialog answer from crashing the
			// app.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SERVICES_PAGE)));
		} catch (ActivityNotFoundException e) {
			// no store on this device
			e.printStackTrace();
		}
	}

	@Override
	public final void onCancel() {
	}
}
