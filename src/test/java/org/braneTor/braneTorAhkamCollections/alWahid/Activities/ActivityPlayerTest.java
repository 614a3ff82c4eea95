/*
 * Tests the player after media 101 is downloaded in low audio quality from its summary. subtitleAt
 * seeks through the controller bar and reads the subtitle shown there. The tests check the timed
 * cues, pause, forward and rewind, the cycle of subtitle sizes, sharing, and switching the
 * subtitle language, which fetches another file. Further tests cover a pause and resume that keep
 * the surface, and a file that cannot be opened.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;

/** The player of a downloaded media file: controller, subtitles, subtitle language and size, share. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPlayerTest {

	private Host host;
	/**
	 * Set by each test once the download has opened the player; subtitleAt reads it.
	 */
	private ActivityPlayer player;

	@After
	public void stop() {
		host.stop();
	}

	/** Seeks with the controller's bar to this many thousandths of the 60 s the host gives the file. */
	private String subtitleAt(int thousandths) {
		host.type("controller_progress", Integer.toString(thousandths)).waitFor(200);
		// A hidden subtitle view counts as no subtitle and yields null.
		return player.subtitleView.isShown() ? player.subtitleView.getText().toString() : null;
	}

	@Test
	public void playsWithControllerTimedSubtitlesTheirLanguageAndSizeAndShares() throws Exception {
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		ActivityMediaSummaryTest.openMedia(host);
		host.click("layout_media_detail_ib_audio_low").waitFor(3500);
		player = (ActivityPlayer) host.top();
		assertTrue(player.isPlaying());

		host.click("videoSurface");
		assertTrue(host.find("controller_root").isShown());
		// cues: 1 s to 4 s, 4.5 s to 8 s, 8.5 s to 12 s
		assertEquals("Welcome to this talk on honesty in trade.", subtitleAt(30));
		assertEquals(null, subtitleAt(68));
		assertEquals("A seller describes the goods as they are.", subtitleAt(100));
		assertEquals(null, subtitleAt(500));

		host.click("controller_pause");
		assertFalse(player.isPlaying());
		// A second tap resumes, so the later seeks start from a playing position.
		host.click("controller_pause");
		int at = player.getCurrentPosition();
		host.click("controller_ffwd");
		// Forward adds 15000 ms and rewind takes 5000 ms back, a net 10000 ms, each checked within
		// 100 ms.
		assertEquals(at + 15000, player.getCurrentPosition(), 100);
		host.click("controller_rew");
		assertEquals(at + 10000, player.getCurrentPosition(), 100);

		float size = player.subtitleView.getTextSize();
		host.click("controller_subtitle_size");
		// One tap scales the size by 1.5, and three taps in all bring it back to the start, where
		// the saved scale reads 2.
		assertEquals(size * 3 / 2, player.subtitleView.getTextSize(), 0.01);
		host.click("controller_subtitle_size").click("controller_subtitle_size");
		assertEquals(size, player.subtitleView.getTextSize(), 0.01);
		assertEquals(2, AppSettings.getTextScale(Host.app()));

		host.click("controller_share");
		String sent = host.screen();
		assertTrue(sent, sent.contains("android.intent.action.SEND") && sent.contains("STREAM: file://")
				&& sent.contains("/Media/101-LOW.mp3"));

		host.click("controller_subtitle_language");
		ListView languages = (ListView) host.find("dialog_lv_items");
		// Only the two languages other than English are offered, with Arabic first.
		assertEquals(2, languages.getAdapter().getCount());
		assertEquals("Arabic", languages.getAdapter().getItem(0));
		assertFalse(ActivityMediaSummaryTest.media("101-12.srt").exists());
		host.click("Farsi").waitFor(1000);
		// The Farsi subtitle file is fetched only once it is chosen.
		assertTrue(ActivityMediaSummaryTest.media("101-12.srt").isFile());
		// The controller may have hidden during the wait, so it is shown again to reach the bar.
		if (!host.top().findViewById(org.braneTor.braneTorAhkamCollections.alWahid.R.id.controller_root).isShown()) {
			host.click("videoSurface");
		}
		assertEquals("به این سخنرانی درباره راستی در تجارت خوش آمدید.", subtitleAt(30));
		// The chosen subtitle language is saved.
		assertEquals(Language.FARSI, AppSettings.getSavedLanguage(Host.app()));
	}

	@Test
	public void pausedWithItsSurfaceKeptItPlaysAgainAndListsEachOtherLanguageOnce() throws Exception {
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ENGLISH);
		ActivityMediaSummaryTest.openMedia(host);
		host.click("layout_media_detail_ib_audio_low").waitFor(3500);
		player = (ActivityPlayer) host.top();
		// partly covered: paused but not stopped, so the surface stays and is not created again
		new Instrumentation().callActivityOnPause(player);
		new Instrumentation().callActivityOnResume(player);
		host.waitFor(500);
		assertTrue(player.isPlaying());
		host.click("videoSurface").click("controller_subtitle_language");
		// Each other language is still listed once after the resume.
		assertEquals(2, ((ListView) host.find("dialog_lv_items")).getAdapter().getCount());
	}

	@Test
	public void aFileThatCannotBeOpenedSaysSoAndCloses() {
		host = new Host();
		// On a fresh Host no file 101-LOW exists, so the player toasts and finishes.
		host.start(new Intent(Host.app(), ActivityPlayer.class).putExtra("MEDIA_FILE_NAME", "101-LOW")
				.putExtra("MEDIA_SUBTITLE", "").putExtra("MEDIA_TYPE", 1), -1);
		assertNull(host.top());
		assertEquals("The media could not be played.", ShadowToast.getTextOfLatestToast());
	}
}
