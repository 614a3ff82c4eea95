package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.ActivitiesListListener;
import unnamed.UpdateDialogRunnable;
import unnamed.AppSettings;
import unnamed.AppUpdater;
import unnamed.CategoryHelper;
import unnamed.ConfirmDialog;
import unnamed.DatabaseException;
import unnamed.DialogDismissListener;
import unnamed.NextCategoryUpdateListener;
import unnamed.FavoritesDb;
import unnamed.FontLoader;
import unnamed.LanguageItemClickListener;
import unnamed.MainMenuClickListener;
import unnamed.MenuEntry;
import unnamed.NewAppListener;
import unnamed.PopupOpenClickListener;
import unnamed.SearchDatabase;
import unnamed.TicketGroupLoader;
import unnamed.TicketSubmitHandler;

/**
 * <p>
 * <b>The main purpose of this class is to show the user with main application
 * menu.</b>, the activity hosts the various topics of our numerous pieces of
 * issues and gives appropriate access to the content. this activity operates
 * like a bridge which links the user to specific content. On first launch it
 * also lets the user choose a language.
 * </p>
 */
public class ActivityMain extends Activity {

    /*
    Menu related Variables
     */
    /** Popup menu button. */

    private ImageButton btnPopupMenu;
    /* **** Constants for the options menu [START] **** */
    private final int MENU_SETTINGS = 0;
    /**
     * Together with MENU_SETTINGS, these ids are given to each MenuEntry in populatePopupMenu and
     * matched in onPopupItemSelected. They must stay distinct, and both places must agree.
     */
    private final int MENU_FAVORITES = 1;
    private final int MENU_HELP = 2;
    private final int MENU_ABOUT = 3;
    private final int MENU_EXIT = 4;
    /* *****Constants for the options menu [END]  ***** */
    /**
     * An integer value indicating at which moment back key was pressed before
     * <br>
     * this value is usually used to decide whether exit the application or not.
     */
    long lastBackPressTime = -1;

    /** A Toast to display alerting message when back key pressed. */
    Toast exitToast = null;

    /* **** Other Variables [START] ***** */
    /** Main menu buttons for different categories. */

    // region Components
    private ImageButton
            btnTalifat,
            btnNews,
            btnBiography,
            btnAgents,
            btnGallery,
            btnTicketing,
            btnEstefta,
            btnTovsiename,
            btnManasek;
    /* **** Other Variables [END] ***** */

    private ActivityMain activity;

    /**
     * Created while the activity is being constructed, so it is bound to the main thread's looper.
     * Runnables posted from offerContentUpdates run there.
     */
    private Handler handler = new Handler();

    /**
     * Returns the activity field, which stays null until onCreate assigns it. Callers before
     * onCreate get null.
     */
    public static Context getContext(ActivityMain activity) {
        return activity.activity;
    }

    public static Handler getHandler(ActivityMain activity) {
        return activity.handler;
    }

    /**
     * Each click builds a new ActionPopup; no popup instance is kept between clicks.
     */
    public void onPopupClicked(View v) {
        // when popup button clicked, the popup menu should be created
        ActionPopup actionPopup = new ActionPopup(this);
        actionPopup.show(v);
    }

