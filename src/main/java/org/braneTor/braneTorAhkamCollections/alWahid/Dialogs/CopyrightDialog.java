/*
 * Declares an activity that adds nothing but a reference to itself.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Dialogs;

import android.app.Activity;

public class CopyrightDialog extends Activity {
	private final CopyrightDialog self = this;
}
