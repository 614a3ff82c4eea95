/*
 * Click handler for a back button that moves the login screen's web view back one page, or
 * vibrates the device for 300 ms when there is no earlier page.
 */
package unnamed;

import android.os.Vibrator;
import android.view.View;

import org.braneTor.loginManager.braneTorLogin;

public final class BackButtonListener implements View.OnClickListener {
	private braneTorLogin loginActivity;

	public BackButtonListener(braneTorLogin loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onClick(View view) {
		if (braneTorLogin.getWebView(this.loginActivity).canGoBack()) {
			braneTorLogin.getWebView(this.loginActivity).goBack();
		} else {
			((Vibrator) this.loginActivity.getSystemService("vibrator")).vibrate(300);
		}
	}
}
