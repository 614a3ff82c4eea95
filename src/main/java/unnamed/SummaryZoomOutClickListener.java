/*
 * Zoom-out partner of the zoom-in listener, created with it for each popup. It reads the summary
 * from the shared SummaryFontSizeClickListener when clicked.
 */
package unnamed;

import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;

/**
 * Each click shrinks the summary text by 2, undoing one step of SummaryZoomInClickListener.
 */
final class SummaryZoomOutClickListener implements View.OnClickListener {
	
	private SummaryFontSizeClickListener listener;

	SummaryZoomOutClickListener(SummaryFontSizeClickListener listener){
		this.listener = listener;
	}


	@Override
	public final void onClick(View v) {
		ActivityMediaSummary.changeTextSize(listener.summary, -2);
	}



}
