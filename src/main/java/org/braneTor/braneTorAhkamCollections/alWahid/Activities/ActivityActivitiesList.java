/*
 * Shows a list of activity entries for the current language, read from a per-language database
 * file, and lets the user change language, search or go back. onCreate reads the notification
 * extras and adds a footer. Opened from a notification, it asks about updates straight away;
 * otherwise checkDatabase prompts when the file is missing or an update is due, and else calls
 * loadList. loadList fills languages with every language except the current one and binds entries
 * to the list view. The static accessors let the listener objects made here reach the private
 * state and rerun loadList or checkDatabase.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ActivitiesListListener;
import unnamed.ActivityListAdapter;
import unnamed.ActivityListDialogItemListener;
import unnamed.ActivityListItemClickListener;
import unnamed.AppSettings;
import unnamed.ConfirmDialog;
import unnamed.DatabaseException;
import unnamed.DismissClickListener;
import unnamed.FontLoader;
import unnamed.Language;
import unnamed.NewsItem;
import unnamed.SubtitleLoader;
import unnamed.TicketStorage;

public class ActivityActivitiesList extends Activity {

    /**
     * Starts empty, so a language chooser opened before loadList succeeds has no rows; loadList
     * replaces the whole list rather than adding to it.
     */
    public ArrayList<Language> languages = new ArrayList<Language>();
    /**
     * Replaced on each successful loadList and handed to the adapter; getEntries exposes this same
     * list to outside listeners.
     */
    private ArrayList<NewsItem> entries = new ArrayList<NewsItem>();

    private ListView newsListView;
    public boolean isNotification;
    private int position = 0;
    /**
     * Stays empty unless the intent carries is_notification together with an entity extra.
     */
    public String entity = "";
    public String newsId = "";
    private ActivityListItemClickListener itemClickListener;

    /**
     * Self-reference that stays null until onCreate runs, so getActivity returns null for an
     * instance that has not been created yet.
     */
    private ActivityActivitiesList activity;

    public ActivityActivitiesList() {
        // The listener is built here with this, but it is only attached in onCreate, once the list
        // view exists.
        itemClickListener = new ActivityListItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        newsListView = (ListView) findViewById(R.id.layout_news_lv_newsTitle);

        activity = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // entity and news_id are read only when is_notification is present; otherwise they
            // keep their empty-string defaults. The notification puts them as numbers, so they
            // are read whatever their type and kept as text.
            if (bundle.containsKey("is_notification")) {
                isNotification = bundle.getBoolean("is_notification");
                if (bundle.containsKey("entity")) {
                    entity = String.valueOf(bundle.get("entity"));
                }
                if (bundle.containsKey("news_id")) {
                    newsId = String.valueOf(bundle.get("news_id"));
                }
            }
        }

        View footer = LayoutInflater.from(activity).inflate(R.layout.list_footer, null);
        // The footer is added before any adapter is set, which older Android versions require. The
        // false flag makes the footer row unselectable, so taps on it do not count as item clicks.
        newsListView.addFooterView(footer, null, false);

        // The notification path skips checkDatabase entirely, so the file check and the
        // update-needed check do not run here.
        if (isNotification) {
            showMessage(R.string.do_you_want_updates);
        } else {
            checkDatabase();
        }

        newsListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Chooses among three outcomes: no database file gives the not-exist prompt, an existing file
     * with an update due gives the update prompt, and otherwise the list loads. Both prompts use
     * the same confirm dialog and listener.
     */
    private void checkDatabase() {
        if (databaseExists()) {
            if (AppSettings.isUpdateNeeded(activity)) {
                showMessage(R.string.do_you_want_updates);
            } else {
                loadList();
            }
        } else {
            showMessage(R.string.db_not_exist);
        }
    }

    private void loadList() {
        try {
            Language current = AppSettings.getCurrentLanguage(activity);
            languages = SubtitleLoader.loadLanguages(activity, current);
            // remove(Object) drops the first element equal to current, so only other languages
            // stay for the chooser.
            languages.remove(current);
            if (languages.size() <= 0) {
                // The button is only ever disabled here, never enabled again, so a later reload
                // that finds more languages leaves it off.
                findViewById(R.id.btn_cahangeLang).setEnabled(false);
            }
            entries = SubtitleLoader.loadActivities(activity, current);
            ActivityListAdapter adapter = new ActivityListAdapter(activity, entries);
            newsListView.setAdapter(adapter);
        } catch (DatabaseException e) {
            // On failure the exception is only printed; the list keeps whatever adapter it had
            // before, or none.
            e.printStackTrace();
        }
    }

    private boolean databaseExists() {
        // The path is joined directly with no separator added, for example data path +
        // DBs/activities- + language code. Only the file's existence is tested, not its contents.
        String databasePath = new StringBuilder()
                .append(TicketStorage.getAppDataPath(activity))
                .append("DBs/activities-")
                .append(AppSettings.getCurrentLanguage(activity).code)
                .toString();
        File databaseFile = new File(databasePath);
        return databaseFile.exists();

    }

    /**
     * The chooser's rows are built from languages in the same order, one display name per
     * language.
     */
    public void onChangeLanguageClicked(View view) {
        Language current = AppSettings.getCurrentLanguage(activity);
        List<String> entries = new ArrayList<String>();


        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_custom);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        for (Language language : languages) {
            entries.add(language.getDisplayName(activity));
        }

        final ListView listView = (ListView) dialog.findViewById(R.id.dialog_lv_items);
        // The view with the OK button's id serves as the cancel button; it is relabeled just below
        // and only dismisses the dialog.
        Button cancelBtn = (Button) dialog.findViewById(R.id.dialog_ok_button);

        dialog.setCancelable(true);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));

        // The listener is given the dialog so a pick can close it.
        listView.setOnItemClickListener(new ActivityListDialogItemListener(this, dialog));

        cancelBtn.setText(R.string.cancel);
        Typeface face = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets());
        cancelBtn.setTypeface(face);
        cancelBtn.setOnClickListener(new DismissClickListener(this, dialog));

        dialog.show();
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onSearchCliked(View view) {
        startActivity(new Intent(this, ActivitySearch.class));
    }

    private void showMessage(int message) {
        // Every prompt has the Update title and the same ActivitiesListListener, whatever the
        // message; only the message text tells the not-exist case apart from the update case.
        ConfirmDialog dialog = new ConfirmDialog(activity, new ActivitiesListListener(this));
        dialog.setMessage(message);
        dialog.setTitle(R.string.Update);
        dialog.show();
    }

    /**
     * Static accessors that give outside listener classes access to private members of a given
     * instance.
     */
    public static ActivityActivitiesList getActivity(ActivityActivitiesList inst) {
        return (inst.activity);
    }

    public static void loadListFor(ActivityActivitiesList inst) {
        inst.loadList();
    }

    public static ArrayList<NewsItem> getEntries(ActivityActivitiesList inst) {
        return (inst.entries);
    }

    public static void checkDatabaseFor(ActivityActivitiesList inst) {
        inst.checkDatabase();
    }
}
