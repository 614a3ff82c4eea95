/*
 * Exercises three SubtitleLoader paths under Robolectric. The first is the calendar name chosen
 * from the saved language. The second is loadFavorites for a list type it does not read. The third
 * is the dialog and toast after a subtitle download ends without a file.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Environment;

import java.io.File;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMyFavorites;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityPlayer;
import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiModels.ApiResult.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class SubtitleLoaderTest {

	/** The Date column the activities are read from: Hijri for Arabic, Jalali for Farsi, else Gregorian. */
	@Test
	public void theDateColumnFollowsTheCalendarOfTheLanguage() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Languages and expected calendar names are paired by index; URDU shows that any other
		// language falls back to Gregorian.
		Language[] languages = { Language.ARABIC, Language.FARSI, Language.ENGLISH, Language.URDU };
		String[] calendars = { "Hijri", "Jalali", "Gregorian", "Gregorian" };
		for (int i = 0; i < languages.length; i++) {
			// Each round overwrites the saved language before getCalendarType reads it, so the
			// rounds do not affect one another.
			AppSettings.saveLanguage(activity, languages[i]);
			assertEquals(calendars[i], SubtitleLoader.getCalendarType(activity));
		}
	}

	/** Favorites of a kind that is neither media nor news: nothing is read, an empty list. */
	@Test
	public void favoritesOfAnotherKindAreAnEmptyList() throws Exception {
		// External storage is reported as mounted before the app data path is built from the
		// activity.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The activity is only built, not set up, so none of its lifecycle runs; it serves as the
		// context.
		ActivityMyFavorites activity = Robolectric.buildActivity(ActivityMyFavorites.class).get();
		// An empty database file exists at DBs/activities-13, so the empty result comes from the
		// FATWA type and not from a missing file.
		File db = new File(TicketStorage.getAppDataPath(activity) + "DBs/activities-13");
		db.getParentFile().mkdirs();
		db.createNewFile();
		assertEquals(0, SubtitleLoader.loadFavorites(activity, "1", Language.ENGLISH, ListItem.ListType.FATWA).size());
	}

	/** A subtitle download that ends with no file, or fails, takes the wait away with a notice. */
	@Test
	public void aSubtitleDownloadWithoutAFileEndsTheWait() {
		ActivityPlayer player = Robolectric.buildActivity(ActivityPlayer.class).get();
		for (boolean reached : new boolean[] { true, false }) {
			// A fresh loader each round; onStart puts up the wait dialog that onComplete must
			// close.
			SubtitleLoader loader = new SubtitleLoader(player, player);
			loader.onStart();
			// In the first round the server was reached and answered success but no file came; in
			// the second it was not reached and answered unSuccess. Both must give the same toast.
			loader.onComplete(reached, reached ? ResultCode.success : ResultCode.unSuccess, false);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
			assertEquals(player.getString(R.string.Unsuccessfull), ShadowToast.getTextOfLatestToast());
			// Clearing the toast record keeps the second round from passing on the first round's
			// toast.
			ShadowToast.reset();
		}
	}
}
