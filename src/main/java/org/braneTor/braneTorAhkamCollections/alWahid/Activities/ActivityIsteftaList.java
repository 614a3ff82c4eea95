/*
 * Lists the children of one istefta parent, taken from the "parentID" extra, 0 when absent.
 * Entries rows linked to the parent in CRs come first, then Details rows linked to it, both read
 * from the istefta database for the saved language. All rows are shown through a TreeAdapter with
 * a non-selectable footer. The click listener, created with this activity, can reach the loaded
 * rows through getItems.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.DatabaseException;
import unnamed.IsteftaListItemClickListener;
import unnamed.CategoryHelper;
import unnamed.TreeAdapter;
import unnamed.AppSettings;
import unnamed.SearchDatabase;
import unnamed.ListItem;
import unnamed.IsteftaRepository;

public class ActivityIsteftaList extends Activity
{
    private ActivityIsteftaList activity;
    private ListView listView;
    /**
     * Stays empty unless both queries succeed; a DatabaseException only prints a trace, with no
     * toast.
     */
    private ArrayList<ListItem> items = new ArrayList<ListItem>();
    private int parentId;
    private IsteftaListItemClickListener itemClickListener = new
            IsteftaListItemClickListener(this);

    public static ActivityIsteftaList getActivity(ActivityIsteftaList list)
    {
        return list.activity;
    }

    /**
     * Returns the live list as a raw ArrayList, so callers get unchecked elements.
     */
    public static ArrayList getItems(ActivityIsteftaList list)
    {
        return list.items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talifat);
        listView = (ListView) findViewById(R.id.layout_talifat_list_l0_lv_title);
        parentId = getIntent().getIntExtra("parentID", 0); /// choose root to display
        activity = this;
            /// reading Istefta entries and details
            try
            {
                ArrayList<ListItem> loadedItems = new ArrayList<ListItem>();
                ArrayList<ListItem> entryItems = new ArrayList<ListItem>(); ArrayList<ListItem> Detailitems = new ArrayList<ListItem>();
               
                    SQLiteDatabase db = SearchDatabase.openDatabase(
                            activity, CategoryHelper.getArticleCode(
                            CategoryHelper.Category.ISTEFTA, AppSettings.
                            getLanguage(activity)), SQLiteDatabase.OPEN_READONLY);
                    // CRs links an entry (EntityNo1, entity 51) to the parent (EntityNo2, entity
                    // 51). Because the WHERE tests CRs columns, only entries with a matching link
                    // remain, and Distinct removes repeats when an entry has several matching
                    // links.
                    Cursor TOCresult = SearchDatabase.rawQuery(
                            db, "SELECT Distinct No,Title FROM Entries AS E left Join CRs AS C on E.No = C.EntityNo1 where C.Entity1 = 51 AND C.Entity2 = 51  AND C.EntityNo2 = "+parentId );
                    if(TOCresult.getCount() > 0)
                    {
                        entryItems = IsteftaRepository.toItemList(TOCresult, ListItem.ListType.ENTRIE);
                    }
                    db.close();
                    TOCresult.close(); 
                    loadedItems.addAll(entryItems);
                
                    SQLiteDatabase db2 = SearchDatabase.openDatabase(
                            activity, CategoryHelper.getArticleCode(
                            CategoryHelper.Category.ISTEFTA, AppSettings.
                            getLanguage(activity)), SQLiteDatabase.OPEN_READONLY);
                    // Details rows linked from entity 60 to the parent; Question is selected as a
                    // third column alongside No and Title.
                    Cursor DetailResult = SearchDatabase.rawQuery(
                            db2, "SELECT Distinct D.No, D.Title , D.Question FROM Details AS D left Join CRs AS C on D.No = C.EntityNo1 where C.Entity1 = 60 AND C.Entity2 = 51 AND C.EntityNo2 = "+parentId  );
                        if(DetailResult.getCount() > 0)
                        {
                            Detailitems = IsteftaRepository.toItemList(DetailResult, ListItem.ListType.ISTEFTA);
                        }
                    db2.close();
                    DetailResult.close();
                    loadedItems.addAll(Detailitems);
                    // Items are replaced only here, after both lists are built, with Entries rows
                    // placed before Details rows.
                    items = loadedItems;
                
            }
            catch (DatabaseException e)
            {
                e.printStackTrace();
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
}
