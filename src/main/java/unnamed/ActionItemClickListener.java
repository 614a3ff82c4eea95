/*
 * Shows the ActionPopup given at construction whenever a click arrives, anchoring it to the
 * clicked view, so one popup instance serves every click.
 */
package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

public final class ActionItemClickListener implements View.OnClickListener {
	
	private ExampleActivity activity;
	private final ActionPopup quickAction;
	
	public ActionItemClickListener(ExampleActivity activity, final ActionPopup quickAction) {
		this.activity = activity;
		this.quickAction = quickAction;
	}
	
	@Override
	public final void onClick(final View v) {
		quickAction.show(v);
	}
	
}
