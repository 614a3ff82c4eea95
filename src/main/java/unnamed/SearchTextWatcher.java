package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

public final class SearchTextWatcher implements TextWatcher
{
	private ActivitySearch activity;
	public SearchTextWatcher(ActivitySearch activity){
		this.activity = activity;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
			
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String txt = ActivitySearch.getSearchText(activity).getText().toString();
		// A newline counts as submit. The text, with each newline made a space and trimmed, is
		// searched, written back, the cursor is put at its end, and the keyboard is hidden.
		if(txt.contains("\n")){
			txt = txt.replace('\n', ' ').trim();
			ActivitySearch.search(activity, txt);
			// setText calls this watcher again. The written text has no newline left, so the
			// second pass does nothing.
			ActivitySearch.getSearchText(activity).setText(txt);
			ActivitySearch.getSearchText(activity).setSelection(txt.length());
			InputMethodManager imm = (InputMethodManager)ActivitySearch.getActivity(activity).getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(ActivitySearch.getSearchText(activity).getWindowToken(), 0);
		}
		
	}
}