    /**
     * Used to identify activity instance running or not.
     */
    public static boolean isActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // If either migration step throws, the exception is only printed and startup carries on. A
        // failure in updateLanguageCodes also skips clearLegacySettings.
        if (AppSettings.needsLanguageUpdate(this)) {
            AppSettings.saveLanguage(this, AppSettings.getLanguage(this));
            try{
                FavoritesDb.updateLanguageCodes(this);
                AppSettings.clearLegacySettings(this);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }

        // Must be set before the first-launch dialog, the font loading and the static accessors
        // use the activity field.
        activity = this;
        // region Views
        btnTalifat = (ImageButton) findViewById(R.id.btn_talifat);
        btnNews = (ImageButton) findViewById(R.id.btn_news);
        btnBiography = (ImageButton) findViewById(R.id.btn_biography);
        btnAgents = (ImageButton) findViewById(R.id.btn_agents);
        btnGallery = (ImageButton) findViewById(R.id.btn_gallery);
        btnTicketing = (ImageButton) findViewById(R.id.btn_ticketing);
        btnEstefta = (ImageButton) findViewById(R.id.btn_Estefta);
        btnTovsiename = (ImageButton) findViewById(R.id.btn_tovsiename);
        btnManasek = (ImageButton) findViewById(R.id.btn_manasek);
        // Popup menu button
        btnPopupMenu = (ImageButton) findViewById(R.id.onPopupMenuClocked);
        // finds views and inflates them here

        // endregion
        // region Language
        // get preferred language
        String lang = getResources().getConfiguration().locale.getDisplayName();

        // endregion

        // region First Launch
        // when application launched for the first time, first of all we have to
        // choose a language which the user like to use.
        if (AppSettings.isFirstLaunch(activity)) {
            // fill the arrayList with names of different languages
            ArrayList<String> languages = new ArrayList<String>();
            // The list position of each name, Farsi at 0 and Arabic at 1, is what the item click
            // listener receives.
            languages.add(getResources().getString(R.string.FARSI));// add farsi
            languages.add(getResources().getString(R.string.ARABIC));// add
            // arabic

            final Dialog dialog = new Dialog(activity);// create a dialog
            // requestWindowFeature has to come before setContentView, or Android throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// hide its
            // title bar
            dialog.setContentView(R.layout.dlg_custom);// set the content view
            // withe the desired
            // layout
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// be
            // sure
            // about
            // its
            // background
            // to
            // be
            // transparent

            /*
             * find required views from desired layout
			 */
            ListView languagesLV =
                    (ListView) dialog.findViewById(R.id.dialog_lv_items);
            Button okBtn = (Button) dialog.findViewById(R.id.dialog_ok_button);
            TextView title =
                    (TextView) dialog.findViewById(R.id.dialog_tv_lang_title);

            // Back and outside touches can close the dialog without a language being picked.
            dialog.setCancelable(true);
            title.setVisibility(View.VISIBLE);
            title.setText(R.string.choose_your_language);
            title.setTypeface(FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, ActivityMain.this.getAssets()));

            languagesLV.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1, languages));

            languagesLV.setOnItemClickListener(new LanguageItemClickListener(this));

            // The single button is labelled as cancel rather than OK.
            okBtn.setText(R.string.cancel);
            okBtn.setTypeface(FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets()));
            okBtn.setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.show();// show the dialog
        }
        // endregion

        Intent intent = getIntent();
        Uri data = intent.getData();
        // A handled link closes this screen at once: registration, the version check and the
        // listeners below are left to a main screen that stays.
        if (data != null && TicketSubmitHandler.handleUri(data, activity)) {
            finish();
            return;
        }

        // register for push, or send the registration id: signed in when there is a token,
        // anonymously when there is none
        String token = AppSettings.getToken(activity);

        TicketGroupLoader.updateRegistration(activity, token);

        // check for version upgrade
        if (!AppSettings.isFirstLaunch(activity)) {
            // Skipped on first launch, while the language dialog is still open.
            AppUpdater.checkVersion(activity, new ActivitiesListListener.DataUpdateListener(this));
        }

        // region click handlers
        // all main buttons share one listener
        btnTalifat.setOnClickListener(clickListener);
        btnNews.setOnClickListener(clickListener);
        btnBiography.setOnClickListener(clickListener);
        btnAgents.setOnClickListener(clickListener);
        btnGallery.setOnClickListener(clickListener);
        btnTicketing.setOnClickListener(clickListener);
        btnEstefta.setOnClickListener(clickListener);
        btnTovsiename.setOnClickListener(clickListener);
        btnManasek.setOnClickListener(clickListener);
        btnPopupMenu.setOnClickListener(new PopupOpenClickListener(this));
        // endregion
    }

    /**
     * If back key is pressed for two times within 3 seconds, we will exit the
     * application.
     */
    @Override
    public void onBackPressed() {
        /*
		 * we should be able to decide whether to exit the application or not.
		 * so if backPressTime still equals -1, it means
		 * that back key has been pressed for just one time and we don't need to
		 * exit the App now.
		 */
        if (lastBackPressTime == -1 || System.currentTimeMillis()
                - lastBackPressTime >= 3000)// if more than 3 seconds passed
        {
            // last back press time becomes current time
            lastBackPressTime = System.currentTimeMillis();

            /*
             * also its string value is equals with the notifying text we are
			 * gonna show to the user as an alert.
			 */
            String toastText = getString(R.string.exitToast);

            // initialize the alert
            exitToast =
                    Toast.makeText(activity, toastText, Toast.LENGTH_LONG);

            // we want it to be placed on bottom of the screen
            exitToast.setGravity(Gravity.BOTTOM, 0, 0);

            // show the alert
            exitToast.show();
        } else {
            // if exit alert is not dismissed yet and the user tends to exit by
            // double clicking, we must kill the application
            finish();

            // also exit alert should be dismissed
            exitToast.cancel();
        }
    }

    /**
     * After we regard the application as on, we should do something with active
     * indicator.
     */
    @Override
    protected void onStart() {

        // isActive is static and shared by every instance. Only finish() clears it, not
        // destruction by the system.
        isActive = true;

        super.onStart();
    }

    @Override
    public void finish() {
        // Cleared before super.finish(), so the flag is already false during the closing steps.
        isActive = false;
        super.finish();
    }

    /**
     * Restarts the activity when the settings screen asks for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call for MENU_SETTINGS. resultCode is
        // ignored; only the boolean extra decides.
        if (requestCode == 1) {
            if (data != null) {
                boolean needsRecreate = data.getBooleanExtra("SETTINGS_RECREATE_NEEDED", false);
                // own recreate implemented
                if (needsRecreate) {
                    // Restarts through the alarm-based path instead of recreate(); this instance
                    // finishes.
                    restartActivity();
                }
            }
        }
    }

    /**
     * The same contentType goes to both the send call and the UpdateRequest it reports back to.
     */
    public static void requestContentUpdate(ActivityMain activity, int contentType) {
        AppUpdater.sendContentUpdate(activity.activity, contentType, new AppUpdater.UpdateRequest(activity, contentType));

    }

    /**
     * Builds a map from category to installed database version for the current language. Nothing
     * is posted when no category is updatable.
     */
    public static void offerContentUpdates(ActivityMain activity, HashMap remoteVersions, String dataVersion) {
        HashMap<CategoryHelper.Category, String> versions = new HashMap<CategoryHelper.Category, String>();
        for (CategoryHelper.Category category : CategoryHelper.Category.values()) {
            // ACTIVITIES is never version-checked.
            if (category == CategoryHelper.Category.ACTIVITIES) {
                continue;
            }
            try {
                // If the version read throws, that category is simply absent from the map handed
                // to getUpdatableCategories.
                versions.put(category, SearchDatabase.getDatabaseVersion(activity.activity, category, AppSettings.getLanguage(activity.activity)).value);
            } catch (DatabaseException e) {
                e.printStackTrace();
            }
        }
        ArrayList<CategoryHelper.Category> updatableCategories = AppUpdater.getUpdatableCategories(versions, remoteVersions);
        if (updatableCategories.size() > 0) {
            // Posting defers the follow-up to the main thread instead of running it inside this
            // call.
            activity.handler.post(new UpdateDialogRunnable(activity, updatableCategories, dataVersion));
        }
    }

    /**
     * Only the first category is downloaded here; the whole list and the search terms go to the
     * listener. With an empty list, dataVersion must not be null, because its length is read.
     */
    public static void downloadContentUpdates(ActivityMain activity, ArrayList updatableCategories, String dataVersion) {
        // handle the results
        if (updatableCategories.size() > 0) {
            CategoryHelper.Category category = (CategoryHelper.Category) updatableCategories.get(0);
            AppUpdater.updateListener = new NextCategoryUpdateListener(activity, updatableCategories, category, dataVersion);
            // The listener and this flag are static on AppUpdater. They are set before
            // startDownload, and a later call overwrites both.
            AppUpdater.showSuccessDialog = false;
            AppUpdater.startDownload(activity.activity, category, null);
        } else if (updatableCategories.size() == 0 && dataVersion.length() != 0) {
            AppSettings.saveInstalledDataVersion(activity.activity, dataVersion);
        }
    }

    /**
     * This method is a part of popup menu. It starts an instance of
     * ActivitySearch.class as a Searching Activity.
     *
     */
    public void onSearchClicked(View v) {

            // Uses the activity field, so this works only after onCreate.
            Intent intent =
                    new Intent(activity, ActivitySearch.class);

        startActivity(intent);
    }

    /**
     * Adds the menu entries to the given popup.
     */
    public void populatePopupMenu(ActionPopup actionPopup)
    {
        // The size is in pixels, from getDimensionPixelSize.
        int fontSize =
                activity.getResources().getDimensionPixelSize(
                        R.dimen.menuItem_fontSize);

        Typeface iconFont =
                (FontLoader
                        .loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets()));

        // Ids here must match the cases in onPopupItemSelected; an entry without a case does
        // nothing when picked.
        actionPopup.addAction(new MenuEntry(MENU_SETTINGS, activity
                .getString(R.string.Setting), iconFont, fontSize));
        actionPopup.addAction(new MenuEntry(MENU_FAVORITES, activity
                .getString(R.string.Favorites), iconFont, fontSize));
        actionPopup.addAction(new MenuEntry(MENU_HELP, activity
                .getString(R.string.Help), iconFont, fontSize));
        actionPopup.addAction(new MenuEntry(MENU_ABOUT, activity
                .getString(R.string.About), iconFont, fontSize));
        actionPopup.addAction(new MenuEntry(MENU_EXIT, activity
                .getString(R.string.Exit), iconFont, fontSize));
    }

    /**
     * An id with no case is silently ignored.
     */
    public void onPopupItemSelected(int actionID) {
        switch (actionID) {
            case MENU_SETTINGS: {

                Intent intent = new Intent(this, ActivitySettings.class);
                // Request code 1 is what onActivityResult checks for the restart extra.
                startActivityForResult(intent, 1);
                return;
            }
            case MENU_FAVORITES: {

                Intent intent = new Intent(this, ActivityMyFavorites.class);
                startActivity(intent);
                return;
            }
            case MENU_HELP: {

                Intent intent = new Intent(this, Help.class);
                // Help mode 1 is used for the help entry. The about entry and onNameClicked both
                // use mode 3, so keep them in step.
                intent.putExtra("mode", 1);
                startActivity(intent);
                return;
            }
            case MENU_ABOUT: {

                Intent intent = new Intent(this, Help.class);
                intent.putExtra("mode", 3);
                startActivity(intent);
                return;
            }
            case MENU_EXIT: {
                finish();
                return;
            }

        }
    }

    // region click listeners
    /**
     * Opens the about page.
     *
     */
    public void onNameClicked(View v) {
        // Same target and mode as MENU_ABOUT.
        Intent i = new Intent(this, Help.class);
        i.putExtra("mode", 3);
        startActivity(i);
    }

    // endregion

    public static void restartActivity(ActivityMain activity) {
        // Static entry point for the private restart below.
        activity.restartActivity();
    }

    /**
     * This method restarts the Activity.
     */
    private void restartActivity() {
        /*
         * alarmManager lets us exit the activity now and have ActivityMain
		 * recreated after a short delay.
		 */
        AlarmManager mgr =
                (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);

        // Request code 1 with flags 0 identifies this PendingIntent for ActivityMain.
        PendingIntent intent =
                PendingIntent
                        .getActivity(
                                this,
                                1,
                                new Intent(this,
                                        ActivityMain.class),
                                0);
		/*
		 * so after approximately 500 ms we will be able to reach the
		 * ActivityMain instance which we have restarted;
		 */
        mgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 500, intent);

        // The alarm is set before finishing, so the new instance is already scheduled. finish()
        // also resets isActive.
        finish();
    }

    /**
     * Uses the activity field, so this works only after onCreate.
     */
    public static void showNewAppDialog(ActivityMain activity) {
        ConfirmDialog cd = new ConfirmDialog(activity.activity, new NewAppListener(activity));
        cd.setTitle(R.string.DearUser);
        cd.setMessage(R.string.new_app_available);
        cd.show();
    }

    /**
     * Handle all click events raised by this activity's main buttons.
     */
    View.OnClickListener clickListener = new MainMenuClickListener(
            this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The menu key builds a fresh popup and fills it with the same entries as the popup
        // button. It is anchored on btnPopupMenu, so that view must already be found.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ActionPopup actionPopup = new ActionPopup(activity,
                    1);
            // the menu key pops up the same popup menu
            actionPopup.actionListener = new ActivitiesListListener.PopupItemListener(this);

            populatePopupMenu(actionPopup);// add our
            // item[setting,about...]

            actionPopup.animStyle = 4;

            actionPopup.show(btnPopupMenu);// popup the actionPopup from
            // popupMenu
            return true;// return true represents that we handled the
            // keyDown event.
        }

        // All other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
