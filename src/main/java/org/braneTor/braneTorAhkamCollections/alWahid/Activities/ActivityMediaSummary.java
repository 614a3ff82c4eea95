/*
 * Shows one media item's details: its title, length, date, a summary, the sizes of the available
 * video and audio files, and related items. onCreate binds the views, sets the favorite icon and
 * calls loadMedia. If a details file for the item is cached, loadMedia reads it through
 * loadDetails and showDetails. Otherwise it hands the request to a ContentDownloader when the
 * connection check passes, and it closes the screen when the check fails. Static methods that take
 * the activity as `parent` let other classes read and change its private fields. downloadMedia
 * reuses a media file or requests one, then prepareSubtitle finds or fetches a subtitle before a
 * PlayMediaRunnable runs on the UI thread.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.BroadcastReceivers.DownloadCompleteReciver;
import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityListAdapter;
import unnamed.Article;
import unnamed.AppSettings;
import unnamed.ufb5c;
import unnamed.CancelDownloadListener;
import unnamed.ClassLoaderHelper;
import unnamed.ConfirmDialog;
import unnamed.ContentDownloader;
import unnamed.DatabaseException;
import unnamed.DismissClickListener;
import unnamed.DownloadStatus;
import unnamed.FavoritesDb;
import unnamed.FontLoader;
import unnamed.Language;
import unnamed.LanguageDialogCloseListener;
import unnamed.MediaLanguageItemClickListener;
import unnamed.LocalizedText;
import unnamed.MediaDetailClickListener;
import unnamed.MediaLoadCallback;
import unnamed.MediaQualityClickListener;
import unnamed.MediaSummaryController;
import unnamed.SummaryFontSizeClickListener;
import unnamed.NewsItem;
import unnamed.FavoriteEntry;
import unnamed.NameValuePair;
import unnamed.SubtitleLoader;
import unnamed.SummaryDialogClickListener;
import unnamed.SummaryResponseHandler;
import unnamed.TicketStorage;
import unnamed.TicketSubmitCallback;
import unnamed.PlayMediaRunnable;
import unnamed.PollMediaRunnable;
import unnamed.RelatedItemClickListener;

public class ActivityMediaSummary extends Activity {

    // cached ordinal-to-case map for the media type switch
    private static int[] typeSwitchMap;

    /**
     * Bounds and current value for the body text size, all in pixels. onCreate reads the bounds
     * from dimension resources and the current size from AppSettings. changeTextSize only accepts
     * sizes inside the bounds.
     */
    private int minTextSize = 0;
    private int maxTextSize = 0;
    private int textSize = 0;




    /**
     * Set to `this` in onCreate. The static helpers use `parent.activity` as their Context, so it
     * is null until onCreate has run.
     */
    public ActivityMediaSummary activity;
    /**
     * Taken from the "news_id" extra, with 0 when the extra is absent. It keys the details file
     * ("<newsId>-<code>"), the media file ("<newsId>-<priority><ext>"), the subtitle file and the
     * favorite entry.
     */
    private int newsId;
    /**
     * Parsed from the cached details JSON. showDetails takes the title, summary and text from here
     * and everything else from currentDetails.
     */
    private Article details;
    /**
     * Returned by SubtitleLoader. It supplies the length, date, media sizes, related items and
     * both language lists.
     */
    private Article currentDetails;
    /**
     * The same list object as currentDetails.detailLanguages, minus the current language.
     * onChangeLanguageClicked lists these languages in this order.
     */
    private ArrayList<Language> languages;
    /**
     * The subtitle languages that can be fetched. prepareSubtitle downloads a subtitle only for a
     * language in this list.
     */
    private ArrayList<Language> downloadedLanguages;
    private Language currentLanguage;

