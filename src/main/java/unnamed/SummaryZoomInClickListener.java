/*
 * Listener of the size box's zoom-in button. SummaryFontSizeClickListener creates a new one for
 * each popup, and it holds only that handler.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * Each click grows the summary text by 2, the opposite step of SummaryZoomOutClickListener's -2.
 */
final class SummaryZoomInClickListener implements View.OnClickListener {
	
	private SummaryFontSizeClickListener listener;

	SummaryZoomInClickListener(SummaryFontSizeClickListener listener){
		this.listener = listener;
	}


	@Override
	public final void onClick(View v) {
		// The summary is read from the shared listener at click time, not at construction.
		ActivityMediaSummary.changeTextSize(listener.summary, 2);
	}



}
