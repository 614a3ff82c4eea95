/*
 * Toggles the login WebView between loading and stopped on each click, swapping the button icon to
 * match the new state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.R;
import org.braneTor.loginManager.braneTorLogin;

public final class LoginRefreshClickListener implements View.OnClickListener {
	private braneTorLogin login;
	
	public LoginRefreshClickListener(braneTorLogin login) {
		this.login = login;
	}
	
	@Override
	public final void onClick(View v) {
		// When stopped, reloads the URL from the activity's launching intent and shows the stop
		// icon; otherwise it stops loading and shows the refresh icon.
		if (braneTorLogin.isStopped(login)) {
		    Intent intent = login.getIntent();
			braneTorLogin.getWebView(login).loadUrl(intent.getDataString());
			braneTorLogin.getRefreshButton(login).setImageResource(R.drawable.stop);
		} else {
			braneTorLogin.getWebView(login).stopLoading();
			braneTorLogin.getRefreshButton(login).setImageResource(R.drawable.temp_refresh);
		}
	}
}
