/*
 * Tests the language page on its own, without the host. Each test first saves a language, then
 * builds the page so that onCreate reads it. Spinner positions are set directly, and the main
 * looper is run after each step. Picking a different language must store it and set an OK result
 * that asks for a recreate. Ending on the stored language must set no result.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppSettings;
import unnamed.Language;

@RunWith(RobolectricTestRunner.class)
public class SettingsLangTest {

	/**
	 * The language is saved through the not-yet-created activity, before setup runs onCreate, so
	 * the spinner starts on it.
	 */
	private Settings_Lang open(Language current) {
		ActivityController<Settings_Lang> controller = Robolectric.buildActivity(Settings_Lang.class);
		AppSettings.saveLanguage(controller.get(), current);
		Settings_Lang screen = controller.setup().get();
		// Running the looper delivers the selection callbacks posted during setup, before the test
		// picks anything.
		ShadowLooper.idleMainLooper();
		return screen;
	}

	private void pick(Settings_Lang screen, int position) {
		((Spinner) screen.findViewById(R.id.spinLang)).setSelection(position);
		// The spinner reports a selection through the looper, so the choice is stored only once
		// the looper has run.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void pickingALanguageStoresItAndAsksForARecreate() {
		Settings_Lang screen = open(Language.ARABIC);
		// Position 2 is English, as the stored language below shows.
		pick(screen, 2);

		assertEquals(Language.ENGLISH, AppSettings.getLanguage(screen));
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		// The result intent carries SETTINGS_RECREATE_NEEDED = true, which the caller reads.
		assertTrue(shadow.getResultIntent().getBooleanExtra("SETTINGS_RECREATE_NEEDED", false));
		assertEquals(2, ((Spinner) screen.findViewById(R.id.spinLang)).getSelectedItemPosition());
	}

	@Test
	public void pickingTheSameLanguageAsksForNoRecreate() {
		Settings_Lang screen = open(Language.ENGLISH);
		pick(screen, 0);
		// Even after a detour through position 0, ending on the stored English leaves no result
		// intent.
		pick(screen, 2);

		assertEquals(Language.ENGLISH, AppSettings.getLanguage(screen));
		assertNull(shadowOf(screen).getResultIntent());
	}
}
