/*
 * This settings screen opens the language, update and help screens, shares an invitation text, and
 * logs the user out. onCreate enables the logout button only when a stored token exists and
 * applies the Arabic typeface from the window's root view. When the language screen returns asking
 * for a rebuild, its result is passed on to this activity's caller and onCreate runs again. Logout
 * gathers app and device details for the login screen, wipes the stored session flags, and then
 * starts the login activity.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.lang.reflect.Method;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Activity_AppUpdate;
import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Settings_Lang;
import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.braneTor.loginManager.braneTorLogin;

import unnamed.AppSettings;
import unnamed.FontLoader;
import unnamed.Language;
import unnamed.ClassLoaderHelper;

public class ActivitySettings extends Activity{
    /**
     * This byte table is read only by onLogOutClicked, which rebuilds a string from it step by
     * step.
     */
    private static final byte[] encodedBytes = {
        0x18,(byte)0x95,0x4A,0x33,0x0E,0x02,(byte)0xFE,0x05,(byte)0xC9,(byte)0xF7,0x02,0x34,0x04,0x02,0x0E,0x08,
        (byte)0xFB,0x08,0x01,(byte)0xBD,0x3D,0x0C,(byte)0xF7,0x03,(byte)0xFA,(byte)0xCF,0x43,0x05,(byte)0xF7,(byte)0xCA
    };
    private Button logoutButton;
    private ActivitySettings activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.activity = this;

        logoutButton=(Button) findViewById(R.id.btn_logout);

        // An empty token means there is no session, so the button is greyed and disabled; any
        // non-empty token enables it.
        if(AppSettings.getToken(activity).length()==0){
            logoutButton.setTextColor(getResources().getColor(android.R.color.secondary_text_dark_nodisable));
            logoutButton.setEnabled(false);
        }
        else{
            logoutButton.setTextColor(getResources().getColor(android.R.color.white));
            logoutButton.setEnabled(true);
        }

        Typeface typeface= FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR,getAssets());
        // FontLoader is handed the window's root view rather than single widgets, so it can reach
        // the whole inflated layout.
        FontLoader.applyTypeface((ViewGroup) getWindow().getDecorView(), typeface);
    }

    public void onLangClicked(View view) {
        Intent intent=new Intent(this, Settings_Lang.class);
        // Request code 1 is the value onActivityResult checks to recognise this result.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==1 && data!=null){
            // A rebuild happens only when the extra is explicitly true. A missing extra defaults
            // to false, and then the result is ignored.
            boolean recreate=data.getBooleanExtra("SETTINGS_RECREATE_NEEDED",false);
            if(recreate) {
                // The same result code and data are forwarded so that whatever started this screen
                // also learns that a rebuild is needed. onCreate is then called directly to
                // reinflate the layout and reapply the typeface and button state.
                setResult(resultCode, data);
                onCreate(null);
            }
        }
    }
    public void onUpdateClicked(View view) {
        startActivity(new Intent(this, Activity_AppUpdate.class));
    }
    public void onHelpClicked(View view) {
        Intent intent=new Intent(this, Help.class);
        // The mode extra runs from 1 to 5 across the handlers here and tells Help which of its
        // pages the pressed button asked for.
        intent.putExtra("mode",1);
        startActivity(intent);
    }
    public void onTellafriendClicked(View view) {
        // This builds a plain-text share intent with the app name as subject and the invitation as
        // body, and the system chooser picks the target app.
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,activity.getResources().getString(R.string.TellafriendMessage) );
        startActivity(Intent.createChooser(intent, getString(R.string.Share)));
    }

    public void onLetterfrommanagementClicked(View view) {
        Intent intent=new Intent(this, Help.class);
        intent.putExtra("mode",2);
        startActivity(intent);
    }

    public void onAboutClicked(View view) {
        Intent intent=new Intent(this, Help.class);
        intent.putExtra("mode",3);
        startActivity(intent);
    }

    public void onLegalClicked(View view) {
        Intent intent=new Intent(this, Help.class);
        intent.putExtra("mode",4);
        startActivity(intent);
    }
    public void onContactClicked(View view) {
        Intent intent=new Intent(this, Help.class);
        intent.putExtra("mode",5);
        startActivity(intent);
    }

    /**
     * Logout gathers settings and the device token for the login screen, clears the stored
     * session, then opens braneTorLogin.
     */
    public void onLogOutClicked(View view) throws Throwable {
        // rebuild the obfuscated string: each byte is the previous one plus the next table entry minus 2
        int num = encodedBytes[18];
        // The start index, output length and first byte are all derived from the table entry at
        // index 18, so changing that entry shifts the whole window that is read.
        int factor1 = num - 1;
        int startIndex = 4 - factor1 * 2;
        int length = 27 + factor1 * 3;
        int value = factor1 * 2 + 0x68;
        byte[] decoded = new byte[length];
        int writeIndex = 0;
        // The loop writes length bytes but reads only length minus one table entries, because the
        // first byte comes from the initial value rather than from the table.
        while (true) {
            decoded[writeIndex++] = (byte) value;
            if (writeIndex == length) break;
            byte b = encodedBytes[startIndex];
            startIndex++;
            value = b + value - 2;
        }
        // The String(byte[], int) constructor uses its second argument as the high byte of every
        // char, so 0 turns each byte into a char with the same value from 0 to 255.
        String decodedString = new String(decoded, 0);
        Language language= AppSettings.getLanguage(activity);
        String languageCode=language.getIsoCode();
        float appVersion=AppSettings.getVersionName(activity);
        int apiLevel= AppSettings.getApiLevel();

        // parseInt and parseFloat throw NumberFormatException when the stored id or OS version is
        // not numeric; this happens before any session data is cleared.
        int appId= Integer.parseInt(AppSettings.getAppId());
        float osVersion= Float.parseFloat(AppSettings.getOsVersion());
        String deviceToken;
        try {
            // A class and a static method are looked up by name and invoked with this context, and
            // the returned object is cast and kept as the device token. On failure the throwable's
            // cause is rethrown, so an exception from the invoked method comes out unwrapped from
            // its InvocationTargetException.
            Class cls = ClassLoaderHelper.loadClass("\ufeab");
            Method mth = cls.getMethod("uff65",Context.class);
            Object result = mth.invoke(null,activity);
            deviceToken = (String)result;
        } catch (Throwable t) {
            throw t.getCause();
        }

        String token = AppSettings.getToken(activity);
        // The intent is built before the token is cleared, so it still carries the old token.
        // setClass then points it at braneTorLogin.
        Intent intent=braneTorLogin.createIntent(activity, decodedString,languageCode, appVersion,apiLevel,appId,osVersion,deviceToken,token,true);
        intent.setClass(activity, braneTorLogin.class);
        // The token, session, remember flag and logged-in flag are all cleared before
        // startActivity, so the login screen starts from a logged-out state. This activity itself
        // is not finished.
        AppSettings.setToken(activity, "");
        AppSettings.clearSession(activity);
        AppSettings.setRemember(activity, false);
        AppSettings.setLoggedIn(activity, false);
        startActivity(intent);

    }
}
