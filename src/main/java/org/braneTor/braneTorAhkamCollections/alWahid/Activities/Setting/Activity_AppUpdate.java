/*
 * Shows the app-update settings screen by inflating its layout when created; the activity does
 * nothing else.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting;

import android.app.Activity;
import android.os.Bundle;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public class Activity_AppUpdate extends Activity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_update);
	}

}
