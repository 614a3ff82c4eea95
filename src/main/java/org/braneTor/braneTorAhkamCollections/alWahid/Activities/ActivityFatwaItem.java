/*
 * Shows one fatwa or manasek issue, with its title and body, and lets the user swipe to the next
 * or previous issue, resize the text, share the issue and mark it as a favorite. onCreate reads
 * the issue number, the parent id and the category from the intent, loads the issue from the
 * matching source, then applies fonts and the saved text size. The swipe and font-size listeners
 * call back into the static methods here, which change number, text and the favorite icon, so the
 * icon and any share or favorite action always follow the issue now on screen.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.braneTor.braneTorAhkamCollections.alWahid.Widgets.ScrollViewWithHorizontalTouch;

import unnamed.AppSettings;
import unnamed.DatabaseException;
import unnamed.FatwaDetailLoader;
import unnamed.FatwaRepository;
import unnamed.FavoritesDb;
import unnamed.FontLoader;
import unnamed.FontSizePopupListener;
import unnamed.LocalizedText;
import unnamed.FatwaDetail;
import unnamed.FavoriteEntry;
import unnamed.FatwaSwipeTouchListener;
import unnamed.TicketSubmitCallback;

public class ActivityFatwaItem extends Activity {


    public View rootView = null;

    private LinearLayout contentHolder;
    private ScrollViewWithHorizontalTouch bodyScroller;
    private TextView titleView;
    private TextView bodyView;

    private int number;
    private ActivityFatwaItem activity;
    private ImageButton favoriteButton;


    /**
     * Defaults to -1 when the intent has no parentID, and is passed unchanged to every next and
     * previous lookup.
     */
    private int parentId;// to use in next and back issue

    private ImageButton fontSizeButton;

    // in px
    private int minTextSize = 0;
    private int maxTextSize = 0;
    private int textSize = 0;

    /**
     * Created with this at construction and attached to the body scroller in onCreate, so swipes
     * there reach loadNextIssue and loadPreviousIssue through the listener.
     */
    private FatwaSwipeTouchListener touchListener = new FatwaSwipeTouchListener(this);
    private FatwaDetail issue;
    private FatwaDetail.Category issueType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        // The intent must carry extras. no defaults to 0 when it is absent. FATWA_TYPE picks the
        // data source, and a null or unknown category loads nothing.
        Bundle extras = getIntent().getExtras();
        parentId = extras.getInt("parentID", -1);
        number = extras.getInt("no");
        issueType = (FatwaDetail.Category) extras.getSerializable("FATWA_TYPE");

        fontSizeButton = (ImageButton) findViewById(R.id.btn_fontSize);
        bodyView = (TextView) findViewById(R.id.layout_issue_view_tv_body);
        titleView = (TextView) findViewById(R.id.layout_issue_view_tv_title);

        contentHolder = (LinearLayout) findViewById(R.id.activity_issue_ll_content_holder);
        bodyScroller = (ScrollViewWithHorizontalTouch) findViewById(R.id.body_scroller);

        favoriteButton = ((ImageButton)findViewById(R.id.btn_favorite));

        activity = this;

        // Runs before the issue loads, using the number from the intent, so the icon matches that
        // number rather than a loaded id.
        updateFavoriteIcon();


        // The empty FatwaDetail stays in place when the category matches neither branch or the
        // lookup throws.
        issue = new FatwaDetail();
        try {
            if (issueType == FatwaDetail.Category.FATWA) {
                issue = FatwaRepository.findByNumber(activity, number, AppSettings.getLanguage(activity));
            } else if (issueType == FatwaDetail.Category.MANASEK) {
                issue = FatwaDetailLoader.getFatwaDetail(activity, number, AppSettings.getLanguage(activity));
            }

        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        // The title view shows issue.title and the body shows issue.text, the same mapping next and
        // previous use; only this first body gets two trailing newlines.
        titleView.setText(LocalizedText.localize(activity, issue.title));
        bodyView.setText(LocalizedText.localize(activity, issue.text + "\n\n"));
        minTextSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_min_text_size);
        maxTextSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_max_text_size);
        // The saved size is applied as-is, without clamping to the min and max; only later changes
        // are checked against the range.
        textSize = AppSettings.getTextSize(activity);

        Typeface tf = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
        Typeface tfBold = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets());

        titleView.setTypeface(tfBold);
        bodyView.setTypeface(tf);
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        bodyScroller.setOnTouchListener(touchListener);

        fontSizeButton.setOnClickListener(new FontSizePopupListener(this));
    }

    public static void loadNextIssue(ActivityFatwaItem inst, int position) {
        FatwaDetail issue = null;

        try {
            if (inst.issueType == FatwaDetail.Category.FATWA) {
                // position is passed through from the caller. A null result, meaning there is no
                // next issue, plays the bounce animation and keeps the current issue and number.
                issue = FatwaRepository.findNext(inst.activity, position, inst.parentId, AppSettings.getLanguage(inst.activity));
            } else if (inst.issueType == FatwaDetail.Category.MANASEK) {
                issue = FatwaDetailLoader.getNextFatwaDetail(inst.activity, position, inst.parentId, AppSettings.getLanguage(inst.activity));
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        if (issue != null) {
            // number takes the loaded id, so sharing, favorites and the icon refer to the issue
            // now shown.
            inst.number = issue.id;
            inst.titleView.setText(LocalizedText.localize(inst.activity, issue.title));
            inst.bodyView.setText(LocalizedText.localize(inst.activity, issue.text));

            Animation translate = AnimationUtils.loadAnimation(inst.activity, android.R.anim.slide_in_left);
            inst.contentHolder.startAnimation(translate);
            inst.updateFavoriteIcon();
        } else {
            Animation bounce = AnimationUtils.loadAnimation(inst.activity, R.anim.bounce);
            inst.contentHolder.startAnimation(bounce);
        }
    }

    public static void loadPreviousIssue(ActivityFatwaItem inst, int position) {
        FatwaDetail issue = null;

        try {
            if (inst.issueType == FatwaDetail.Category.FATWA) {
                issue = FatwaRepository.findPrevious(inst.activity, position, inst.parentId, AppSettings.getLanguage(inst.activity));
            } else if (inst.issueType == FatwaDetail.Category.MANASEK) {
                issue = FatwaDetailLoader.getPreviousFatwaDetail(inst.activity, position, inst.parentId, AppSettings.getLanguage(inst.activity));
            }
        } catch (DatabaseException e) {
            e.printStackTrace();
        }

        if (issue != null) {
            // Unlike loadNextIssue, the animation starts before the text changes, and the new body
            // gets no trailing newlines.
            Animation translate = AnimationUtils.loadAnimation(inst.activity, R.anim.previous_rail);
            inst.contentHolder.startAnimation(translate);

            inst.number = issue.id;
            inst.titleView.setText(LocalizedText.localize(inst.activity, issue.title));
            inst.bodyView.setText(LocalizedText.localize(inst.activity, issue.text));
            inst.updateFavoriteIcon();
        } else {
            Animation bounce = AnimationUtils.loadAnimation(inst.activity, R.anim.bounce);
            inst.contentHolder.startAnimation(bounce);
        }
    }

    public void onBackClicked(View view) {
        finish();
    }

    public void onSearchClicked(View view) {
        startActivity(new Intent(this, ActivitySearch.class));
    }

    public static int getScreenHeight(ActivityFatwaItem inst) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        inst.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Height of the default display in pixels, read fresh on each call.
        return displaymetrics.heightPixels;
    }

    public static ActivityFatwaItem getActivity(ActivityFatwaItem inst) {
        return inst.activity;
    }

    public static int getNumber(ActivityFatwaItem inst) {
        return inst.number;
    }

    public static int getParentId(ActivityFatwaItem inst) {
        return inst.parentId;
    }

    public static void changeTextSize(ActivityFatwaItem inst, int offset) {
        int newSize = inst.textSize + offset;
        // The bounds are inclusive, and an out-of-range step is ignored rather than clamped. For
        // example, with min 20, max 40 and size 38, an offset of +4 gives 42, which is rejected
        // and leaves 38, while +2 gives 40, which is applied and saved.
        if (newSize >= inst.minTextSize && newSize <= inst.maxTextSize) {
            inst.textSize = newSize;
            inst.bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inst.textSize);
            inst.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, inst.textSize);
            AppSettings.saveTextSize(inst.activity, inst.textSize);
        }
    }

    public static ScrollViewWithHorizontalTouch getBodyScroller(ActivityFatwaItem inst) {
        return inst.bodyScroller;
    }

    public void onShareClicked(View view) {
        // Any category other than FATWA, including null, uses the 59_6 prefix; the number is
        // appended after a slash.
        String type = (issueType == FatwaDetail.Category.FATWA ? "59/" + number : "59_6/" + number);

        // Shares the text currently shown, not a fresh lookup, so the body may include the two
        // trailing newlines added in onCreate.
        TicketSubmitCallback.shareFatwa(activity, titleView.getText().toString(), bodyView.getText().toString(), type);
    }

    public void onFavoriteClicked(View view) {

            // The same type codes as updateFavoriteIcon, so the lookup, add and remove operate on
            // the entry the icon reflects.
            String type = (issueType == FatwaDetail.Category.FATWA ? "59" : "59_6");
            FavoriteEntry option;
            Date now = new Date();

            now = new Date();
            // Year, month, day, time and milliseconds, so the stamps sort by time; Locale.ENGLISH
            // keeps the digits ASCII.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
            // The pattern yields 17 digits: 4 for the year, then 2 each for month, day, hour,
            // minute and second, and 3 for milliseconds.
            String date = sdf.format(now);
            option = new FavoriteEntry(type, number, date, AppSettings.getLanguage(activity));
        try {

                // Toggles the entry: an existing favorite is removed and the icon cleared,
                // otherwise it is added and the icon filled. A false result from either call shows
                // the unsuccessful toast and leaves the icon as it was.
                if (FavoritesDb.isFavorite(activity, null, option)) {
                    try {
                        if (FavoritesDb.removeFavorite(activity, option)) {
                            favoriteButton.setImageResource(R.drawable.favorite);
                            Toast.makeText(activity, R.string.fav_deleted, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
                        }
                    } catch (DatabaseException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (FavoritesDb.addFavorite(activity, option)) {
                            Toast.makeText(activity, R.string.fav_added_succesfuly, Toast.LENGTH_SHORT).show();
                            favoriteButton.setImageResource(R.drawable.favorite_clicked);
                        } else {
                            Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
                        }
                    } catch (FavoritesDb.FavoritesException e) {
                        e.printStackTrace();
                        Toast.makeText(activity, R.string.fav_already_added, Toast.LENGTH_SHORT).show();
                    }
                }


        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }

    private void updateFavoriteIcon() {
        // Built without a date, from the type code, number and language; only isFavorite's answer
        // sets which icon is shown, and a failed lookup leaves the icon unchanged.
        FavoriteEntry option = new FavoriteEntry();
        option.label = (issueType == FatwaDetail.Category.FATWA ? "59" : "59_6");
        option.position = number;
        option.link = AppSettings.getLanguage(activity);

        try {
            if (FavoritesDb.isFavorite(activity, null, option))
                favoriteButton.setImageResource(R.drawable.favorite_clicked);
            else
                favoriteButton.setImageResource(R.drawable.favorite);
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
    }
}
