/*
 * Click listener that opens the held ActionPopup, passing the clicked view to its show method.
 */
package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

public final class ExampleClickListener implements View.OnClickListener {
	private final ActionPopup handler;
	private ExampleActivity activity;

	public ExampleClickListener(ExampleActivity activity, ActionPopup handler) {
		this.activity = activity;
		this.handler = handler;
	}
	
	@Override
	public final void onClick(View v) {
		this.handler.show(v);
	}
	
}
