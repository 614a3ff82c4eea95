/*
 * Click listener for ButtonDialog; one instance can serve all of its buttons because each click
 * reads its item from the clicked view's tag.
 */
package unnamed;

import android.view.View;

/**
 * Click listener of every button ButtonDialog lays out: the button's tag is its DialogButtonItem,
 * which goes to the dialog's listener with its role.
 */
final class ButtonClickHandler implements View.OnClickListener {
	private final ButtonDialog dialog;

	ButtonClickHandler(ButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		DialogButtonItem button = (DialogButtonItem) v.getTag();
		// The listener is checked at click time, so clicks are dropped while none is set.
		if (dialog.listener != null) {
			dialog.listener.onButtonClick(button, button.type);
		}
	}
}
