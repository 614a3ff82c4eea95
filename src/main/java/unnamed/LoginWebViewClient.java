/*
 * Reacts to each page load start in the login WebView by marking the activity as not stopped,
 * fading in its loading view, showing the stop icon and using the URL as the window title.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.braneTor.loginManager.braneTorLogin;

public final class LoginWebViewClient extends WebViewClient {
	private braneTorLogin login;
	
	public LoginWebViewClient(braneTorLogin login) {
		super();
		this.login = login;
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Clearing the stopped flag here makes the next refresh-button click stop loading instead
		// of reloading.
		braneTorLogin.setStopped(login, false);
		Animation animIn = AnimationUtils.loadAnimation(login.getApplicationContext(), android.R.anim.fade_in);
		braneTorLogin.getLoadingView(login).startAnimation(animIn);
		braneTorLogin.getLoadingView(login).setVisibility(View.VISIBLE);
		braneTorLogin.getRefreshButton(login).setImageResource(R.drawable.stop);
		login.setTitle(url);
	}
}
