package unnamed;

import android.content.Intent;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;

import unnamed.Article.MediaType;

public final class PlayMediaRunnable implements Runnable {

    private ActivityMediaSummary summary;
    private final String fileName;
    private final boolean subtitleAvailable;
    private final MediaType mediaType;

    public PlayMediaRunnable(ActivityMediaSummary s,
                             String fn,
                             boolean isSubAvailable,
                             MediaType mt) {
        summary = s;
        fileName = fn;
        subtitleAvailable = isSubAvailable;
        mediaType = mt;
    }

    @Override
    public final void run() {
        String filePrefix = fileName;

        // A lower-case .mp4 or .mp3 suffix is cut: "talk.mp4" becomes "talk", other names pass
        // unchanged. The player adds the extension of the media type itself.
        if (filePrefix.endsWith(".mp4") || filePrefix.endsWith(".mp3")) {
            // remove the extension
            filePrefix = filePrefix.substring(0, filePrefix.length() - 4);
        }

        // start the activity to render the file
        Intent player = new Intent(ActivityMediaSummary.getActivity(summary), ActivityPlayer.class);
        // Title and summary are read from the views when run, not when the runnable was built.
        player.putExtra("MEDIA_TITLE", ActivityMediaSummary.getTitleText(summary).getText().toString());
        player.putExtra("MEDIA_FILE_NAME", filePrefix);
        // The language is passed as its numeric code in text form.
        player.putExtra("MEDIA_LANG", Integer.toString(ActivityMediaSummary.getCurrentLanguage(summary).code));
        player.putExtra("MEDIA_SUMMARY", ActivityMediaSummary.getSummaryText(summary).getText().toString());
        player.putExtra("MEDIA_IS_SUB_AVAILABLE", subtitleAvailable);
        player.putExtra("MEDIA_SUBTITLE", Language.toCodeList(ActivityMediaSummary.getDownloadedLanguages(summary)));
        // Stored as ordinal + 1, so the first type is 1; a reader subtracts 1 to recover the
        // ordinal.
        player.putExtra("MEDIA_TYPE", mediaType.ordinal() + 1); // this is to prevent 0 value
        summary.startActivity(player);
    }
}
