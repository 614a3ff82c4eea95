/*
 * Lets the user type a query, choose one of four categories with radio buttons, and see matching
 * items in a list. The listener objects built in the field initializers receive this activity and
 * call back through the static accessors and the static search and showResults wrappers. A query
 * runs on a new thread through SearchRunnable, and showResults installs a fresh adapter over the
 * list it is given. onCreate must run before any search, because the views and the activity field
 * are set only there.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.FontLoader;
import unnamed.AppSettings;
import unnamed.ItemKind;
import unnamed.Language;
import unnamed.ListItem;
import unnamed.SearchDatabase;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFilterListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchRunnable;
import unnamed.SearchTextWatcher;
import unnamed.TreeAdapter;

public class ActivitySearch extends Activity {

    /**
     * Holds this same instance once onCreate has run; until then it is null, and so is
     * getActivity's result.
     */
    private ActivitySearch activity;
	private ListView resultList;
	private EditText searchText;
	private RadioGroup categoryGroup;
	public TreeAdapter adapter;
    /**
     * Holds the last list passed to showResults, and that same list object goes to the adapter; it
     * stays null until the first results arrive.
     */
    private ArrayList<ListItem> results = null;
    /**
     * These listeners are built when the activity object is constructed, before any view exists;
     * they are attached to views only at the end of onCreate.
     */
    private SearchItemClickListener itemClickListener = new SearchItemClickListener(this);
    private SearchTextWatcher textWatcher = new SearchTextWatcher(this);
	private SearchFilterListener checkChangeListener = new SearchFilterListener(this);
	private SearchEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    public static ActivitySearch getActivity(ActivitySearch instance){
        return instance.activity;
    }
    public static EditText getSearchText(ActivitySearch instance){
        return instance.searchText;
    }
    public static ArrayList getResults(ActivitySearch instance){
        return instance.results;
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.activity = this;

		resultList=(ListView) findViewById(R.id.activity_search_list_lv_title);
		searchText=(EditText) findViewById(R.id.activity_search_edt_searchText);
		categoryGroup=(RadioGroup) findViewById(R.id.categories);

		// The Arabic typeface is set only on the four category buttons. The fatwa button is then
		// checked, so a query the user never re-filters searches FATWA.
		Typeface typeface= FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR,activity.getAssets());
		((RadioButton) findViewById(R.id.radio_fatwa)).setTypeface(typeface);
		((RadioButton) findViewById(R.id.radio_istefta)).setTypeface(typeface);
		((RadioButton) findViewById(R.id.radio_manasek)).setTypeface(typeface);
		((RadioButton) findViewById(R.id.radio_requmendation)).setTypeface(typeface);

		((RadioButton) findViewById(R.id.radio_fatwa)).setChecked(true);
		// The listeners are attached after the default button is checked, so that initial check
		// does not reach the filter listener.
		searchText.addTextChangedListener(textWatcher);
		searchText.setOnEditorActionListener(editorActionListener);
		categoryGroup.setOnCheckedChangeListener(checkChangeListener);
		resultList.setOnItemClickListener(itemClickListener);
    }

	private void search(String text){
		// An empty query returns without starting a thread, which leaves the previous results on
		// screen.
		if(text=="" || text.length()==0)
			return;
		// FATWA is also the fallback when the checked id matches none of the cases, for example -1
		// when no button is checked.
		ItemKind category= ItemKind.FATWA;
		switch (categoryGroup.getCheckedRadioButtonId()){
			case R.id.radio_fatwa:
				category= ItemKind.FATWA;
				break;
			case R.id.radio_istefta:
				category= ItemKind.ISTEFTA;
				break;
			case R.id.radio_manasek:
				category= ItemKind.MANASEK;
				break;
			case R.id.radio_requmendation:
				category= ItemKind.REQUMENDATION;
				break;
		}
		Language language= AppSettings.getLanguage(activity);
		// Each call starts its own thread and nothing cancels an earlier one, so two quick queries
		// can both be running. The runnable is given this activity along with the category, text
		// and language.
		new Thread(new SearchRunnable(new SearchDatabase(ActivitySearch.this), category,activity,text,language)).start();
	}

	/**
	 * These static wrappers give the helper classes a way to reach the private search and
	 * showResults.
	 */
	public static void search(ActivitySearch instance, String text){
		instance.search(text);
	}
	public static void showResults(ActivitySearch instance, ArrayList items){
		instance.showResults(items);
	}
    /**
     * A new TreeAdapter replaces the old one on every call, so the list shows only the latest
     * result set. Because it touches the ListView, it has to run on the UI thread.
     */
    private void showResults(ArrayList items) {
        results = items;
        adapter=new TreeAdapter(activity, results);
        resultList.setAdapter(adapter);
    }

    public void onBackClicked(View view) {
        finish();
    }

    /**
     * Opens another instance of this same search screen on top of the current one.
     */
    public void onSearchClicked(View view) {
        startActivity(new Intent(this, ActivitySearch.class));
    }

}
