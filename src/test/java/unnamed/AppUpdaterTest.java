/*
 * Tests AppUpdater.getUpdatableCategories, which compares the local and server version strings for
 * each category. It also tests that LoadingDialog shows its progress bar again across repeated
 * show and dismiss calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CategoryHelper.Category;

@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

	/** Newer on the server or unknown here: updatable; equal, older, not on the server, activities: not. */
	@Test
	public void updatableCategoriesAreThoseTheServerHasNewer() {
		HashMap<Category, String> local = new HashMap<>();
		HashMap<Category, String> server = new HashMap<>();
		// All versions are ten-digit strings of the same length, so string order and numeric order
		// agree, for example 2026120100 before 2026121500.
		local.put(Category.FATWA, "2026120100");
		server.put(Category.FATWA, "2026121500");
		local.put(Category.ISTEFTA, "2026121500");
		server.put(Category.ISTEFTA, "2026121500");
		local.put(Category.REQUMENDATION, "2026121500");
		server.put(Category.REQUMENDATION, "2026120100");
		server.put(Category.MANASEK_HAJ, "2026121500");
		// ACTIVITIES is newer on the server, yet it must never appear in the result.
		server.put(Category.ACTIVITIES, "2026121500");
		// List equality also checks order, so FATWA must come before MANASEK_HAJ.
		assertEquals(Arrays.asList(Category.FATWA, Category.MANASEK_HAJ), AppUpdater.getUpdatableCategories(local, server));
		// An empty server map gives an empty list, not null.
		assertEquals(Arrays.asList(), AppUpdater.getUpdatableCategories(local, new HashMap<>()));
	}

	/** The download dialog shows the bar chosen before show(), and again when shown a second time. */
	@Test
	public void progressDialogShowsItsBarEachTimeItIsShown() {
		LoadingDialog dialog = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
		dialog.setStyle(LoadingDialog.ProgressStyle.Bar);
		// The second round proves that show makes the bar visible again after a dismiss.
		for (int i = 0; i < 2; i++) {
			dialog.show();
			// barProgress is read directly, so this field must stay reachable from this package.
			assertEquals(View.VISIBLE, dialog.barProgress.getVisibility());
			dialog.dismiss();
		}
	}
}
