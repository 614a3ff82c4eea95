/*
 * Checks the version check that a launch after the first one runs against the server that
 * withServer supplies. Saving ARABIC in @Before keeps the language dialog away, and each test can
 * shape the server or the files before calling launch. The tests cover updating four content
 * categories and the activities version, a newer app version, a download that fails and then one
 * that is cancelled, and a failure while unpacking. version() reads the installed database version
 * of a category in Arabic, and message() reads a text view on screen.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Activity_AppUpdate;
import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;
import unnamed.AppSettings;
import unnamed.CategoryHelper.Category;
import unnamed.Language;
import unnamed.SearchDatabase;
import unnamed.TicketStorage;

/**
 * The version check of a start that is not the first launch, against the stand-in server: the
 * content update, the new app dialog, the activities versions; and a failed or cancelled download.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainUpdateTest {

	/**
	 * The version that each database carries before any update; a category still at this value was
	 * not replaced.
	 */
	private static final String BUNDLED = "2026120100";
	private Host host;

	@Before
	public void start() throws Exception {
		// Built without launching, so each test can set server behaviour or seed files first.
		host = new Host().withServer();
		AppSettings.saveLanguage(Host.app(), Language.ARABIC);
	}

	@After
	public void stop() {
		host.stop();
	}

	private static String version(Category category) {
		// Reads through the Arabic database of the category, matching the language saved in
		// @Before.
		return SearchDatabase.getDatabaseVersion(Host.app(), category, Language.ARABIC).value;
	}

	private String message(String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	@Test
	public void newerDataReplacesEachCategoryAndNewerActivitiesRaiseTheFlag() throws Exception {
		// an activities database older than the server's
		File activities = new File(TicketStorage.getAppDataPath(Host.app()) + "DBs/activities-11");
		activities.getParentFile().mkdirs();
		// Seeds activities-11 with a version older than the server's, so that the launch saves the
		// server's value for 11 and raises the update flag.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(activities, null);
		db.execSQL("CREATE TABLE info (Version TEXT)");
		db.execSQL("INSERT INTO info VALUES ('2026010100')");
		db.close();

		host.launch().waitFor(2500);
		// Newlines are turned into spaces so that line wrapping in the dialog doesn't matter. The
		// count matches the four categories named.
		assertEquals("٤ update(s) available : Rulings Questions and answers Recommendations Pilgrimage guide",
				message("message").replace('\n', ' '));
		assertEquals(host.server().getVersion("activities-11"), AppSettings.getSavedVersion(Host.app(), 11));
		assertTrue(AppSettings.isUpdateNeeded(Host.app()));

		host.click("Update").waitFor(2500);
		// Codes line up with categories by index. Each server version must be newer than BUNDLED
		// and then be the installed one.
		String[] codes = { "1159", "1160", "1161", "1159_6" };
		Category[] categories = { Category.FATWA, Category.ISTEFTA, Category.REQUMENDATION, Category.MANASEK_HAJ };
		for (int i = 0; i < codes.length; i++) {
			assertTrue(host.server().getVersion(codes[i]).compareTo(BUNDLED) > 0);
			assertEquals(host.server().getVersion(codes[i]), version(categories[i]));
		}
		// Only after every category succeeded is the saved version set, and it equals the current
		// one.
		assertFalse(AppSettings.getSavedVersion(Host.app()).isEmpty());
		assertEquals(AppSettings.getCurrentVersion(Host.app()), AppSettings.getSavedVersion(Host.app()));
	}

	@Test
	public void newerAppVersionOpensTheAppUpdatePage() throws Exception {
		host.server().setAppVersion("1.5");
		host.launch().waitFor(2500);
		// The content-update offer is shown above the new-app dialog, so it has to be dismissed
		// first.
		host.click("Cancel"); // the content update, shown over it
		assertEquals(Host.app().getString(R.string.new_app_available), message("message"));
		host.click("Yes");
		assertEquals(Activity_AppUpdate.class, host.top().getClass());
	}

	@Test
	public void failedOrCancelledCategoryKeepsItsDatabaseAndIsOfferedAgain() throws Exception {
		// Failing only 1160 hits ISTEFTA: FATWA is still updated, ISTEFTA keeps BUNDLED, and the
		// saved version stays empty.
		host.server().failDownload("1160");
		host.launch().waitFor(2500);
		host.click("Update").waitFor(2500);
		assertEquals(Host.app().getString(R.string.Unsuccessfull), message("lbl_message"));
		// Only the presence of the retry button is checked.
		host.find("Try again");
		assertEquals(host.server().getVersion("1159"), version(Category.FATWA));
		assertEquals(BUNDLED, version(Category.ISTEFTA));
		assertEquals("", AppSettings.getSavedVersion(Host.app()));
		host.click("OK");

		host.server().failDownload(null);
		// Clears the failure and delays downloads by 2000 ms, so the Connecting state is still on
		// screen 300 ms after the tap.
		host.server().setDownloadDelay(2000);
		host.start(new Intent(Host.app(), ActivityMain.class), -1).waitFor(2500);
		// FATWA already succeeded, so only the three remaining categories are offered again.
		assertEquals("٣ update(s) available : Questions and answers Recommendations Pilgrimage guide",
				message("message").replace('\n', ' '));
		host.click("Update").waitFor(300);
		assertEquals(Host.app().getString(R.string.Connecting), message("lbl_message"));
		// Cancelling in the middle of a download reports canceledByUser and leaves ISTEFTA at
		// BUNDLED.
		host.click("Cancel").waitFor(2500);
		assertEquals(Host.app().getString(R.string.canceledByUser), message("lbl_message"));
		assertEquals(BUNDLED, version(Category.ISTEFTA));
	}

	/** A write error while unpacking (a folder where the database is unpacked) fails and keeps the database. */
	@Test
	public void anUnpackingErrorFailsTheUpdateAndKeepsTheDatabase() throws Exception {
		// A directory where the unpacked file must be written blocks the write, while DBs/1160
		// stays a file.
		assertTrue(new File(TicketStorage.getAppDataPath(Host.app()) + "DBs/tempData/1160/x").mkdirs());
		host.launch().waitFor(2500);
		host.click("Update").waitFor(2500);
		assertEquals(Host.app().getString(R.string.Unsuccessfull), message("lbl_message"));
		assertTrue(new File(TicketStorage.getAppDataPath(Host.app()) + "DBs/1160").isFile());
		assertEquals(BUNDLED, version(Category.ISTEFTA));
	}
}
