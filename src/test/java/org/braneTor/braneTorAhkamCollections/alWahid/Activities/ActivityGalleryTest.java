/*
 * Tests the gallery screen on its own. Started straight from an Intent, the screen must page
 * through twelve images with a circle indicator that follows the pager and stop at both ends.
 * Sharing must write the shown page as a JPEG file and send it through a SEND intent.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import start.Host;
import unnamed.TicketStorage;

@RunWith(RobolectricTestRunner.class)
public class ActivityGalleryTest {

	/** Swipes the pager, lets its page settle, and checks the page shown and the indicator's. */
	private static void swipeTo(Host host, boolean toRight, int page) {
		// waitFor(600) lets the page scroll settle before the current item is read.
		host.swipe("activity_gallery_pager", toRight).waitFor(600);
		assertEquals(page, ((ViewPager) host.find("activity_gallery_pager")).getCurrentItem());
		// The indicator's page is read by reflection from its mCurrentPage field and must match
		// the pager's.
		assertEquals(page, (int) ReflectionHelpers.getField(host.find("activity_gallery_indicator"), "mCurrentPage"));
	}

	@Test
	public void theTwelveImagesPageByPageAndTheShownOneIsShared() throws Exception {
		Host host = new Host().start(new Intent(Host.app(), ActivityGallery.class), -1);
		ViewPager pager = (ViewPager) host.find("activity_gallery_pager");
		assertEquals(12, pager.getAdapter().getCount());
		assertTrue(host.find("activity_gallery_indicator") instanceof CirclePageIndicator);

		// one swipe a page, and none past either end
		swipeTo(host, true, 0);
		swipeTo(host, false, 1);
		host.click("btn_share");

		// Sharing writes the shown page to this file under DBs/tempData.
		File shared = new File(TicketStorage.getAppDataPath(Host.app()) + "DBs/tempData/braneTorAlWahidAhkam.jpg");
		ByteArrayOutputStream page2 = new ByteArrayOutputStream();
		// The expected bytes come from compressing R.drawable.wahid_2, the image checked for page
		// 1, as JPEG at quality 100. The match holds only if the share encodes the same bitmap
		// with the same settings.
		BitmapFactory.decodeResource(Host.app().getResources(), R.drawable.wahid_2).compress(Bitmap.CompressFormat.JPEG, 100, page2);
		assertArrayEquals(page2.toByteArray(), Files.readAllBytes(shared.toPath()));
		String screen = host.screen();
		assertTrue(screen, screen.contains("sent outside the app: android.intent.action.SEND image/jpeg"));
		assertTrue(screen, screen.contains(shared.getPath()));

		// The last pass asks for page 12, which Math.min turns into 11, the last index, so it
		// checks that a swipe past the end stays there.
		for (int page = 2; page <= 12; page++) {
			swipeTo(host, false, Math.min(page, 11));
		}
	}
}