//=========Dialog========
    public Dialog currentDialog;

    /**
     * Written through setDownloadConfirmed and read back by confirmCancelDownload.
     */
    private boolean downloadConfirmed;

    /**
     * These three views live inside the download dialog and are assigned only by
     * createDownloadDialog. updateDownloadProgress writes to them, so that dialog must be built
     * first.
     */
    private TextView progressPercentText;
    private TextView progressSoFarText;
    private ProgressBar downloadProgressBar;
    /**
     * Set by downloadMedia to "<newsId>-<priority><ext>". For example, item 57 as video gives
     * "57-<priority>.mp4". updateDownloadProgress strips the last four characters from it to find
     * the download id.
     */
    public String outputFileName;
    /**
     * A single receiver instance, so onPause unregisters the same object that onResume registered.
     */
    private DownloadCompleteReciver downloadReceiver = new DownloadCompleteReciver();
    /**
     * Guards unregisterReceiver, because Android throws IllegalArgumentException when a receiver
     * that is not registered is unregistered.
     */
    private boolean receiverRegistered;

    private LinearLayout summaryContainer;
    private LinearLayout videoContainer;
    private LinearLayout audioContainer;
    private TextView titleText;
    private TextView lengthText;
    private TextView dateText;
    private TextView summaryText;
    private TextView videoLowText;
    private TextView videoMediumText;
    private TextView videoHighText;
    private TextView audioLowText;
    private TextView audioHighText;
    private TextView readMoreText;
    private ImageButton videoLowButton;
    private ImageButton videoMediumButton;
    private ImageButton videoHighButton;
    private ImageButton audioLowButton;
    private ImageButton audioHighButton;
    private ImageButton favoriteButton;
    private ImageButton fontSizeButton;

    /**
     * One listener is shared by all five quality buttons.
     */
    private MediaQualityClickListener clickListener = new MediaQualityClickListener(this);


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_detail_video);
        activity = this;
        // Must be set before loadMedia at the end of this block, because loadDetails names the
        // details file by this language's code.
        currentLanguage = AppSettings.getContentLanguage(activity);
        this.summaryContainer = (LinearLayout)this.findViewById(R.id.layout_media_detail_ll_summery);
        this.audioContainer = (LinearLayout)this.findViewById(R.id.layout_media_detail_ll_audioContainer);
        this.videoContainer = (LinearLayout)this.findViewById(R.id.layout_media_detail_ll_videoContainer);
        this.titleText = (TextView)this.findViewById(R.id.layout_media_detail_tv_mediaTitle);
        this.lengthText = (TextView)this.findViewById(R.id.layout_media_detail_tv_length);
        this.dateText = (TextView)this.findViewById(R.id.layout_media_detail_tv_date);
        this.summaryText = (TextView)this.findViewById(R.id.layout_media_detail_tv_summary);
        this.videoLowText = (TextView)this.findViewById(R.id.layout_media_detail_tv_video_low);
        this.videoMediumText = (TextView)this.findViewById(R.id.layout_media_detail_tv_video_medium);
        this.videoHighText = (TextView)this.findViewById(R.id.layout_media_detail_tv_video_high);
        this.audioLowText = (TextView)this.findViewById(R.id.layout_media_detail_tv_audio_low);
        this.audioHighText = (TextView)this.findViewById(R.id.layout_media_detail_tv_audio_high);
        this.readMoreText = (TextView)this.findViewById(R.id.layout_media_detail_tv_readmore);
        this.videoLowButton = (ImageButton)this.findViewById(R.id.layout_media_detail_ib_video_low);
        this.videoMediumButton = (ImageButton)this.findViewById(R.id.layout_media_detail_ib_video_medium);
        this.videoHighButton = (ImageButton)this.findViewById(R.id.layout_media_detail_ib_video_high);
        this.audioLowButton = (ImageButton)this.findViewById(R.id.layout_media_detail_ib_audio_low);
        this.audioHighButton = (ImageButton)this.findViewById(R.id.layout_media_detail_ib_audio_high);
        this.favoriteButton = (ImageButton)this.findViewById(R.id.btn_favorite);
        this.fontSizeButton = (ImageButton)this.findViewById(R.id.btn_fontSize);
        Bundle extras = getIntent().getExtras();
        this.newsId = extras.getInt("news_id", 0);
        // This entry is the favorites lookup key: label "24", the item id and the app language.
        // onFavoriteClicked builds the same triple, so the icon here agrees with its toggle.
        FavoriteEntry favoriteItem = new FavoriteEntry();
        favoriteItem.label = "24";
        favoriteItem.position = newsId;
        favoriteItem.link = AppSettings.getAppLanguage(activity);
        try {
            // If the database lookup fails, the exception is only printed and the button keeps the
            // image from the layout.
            if (FavoritesDb.isFavorite(activity, null, favoriteItem)) {
                favoriteButton.setImageResource(R.drawable.favorite_clicked);
            } else
                favoriteButton.setImageResource(R.drawable.favorite);
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
        // loadMedia may call finish() when there is no connection. The remaining setup still runs,
        // because finish() does not return early from onCreate.
        loadMedia(currentLanguage);

        // The bounds come from dimension resources in pixels and the stored size comes from
        // AppSettings. All three share the unit that changeTextSize compares.
        minTextSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_min_text_size);
        maxTextSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_max_text_size);
        textSize = AppSettings.getTextSize(activity);
        Typeface regularFace = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
        Typeface boldFace = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets());
        // The title gets the bold face. All other texts, including the size labels, get the
        // regular face.
        this.titleText.setTypeface(boldFace);
        this.lengthText.setTypeface(regularFace);
        this.dateText.setTypeface(regularFace);
        this.summaryText.setTypeface(regularFace);
        this.videoLowText.setTypeface(regularFace);
        this.videoMediumText.setTypeface(regularFace);
        this.videoHighText.setTypeface(regularFace);
        this.audioLowText.setTypeface(regularFace);
        this.audioHighText.setTypeface(regularFace);
        this.readMoreText.setTypeface(regularFace);
        // Pixel units, matching the getDimensionPixelSize bounds and the stored setting.
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.lengthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.readMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.videoLowButton.setOnClickListener(clickListener);
        this.videoMediumButton.setOnClickListener(clickListener);
        this.videoHighButton.setOnClickListener(clickListener);
        this.audioLowButton.setOnClickListener(clickListener);
        this.audioHighButton.setOnClickListener(clickListener);
        // Font size changes go through SummaryFontSizeClickListener, which has the activity to
        // call changeTextSize with.
        this.fontSizeButton.setOnClickListener(new SummaryFontSizeClickListener(this));
        this.summaryContainer.setOnClickListener(new MediaDetailClickListener(this));
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
    }

    protected void onResume()
    {
        boolean connected;
        try {
            // The download receiver is registered only when this check passes, while this screen is
            // in front (so one summary answers a download once). It is registered for both
            // completion and notification-click broadcasts.
            connected = ((Boolean)ClassLoaderHelper.loadClass("\ufef4").getMethod("\u02ca", new Class[] { Context.class }).invoke(null, new Object[] { activity })).booleanValue();
        } catch (Throwable t) {
            // A reflective invoke wraps the helper's own exception, so its cause is what gets
            // rethrown, unchecked.
            throw sneakyThrow(t.getCause());
        }
        if (connected) {
            IntentFilter intentFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
            registerReceiver(downloadReceiver, intentFilter);
            IntentFilter intentFilterClick = new IntentFilter("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED");
            registerReceiver(downloadReceiver, intentFilterClick);
            receiverRegistered = true;
        }
        // super.onResume() is called only after registration has been attempted.
        super.onResume();
    }

    protected void onPause()
    {
        // Unregistering once removes both registrations made in onResume, because they share one
        // receiver.
        if (receiverRegistered) {
            unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        super.onPause();
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onShareClicked(View view) {
        // Shares the texts shown on screen (title and summary) together with a reference built as
        // "24/" plus the item id.
        TicketSubmitCallback.shareFatwa(activity, titleText.getText().toString(), summaryText.getText().toString(), "24/" + newsId);
    }

    public void onFavoriteClicked(View view) {
        Date date = new Date();
         // Year, month, day, time and milliseconds, so the stored strings sort by time.
         String  dateChar = new SimpleDateFormat("yyyyMMddHHmmssSSS",Locale.ENGLISH  ).format(date);

        // The key fields match those in onCreate. The timestamp is stored with the entry when it
        // is added.
        FavoriteEntry favDetail = new FavoriteEntry("24", newsId, dateChar, AppSettings.getAppLanguage(activity));

        try {
            // Toggles the entry. An existing favorite is removed and the icon is cleared.
            // Otherwise the entry is added and the icon is filled. The icon changes only when the
            // database call reports success.
            if (FavoritesDb.isFavorite(activity, null, favDetail)) {
                if (FavoritesDb.removeFavorite(activity, favDetail)) {
                    activity.favoriteButton.setImageResource(R.drawable.favorite);
                    Toast.makeText(activity, R.string.fav_deleted, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
                }

            } else {
                if (FavoritesDb.addFavorite(activity, favDetail)) {
                    Toast.makeText(activity, R.string.fav_added_succesfuly, Toast.LENGTH_SHORT).show();
                    activity.favoriteButton.setImageResource(R.drawable.favorite_clicked);
                } else {
                    Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
                }


            }
        } catch (DatabaseException databaseException) {
            databaseException.printStackTrace();
        } catch (FavoritesDb.FavoritesException fException) {
            fException.printStackTrace();
            Toast.makeText(activity, R.string.fav_already_added, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Chooses between the cached details and a download. A cached file is shown at once. Otherwise
     * the result arrives later through MediaLoadCallback, which receives the root view and the
     * requested language.
     */
    private void loadMedia(Language language)
    {
        ScrollView rootView = (ScrollView)findViewById(R.id.ll_media_detail_root);
        if (hasCachedDetails(this.newsId, language)) {
            // loadDetails receives the app language for SubtitleLoader, while it reads the file by
            // currentLanguage.
            loadDetails(AppSettings.getAppLanguage(activity), this.newsId);
            return;
        }
        // network availability check through a reflectively loaded helper
        boolean connected;
        try {
            connected = ((Boolean)ClassLoaderHelper.loadClass("\ufef4").getMethod("\u02ca", new Class[] { Context.class }).invoke(null, new Object[] { activity })).booleanValue();
        } catch (Throwable t) {
            throw sneakyThrow(t.getCause());
        }
        if (connected)
        {
            ContentDownloader downloader = new ContentDownloader(this.activity, AppSettings.getAppLanguage(this.activity));
            downloader.downloadDetails(language, this.newsId, new MediaLoadCallback(this, rootView, language));
        }
        else
        {
            // Without a connection and without a cache there is nothing to show, so the screen
            // closes after the toast.
            Toast.makeText(this.activity, R.string.internet_is_needed, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Checks for "<appData>Details/<newsId>-<code>". For example, item 57 in a language with code
     * 3 gives ".../Details/57-3".
     */
    private boolean hasCachedDetails(int newsId, Language selectedLanguage)
    {
        String detailsPath = TicketStorage.getAppDataPath(this.activity) + "Details/";
        File detailsFile = new File(detailsPath + newsId + "-" + selectedLanguage.code);
        return detailsFile.exists();
    }

    /**
     * Reads and parses the cached JSON into `details`, then fetches `currentDetails` and fills
     * both language lists. The return at the end skips the failure toast below.
     */
    private void loadDetails(Language language, int newsId)
    {

        try {
            String detailsPath = TicketStorage.getAppDataPath(this.activity) + "Details/";
            String detailsJson = TicketStorage.readFile(detailsPath + newsId + "-" + this.currentLanguage.code);
            details = Article.fromJson(new JSONObject(detailsJson));
            currentDetails = SubtitleLoader.loadMedia(activity, newsId, language);
            languages = currentDetails.detailLanguages;
            // languages is the same list as detailLanguages, so removing the current language
            // here also changes that list. The dialog then lists only the other languages.
            languages.remove(this.currentLanguage);
            // With no other language left, the change-language button is disabled, so the dialog
            // never opens with an empty list.
            if (languages.size() <= 0) {
                View button = findViewById(R.id.btn_chaneg_lang);
                button.setEnabled(false);
            }

            downloadedLanguages = currentDetails.subtitleLanguages;
            // Called only after both language lists are set, because later clicks read them.
            showDetails(currentDetails);
            return;
        } catch (DatabaseException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The details are shown only when every step above succeeded; otherwise the summary says
        // so and closes.
        Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Title and summary come from `details`, while length, date, sizes and related items come from
     * `info`. Both must be loaded first.
     */
    private void showDetails(Article info)
    {
        this.titleText.setText(LocalizedText.localize(activity, this.details.title));
        this.lengthText.setText(LocalizedText.localize(activity, LocalizedText.formatLength(info.length)));
        this.dateText.setText(LocalizedText.localize(activity, info.dateText));
        if (this.details.summary.length() > 0) {
            this.summaryText.setText(LocalizedText.localize(activity, this.details.summary));
        } else {
            // With an empty summary, the first ten characters of the body plus "…" are shown. For
            // example, "ABCDEFGHIJKL" gives "ABCDEFGHIJ…" and a body of four characters is shown
            // whole with "…" appended.
            this.summaryText.setText(LocalizedText.localize(activity, this.details.text.substring(0, Math.min(10, this.details.text.length())) + "…"));
        }
        showVideoSizes(info.videoSizes);
        showAudioSizes(info.audioSizes);
        showRelated(info);
    }

    /**
     * Lists the related news and then the related media, the order the news detail gives a media
     * item. The rows sit inside the scrolled summary, so they are added as views, not as a list.
     */
    private void showRelated(Article info)
    {
        LinearLayout relatedContainer = (LinearLayout)findViewById(R.id.layout_media_detail_ll_related);
        // Clearing first stops rows from piling up when the details are shown again, for example
        // after a language change.
        relatedContainer.removeAllViews();
        ArrayList<NewsItem> related = new ArrayList<NewsItem>(info.relatedNews);
        related.addAll(info.relatedMedia);
        ActivityListAdapter adapter = new ActivityListAdapter(activity, related);
        for (int i = 0; i < related.size(); i++) {
            // Each row is built fresh, with no recycled view, because the rows are kept as real
            // children of the container.
            View row = adapter.getView(i, null, relatedContainer);
            row.setOnClickListener(new RelatedItemClickListener(activity, related.get(i)));
            relatedContainer.addView(row);
        }
    }

    /**
     * `sizes` holds the low, medium and high byte counts in that order and needs at least three
     * entries. All zeros hides the whole video block. Otherwise each zero hides only its own label
     * and button, so [0, 1048576, 0] shows just the medium row.
     */
    private void showVideoSizes(ArrayList<Integer> sizes)
    {
        if (sizes.equals(Arrays.asList(new Integer[] { Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0) }))) {
            this.videoContainer.setVisibility(View.GONE);
            return;
        }
        Integer lowSize = sizes.get(0);
        Integer mediumSize = sizes.get(1);
        Integer highSize = sizes.get(2);
        if (lowSize.intValue() > 0) {
            this.videoLowText.setText(LocalizedText.localize(activity, TicketStorage.formatFileSize(lowSize.intValue())));
        } else {
            this.videoLowText.setVisibility(View.GONE);
            this.videoLowButton.setVisibility(View.GONE);
        }
        if (mediumSize.intValue() > 0) {
            this.videoMediumText.setText(LocalizedText.localize(activity, TicketStorage.formatFileSize(sizes.get(1).intValue())));
        } else {
            this.videoMediumText.setVisibility(View.GONE);
            this.videoMediumButton.setVisibility(View.GONE);
        }
        if (highSize.intValue() > 0) {
            this.videoHighText.setText(LocalizedText.localize(activity, TicketStorage.formatFileSize(sizes.get(2).intValue())));
        } else {
            this.videoHighText.setVisibility(View.GONE);
            this.videoHighButton.setVisibility(View.GONE);
        }
    }

    /**
     * The audio version of showVideoSizes takes two entries, low then high. [0, 0] hides the audio
     * block.
     */
    private void showAudioSizes(ArrayList<Integer> sizes)
    {
        if (sizes.equals(Arrays.asList(new Integer[] { Integer.valueOf(0), Integer.valueOf(0)}))) {
            this.audioContainer.setVisibility(View.GONE);
            return;
        }
        Integer lowSize = sizes.get(0);
        Integer highSize = sizes.get(1);
        if (lowSize.intValue() > 0) {
            Formatter.formatFileSize(activity, sizes.get(0).intValue());
            this.audioLowText.setText(LocalizedText.localize(activity, TicketStorage.formatFileSize(sizes.get(0).intValue())));
        } else {
            this.audioLowText.setVisibility(View.GONE);
            this.audioLowButton.setVisibility(View.GONE);
        }
        if (highSize.intValue() > 0) {
            this.audioHighText.setText(LocalizedText.localize(activity, TicketStorage.formatFileSize(sizes.get(1).intValue())));
        } else {
            this.audioHighText.setVisibility(View.GONE);
            this.audioHighButton.setVisibility(View.GONE);
        }
    }

    public void onChangeLanguageClicked(View view)
    {
       Language defaultLang = AppSettings.getContentLanguage(activity);



        // `names` is filled in the order of `languages`, so a row's position in the dialog is the
        // same index in `languages`.
        ArrayList<String> names = new ArrayList<String>();
        Dialog currentDialog = new Dialog(activity);
        // The title bar must be removed before setContentView. The transparent background lets the
        // custom layout draw its own frame.
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        currentDialog.setContentView(R.layout.dlg_custom);
        currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        for (Language language : languages) {
            names.add(language.getDisplayName(activity));
        }
        ListView listView = (ListView)currentDialog.findViewById(R.id.dialog_lv_items);
        Button cancelButton = (Button)currentDialog.findViewById(R.id.dialog_ok_button);
        // The dialog closes on back, and also through its cancel button.
        currentDialog.setCancelable(true);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MediaLanguageItemClickListener(this, currentDialog));
        cancelButton.setText(R.string.cancel);
        cancelButton.setTypeface(FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets()));
        cancelButton.setOnClickListener(new LanguageDialogCloseListener(this, currentDialog));

        currentDialog.show();
    }

    /**
     * Adds `value` (which may be negative) to the current size. A result outside the bounds is
     * rejected, not clamped. For example, with size 30, max 32 and value +4, the result 34 leaves
     * everything unchanged. An accepted size is stored in AppSettings, so the next onCreate starts
     * from it.
     */
    public static void changeTextSize(ActivityMediaSummary parent, int value) {
        int newSize = parent.textSize + value;
        if ((newSize < parent.minTextSize) || (newSize > parent.maxTextSize)) {
            return;
        }
        parent.textSize = newSize;
        parent.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
        parent.lengthText.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
        parent.dateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
        parent.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
        parent.readMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.textSize);
        AppSettings.setTextSize(parent.activity, parent.textSize);
    }

    /**
     * Builds, without showing it, an indeterminate dialog that neither the back key nor a touch
     * outside can close. Only its Cancel button, handled by SummaryDialogClickListener, ends it.
     */
    public static ProgressDialog createProgressDialog(ActivityMediaSummary parent, String title, String message)
    {
        ProgressDialog progressDialog = new ProgressDialog(parent.activity);
        progressDialog.setMessage(message);
        progressDialog.setTitle(title);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setButton(Dialog.BUTTON_NEGATIVE, parent.getResources().getString(R.string.cancel), new SummaryDialogClickListener(parent));
        return progressDialog;
    }

    /**
     * Builds the download dialog without showing it. It stores the dialog and its progress views
     * in the parent's fields for updateDownloadProgress, and it starts indeterminate at "0 %". The
     * dialog can only be left through its button.
     */
    public static Dialog createDownloadDialog(ActivityMediaSummary parent, String title)
    {
        Typeface regularFace = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, parent.activity.getAssets());
        parent.currentDialog = new Dialog(parent.activity);
        // It must be requested before setContentView.
        parent.currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        parent.currentDialog.setContentView(R.layout.dlg_custom_progress);
        parent.currentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        parent.downloadProgressBar = ((ProgressBar)parent.currentDialog.findViewById(R.id.dialog_pb_download));
        parent.downloadProgressBar.setIndeterminate(true);
        Button okButton = (Button)parent.currentDialog.findViewById(R.id.dialog_ok_button);
        TextView titleText = (TextView)parent.currentDialog.findViewById(R.id.dialog_txt_progress_title);
        parent.progressPercentText = ((TextView)parent.currentDialog.findViewById(R.id.dialog_txt_progress_percent));
        parent.progressSoFarText = ((TextView)parent.currentDialog.findViewById(R.id.dialog_txt_progress_so_far));
        okButton.setTypeface(regularFace);
        titleText.setTypeface(regularFace);
        parent.progressPercentText.setTypeface(regularFace);
        parent.progressSoFarText.setTypeface(regularFace);
        okButton.setText(R.string.cancel);
        titleText.setText(title);
        parent.progressPercentText.setText(LocalizedText.localize(parent.activity, Integer.toString(0)) + " %");
        okButton.setOnClickListener(new DismissClickListener(parent));
        parent.currentDialog.setCancelable(false);
        parent.currentDialog.setCanceledOnTouchOutside(false);
        return parent.currentDialog;
    }

    /**
     * Looks up the download by the output file name without its four-character extension, so
     * "57-X.mp4" becomes "57-X". `first` is the total and `second` is the amount so far. For
     * example, 2,500,000 of 10,000,000 gives 25.
     */
    public static void updateDownloadProgress(ActivityMediaSummary parent)
    {
        long percentage = 0L;
        Pair<Long, Long> progress = DownloadStatus.getProgress((DownloadManager)parent.activity.getSystemService("download"), AppSettings.getDownloadId(parent.activity, parent.outputFileName.substring(0, parent.outputFileName.length() - 4)));
        if (progress == null) {
            progress = new Pair<Long, Long>(Long.valueOf(0L), Long.valueOf(0L));
        } else
            percentage = progress.second.longValue() * 100L / progress.first.longValue();
        // Integer division rounds down, so anything below 1 % leaves the bar indeterminate. For
        // example, 99,999 of 10,000,000 gives 0. A missing download also gives 0.
        if (percentage >= 1) {
            if (parent.downloadProgressBar.isIndeterminate()) {
                parent.downloadProgressBar.setIndeterminate(false);
            }
            parent.downloadProgressBar.setProgress((int) percentage);
            parent.progressPercentText.setText(LocalizedText.localize(parent.activity, Integer.toString((int) percentage)) + " %");
            parent.progressSoFarText.setText(LocalizedText.localize(parent.activity, TicketStorage.formatFileSize(progress.second.longValue()) + " / " + TicketStorage.formatFileSize(progress.first.longValue())));
        }
    }

    /**
     * Gives callbacks outside the class access to the private loadDetails.
     */
    public static void loadDetailsFor(ActivityMediaSummary parent, Language language, int newsId)
    {
        parent.loadDetails(language, newsId);
    }

    public static void postDownloadResult(ActivityMediaSummary parent, String outputFileName, Article.MediaType type)
    {
        // new Handler() binds to the calling thread's looper, so the caller's thread must have
        // one. The handler is passed along so the runnable can use the same queue.
        Handler handler = new Handler();
        handler.post(new PollMediaRunnable(parent, handler, outputFileName, type));
    }

    public static void notifyDownloadResult(ActivityMediaSummary parent, String outputFileName, Article.MediaType type, boolean success)
    {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise.
        parent.runOnUiThread(new PlayMediaRunnable(parent, outputFileName, success, type));
    }

    public static void prepareSubtitleFor(ActivityMediaSummary parent, String outputFileName, Article.MediaType type)
    {
        parent.prepareSubtitle(outputFileName, type);
    }

    /**
     * Looks for "<newsId>-<code>.srt" in the Media folder for the stored subtitle language. If the
     * file exists, playback starts with true. If the language can be fetched, it is downloaded and
     * SummaryResponseHandler continues. Otherwise playback starts with false.
     */
    private void prepareSubtitle(String outputFileName, Article.MediaType type)
    {
        Language storedLanguage = AppSettings.getSubtitleLanguage(this.activity);
        String subtitleFileName = String.valueOf(this.newsId) + "-" + storedLanguage.code + ".srt";
        String mediaPath = TicketStorage.getAppDataPath(activity) + "Media/";
        File subtitleFile = new File(mediaPath + subtitleFileName);
        if (!subtitleFile.exists()) {
            if (this.downloadedLanguages.contains(storedLanguage))
            {
                ContentDownloader downloader = new ContentDownloader(this.activity, AppSettings.getAppLanguage(this.activity));
                downloader.downloadMedia(storedLanguage, this.newsId, new SummaryResponseHandler(this, outputFileName, type));
            }
            else {
                if (this.currentDialog != null) {
                    this.currentDialog.dismiss();
                }
                runOnUiThread(new PlayMediaRunnable(this, outputFileName, false, type));
            }
        } else {
            if (this.currentDialog != null) {
                this.currentDialog.dismiss();
            }
            runOnUiThread(new PlayMediaRunnable(this, outputFileName, true, type));
        }
    }

    /**
     * `parentInstance` holds the item state and `activity` serves as the Context. The extension is
     * picked from the media type. An existing file goes straight to prepareSubtitle, and a missing
     * one is requested with the parameters below.
     */
    public static void downloadMedia(ActivityMediaSummary parentInstance, ActivityMediaSummary activity, Article.MediaType mediaType, Article.Priority priority)
    {



        String mediaExtension = "";
        // The switch uses the cached case numbers, AUDIO as 1 and VIDEO as 2. Any other type maps
        // to 0 and keeps an empty extension.
        switch (getTypeSwitchMap()[mediaType.ordinal()]) {
            case 1:
                mediaExtension = ".mp3";
                break;
            case 2:
                mediaExtension = ".mp4";
        }





        parentInstance.outputFileName = (String.valueOf(parentInstance.newsId) + "-" + priority.toString() + mediaExtension);
        String mediaPath = TicketStorage.getAppDataPath(activity) + "Media/" + parentInstance.outputFileName;
        File mediaFile = new File(mediaPath);
        if (mediaFile.exists()) {
            // Passes the name without its extension, as the download path does.
            parentInstance.prepareSubtitle(String.valueOf(parentInstance.newsId) + "-" + priority.toString(), mediaType);
        } else {
            MediaSummaryController coordinator = new MediaSummaryController();
            int newsId = parentInstance.newsId;
            Language appLanguage = AppSettings.getAppLanguage(activity);

            // Holds the task to continue with, so the controller can resume the download once its
            // callback fires.
            coordinator.pendingTask = new MediaSummaryController.MediaSummaryTask(parentInstance, activity, priority, mediaType);

            Language storedLanguage = AppSettings.getContentLanguage(activity);
            ArrayList requestParams = new ArrayList();
            requestParams.add(new NameValuePair("upd_itemNo", Integer.toString(newsId), NameValuePair.ParamType.String));
            // The content type is sent one-based, so ordinal 0 goes out as "1". The quality is
            // sent zero-based, as its ordinal.
            requestParams.add(new NameValuePair("upd_contentType", Integer.toString(mediaType.ordinal() + 1), NameValuePair.ParamType.String));
            requestParams.add(new NameValuePair("upd_quality", Integer.toString(priority.ordinal()), NameValuePair.ParamType.String));
            requestParams.add(new NameValuePair("upd_lang", Integer.toString(storedLanguage.code), NameValuePair.ParamType.String));
            byte b = MediaSummaryController.scrambledBytes[5];
            String fileSuffix = MediaSummaryController.decodeString(b, b, b);
            Object downloader = null;
            try {
                downloader = ClassLoaderHelper.loadClass("\ufb5c").getDeclaredConstructor(new Class[] { Context.class, String.class, Integer.TYPE, ArrayList.class, ArrayList.class, ArrayList.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE }).newInstance(new Object[] { activity, fileSuffix, Integer.valueOf(0), null, null, requestParams, Integer.valueOf(12), Integer.valueOf(appLanguage.code), Boolean.valueOf(false) });
                ClassLoaderHelper.loadClass("\ufb5c").getMethod("uff65", new Class[] { ufb5c.AuthCallback.class }).invoke(downloader, new Object[] { coordinator.resultCallback });
            }
            catch (Throwable t) {
                throw sneakyThrow(t.getCause());
            }
        }
    }



    /**
     * Stores the answer that confirmCancelDownload returns.
     */
    public static void setDownloadConfirmed(ActivityMediaSummary parent, boolean val) {
        parent.downloadConfirmed = val;
    }

    public static boolean confirmCancelDownload(ActivityMediaSummary parent)
    {
        // Shows the warning and then returns whatever `downloadConfirmed` holds at that moment.
        // CancelDownloadListener gets the parent so it can react to the answer.
        ConfirmDialog dialog = new ConfirmDialog(parent.activity, new CancelDownloadListener(parent));
        dialog.setTitle(R.string.warning);
        dialog.setMessage(R.string.cancel_download_warning);
        dialog.show();
        return parent.downloadConfirmed;
    }

    /**
     * Built once and then cached in the static field. Each lookup catches NoSuchFieldError, so an
     * enum constant missing at run time leaves its slot at 0, which maps to no case.
     */
    private static int[] getTypeSwitchMap() {
        if (typeSwitchMap != null) {
            return typeSwitchMap;
        }
        int[] typeSwitchMap = new int[Article.MediaType.values().length];
        try {
            typeSwitchMap[Article.MediaType.AUDIO.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) {}
        try
        {
            typeSwitchMap[Article.MediaType.VIDEO.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) {}
        ActivityMediaSummary.typeSwitchMap = typeSwitchMap;
        return typeSwitchMap;
    }

    /**
     * These accessors return the live fields, not copies. Changing a returned list changes this
     * activity's state.
     */
    public static ArrayList getDownloadedLanguages(ActivityMediaSummary parent)
    {
        return parent.downloadedLanguages;
    }

    public static int getNewsId(ActivityMediaSummary parent)
    {
        return parent.newsId;
    }

    public static String getOutputFileName(ActivityMediaSummary parent)
    {
        return parent.outputFileName;
    }

    public static Article getDetails(ActivityMediaSummary parent)
    {
        return parent.details;
    }

    public static ArrayList getLanguages(ActivityMediaSummary parent)
    {
        return parent.languages;
    }

    /**
     * Sets only the field. loadDetails names its file by currentLanguage, so call this before
     * loadLanguage so that the file read matches the language checked.
     */
    public static void setCurrentLanguage(ActivityMediaSummary parent, Language language)
    {
        parent.currentLanguage = language;
    }

    /**
     * Reloads for the given language through the cached or the download path of loadMedia.
     */
    public static void loadLanguage(ActivityMediaSummary parent, Language language) {
        parent.loadMedia(language);
    }

    public static ActivityMediaSummary getActivity(ActivityMediaSummary parent) {
        return parent.activity;
    }

    public static Dialog getCurrentDialog(ActivityMediaSummary parent) {
        return parent.currentDialog;
    }

    public static void setCurrentDialog(ActivityMediaSummary parent, Dialog dialog) {
        parent.currentDialog = dialog;
    }

    public static Language getCurrentLanguage(ActivityMediaSummary parent) {
        return parent.currentLanguage;
    }

    public static TextView getTitleText(ActivityMediaSummary parent) {
        return parent.titleText;
    }

    public static TextView getSummaryText(ActivityMediaSummary parent) {
        return parent.summaryText;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


}
