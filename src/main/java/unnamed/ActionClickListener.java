/*
 * Click handler for one popup row: passes the row's position and item id to the popup's
 * ActionListener, then dismisses the popup unless the entry is checked.
 */
package unnamed;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{
	private ActionPopup popup;
	
	private final int index;
	private final int actionId;
	
	ActionClickListener(ActionPopup popup, int index, int actionId)
	{
		this.popup = popup;
		this.index = index;
		this.actionId = actionId;
	}
	
	@Override
	public final void onClick (View v)
	{
		if (popup.actionListener != null )
			popup.actionListener.onItemClick (index, actionId);
		
			MenuEntry act = (MenuEntry) popup.actions.get(index);
			if (act.checked == false)
			{
				// The flag tells the popup's onDismiss that a row click caused this dismissal.
				popup.actionClicked = true;
				popup.dismiss();
			}	
	}
}
