/*
 * Forwards WebView load progress to the login activity, multiplying the 0 to 100 progress value by
 * 100 first, so 50 becomes 5000.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.braneTor.loginManager.braneTorLogin;

public final class LoginChromeClient extends WebChromeClient {
	private braneTorLogin login;
	
	public LoginChromeClient(braneTorLogin login) {
		super();
		this.login = login;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		login.setProgress(newProgress*100);
	}
}
