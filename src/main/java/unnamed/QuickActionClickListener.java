package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

/**
 * Shows the popup anchored at the clicked view, then sets its animation style to 4.
 */
public final class QuickActionClickListener implements View.OnClickListener {
	 private ExampleActivity activity;
	 private final ActionPopup handler;

	 public QuickActionClickListener(ExampleActivity activity, ActionPopup handler) {
	  this.activity = activity;
	  this.handler = handler;
	 }


	 @Override
	 public final void onClick(View view) {
	  this.handler.show(view);
	  this.handler.animStyle = 4;
	 }
}
