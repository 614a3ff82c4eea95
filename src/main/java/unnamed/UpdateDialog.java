/*
 * Confirmation dialog that lists available category updates and offers cancel and update buttons,
 * with clicks handled by an UpdateDialogButtonListener.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.CategoryHelper.Category;

public final class UpdateDialog extends BaseDialog {

	private int cancelId = 10;
	private int updateId = 11;

	public UpdateDialog(Context context, UpdateAcceptListener controller) {
		super(context);
		this.controller = controller;
		this.context = context;
	}

	private Context context;

	UpdateAcceptListener controller = null;
	private UpdateDialogButtonListener clickHandler = new UpdateDialogButtonListener(this);

	/**
	 * With two categories the message reads the localized count 2, the UpdateAvailable text and "
	 * :", then each category title on its own line; an empty list gives count 0 and no titles.
	 */
	public final void showUpdates(ArrayList<Category> updates) {
		String categoryTitles = "";
		for (Category cat : updates) {
			categoryTitles = categoryTitles + "\n" + CategoryHelper.getCategoryTitle(context, cat);
		}

		CharSequence msg = LocalizedText.localizeDigits(context, Integer.toString(updates.size()))
				+ " "
				+ context.getResources().getString(R.string.UpdateAvailable)
				+ " :" + categoryTitles;

		message = msg.toString();

		if (messageView != null) {
			messageView.setText(msg);
		}
		setTitle(context.getResources().getString(R.string.DearUser));

		DialogButtonItem btnCancel = new DialogButtonItem(getContext(), cancelId, DialogButton.CANCEL, R.string.cancel);
		DialogButtonItem btnUpdate = new DialogButtonItem(getContext(), updateId, DialogButton.ACTION, R.string.update);

		addButton(btnCancel);
		addButton(btnUpdate);

		// The buttons carry ids 10 and 11 from the fields above; the click listener is set just
		// before the base dialog shows.
		listener = clickHandler;

		super.show();
	}

	public interface UpdateCallback {

		void onAccept();
	}

}
