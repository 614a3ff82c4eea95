/*
 * Shows twelve drawable pages in a ViewPager with a page indicator and shares the page currently
 * shown. Page changes go to a listener built with this activity, and setCurrentPage is the only
 * writer of currentPage. onShareClicked uses currentPage to pick a drawable, writes it as a JPEG
 * under the app data path, and sends an ACTION_SEND chooser. The stream URI is that file path
 * prefixed with a string from decodeString.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.viewpagerindicator.PageIndicator;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ActivitiesListListener;
import unnamed.GalleryPagerAdapter;
import unnamed.TicketStorage;

public class ActivityGallery extends FragmentActivity
{

    /**
     * Read only by decodeString, which uses indices 4 to 10.
     */
    private static final byte[] encodedData = {8, 100, 73, 14, 23, 23, 13, -23, 9, 20, 20};
    private PageIndicator indicator;
    private ViewPager pager;
    private ActivityGallery activity;

    /**
     * currentPage indexes this array, so it must stay within 0 to 11 and the order fixes which
     * image each page shows.
     */
    private int[] pageImages = {R.drawable.wahid_1, R.drawable.wahid_2, R.drawable.wahid_3,
            R.drawable.wahid_4

            , R.drawable.wahid_5, R.drawable.wahid_6,
            R.drawable.wahid_7, R.drawable.wahid_8, R.drawable.wahid_9,R.drawable.wahid_10,
            R.drawable.wahid_11,R.drawable.wahid_12};

    /**
     * Starts at 0 to match the first page the indicator is set to in onCreate.
     */
    private int currentPage= 0;

    public static void setCurrentPage(ActivityGallery gallery, int page)
    {
        gallery.currentPage = page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        pager = (ViewPager) findViewById(R.id.activity_gallery_pager);
        indicator = (PageIndicator) findViewById(R.id.activity_gallery_indicator);
        activity = this;

        pager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), pageImages));
        indicator.setViewPager(pager, 0);
        indicator.setOnPageChangeListener(new ActivitiesListListener.PageChangeListener(this));

    }

    public void onShareClicked(View view)
	{
		    
		    ///Save page image into temporary folder
		    String tempFolder = TicketStorage.getAppDataPath(activity) + "DBs/";
    		String theImagePath = tempFolder + "tempData/braneTorAlWahidAhkam.jpg"; 
    		File tempFile = new File(theImagePath);
    		// An earlier copy is removed so the write below starts from a new empty file.
    		if(tempFile.exists())
    			tempFile.delete();
    	
    		Bitmap theImageBitmap = BitmapFactory.decodeResource(activity.getResources(), pageImages[currentPage]);
    		ByteArrayOutputStream blob = new ByteArrayOutputStream();
    		// The bitmap is compressed in memory at quality 100 before any file is opened, so a
    		// failed write leaves only the in-memory copy.
    		theImageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, blob);
    		
    		tempFolder = TicketStorage.getAppDataPath(activity) + "DBs/";
    		theImagePath = tempFolder + "tempData/braneTorAlWahidAhkam.jpg"; 
    		File theFile = new File(theImagePath);
    		try 
    	    {
    			// The tempData folder may not exist yet on a fresh install. On an IOException the
    			// trace is printed, the user is told and nothing is shared.
    			theFile.getParentFile().mkdirs();
    			theFile.createNewFile();
    			FileOutputStream fos = new FileOutputStream(theFile);
    			fos.write(blob.toByteArray());
    			fos.close();
    			
    	    } catch (IOException e) {
    	    	e.printStackTrace();
    	    	Toast.makeText(activity, R.string.Unsuccessfull, Toast.LENGTH_SHORT).show();
    	    	return;
    	    }
    		
    		
    		
    		// The path after the decoded prefix must match the file written above, or the
    		// receiving app is given a different location.
    		String theFilePath = decodeString()+ String.valueOf(TicketStorage.getAppDataPath(activity) + "DBs/") + "tempData/braneTorAlWahidAhkam.jpg";
    	
    	      Uri uri = Uri.parse(theFilePath);

    	      Intent share = new Intent(Intent.ACTION_SEND);
    	      share.setType("image/jpeg");
    	      share.putExtra(Intent.EXTRA_STREAM, uri);
    	      activity.startActivity(Intent.createChooser(share ,activity.getResources().getString(R.string.Share)));

	}

	public void onSearchClicked(View view)
	{
        Intent i = new Intent(this, ActivitySearch.class);
        startActivity(i);
	}

	public void onBackClicked(View view)
	{
		finish();
	}

    /**
     * Builds 8 bytes starting from a fixed seed. Each following byte is the previous one plus the
     * next encodedData entry minus 20, with j running from 4 to 10. The loop stops after the
     * eighth byte, before reading a further entry.
     */
    private static String decodeString()
    {
        int j = 3;
        int i = 0;
        int value = 102;
        byte[] data = encodedData;
        byte[] st = new byte[8];
        for (;;)
        {
            st[i] = (byte) value;
            j++;
            if (i == 7)
                break;
            byte next = data[j];
            i++;
            value = next + value - 20;
        }
        return new String(st, 0);
    }
}
