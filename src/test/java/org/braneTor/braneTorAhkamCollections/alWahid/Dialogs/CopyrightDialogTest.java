package org.braneTor.braneTorAhkamCollections.alWahid.Dialogs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class CopyrightDialogTest {

	@Test
	public void opens() {
		// Opens the dialog on its own, with no main menu before it.
		Host host = new Host().start(new Intent(Host.app(), CopyrightDialog.class), -1);
		assertEquals(CopyrightDialog.class, host.top().getClass());
	}
}
