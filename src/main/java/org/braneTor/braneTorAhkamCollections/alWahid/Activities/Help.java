/*
 * Shows a help page in a WebView, chosen by the "mode" extra and the app language. The text
 * encoding name and every page address are built by decodeString from encodedData. A progress
 * dialog that cannot be cancelled is kept in a static field and shown while a
 * HelpAutoCloseRunnable runs on a new thread. getProgressDialog and getHandler give outside code
 * access to that dialog and to this activity's Handler.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.Language;
import unnamed.HelpWebViewClient;
import unnamed.HelpAutoCloseRunnable;

public class Help extends Activity {
	

    private Help self = this; 
	private Handler handler         = new Handler();
	
	/**
	 * Static, so a Help created later replaces the dialog of an earlier one.
	 */
	private static ProgressDialog progressDialog;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        
        Intent intent = getIntent();
    	int mode = intent.getIntExtra("mode", 0);

    	WebView wb = (WebView)findViewById(R.id.helpwebView);
    	WebSettings webSettings = wb.getSettings();
    	
    	
    	
    	webSettings.setDefaultTextEncodingName(decodeString(encodedData[101], seedKey | 0x92, encodedData[115]));
    	// getDimension returns pixels, and the cast drops the fraction, so 14.7 becomes 14.
    	webSettings.setDefaultFontSize((int)self.getResources().getDimension(R.dimen.Setting_Html_Fotn_size));
    	wb.setWebViewClient(new HelpWebViewClient(this));

    	progressDialog = new ProgressDialog(self);
	    progressDialog.setMessage(self.getString(R.string.PleaseWait));
	    // Not cancelable, so the back key cannot close it and something else must dismiss it.
	    progressDialog.setCancelable(false);
	    progressDialog.show();


	    (new Thread(new HelpAutoCloseRunnable(this))).start();

	    // Modes 1, 2, 3 and 5 load a page only when the language is FARSI or ARABIC; mode 4
	    // ignores the language; any other mode, including the default 0, loads nothing.
	    switch (mode) {

    	case 1:
        	if( AppSettings.getLanguage(self) == Language.FARSI) {
                wb.loadUrl(decodeString(encodedData[28], encodedData[28] | 0x108, -encodedData[22]));
        	}
        	else if( AppSettings.getLanguage(self) == Language.ARABIC) 
        		wb.loadUrl(decodeString(encodedData[28], 68, -encodedData[22]));
    		
    		break;
    		
    	case 2:
    		if( AppSettings.getLanguage(self) == Language.FARSI) 
                wb.loadUrl(decodeString(-encodedData[63], 115, -encodedData[22]));
        	else if( AppSettings.getLanguage(self) == Language.ARABIC)
        		wb.loadUrl(decodeString(-encodedData[63], 162, -encodedData[22])); 
    		
    		break; 
    		
    	case 3:

        	if( AppSettings.getLanguage(self) == Language.FARSI)
                wb.loadUrl(decodeString(encodedData[62], encodedData[62] | 0x12c, -encodedData[22]));
        	else if( AppSettings.getLanguage(self) == Language.ARABIC)
                wb.loadUrl(decodeString(encodedData[62], 196, -encodedData[22]));
    		
    		break;
    		
    	case 4:
            wb.loadUrl(decodeString(encodedData[115], encodedData[115] | 0xf7, -encodedData[22]));
    		break;
    		
    	case 5:
        	if( AppSettings.getLanguage(self) == Language.FARSI)
                wb.loadUrl(decodeString(encodedData[19], encodedData[115], -encodedData[22]));
        	else if( AppSettings.getLanguage(self) == Language.ARABIC)
                wb.loadUrl(decodeString(encodedData[19], encodedData[0], -encodedData[22]));
    		
    		break; 	
    		
    	}
    }
	/**
	 * Not final; the shown code reads it only at the encoding call, as seedKey | 0x92.
	 */
	private static int seedKey = 105;
	private static final byte[] encodedData = {36, -75, 42, -41, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 63, 14, 26, 19, 12, -8, 20, 8, -38, 71, 25, 6, 12, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 38, 42, 20, 17, -4, 20, 8, -38, 71, 25, 6, 12, -1, -44, 24, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 71, -9, 34, 14, 5, -4, 47, 10, 8, 8, 11, 30, -27, 38, 15, 7, 24, -30, 51, 24, 0, 13, 21, 5, 22, 19, -57, 71, 25, 6, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 63, 14, 26, 19, 12, -8, 15, 30, -55, 71, 25, 6, 12, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 43, 33, 26, 0, 19, 11, 21, 5, 22, 19, -71, 58, 37, 27, 13, -5, 19, 11, -43, 65, 30, -55, 71, 25, 6, 12, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 43, 33, 26, 0, 19, 11, 21, 5, 22, 19, -71, 58, 37, 27, 13, -5, 19, 11, -43, 70, 8, -38, 71, 25, 6, 12, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 38, 42, 20, 17, -4, 15, 30, -55, 71, 25, 6, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 65, 25, 12, 19, -6, 15, 30, -8, 15, 30, -55, 71, 25, 6, 12, 16, 16, 6, -30, 2, 13, 13, 63, 26, 3, 27, 10, 7, 8, 8, 15, 31, 13, -1, 28, -56, 65, 25, 12, 19, -6, 15, 30, -8, 20, 8, -38, 71, 25, 6, 12 };
	// Decodes one of the strings packed as deltas in encodedData
	static private String decodeString(int lengthKey, int offsetKey, int valueKey) {
    	// Builds a string of 52 - lengthKey bytes. The first byte is 117 - valueKey * 15, and each
    	// later byte is the previous one plus encodedData[index] minus 13, reading from 321 -
    	// offsetKey onward; for example, lengthKey 49 gives 3 bytes that read 2 table entries.
    	int pos = 0;
    	int value = 117 - valueKey * 15;
    	int index = 320 - offsetKey;
    	byte[] data = encodedData;
    	// lengthKey must be below 52; 52 makes an empty array that fails at dst[0], and more than
    	// 52 gives a negative size.
    	int length = 52 - lengthKey;
    	byte[] dst = new byte[length];
    	int last = length - 1;
        while (true) {
        	dst[pos] = (byte) value;
        	// The index moves forward before each read, so the first entry read is at 321 -
        	// offsetKey, not at 320 - offsetKey.
        	index++;
        	if (pos == last) {
        		// The hibyte form of the String constructor with 0 turns each byte into the char
        		// with the same low 8 bits.
        		return new String(dst, 0);
        	}
        	pos++;
        	// The sum can leave the byte range; the cast above keeps only the low 8 bits.
        	value = data[index] + value - 13;
        }
    }
	// =============================================================================//
	public static ProgressDialog getProgressDialog() {
		// Returns null until a Help activity has run onCreate.
		return progressDialog;
	}
	// =============================================================================//
	public static Handler getHandler(Help help) {
		// The Handler is created with the activity, on the thread that constructs it, so Runnables
		// posted to it run on that thread.
		return help.handler;
	}

    

}
