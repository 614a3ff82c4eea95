/*
 * WebViewClient for a login page shown in a braneTorLogin activity. While a page loads it shows
 * the loading view with a stop icon. When loading finishes it restores the refresh icon and reads
 * that URL's cookies for the oauth_token, identity and no values. It sets these as the activity
 * result, and it finishes the activity whenever the URL contains "/ok".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.braneTor.loginManager.braneTorLogin;

public final class LoginWebClient extends WebViewClient
{
	private braneTorLogin login;
	
	public LoginWebClient(braneTorLogin login)
	{
		this.login = login;
	}
	
	@Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // Any SSL error cancels the load rather than proceeding.
            handler.cancel() ;
    }
	   


    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

    	// Cleared for the duration of a load; onPageFinished sets it back to true.
    	braneTorLogin.setStopped (login, false);
    	
		Animation anim =  AnimationUtils.loadAnimation(login.getApplicationContext(),android.R.anim.fade_in);
		braneTorLogin.getLoadingView(login).startAnimation(anim);
		braneTorLogin.getLoadingView(login).setVisibility(View.VISIBLE);

		braneTorLogin.getRefreshButton(login).setImageResource(R.drawable.stop);
		
    	login.setTitle(url);
    }

    @Override
    public final void onPageFinished(WebView view,

                   String url) {

    	braneTorLogin.getRefreshButton(login).setImageResource(R.drawable.temp_refresh);

		Animation fadeOut = AnimationUtils.loadAnimation(login.getApplicationContext(),android.R.anim.fade_out);
		braneTorLogin.getLoadingView(login).startAnimation(fadeOut);
		braneTorLogin.getLoadingView(login).setVisibility(View.GONE);
    	
		braneTorLogin.setStopped(login, true);
    	// Syncs cookies before reading those stored for this URL.
    	CookieSyncManager.getInstance().sync();
    	String cookies = CookieManager.getInstance().getCookie(url);

    	if (cookies == null)
    	{
			// Without cookies the result carries token "-1"; a later page can still replace this
			// result.
			Intent intent = new Intent ();
			intent.putExtra("token", "-1");
			login.setResult(Activity.RESULT_OK, intent);
    		
    		if (url.contains("/ok"))
    			login.finish();
    	}
    	else
    	{
    		String access_token = "";
    		String name = "";
    		String id = "";
    		
    		// Example: "oauth_token=abc; identity=J%20D; no=7" splits into parts with leading
    		// spaces, hence the trim on each key. Values are not trimmed. Only a string with more
    		// than one part is scanned.
    		String[] parts = cookies.split(";");
    		if (parts.length > 1)
    			for (int i = 0; i < parts.length; i++)
    		{
    			// A limit of 2 keeps any '=' inside the value: "identity=a=b" gives the value
    			// "a=b".
    			String[] pair = parts[i].split("=", 2);
    			if (pair.length == 2)
    			{
    				if (pair[0].trim().equalsIgnoreCase("oauth_token"))
    					access_token = pair[1];
    				else if (pair[0].trim().equalsIgnoreCase("identity"))
    				{
    					try
    					{
    						// Decoded as UTF-8 URL encoding; if decoding throws, name stays empty.
    						name = URLDecoder.decode(pair[1], "UTF-8");
    					} catch (UnsupportedEncodingException e)
    					{
    						e.printStackTrace();
    					}
    				}
    				else if (pair[0].trim().equalsIgnoreCase("no"))
    				{
    					id = pair[1];
    				}	
    			}
    		}
    		
    		// A result is set only when both token and name are non-empty; id may still be empty.
    		// onLoginComplete runs after the result is set.
    		if ((access_token.length() > 0) && (name.length() > 0))
    		{
    			Intent intent = new Intent ();
    			intent.putExtra("token", access_token);
    			intent.putExtra("user_nick_name", name);
    			intent.putExtra("user_no", id);
    			
    			login.setResult(Activity.RESULT_OK, intent);

    			braneTorLogin.onLoginComplete(login);
    		}

    		CookieSyncManager.createInstance(login.getApplicationContext());
    		
    		// A "/ok" anywhere in the URL ends the activity, whether or not a token was found.
    		if (url.contains("/ok"))
    			login.finish();
    	}
    }
}
