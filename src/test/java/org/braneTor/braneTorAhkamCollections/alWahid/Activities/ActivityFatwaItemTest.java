/*
 * Tests the fatwa tree and the fatwa item screen, running with the shadow class declared in
 * MainMenuTest. Before each test, a new English user opens the tree from the main menu and walks
 * Purity, Water and Rain water, checking each folder's rows on the way, so every test starts on
 * the Rain water item. The tests cover sharing, favourites, swiping within the folder, the order
 * of the next item when storage order changes, and text size steps. The helpers read rows by their
 * first text, and alter rewrites a content database in place before a test acts.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import unnamed.AppSettings;
import unnamed.Language;
import unnamed.TicketStorage;

/** The fatwa tree (behind its gate) and the fatwa item: folders, swipe, text size, share, favorite. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainMenuTest.PassingProbe.class)
public class ActivityFatwaItemTest {

	private Host host;

	/** A new user who chose this language, on the main menu. */
	static Host mainMenu(Language language) {
		// Unlike the list test, no server is set up. The language is saved before launch, so the
		// menu opens in it.
		Host host = new Host();
		AppSettings.saveLanguage(Host.app(), language);
		return host.launch().waitFor(1000);
	}

	/** The first text of each row of a list, as the user reads it (scrolling down). */
	static List<String> rows(Host host, String list) {
		ListView view = (ListView) host.find(list);
		ListAdapter adapter = view.getAdapter();
		List<String> rows = new ArrayList<>();
		// The null check on adapter makes a list with no adapter read as empty.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			String text = firstText(adapter.getView(i, null, view));
			if (text != null) {
				rows.add(text);
			}
		}
		return rows;
	}

	/**
	 * Depth-first: a view's own non-empty text wins, otherwise its children are searched in layout
	 * order; null when nothing has text.
	 */
	private static String firstText(View view) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			return ((TextView) view).getText().toString();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = firstText(((ViewGroup) view).getChildAt(i));
			if (text != null) {
				return text;
			}
		}
		return null;
	}

	static String text(Host host, String id) {
		return ((TextView) host.find(id)).getText().toString();
	}

	/** Details stored in descending No order, with no index on No. */
	static final String[] REVERSED = { "CREATE TABLE D AS SELECT * FROM Details ORDER BY No DESC",
			"DROP TABLE Details", "ALTER TABLE D RENAME TO Details" };

	/** Runs the statements on the app's copy of a content database ("1359", ...). */
	static void alter(String code, String... statements) {
		// The file must already exist under the app data path in DBs/, since OPEN_READWRITE
		// without a create flag does not create it.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(TicketStorage.getAppDataPath(Host.app()) + "DBs/" + code, null,
				SQLiteDatabase.OPEN_READWRITE);
		for (String statement : statements) {
			db.execSQL(statement);
		}
		// The database is closed before the test goes on, so the app opens it after the statements
		// have run.
		db.close();
	}

	@Before
	public void openWaterFolder() {
		host = mainMenu(Language.ENGLISH);
		// Each level is checked as it opens, so a change in the tree fails here, before any test
		// body runs.
		host.click("btn_talifat");
		assertEquals(Arrays.asList("Purity", "Prayer"), rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Purity");
		assertEquals(Arrays.asList("Water", "Ablution", "Clean clothes", "Doubt about cleanness"),
				rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Water");
		assertEquals(Arrays.asList("Rain water", "Water that has changed", "Too little water"),
				rows(host, "layout_talifat_list_l0_lv_title"));
		host.click("Rain water");
	}

	@Test
	public void anItemShowsItsTextSharesItWithItsLinkAndTogglesItsFavorite() {
		assertEquals(ActivityFatwaItem.class, host.top().getClass());
		assertEquals("Rain water", text(host, "layout_issue_view_tv_title"));
		String body = text(host, "layout_issue_view_tv_body");
		// indexOf('\0') < 0 checks that no NUL character reaches the shown body; the share check
		// below repeats this for the shared text.
		assertTrue(body, body.startsWith("Rain water is clean and may be used") && body.indexOf('\0') < 0);

		host.click("btn_share");
		String screen = host.screen();
		// The screen text must hold both the body and this item's link.
		assertTrue(screen, screen.contains("Rain water is clean") && screen.contains("http://app.example/data/59/111")
				&& screen.indexOf('\0') < 0);

		// Two clicks toggle the favourite, first adding and then removing it, and each click shows
		// its own toast.
		host.click("btn_favorite");
		assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
		host.click("btn_favorite");
		assertEquals("Removed from favorites.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void swipesStayInTheFolderAndStopAtItsEnds() {
		// Swiping with false on the folder's first item leaves that item shown.
		host.swipe("body_scroller", false);
		assertEquals("Rain water", text(host, "layout_issue_view_tv_title"));
		// Two swipes with true reach the third and last item of the folder; a further swipe stays
		// there.
		host.swipe("body_scroller", true);
		host.swipe("body_scroller", true);
		assertEquals("Too little water", text(host, "layout_issue_view_tv_title"));
		host.swipe("body_scroller", true);
		assertEquals("Too little water", text(host, "layout_issue_view_tv_title"));
		host.swipe("body_scroller", false);
		assertEquals("Water that has changed", text(host, "layout_issue_view_tv_title"));
		assertTrue(text(host, "layout_issue_view_tv_body").startsWith("Water whose colour"));

		host.click("btn_share");
		// The shared link follows the shown item, so it differs from the Rain water link checked
		// in the share test.
		assertTrue(host.screen().contains("http://app.example/data/59/112"));
	}

	@Test
	public void theNextItemIsTheNearestNumberWhateverTheStorageOrder() {
		// With the rows stored from the highest No down and no index on No, the expected next item
		// follows from No itself, not from the storage order.
		alter("1359", REVERSED);
		host.swipe("body_scroller", true);
		assertEquals("Water that has changed", text(host, "layout_issue_view_tv_title"));
	}

	@Test
	public void textSizeStepsByTwoWithinTheDimensAndIsKept() {
		// The test expects the text size to stop at exactly these two dimension values.
		int min = Host.app().getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_min_text_size);
		int max = Host.app().getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_max_text_size);
		TextView body = (TextView) host.find("layout_issue_view_tv_body");
		float start = body.getTextSize();

		host.click("btn_fontSize");
		assertNotNull(host.popup());
		host.click("btnZoomIn");
		// getTextSize is in pixels, so one click must add exactly 2 with zero tolerance.
		assertEquals(start + 2, body.getTextSize(), 0);
		// Twenty more steps of 2 add 40 px, which must be enough to reach max, where the size has
		// to stop.
		for (int i = 0; i < 20; i++) {
			host.click("btnZoomIn");
		}
		assertEquals(max, body.getTextSize(), 0);
		for (int i = 0; i < 20; i++) {
			host.click("btnZoomOut");
		}
		assertEquals(min, body.getTextSize(), 0);

		// The two backs leave the font box and then the item; opening another item of the folder
		// shows that the min size was kept.
		host.back();
		host.back();
		host.click("Too little water");
		assertEquals(min, ((TextView) host.find("layout_issue_view_tv_body")).getTextSize(), 0);
	}
}
