package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Help;

/** Help için kullanılacak olan Web View istemcisidir.
 *
 */

public final class HelpWebViewClient extends WebViewClient {

	private Help help;
	
	public HelpWebViewClient(final Help help) {
		this.help = help;
	}
	
	/** Sayfa yüklenince yardım ekranına bir görev gönderir.
	 * @param view WEB VIEW nesnesi
	 * @param url yüklenen sayfanın adresi
	 */
	@Override
	public final void onPageFinished(final WebView view, final String url) {
		// The base handling runs first; then one HelpDismissRunnable is posted to Help's handler
		// on every finished page, to run later on that handler's thread.
		super.onPageFinished(view, url);
		Help.getHandler(help).post(new HelpDismissRunnable(this));
	}

	/** Bağlantıyı dış uygulamada açar.
	 * @param view attached view
	 * @return her zaman true
	 * @param url url
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Each link goes to ACTION_VIEW, and returning true stops the WebView from loading it
		// itself; a link that no app handles does nothing.
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			help.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
		}
		return true;

	}
	
}
