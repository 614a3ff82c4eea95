/*
 * Tests the media summary screen for item 101. openMedia reaches it from the activities list,
 * media() builds paths under the Media folder, and downloads() exposes the Robolectric shadow of
 * the system DownloadManager so that requests can be counted and read. The tests check the details
 * and buttons, a start without data, a quality downloaded and then played, a subtitle fetch that
 * fails, and a cancelled download. Host is created in @Before with a server and English saved, and
 * stopped in @After.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;
import unnamed.TicketStorage;

/** Media summary: details, its buttons, and the media download through the system download manager. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMediaSummaryTest {

	private Host host;

	@Before
	public void start() throws Exception {
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
	}

	@After
	public void stop() {
		host.stop();
	}

	/** From the start to the summary of the media "Honesty in trade" (no. 101). */
	static void openMedia(Host host) {
		// Row 3 of the news list is the media row; the wait lets its missing details finish
		// downloading.
		ActivityActivitiesListTest.openList(host);
		host.item("layout_news_lv_newsTitle", 3).waitFor(1000);
	}

	private String text(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	static File media(String name) {
		// An empty name gives the Media folder itself, which the subtitle test creates with
		// mkdirs.
		return new File(TicketStorage.getAppDataPath(Host.app()) + "Media/" + name);
	}

	private static ShadowDownloadManager downloads() {
		// The shadow of the app's own DownloadManager, so requests that the screen queues can be
		// counted and read.
		return shadowOf((DownloadManager) Host.app().getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Test
	public void detailsFavoriteShareTextSizeLanguageAndReadMore() {
		openMedia(host);
		// the details were missing: downloaded under a progress dialog
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog));
		assertEquals("Honesty in trade", text("layout_media_detail_tv_mediaTitle"));
		assertEquals("12:34", text("layout_media_detail_tv_length"));
		assertEquals("2026/12/08", text("layout_media_detail_tv_date"));
		assertEquals("A talk on fair dealing between buyer and seller.", text("layout_media_detail_tv_summary"));
		// related news, then related media; a news row opens the news detail
		LinearLayout related = (LinearLayout) host.find("layout_media_detail_ll_related");
		// Two related rows; child 1 is the media row, child 0 the news row that is clicked next.
		assertEquals(2, related.getChildCount());
		assertEquals("Lesson: Prayer while travelling", ((TextView) related.getChildAt(1).findViewById(R.id.list_row_tv_newsTitle)).getText().toString());
		host.click("Office hours for the winter season");
		assertEquals("Office hours for the winter season", text("layout_news_show_tv_newsTitle"));
		host.back();

		host.click("btn_favorite");
		assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
		host.click("btn_share");
		assertTrue(host.screen().contains("SUBJECT: Honesty in trade"));
		float size = ((TextView) host.find("layout_media_detail_tv_summary")).getTextSize();
		// Zoom out shrinks the summary text by 2 px, and back only closes the size dialog.
		host.click("btn_fontSize").click("btnZoomOut").back();
		assertEquals(size - 2, ((TextView) host.find("layout_media_detail_tv_summary")).getTextSize(), 0.01);

		host.click("btn_chaneg_lang").click("Farsi").waitFor(1000);
		// After the language switch the Farsi title is shown.
		assertEquals("راستی در تجارت", text("layout_media_detail_tv_mediaTitle"));
		// The same related view, read again after the reload, still holds two rows, so it was
		// refilled in place rather than replaced.
		assertEquals(2, related.getChildCount());

		host.click("layout_media_detail_tv_readmore");
		assertEquals(ActivityMediaDetail.class, host.top().getClass());
		assertEquals("راستی در تجارت", text("layout_issue_view_tv_title"));
	}

	@Test
	public void withTheNewsNotDownloadedALinkedMediaSaysSoAndCloses() {
		// Opened directly, with news 101 never fetched, the screen reports failure with a toast
		// and finishes.
		host.start(new Intent(Host.app(), ActivityMediaSummary.class).putExtra("news_id", 101), -1).waitFor(1000);
		assertEquals("Unsuccessful.", ShadowToast.getTextOfLatestToast());
		assertNull(host.top());
	}

	@Test
	public void aQualityIsDownloadedThroughTheSystemThenPlaysAndAPresentFilePlaysAtOnce() {
		openMedia(host);
		ActivityMediaSummary summary = (ActivityMediaSummary) host.top();
		// 300 ms after the tap the progress dialog reads 0 % and exactly one request has been
		// queued.
		host.click("layout_media_detail_ib_audio_low").waitFor(300);
		assertEquals("0 %", text("dialog_txt_progress_percent"));
		assertEquals(1, downloads().getRequestCount());

		// 3500 ms lets the download complete and the player start.
		host.waitFor(3500);
		// the receiver renamed the file and opened a summary; the first summary's poller plays it
		assertTrue(media("101-LOW.mp3").isFile());
		// The .download suffix is dropped once the file is complete.
		assertFalse(media("101-LOW.mp3.download").exists());
		ActivityPlayer player = (ActivityPlayer) host.top();
		assertEquals(media("101-LOW.mp3").getPath(), shadowOf(player.mediaPlayer).getSourceUri().toString());
		assertTrue(player.isPlaying());

		// Two backs return to the first summary. A second tap finds the file present and plays at
		// once, queuing no new request.
		host.back().back();
		assertEquals(summary, host.top());
		host.click("layout_media_detail_ib_audio_low");
		assertEquals(ActivityPlayer.class, host.top().getClass());
		assertEquals(1, downloads().getRequestCount());

		// back on the summary (resumed again), the next download is answered once: one summary more
		host.back().click("layout_media_detail_ib_video_low").waitFor(3500);
		assertTrue(media("101-LOW.mp4").isFile());
		assertEquals(ActivityPlayer.class, host.top().getClass());
		// Again two backs reach the first summary instance, so the extra screen did not stack up.
		host.back().back();
		assertEquals(summary, host.top());
	}

	/** A subtitle download that fails closes its dialog: the present media plays without subtitles. */
	@Test
	public void aFailedSubtitleDownloadStillPlaysThePresentMedia() throws Exception {
		openMedia(host);
		media("").mkdirs();
		// An empty file of the expected name counts as present media, so only the subtitle fetch
		// is attempted.
		assertTrue(media("101-LOW.mp3").createNewFile());
		AppSettings.setServerAddress(Host.app(), "http://127.0.0.1:1"); // no server answers there
		host.click("layout_media_detail_ib_audio_low").waitFor(1000);
		assertEquals(ActivityPlayer.class, host.top().getClass());
		// The default is true, so false proves that the extra was set explicitly after the
		// failure.
		assertFalse(host.top().getIntent().getBooleanExtra("MEDIA_IS_SUB_AVAILABLE", true));
	}

	@Test
	public void cancellingAsksThenStopsTheDownload() {
		openMedia(host);
		host.click("layout_media_detail_ib_video_high").waitFor(300);
		// video, high quality: the item's link for type 2, quality 3, into <no>-HIGHT.mp4.download
		DownloadManager.Request request = downloads().getRequest(0);
		// The link ends in the item number, type and quality, and the destination is spelled HIGHT
		// as the code names it.
		assertTrue(shadowOf(request).getUri().toString().endsWith("/media/13/101-2-3"));
		assertEquals(media("101-HIGHT.mp4.download").getPath(), shadowOf(request).getDestination().getPath());

		// The first ok tap only asks. No keeps the download running, and the second ask is
		// answered Yes.
		host.click("dialog_ok_button");
		assertEquals("Cancel the download?", text("message"));
		host.click("No").click("dialog_ok_button").click("Yes");
		assertEquals(ActivityMediaSummary.class, host.top().getClass());
		assertNull(host.dialog());
		// Yes removes the request from the download manager and closes the dialog.
		assertNull(downloads().getRequest(0));

		host.waitFor(2000);
		// Later the cancelled download is reported as unsuccessful while the summary stays open
		// and no final file appears.
		assertEquals("Unsuccessful.", ShadowToast.getTextOfLatestToast());
		assertEquals(ActivityMediaSummary.class, host.top().getClass());
		assertFalse(media("101-HIGHT.mp4").exists());
	}
}
