/*
 * Polls a media download once a second on the given handler. While it runs, the summary's progress
 * is refreshed; afterwards, subtitles are prepared on success or a failure toast is shown.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.Article.MediaType;

public final class PollMediaRunnable implements Runnable {

    private ActivityMediaSummary summary;
    private final Handler handler;
    private final String fileName;
    private final MediaType mediaType;

    public PollMediaRunnable(ActivityMediaSummary s, final Handler h, final String fn, MediaType mt) {
        summary = s;
        handler = h;
        fileName = fn;
        mediaType = mt;
    }

    @Override
    public final void run() {
        if (DownloadStatus.inProgress) {
            // update progress in every round
            ActivityMediaSummary.updateDownloadProgress(summary);
            // Reposting this same instance keeps the loop going. Once inProgress is false nothing
            // is posted, so polling stops after that run.
            handler.postDelayed(this, 1000L);
        } else {
            // completed is read only after inProgress has cleared.
            if (DownloadStatus.completed) {
                // Success is reported only when completed is set after the download finished;
                // otherwise the else branch shows a toast.
                ActivityMediaSummary.prepareSubtitleFor(summary, fileName, mediaType);
            } else {
                Toast.makeText(ActivityMediaSummary.getActivity(summary), R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
