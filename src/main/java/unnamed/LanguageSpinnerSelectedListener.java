package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Settings_Lang;

/**
 * 言語設定画面に表示されるSpinnerへ選択時に発火するリスナー
 */
public final class LanguageSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
    
	private Settings_Lang lang;
    
    public LanguageSpinnerSelectedListener(Settings_Lang lang) {
        this.lang = lang;
    }
    
    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // While spinnerReady is true, one selection event is consumed without saving, and the flag
        // is cleared so the next one is handled.
        if (lang.spinnerReady) {
            lang.spinnerReady = false;
            return;
        }

        // Spinner position p saves language code p + 11, e.g. position 0 saves 11.
        AppSettings.saveLanguage(lang, Language.fromCode(position + 11));
		
		// The result intent is returned only when the chosen code differs from selectedLanguage.
		// Otherwise the result carries no data.
		lang.setResult(Activity.RESULT_OK, (lang.selectedLanguage == position+11) ? null : lang.resultIntent);

		//reload language ui
		lang.onCreate(null);
		// After the UI is rebuilt, the spinner is set back to the chosen position.
		lang.langSpinner.setSelection(position, true);
    }
    
    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
    }
}
