/*
 * Click handler for a forward button that moves the login screen's web view forward one page, or
 * vibrates the device for 300 ms when the history has no later page.
 */
package unnamed;

import android.os.Vibrator;
import android.view.View;

import org.braneTor.loginManager.braneTorLogin;

public final class ForwardButtonListener implements View.OnClickListener {
	private braneTorLogin loginActivity;

	public ForwardButtonListener(braneTorLogin loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		if (braneTorLogin.getWebView(this.loginActivity).canGoForward()) {
			braneTorLogin.getWebView(this.loginActivity).goForward();
		} else {
			((Vibrator) this.loginActivity.getSystemService("vibrator")).vibrate(300);
		}
	}
}
