/*
 * Shows one level of the fatwa tree, but only after a probe and a check on an application info
 * flag both pass; otherwise it ends the activity and the process. Once past that gate, it reads
 * the rows whose Parent is the intent's "parentID" from two tables of the fatwa database for the
 * saved language. TOCs rows come first and Details rows after them, each tagged with its list
 * type, and all are shown through a TreeAdapter. The static getters give helpers that hold this
 * activity, such as the item click listener built in a field initializer, access to its parent id
 * and loaded rows.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.CategoryHelper;
import unnamed.DatabaseException;
import unnamed.FatwaListItemClickListener;
import unnamed.FatwaRepository;
import unnamed.ListItem;
import unnamed.ActionPopup;
import unnamed.ReflectiveProbe;
import unnamed.SearchDatabase;
import unnamed.AppSettings;
import unnamed.TreeAdapter;

public class ActivityFatwaList extends Activity
{
    /**
     * Assigned in onCreate, so getActivity returns null for a caller that runs before then.
     */
    private ActivityFatwaList activity;
    private ListView listView;
    /**
     * Starts empty and is replaced only after both queries finish; on a DatabaseException the
     * adapter gets this empty list.
     */
    private ArrayList<ListItem> items = new ArrayList<ListItem>();
    /**
     * Row number whose children are listed; 0 when the intent has no "parentID" extra.
     */
    private int parentId;
    /**
     * Built while the instance is constructed, before onCreate, so the listener can only rely on
     * fields that onCreate has set once items are tapped.
     */
    private FatwaListItemClickListener itemClickListener = new
            FatwaListItemClickListener(this);

    public static ActivityFatwaList getActivity(ActivityFatwaList list)
    {
        return list.activity;
    }

    public static int getParentId(ActivityFatwaList list)
    {
        return list.parentId;
    }

    public static ArrayList<ListItem> getItems(ActivityFatwaList list)
    {
        return list.items;
    }

    /**
     * Click handler that opens an ActionPopup anchored to the clicked view.
     */
    public void onPopupClicked(View v)
    {
        new ActionPopup(this).show(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talifat);

        // exits unless the probe passes and the reflected value lacks the debuggable bit
        try
        {
            // Only a result of 0 reaches the flag check; a failed probe and a probe that throws
            // are treated the same.
            int probeResult;
            try
            {
                probeResult = ReflectiveProbe.runProbe(this);
            }
            catch (ReflectiveOperationException e)
            {
                // a probe that cannot run counts as a failed probe
                probeResult = -1;
            }
            if (probeResult == 0)
            {

                ApplicationInfo app = getApplicationInfo();
                Class clazz;
                // The class and field names are built by decodeString from three entries of
                // encodedData; the int read from the application info is masked with
                // FLAG_DEBUGGABLE.
                if ((((((clazz = Class.forName(decodeString(encodedData[32], encodedData[11], encodedData[11]))).getField(
                        decodeString(encodedData[11], encodedData[32], encodedData[32])).getInt(app)) & ApplicationInfo.FLAG_DEBUGGABLE) != 0)))
                {

                    // finish() marks the activity as finishing, then System.exit stops the
                    // process, so the list loading below never runs.
                    finish();
                    System.exit(0);
                }

            }
            else
            {
                    finish();
                    System.exit(0);

            }
        }
        catch (Throwable t)
        {
            // Any Throwable from the reflection calls is rethrown unwrapped, so onCreate fails
            // instead of going on to build the list.
            throw ActivityFatwaList.<RuntimeException>sneakyThrow(t);
        }
        
        listView = (ListView) findViewById(R.id.layout_talifat_list_l0_lv_title);
        parentId = getIntent().getIntExtra("parentID", 0); /// choose root to display
        activity = this;
            /// reading fatwa and its title only
            try
            {
                // Separate lists are merged so TOC rows always come before Details rows in the
                // display.
                ArrayList<ListItem> loadedItems = new ArrayList<ListItem>();
                ArrayList<ListItem> TOCitems = new ArrayList<ListItem>(); ArrayList<ListItem> Detailitems = new ArrayList<ListItem>();
               
                    // The database name is derived from the fatwa category and the saved language,
                    // so a language change switches which database is read.
                    SQLiteDatabase db = SearchDatabase.openDatabase(
                            activity, CategoryHelper.getArticleCode(
                            CategoryHelper.Category.FATWA, AppSettings.
                            getLanguage(activity)), SQLiteDatabase.OPEN_READONLY);
                    Cursor TOCresult = SearchDatabase.rawQuery(
                            db, "SELECT No,Title FROM TOCs WHERE Parent = " + parentId );
                    // With no rows, the empty list created above is kept and toItemList is not
                    // called.
                    if(TOCresult.getCount() > 0)
                    {
                    TOCitems = FatwaRepository.toItemList(TOCresult, ListItem.ListType.TOC);
                    }
                    db.close();
                    TOCresult.close(); 
                    loadedItems.addAll(TOCitems);
                
                    // A second handle is opened because the first was closed after the TOCs query.
                    SQLiteDatabase db2 = SearchDatabase.openDatabase(
                            activity, CategoryHelper.getArticleCode(
                            CategoryHelper.Category.FATWA, AppSettings.
                            getLanguage(activity)), SQLiteDatabase.OPEN_READONLY);
                    Cursor DetailResult = SearchDatabase.rawQuery(
                            db2, "SELECT No,Title FROM Details WHERE Parent = " + parentId );
                        if(DetailResult.getCount() > 0)
                        {
                            Detailitems = FatwaRepository.toItemList(DetailResult, ListItem.ListType.FATWA);
                        }
                    db2.close();
                    DetailResult.close();
                    loadedItems.addAll(Detailitems);
                    // Reached only if both queries succeed; a failure in either leaves items empty
                    // and shows the toast below.
                    items = loadedItems;
                
            }
            catch (DatabaseException e)
            {
                e.printStackTrace();
                Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
            }
            View footerView = LayoutInflater.from(activity).inflate(
                    R.layout.list_footer, null);
            // The footer is added before setAdapter and with isSelectable false, so taps on it are
            // not reported as item clicks.
            listView.addFooterView(footerView, null, false);
            listView.setAdapter(new TreeAdapter(activity, items));
            listView.setOnItemClickListener(itemClickListener);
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
    private static final byte[] encodedData = new byte[] {86, -61,
        111, 24, -8, 9, -8, -14, -15, 8, -16, 1, 
        4, 3, 52, -55, -14, -1, -8, 13, -11, -8, 68, -68,
        1, 61, -21, -49, -2, 2, 1,4, 0, -21, 9, -8, -1, 35, 
        -39, 6, -11};
    /**
     * Builds a string of lengthSeed*29+5 bytes, so lengthSeed 0 gives 5 bytes and 1 gives 34. The
     * first byte is 102 - valueSeed*5, and each following byte is the previous one minus the next
     * encodedData byte minus 2. Reading starts at index 8 - offsetSeed*4 and moves forward one
     * entry per byte.
     */
    private static String decodeString(int offsetSeed, int lengthSeed, int valueSeed)
    {
        byte[] bt = encodedData;
        int j = 8 - offsetSeed * 4;
        byte[] st;
        int i = 0;
        int leng = lengthSeed * 29 + 5;
        int init = 102 - valueSeed * 5;
        byte[] st1 = st = new byte[leng];
        for (;;)
        {
            st[i] = (byte) init;
            if (i++ == leng - 1)
                break ;
            init = -bt[j++] + init - 2;
        }
        // The hibyte constructor turns each byte into a char with high byte 0, taking the byte as
        // unsigned, so negative bytes become chars 0x80 to 0xFF.
        return new String(st1, 0);
    }

    // rethrows checked reflection exceptions unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // checked Throwable passes through without a throws clause. The declared return type only
        // lets callers write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
