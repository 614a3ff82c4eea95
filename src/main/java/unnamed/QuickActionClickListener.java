package unnamed;

import android.view.View;

import net.londatiga.android.ExampleActivity;

/**
 * Sets the popup's animation style to 4, which show reads, then shows it anchored at the clicked view.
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
	  this.handler.animStyle = 4;
	  this.handler.show(view);
	 }
}
