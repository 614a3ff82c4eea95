/*
 * On each click, builds a new vertical ActionPopup wired to MainPopupActionListener, lets
 * ActivityMain fill its entries, and shows it anchored on the clicked view.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

public final class PopupOpenClickListener implements View.OnClickListener
{
    private ActivityMain main;
    public PopupOpenClickListener(ActivityMain main)
    {
        this.main = main;
    }

    public static ActivityMain getMain(PopupOpenClickListener listener)
    {
        return listener.main;
    }
    
	@Override
	public final void onClick(View v)
	{
		ActionPopup popup = new ActionPopup(ActivityMain.getContext(main), 1);
		popup.actionListener = new MainPopupActionListener(this);

		main.populatePopupMenu (popup);
        
		// Style 4 selects the reflect animations in show, which reads animStyle, so it must be set
		// before show.
		popup.animStyle = 4;
	
		popup.show(v);
	}
}
