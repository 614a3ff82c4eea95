/*
 * Shows the language setting as a spinner. onCreate applies the Arabic typeface to the whole
 * window and fills the spinner's adapter with the languages string array, in order. It then
 * selects the position for the stored language code and only after that attaches the selection
 * listener, which is built with a reference to this activity. On an instance's first onCreate it
 * also copies the stored language into selectedLanguage and sets SETTINGS_RECREATE_NEEDED to true
 * on resultIntent.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.FontLoader;
import unnamed.LanguageListAdapter;
import unnamed.LanguageSpinnerSelectedListener;

public class Settings_Lang extends Activity {
	
	private boolean isFirstLaunch = true;

	public int selectedLanguage = 0;
	public boolean spinnerReady = true;
	
	public Spinner langSpinner = null;
	
	private LanguageListAdapter languageAdapter = null;
	
	public Intent resultIntent = new Intent();
	
	/**
	 * Created with this activity, so it has the activity's public fields at hand when a selection
	 * arrives.
	 */
	private LanguageSpinnerSelectedListener itemSelectedListener = new LanguageSpinnerSelectedListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_lang);
        
        // Apply the Arabic typeface to all views
        FontLoader.applyTypeface((ViewGroup)getWindow().getDecorView(), FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, getAssets()));
		
        // Runs once per instance, since the flag starts true and is cleared before the stored
        // language is read.
        if(isFirstLaunch){
        	isFirstLaunch = false;
        	selectedLanguage = AppSettings.getInstance(this).language;
        	resultIntent.putExtra("SETTINGS_RECREATE_NEEDED", true);
        }
        
        spinnerReady = true;
        langSpinner = (Spinner) findViewById(R.id.spinLang);
        languageAdapter = new LanguageListAdapter(this);
		String[] values = getResources().getStringArray(R.array.languages);
		// The list is created only when the adapter has none. Entries are appended, so spinner
		// position i shows the i-th entry of the languages array.
		if (languageAdapter.items == null) {
			languageAdapter.items = new ArrayList<>();
		}
		for (String value : values) {
			languageAdapter.items.add(value);
		}
		langSpinner.setAdapter(languageAdapter);
		
		// language codes start at 11, spinner positions at 0
		int currentLanguage = AppSettings.getInstance(this).language;
		// For example, stored code 13 selects position 2, the third entry of the languages array.
		langSpinner.setSelection(currentLanguage - 11);

		// The listener is attached after setSelection, so it receives the initial selection once,
		// at the first layout, even where setSelection itself notifies listeners.
		langSpinner.setOnItemSelectedListener(itemSelectedListener);
	}// onCreate

	

}
