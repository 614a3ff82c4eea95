/*
 * Bridges the update dialog's accept to the download. UpdateDialogRunnable builds this listener
 * with the same items and version string it shows, and onAccept passes them with the runnable's
 * activity to ActivityMain.downloadContentUpdates. The class also exposes four dialog colour
 * resource ids as constants.
 */
package unnamed;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Passes the stored items and data version to ActivityMain.downloadContentUpdates when the update
 * dialog is accepted.
 */
public final class UpdateAcceptListener implements UpdateDialog.UpdateCallback
{
    private UpdateDialogRunnable owner;
	
	private ArrayList items;
	private String dataVersion;
	
	public UpdateAcceptListener(UpdateDialogRunnable owner, ArrayList items, String dataVersion)
	{
		this.owner = owner;
		this.items = items;
		this.dataVersion = dataVersion;
	}

	/**
	 * This constructor leaves owner null; onAccept needs the three-argument one.
	 */
	public UpdateAcceptListener() {}
	
	@Override
	public final void onAccept()
	{
	    // owner.activity is read at accept time, so the download runs against the activity the
	    // runnable was built with.
	    ActivityMain.downloadContentUpdates(owner.activity, items, dataVersion);
	}
	
	public static final int fdlg_darkBlue = R.color.fdlg_darkBlue;
    public static final int fdlg_lightBlue = R.color.fdlg_lightBlue;
    public static final int fdlg_titleTextColor = R.color.fdlg_titleTextColor;
    public static final int fdlg_white = R.color.fdlg_white;
	
}
