/*
 * Covers the start screen, with a Host that each test builds and launches and that the @After
 * method stops. One test picks the first-launch language and sees ActivityMain restart in it.
 * Another presses back twice to exit. A third seeds an integer language preference and a Favorites
 * database before launch and checks how both are rewritten. The last opens every popup-menu entry
 * by the button and by the menu key in turn.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.AppSettings;
import unnamed.FontLoader;
import unnamed.Language;
import unnamed.TicketStorage;

/** The start: splash, the first-launch language, the legacy migration, back twice, the popup menu. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

	/**
	 * Each test must assign this before anything can fail, or stop() meets null.
	 */
	private Host host;

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * The language dialog is known by its list view, because other dialogs can be open at start.
	 */
	private boolean languageDialogShown() {
		return host.dialog() != null && host.dialog().findViewById(R.id.dialog_lv_items) != null;
	}

	@Test
	public void firstLaunchAsksTheLanguageAndRestartsTheMainScreenWithIt() throws Exception {
		host = new Host().withServer().launch();
		host.click("img_wahid");
		// Kept so that the later assertNotSame can prove a new instance replaced this one.
		Activity first = host.top();
		assertEquals(ActivityMain.class, first.getClass());
		ListView languages = (ListView) host.find("dialog_lv_items");
		assertEquals(2, languages.getCount());
		assertEquals("Farsi", languages.getItemAtPosition(0));
		assertEquals("Arabic", languages.getItemAtPosition(1));

		host.click("Farsi");
		assertEquals(Language.FARSI, AppSettings.getLanguage(Host.app()));
		// The restart happens after the choice, so the test waits before looking at the top
		// activity.
		host.waitFor(1000);
		assertNotSame(first, host.top());
		assertEquals(ActivityMain.class, host.top().getClass());
		assertEquals("fa", host.top().getResources().getConfiguration().locale.getLanguage());
		assertFalse(languageDialogShown());
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		host = new Host().withServer().launch().waitFor(1000);
		// Dismisses the dialog that the launch with a server shows, so that back reaches the
		// activity itself.
		host.click("Cancel");
		host.back();
		assertEquals(ActivityMain.class, host.top().getClass());
		// The first back only shows the exit toast and leaves ActivityMain on top. The second,
		// inside the window, finishes it, so no activity remains.
		assertEquals(Host.app().getString(R.string.exitToast), ShadowToast.getTextOfLatestToast());
		host.back();
		assertNull(host.top());
	}

	@Test
	public void legacyLanguageCodesAreMigrated() throws Exception {
		// Written before launch, in the legacy integer form that the launch must migrate;
		// afterwards the language reads FARSI and needs no further update.
		PreferenceManager.getDefaultSharedPreferences(Host.app()).edit().putInt("language", 2).commit();
		// Not launched yet, because the Favorites file has to exist before the migration runs.
		host = new Host().withServer();
		File favorites = new File(TicketStorage.getAppDataPath(Host.app()) + "DBs/Favorites");
		favorites.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(favorites, null);
		db.execSQL("CREATE TABLE Favorites (ID INTEGER PRIMARY KEY, EntityNo INTEGER, Entity TEXT, TimeStamp DATETIME, Lang INTEGER)");
		// Worked numbers: these Lang values 1 and 2 read back as 11 and 12, so each legacy code
		// gains 10.
		db.execSQL("INSERT INTO Favorites (EntityNo, Entity, Lang) VALUES (5, '59', 1), (6, '60', 2)");
		db.close();

		host.launch().waitFor(1000);
		assertEquals(ActivityMain.class, host.top().getClass());
		assertFalse(languageDialogShown());
		assertEquals(Language.FARSI, AppSettings.getLanguage(Host.app()));
		assertFalse(AppSettings.needsLanguageUpdate(Host.app()));
		db = SQLiteDatabase.openDatabase(favorites.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor rows = db.rawQuery("SELECT Lang FROM Favorites ORDER BY EntityNo", null)) {
			rows.moveToFirst();
			assertEquals(11, rows.getInt(0));
			rows.moveToNext();
			assertEquals(12, rows.getInt(0));
		}
		db.close();
	}

	@Test
	public void popupMenuShowsItsEntriesAndEachOpensItsScreen() throws Exception {
		AppSettings.saveLanguage(Host.app(), Language.FARSI);
		host = new Host().withServer().launch().waitFor(1000);

		// Parallel arrays: the entry title, the screen it opens (null for Exit), and the Help mode
		// extra it must carry, where 0 means unchecked.
		String[] titles = {"Settings", "Favorites", "Help", "About", "Exit"};
		Class<?>[] screens = {ActivitySettings.class, ActivityMyFavorites.class, Help.class, Help.class, null};
		int[] helpModes = {0, 0, 1, 3, 0};
		for (int i = 0; i < titles.length; i++) {
			// Even indices open the popup by its button and odd ones by the menu key, so both
			// routes are checked.
			if (i % 2 == 0) {
				host.click("onPopupMenuClocked");
			} else {
				host.menu();
			}
			TextView entry = (TextView) host.find(titles[i]);
			// assertSame requires FontLoader to hand back the same typeface object for repeated
			// loads.
			assertSame(FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, Host.app().getAssets()),
					entry.getTypeface());
			assertEquals(Host.app().getResources().getDimensionPixelSize(R.dimen.menuItem_fontSize), entry.getTextSize(), 0);
			// Only on the first pass, a touch outside must close the popup, which is then reopened
			// by the button.
			if (i == 0) {
				host.outside();
				assertNull(host.popup());
				host.click("onPopupMenuClocked");
			}
			host.click(titles[i]);
			assertNull(host.popup());
			// Exit finishes the app and ends the loop, so it has to stay the last entry.
			if (screens[i] == null) {
				assertNull(host.top());
				return;
			}
			assertEquals(screens[i], host.top().getClass());
			if (helpModes[i] != 0) {
				assertEquals(helpModes[i], host.top().getIntent().getIntExtra("mode", 0));
			}
			host.back();
			assertEquals(ActivityMain.class, host.top().getClass());
		}
	}
}
