/*
 * Tests the download-complete receiver directly against a shadowed DownloadManager. Two downloads
 * are queued: an earlier one marked successful, and the recorded one marked failed. The recorded
 * id, the download key, the media type and the DownloadStatus flags are set by hand. The same
 * broadcast is then delivered twice, first while the recorded download has failed and then after
 * it is marked successful, and the partial file, the flags and any started activity are checked
 * each time.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.BroadcastReceivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMediaSummary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.DownloadStatus;
import unnamed.TicketStorage;

@RunWith(RobolectricTestRunner.class)
public class DownloadCompleteReciverTest {

	/**
	 * The receiver reads the download the summary recorded, not another one of the download
	 * manager: a failure of that one is a failure even when an earlier download succeeded, and its
	 * file is neither renamed nor opened. A success renames the file and opens that item's summary.
	 */
	@Test
	public void theRecordedDownloadDecidesItsFileIsRenamedAndItsSummaryOpens() throws Exception {
		new Host();
		Context app = Host.app();
		DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// This earlier successful download is never recorded, so it must not be taken for the
		// recorded one.
		long earlier = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/media/13/102-1-1")));
		shadowOf(shadowOf(manager).getRequest(earlier)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		long id = manager.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/media/13/101-2-2")));
		shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
		// The id is recorded under the key "101-MEDIUM", which also names the media file below.
		AppSettings.setDownloadId(app, "101-MEDIUM", id);
		AppSettings.setDownloadInfo(app, "101-MEDIUM");
		AppSettings.setMediaType(app, 1);
		// These static flags are set by hand as though a download were running, because the
		// receiver updates them.
		DownloadStatus.inProgress = true;
		DownloadStatus.cancelled = false;
		Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
		File media = new File(TicketStorage.getAppDataPath(app) + "Media/101-MEDIUM.mp4");
		media.getParentFile().mkdirs();
		// Only the ".download" part file exists, so renaming it is what makes the media file
		// appear.
		assertTrue(new File(media.getPath() + ".download").createNewFile());

		new DownloadCompleteReciver().onReceive(app, complete);
		assertFalse(DownloadStatus.inProgress);
		assertFalse(DownloadStatus.completed);
		// After the failure, the part file was not renamed and nothing was opened.
		assertFalse(media.exists());
		assertNull(shadowOf(Host.app()).getNextStartedActivity());

		shadowOf(shadowOf(manager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The same broadcast is delivered again, and now the recorded download reports success.
		new DownloadCompleteReciver().onReceive(app, complete);
		assertTrue(DownloadStatus.completed);
		assertTrue(media.isFile());
		Intent opened = shadowOf(Host.app()).getNextStartedActivity();
		assertEquals(ActivityMediaSummary.class.getName(), opened.getComponent().getClassName());
		// The opened summary gets news_id 101, the number at the head of the recorded key
		// "101-MEDIUM".
		assertEquals(101, opened.getIntExtra("news_id", 0));
	}
}
