/*
 * Shows one media item, whose title, text and number come from the MEDIA_TITLE, MEDIA_TEXT and
 * "no" intent extras. The title and text pass through LocalizedText, and the favorite and search
 * buttons are hidden. Text size starts at the saved AppSettings value and then changes through
 * FontSizeListener, which calls changeFontSize; that method accepts a new size only within the
 * min/max dimension bounds and saves each accepted size. Sharing sends the shown title and body
 * together with a reference built from the number.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.FontLoader;
import unnamed.FontSizeListener;
import unnamed.LocalizedText;
import unnamed.TicketSubmitCallback;

/**
 * This activity shows the user the title and text of a media item, which are
 * passed to the Activity via intent extras.
 */
public class ActivityMediaDetail extends Activity {

    private TextView
            titleView,
            bodyView;

    private String
            mediaTitle,
            mediaText;
    /**
     * getInt gives 0 when the "no" extra is absent; the number is used only for the share
     * reference.
     */
    private int number;

    // region Components
    private ActivityMediaDetail activity;
    /**
     * Read and written only through the static accessors below; nothing in this class reads it.
     */
    private View currentView = null;

    public static ActivityMediaDetail getActivity(ActivityMediaDetail detail) {
        return detail.activity;
    }

    public static View getCurrentView(ActivityMediaDetail detail) {
        return detail.currentView;
    }

    public static void setCurrentView(ActivityMediaDetail detail, View currentView) {
        detail.currentView = currentView;
    }

    // endregion

    private ImageButton fontSizeButton;
    /**
     * Both bounds stay 0 until onCreate reads them from the dimension resources, so changeFontSize
     * must not run before onCreate.
     */
    private int minFontSize = 0;
    private int maxFontSize = 0;

    private int currentFontSize = 0;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // region Initializations
        // layout inflating
        setContentView(R.layout.activity_issues);

        // get passed extra
        Bundle passedIssueBundle = getIntent().getExtras();
        mediaTitle = passedIssueBundle.getString("MEDIA_TITLE");
        mediaText = passedIssueBundle.getString("MEDIA_TEXT");
        number = passedIssueBundle.getInt("no");

        fontSizeButton = (ImageButton) findViewById(R.id.btn_fontSize);

        // find views and inflate them
        bodyView = (TextView) findViewById(R.id.layout_issue_view_tv_body);
        titleView = (TextView) findViewById(R.id.layout_issue_view_tv_title);
        findViewById(R.id.btn_favorite).setVisibility(View.GONE);
        findViewById(R.id.btn_search).setVisibility(View.GONE);
        // endregion

        // region display
        activity = this;

        // set the title
        titleView.setText(LocalizedText.localize(activity, mediaTitle));

        // set the body text
        bodyView.setText(LocalizedText.localize(activity, mediaText + "\n\n"));

        // The bounds are in pixels, which matches the COMPLEX_UNIT_PX unit used for every
        // setTextSize call.
        minFontSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_min_text_size);
        maxFontSize = getResources().getDimensionPixelSize(R.dimen.layout_issue_view_tv_body_max_text_size);
        // The saved size is applied without a range check; only changeFontSize compares a size
        // against the bounds.
        currentFontSize = AppSettings.getFontSize(activity);

        Typeface regularFont = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, activity.getAssets());
        Typeface boldFont = FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_BOLD, activity.getAssets());

        //font change
        titleView.setTypeface(boldFont);
        bodyView.setTypeface(regularFont);
        // The title and body always share one size, both here and in changeFontSize.
        bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentFontSize);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentFontSize);

        fontSizeButton.setOnClickListener(new FontSizeListener(this));

        // endregion
    }

    /**
     * Steps from the stored size rather than the view's size. For example, with min 20, max 40 and
     * current 38, a delta of +2 gives 40, which is applied and saved. From 40, a further +2 gives
     * 42, which is outside the range, so nothing changes.
     */
    public static void changeFontSize(ActivityMediaDetail detail, int delta) {
        int newVal = detail.currentFontSize + delta;
        if (newVal >= detail.minFontSize && newVal <= detail.maxFontSize) {
            detail.currentFontSize = newVal;
            detail.bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newVal);
            detail.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detail.currentFontSize);
            AppSettings.setFontSize(detail.activity, detail.currentFontSize);
        }
    }

    /**
     * Shares the title and the body text of this item.
     */
    public void onShareClicked(View v) {
        // With number 7 the reference is "24/7". The body text includes the two newlines appended
        // in onCreate.
        TicketSubmitCallback.shareFatwa(activity, titleView.getText().toString(), bodyView.getText().toString(), "24/" + number);
    }

    public void onBackClicked(View v) {
        finish();
    }

}
