package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitleLoaderTest {

	/** The Date column the activities are read from: Hijri for Arabic, Jalali for Farsi, else Gregorian. */
	@Test
	public void theDateColumnFollowsTheCalendarOfTheLanguage() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Language[] languages = { Language.ARABIC, Language.FARSI, Language.ENGLISH, Language.URDU };
		String[] calendars = { "Hijri", "Jalali", "Gregorian", "Gregorian" };
		for (int i = 0; i < languages.length; i++) {
			AppSettings.saveLanguage(activity, languages[i]);
			assertEquals(calendars[i], SubtitleLoader.getCalendarType(activity));
		}
	}
}
