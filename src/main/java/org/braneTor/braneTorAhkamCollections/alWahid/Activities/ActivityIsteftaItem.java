/*
 * Shows one Details row of the istefta database, chosen by the "no" extra, with title and body in
 * Arabic typefaces at the saved text size. Swipes on the body scroller go to a SwipeTouchListener
 * and taps on the font button to a FontSizeClickListener, both built with this activity. The
 * static methods take the activity as an argument and change itemNo, both text views and the
 * favorite icon in place instead of starting a new activity. Favorites and share links identify
 * the record by the code "60" and itemNo.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import unnamed.DatabaseException;
import unnamed.FavoritesDb;
import unnamed.ActionPopup;
import unnamed.CategoryHelper;
import unnamed.AppSettings;
import unnamed.SearchDatabase;
import unnamed.LocalizedText;
import unnamed.TicketSubmitCallback;
import unnamed.SwipeTouchListener;
import unnamed.FontSizeClickListener;
import unnamed.FavoriteEntry;
import unnamed.IsteftaDetail;
import unnamed.FontLoader;
import unnamed.IsteftaRepository;

public class ActivityIsteftaItem extends Activity
{

    /**
     * Container that navigation animates as a whole, title and body together.
     */
    private LinearLayout contentHolder;
    private TextView bodyView;
    private TextView titleView;
    private ScrollViewWithHorizontalTouch bodyScroller;
    /**
     * Number of the record on screen; navigation changes it, and the share link and favorite key
     * are built from it.
     */
    private int itemNo;
    private ActivityIsteftaItem activity;
    private ImageButton fontSizeButton;
    private IsteftaDetail issue;
    private ImageButton favoriteButton;
    public View anchorView = null;
    /**
     * All three are in pixels and stay 0 until onCreate loads the limits from dimension resources
     * and the size from the settings.
     */
    private int minTextSize = 0;
    private int maxTextSize = 0;
    private int textSize = 0;
    /**
     * Built during construction, before onCreate, so it must not need the views at that time.
     */
    private SwipeTouchListener touchListener = new SwipeTouchListener(this);

    public static ActivityIsteftaItem getActivity(ActivityIsteftaItem item)
    {
        return item.activity;
    }

    public static int getItemNo(ActivityIsteftaItem item)
    {
        return item.itemNo;
    }

    public void onPopupClicked(View v)
    {
        new ActionPopup(this).show(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issues);
        // The intent must carry extras holding the record number under "no".
        itemNo = getIntent().getExtras().getInt("no");
        fontSizeButton = (ImageButton) findViewById(R.id.btn_fontSize);
        bodyScroller = (ScrollViewWithHorizontalTouch) findViewById(R.id
                .body_scroller);
        contentHolder = (LinearLayout) findViewById(R.id
                .activity_issue_ll_content_holder);
        bodyView = (TextView) findViewById(R.id.layout_issue_view_tv_body);
        titleView = (TextView) findViewById(R.id.layout_issue_view_tv_title);
        favoriteButton = (ImageButton) findViewById(R.id.btn_favorite);
        activity = this;
        // Runs after activity is assigned, because it reads the language through activity, and
        // before the record loads, because it needs only itemNo.
        updateFavoriteIcon();
        // An empty detail is the fallback, so the views are still filled when the query finds
        // nothing or throws.
        issue = new IsteftaDetail();
        try
        {

            SQLiteDatabase db = SearchDatabase.openDatabase(
                    activity, CategoryHelper.getArticleCode(CategoryHelper
                    .Category.ISTEFTA, AppSettings.getLanguage(activity)),
                    SQLiteDatabase.OPEN_READONLY);
            Cursor itemResult = SearchDatabase.rawQuery(
                    db, "SELECT * FROM Details WHERE No = " + itemNo);
            if (itemResult.getCount() > 0)
            {
                issue = IsteftaRepository.readDetail(itemResult);
            }
            db.close();
            itemResult.close();
        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
        titleView.setText(LocalizedText.localize(activity, issue.title));
        // The two trailing newlines leave blank space under the last line of the body.
        bodyView.setText(LocalizedText.localize(activity,
                issue.text + "\n\n"));
        minTextSize = getResources().getDimensionPixelSize(R.dimen
                .layout_issue_view_tv_body_min_text_size);
        maxTextSize = getResources().getDimensionPixelSize(R.dimen
                .layout_issue_view_tv_body_max_text_size);
        textSize = AppSettings.getTextSize(activity);

        Typeface bodyTypeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity
                .getAssets());
        Typeface titleTypeface = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD,
                activity.getAssets());
        titleView.setTypeface(titleTypeface);
        bodyView.setTypeface(bodyTypeface);
        // Sizes are applied in pixels (COMPLEX_UNIT_PX) because the stored size and the limits are
        // pixel values; title and body always share one size.
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        bodyScroller.setOnTouchListener(touchListener);
        fontSizeButton.setOnClickListener(new FontSizeClickListener(this));
    }

    public void onBackClicked(View v)
    {
        finish();
    }

    public void onSearchClicked(View v)
    {
        Intent i = new Intent(this, ActivitySearch.class);
        startActivity(i);
    }

    /**
     * Adds diff to the current size and drops the change if the result leaves [min, max]. With min
     * 20, max 40 and size 38, diff +4 gives 42 and nothing changes, while diff -4 gives 34. That
     * value is then applied to both views and saved as the new setting.
     */
    public static void changeTextSize(ActivityIsteftaItem activity, int diff)
    {
        int size = activity.textSize + diff;
        if (size < activity.minTextSize || size > activity.maxTextSize)
            return;
        activity.textSize = size;
        activity.bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        activity.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        AppSettings.saveTextSize(activity.activity, size);
    }

    public void onShareClicked(View v)
    {
        String text = titleView.getText().toString();
        // For item 125 the link is "60/125"; 60 is the same code used as the favorites label and
        // as the Details entity in ActivityIsteftaList.
        String link = "60/" + itemNo;
        String body = bodyView.getText().toString();
        TicketSubmitCallback.shareFatwa(activity, text, body, link);
    }

    /**
     * Toggles the favorite for itemNo in the current language. It builds an entry stamped with the
     * current time, removes it if isFavorite reports it, and adds it otherwise. The icon and a
     * toast follow the outcome.
     */
    public void onFavoriteClicked(View v)
    {
        FavoriteEntry option = null;
        Date date = null;
        date = new Date();
        date = new Date();
        // Year, month, day, time and milliseconds, so the stamps sort by time.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS",
                Locale.ENGLISH);
        String dateText = df.format(date);
        option = new FavoriteEntry("60", itemNo,
                dateText, AppSettings.getLanguage(activity));
        try
        {
            // A DatabaseException from this check skips both branches and goes to the outer catch,
            // which only prints the trace.
            if (FavoritesDb.isFavorite(activity, null, option))
            {
                try
                {
                    if (FavoritesDb.removeFavorite(activity, option))
                    {
                        favoriteButton.setImageResource(R.drawable.favorite);
                        Toast.makeText(activity, R.string.fav_deleted,
                                Toast.LENGTH_SHORT).show();
                    }
                    else
                        Toast.makeText(activity, R.string.Unsuccessfull,
                                Toast.LENGTH_SHORT).show();
                }
                catch (DatabaseException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    if (FavoritesDb.addFavorite(activity, option))
                    {
                        Toast.makeText(activity, R.string
                                .fav_added_succesfuly, Toast.LENGTH_SHORT).show();
                        favoriteButton.setImageResource(R.drawable
                                .favorite_clicked);
                    }
                    else
                    {
                        Toast.makeText(activity, R.string.Unsuccessfull,
                                Toast.LENGTH_SHORT).show();
                    }
                }
                catch (FavoritesDb.FavoritesException e)
                {
                    e.printStackTrace();
                    Toast.makeText(activity, R.string.fav_already_added,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same key as onFavoriteClicked (label "60", itemNo, language) field by field, with
     * no date. It is called on creation and after each move, so the icon follows itemNo.
     */
    private void updateFavoriteIcon()
    {
        FavoriteEntry option = new FavoriteEntry();
        option.label = "60";
        option.position = itemNo;
        option.link = AppSettings.getLanguage(activity);
        try
        {
            if (FavoritesDb.isFavorite(activity, null, option))
                favoriteButton.setImageResource(R.drawable.favorite_clicked);
            else
                favoriteButton.setImageResource(R.drawable.favorite);
        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Height in pixels of the default display, read through the deprecated getDefaultDisplay.
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(ActivityIsteftaItem item)
    {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        item.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * Asks IsteftaRepository for the record after itemNo in the current language. On success it
     * switches itemNo, replaces both texts, slides the content in from the left and refreshes the
     * favorite icon.
     */
    public static void showNextItem(ActivityIsteftaItem item)
    {
        Animation animation = null;
        IsteftaDetail tempIssue = null;
        try
        {

            tempIssue = IsteftaRepository.findNext(item.activity,
                    item.itemNo,
                    AppSettings.getLanguage(item.activity));

        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
        // A null result, whether from no next record or a failed query, plays the bounce animation
        // and keeps the current record.
        if (tempIssue != null)
        {
            item.itemNo = tempIssue.number;
            item.titleView.setText(LocalizedText.localize(item.activity, tempIssue
                    .title));
            item.bodyView.setText(LocalizedText.localize(
                    item.activity, tempIssue.text + "\n\n"));
            animation = AnimationUtils.loadAnimation(item.activity,
                    android.R.anim.slide_in_left);

            item.contentHolder.startAnimation(animation);
            item.updateFavoriteIcon();
        }
        else
        {
            animation = AnimationUtils.loadAnimation(item.activity, R.anim.bounce);
            item.contentHolder.startAnimation(animation);
        }
    }

    /**
     * Works like showNextItem but uses findPrevious and the previous_rail animation. That
     * animation starts before the texts are replaced.
     */
    public static void showPreviousItem(ActivityIsteftaItem item)
    {
        Animation animation = null;
        IsteftaDetail tempIssue = null;
        try
        {
            tempIssue = IsteftaRepository.findPrevious(item.activity, item
                    .itemNo, AppSettings.getLanguage(item.activity));
        }
        catch (DatabaseException e)
        {
            e.printStackTrace();
        }
        if (tempIssue != null)
        {
            animation = AnimationUtils.loadAnimation(item.activity, R.anim
                    .previous_rail);
            item.contentHolder.startAnimation(animation);
            item.itemNo = tempIssue.number;
            item.titleView.setText(LocalizedText.localize(item.activity, tempIssue
                    .title));
            item.bodyView.setText(LocalizedText.localize(
                    item.activity, tempIssue.text + "\n\n"));
            item.updateFavoriteIcon();
        }
        else
        {
            animation = AnimationUtils.loadAnimation(item.activity, R.anim.bounce);
            item.contentHolder.startAnimation(animation);
        }
    }
}
