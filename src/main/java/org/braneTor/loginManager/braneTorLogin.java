/*
 * onCreate loads the address carried as the launching intent's data, and finishes at once when
 * there is none. createIntent builds that address with ufb5c.serverUrl and the app details as
 * query parameters; onCreate reads back only the logout parameter, and clears every WebView cookie
 * when it is "1". The web client, the chrome client and the button listeners reach the views and
 * the stopped flag through the static accessors, and they close the screen through
 * onLoginComplete.
 */
package org.braneTor.loginManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageButton;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.BackButtonListener;
import unnamed.ForwardButtonListener;
import unnamed.LoginChromeClient;
import unnamed.LoginRefreshClickListener;
import unnamed.LoginWebClient;
import unnamed.ufb5c;

/**
 * The sign-in screen: the server's sign-in page in a WebView, with back, forward and refresh (stop
 * while loading) buttons and a loading view. LoginWebClient reads the sign-in cookies of each page
 * and sets the result: "token", "user_nick_name" and "user_no".
 *
 * The page address is the intent's data (createIntent): the server address of the app settings,
 * the path of the URL handed to createIntent, and what the page is told about the app as query
 * parameters.
 */
public class braneTorLogin extends Activity {

	private WebView webView;
	private ImageButton refreshButton;
	private View loadingView;
	/** No page is loading: set at each page's finish, cleared at each page's start. */
	private boolean stopped = true;

	/**
	 * The intent that opens the sign-in page.
	 *
	 * @param url          its path is the page's path on the server
	 * @param language     ISO code of the app language
	 * @param appVersion   the app's version name
	 * @param apiLevel     the platform's API level
	 * @param appId        the app's id at the server
	 * @param osVersion    the platform's version
	 * @param deviceToken  the device's push registration id
	 * @param token        the sign-in token the app holds ("" when signed out)
	 * @param logout       whether the session of that token ends: the page is opened without the
	 *                     cookies of an earlier sign-in
	 */
	public static Intent createIntent(Activity activity, String url, String language, float appVersion,
			int apiLevel, int appId, float osVersion, String deviceToken, String token, boolean logout) {
		// appendQueryParameter encodes each value, and a null device token or token becomes an
		// empty string, so all nine parameters are always present; logout true adds logout=1,
		// which onCreate checks.
		Uri page = Uri.parse(ufb5c.serverUrl(activity, url)).buildUpon()
				.appendQueryParameter("lang", language)
				.appendQueryParameter("app_version", Float.toString(appVersion))
				.appendQueryParameter("api_level", Integer.toString(apiLevel))
				.appendQueryParameter("app_id", Integer.toString(appId))
				.appendQueryParameter("os_version", Float.toString(osVersion))
				.appendQueryParameter("device_token", deviceToken == null ? "" : deviceToken)
				.appendQueryParameter("token", token == null ? "" : token)
				.appendQueryParameter("logout", logout ? "1" : "0")
				.build();
		// An explicit intent to this activity; the caller chooses how to start it, and AppSettings
		// starts it for a result.
		Intent intent = new Intent(activity, braneTorLogin.class);
		intent.setData(page);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below.
		setContentView(R.layout.layout_login);
		// LoginWebClient syncs the cookies through the instance made here.
		CookieSyncManager.createInstance(getApplicationContext());

		webView = (WebView) findViewById(R.id.layout_login_webview);
		refreshButton = (ImageButton) findViewById(R.id.layout_login_btn_refresh);
		loadingView = findViewById(R.id.layout_login_loading);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new LoginWebClient(this));
		webView.setWebChromeClient(new LoginChromeClient(this));
		findViewById(R.id.layout_login_btn_back).setOnClickListener(new BackButtonListener(this));
		findViewById(R.id.layout_login_btn_forward).setOnClickListener(new ForwardButtonListener(this));
		refreshButton.setOnClickListener(new LoginRefreshClickListener(this));

		// Checked only after the views and listeners are set up; a launch without data closes the
		// screen before anything loads.
		Uri page = getIntent().getData();
		if (page == null) {
			finish();
			return;
		}
		if ("1".equals(page.getQueryParameter("logout"))) {
			// removeAllCookie clears every cookie of the app's WebView, not only the server's, so
			// the page starts without any earlier session's cookies.
			CookieManager.getInstance().removeAllCookie();
		}
		webView.loadUrl(page.toString());
	}

	public static WebView getWebView(braneTorLogin login) {
		return login.webView;
	}

	public static ImageButton getRefreshButton(braneTorLogin login) {
		return login.refreshButton;
	}

	public static View getLoadingView(braneTorLogin login) {
		return login.loadingView;
	}

	/** Sets whether no page is loading (true at a page's finish, false at its start). */
	public static void setStopped(braneTorLogin login, boolean stopped) {
		login.stopped = stopped;
	}

	/**
	 * True while no page is loading, as set by the last setStopped call; it also starts true,
	 * before the first page.
	 */
	public static boolean isStopped(braneTorLogin login) {
		return login.stopped;
	}

	/** The sign-in cookies were found and the result is set: the screen's work is done. */
	public static void onLoginComplete(braneTorLogin login) {
		// Only finishes; if no result was set before this call, the starting activity receives
		// RESULT_CANCELED.
		login.finish();
	}
}
