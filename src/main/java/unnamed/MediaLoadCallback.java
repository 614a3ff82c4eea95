/*
 * Drives the media summary screen around a content download. onStart hides the scroll view and
 * title and shows a progress dialog built from the summary's string resources. onComplete
 * dismisses that dialog, then either loads the details and shows the content again, or shows a
 * failure toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class MediaLoadCallback implements ContentDownloader.DownloadCallback {

	public MediaLoadCallback(ActivityMediaSummary mediaSummary,
			ScrollView scroll, Language lang) {
		summary = mediaSummary;
		scrollView = scroll;
		language = lang;
	}

	public MediaLoadCallback() {
	}

	private ProgressDialog progressDialog;

	@Override
	public final void onStart() {
		scrollView.setVisibility(View.INVISIBLE);
		ActivityMediaSummary.getTitleText(summary).setVisibility(View.INVISIBLE);
		progressDialog = ActivityMediaSummary.createProgressDialog(summary,
				ActivityMediaSummary.getActivity(summary).getResources()
						.getString(R.string.GettingData), ActivityMediaSummary
						.getActivity(summary).getResources().getString(R.string.loading));
		progressDialog.show();
	}

	@Override
	public final void onComplete(boolean success,
			ApiModels.ApiResult.ResultCode result_code, boolean from_load) {

		// progressDialog is assigned only in onStart, so onStart must run before onComplete.
		progressDialog.dismiss();
		// The content reappears only when the result came from a load and succeeded. In any other
		// case the views stay hidden and only the toast appears.
		if (from_load && success) {
			// The media row is read from the app language's activities database, as on the cached
			// path; the details file just extracted is named with the summary's current language.
			ActivityMediaSummary.loadDetailsFor(summary,
					AppSettings.getAppLanguage(ActivityMediaSummary.getActivity(summary)),
					ActivityMediaSummary.getNewsId(summary));

			scrollView.setVisibility(View.VISIBLE);
			ActivityMediaSummary.getTitleText(summary).setVisibility(View.VISIBLE);
		}

		else
			Toast.makeText(ActivityMediaSummary.getActivity(summary), R.string.Unsuccessfull,
					Toast.LENGTH_SHORT).show();

	}

	private ActivityMediaSummary summary;
	private ScrollView scrollView;
	private Language language;

}
