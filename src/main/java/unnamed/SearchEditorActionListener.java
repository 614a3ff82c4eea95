/*
 * Runs a search when the keyboard's search, go or send action fires on the search field, then
 * hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivitySearch;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  
  private ActivitySearch activity;


  public SearchEditorActionListener(final ActivitySearch activitySearch) {
    activity = activitySearch;
  }

  
  public @Override boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

    boolean handled = false;
    
    switch (actionId) {
    
    case EditorInfo.IME_ACTION_SEARCH:
    case EditorInfo.IME_ACTION_GO:
    case EditorInfo.IME_ACTION_SEND:

      String phrase = ActivitySearch.getSearchText(activity).getText().toString();
      // The cursor moves to the end of the untrimmed text before trimming, so the field keeps its
      // spaces and only the trimmed phrase is searched.
      ActivitySearch.getSearchText(activity).setSelection(phrase.length());
      phrase = phrase.trim();
      ActivitySearch.search(activity, phrase);
      InputMethodManager imm = (InputMethodManager)ActivitySearch.getActivity(activity).getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(ActivitySearch.getSearchText(activity).getWindowToken(), 0);

      handled = true;
      break;

    default:
      break;
    }
    
    // True only for the three handled actions; other actions return false so default handling
    // proceeds.
    return handled;
  }
}
