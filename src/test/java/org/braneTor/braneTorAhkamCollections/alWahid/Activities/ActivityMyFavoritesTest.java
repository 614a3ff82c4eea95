/*
 * Tests the favorites screen, with the probe of MainMenuTest passing for every test. favorite()
 * follows a button and a row path to an item, marks it, checks the icon, and backs out to
 * ActivityMain so the next call starts there. One test blanks a question's title in table 1360
 * after marking it. The other checks the empty notice, grouping by kind with a header row before
 * each group, opening every kind, removal, and favorites kept per language.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.rows;
import static org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItemTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.Collections;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.Host;
import unnamed.Language;

/** My favorites: those of the current language grouped by kind, each opening its screen; or the notice. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainMenuTest.PassingProbe.class)
public class ActivityMyFavoritesTest {

	/**
	 * The favorites screen reuses the list id of the folder lists.
	 */
	private static final String LIST = "layout_talifat_list_l0_lv_title";

	private Host host;

	private void favorite(String button, String... path) {
		host.click(button);
		for (String row : path) {
			host.click(row);
		}
		host.click("btn_favorite");
		// The icon created from favorite_clicked proves the tap turned the favorite on rather than
		// off.
		assertEquals(R.drawable.favorite_clicked,
				shadowOf(((ImageView) host.find("btn_favorite")).getDrawable()).getCreatedFromResId());
		// Backs out until the main menu so that every favorite() call starts from the same screen.
		while (host.top().getClass() != ActivityMain.class) {
			host.back();
		}
	}

	private boolean notice() {
		// The notice view is shown only while the list for the language is empty.
		return host.top().findViewById(R.id.txt_no_fav_item).isShown();
	}

	private void openFavorites() {
		host.menu();
		host.click("Favorites");
	}

	@Test
	public void aQuestionWithoutATitleIsListedByItsQuestion() {
		host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		favorite("btn_Estefta", "Trade", "Paying later");
		// Blanking the title of No 421 after it was marked makes the list show the question text
		// followed by "...".
		ActivityFatwaItemTest.alter("1360", "UPDATE Details SET Title = '' WHERE No = 421");
		openFavorites();
		assertEquals(Arrays.asList("Questions and answers", "May I sell goods now and be paid a month later?..."),
				rows(host, LIST));
	}

	@Test
	public void favoritesOfTheLanguageAreGroupedByKindAndOpenTheirScreens() {
		host = ActivityFatwaItemTest.mainMenu(Language.ENGLISH);
		openFavorites();
		assertTrue(notice());
		assertEquals(Collections.emptyList(), rows(host, LIST));
		host.click("btn_search");
		host.click("radio_requmendation");
		// The trailing newline submits the search; the wait lets the results load.
		host.type("activity_search_edt_searchText", "patience\n").waitFor(1000);
		host.item("activity_search_list_lv_title", 0);
		host.click("btn_favorite");
		host.back();
		host.back();
		assertEquals(Arrays.asList("Recommendations", "On patience"), rows(host, LIST));
		assertFalse(notice());
		host.back();

		favorite("btn_Estefta", "Trade", "Paying later");
		favorite("btn_manasek", "Tawaf", "Purity for tawaf");
		favorite("btn_talifat", "Prayer", "Facing the qibla");
		openFavorites();
		// Groups come in a fixed kind order, each a header followed by its items, whatever the
		// order in which they were added. Item rows sit at the odd indices 1, 3, 5 and 7.
		assertEquals(Arrays.asList("Rulings", "Facing the qibla", "Pilgrimage guide", "Purity for tawaf",
				"Questions and answers", "Paying later", "Recommendations", "On patience"), rows(host, LIST));
		// Each entry holds a row index, the activity it must open, and the view that holds the
		// title.
		Object[][] opens = {
				{1, ActivityFatwaItem.class, "layout_issue_view_tv_title"},
				{3, ActivityFatwaItem.class, "layout_issue_view_tv_title"},
				{5, ActivityIsteftaItem.class, "layout_issue_view_tv_title"},
				{7, ActivityRecomendationItem.class, "recomendation_item_txt_title"},
		};
		for (Object[] open : opens) {
			String title = rows(host, LIST).get((Integer) open[0]);
			host.item(LIST, (Integer) open[0]);
			assertEquals(open[1], host.top().getClass());
			assertEquals(title, text(host, (String) open[2]));
			host.back();
		}

		// removed on its screen, gone from the list when it comes back
		host.item(LIST, 5);
		host.click("btn_favorite");
		host.back();
		assertEquals(Arrays.asList("Rulings", "Facing the qibla", "Pilgrimage guide", "Purity for tawaf",
				"Recommendations", "On patience"), rows(host, LIST));
		host.back();

		// another language has favorites of its own
		host.menu();
		host.click("Settings");
		host.click("settings_btn_lang");
		((Spinner) host.find("spinLang")).setSelection(0);
		host.back();
		host.back();
		host.waitFor(1000);
		assertEquals(ActivityMain.class, host.top().getClass());
		openFavorites();
		// The notice shows again because favorites are kept for each language separately.
		assertTrue(notice());
	}
}
