/*
 * Shows a page in a WebView and offers back, a popup menu and search. The page address is a string
 * decoded from data, followed by the current language's ISO code and .html.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.ActionPopup;
import unnamed.AppSettings;

public class ActivityAgents extends Activity {

    private ActivityAgents activity;
  /**
   * Read only by decodeString. Changing any entry changes the address the WebView loads.
   */
  private static final byte[] data = {
    116,
    94,
    104,
    60,
    -12,
    -12,
    -2,
    34,
    2,
    -9,
    -9,
    -59,
    -22,
    1,
    -23,
    -6,
    -3,
    -4,
    -4,
    -11,
    -27,
    -9,
    5,
    -24,
    60,
    -59,
    -15,
    -7,
    -18,
    -15,
    -8,
    11
  };

  public void onBackClicked(View view) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    WebView webView;
    int start;

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_agents);
    activity = this;
    webView = (WebView) findViewById(R.id.wbAgents);

    // One value, taken from data, is passed as start, size and seed alike, and the decoded prefix
    // is joined directly to the ISO code.
    webView.loadUrl(decodeString(start = data[13] - 1, start, start)
        + AppSettings.getLanguage(activity).getIsoCode() +
        ".html");
    // A transparent background lets the layout behind the WebView show through.
    webView.setBackgroundColor(getResources()
        .getColor(android.R.color.transparent));
  }

  public void onPopupClicked(View view) {
    ActionPopup menu = new ActionPopup(this);
    menu.show(view);
  }

  public void onSearchClicked(View view) {
    startActivity(new Intent(this, ActivitySearch.class));
  }

  // Decodes a string stored in data
  private static String decodeString(int start, int size, int seed) {
    // The first output byte is 102 - seed*3. Each later byte is the previous one minus data[index]
    // minus 9, with data read forward from start*2+4, until size*2+29 bytes have been written.
    int value = 102 - seed * 3;
    byte[] source = data;
    int index = start * 2 + 4;
    int pos = 0;
    int length = size * 2 + 29;
    byte[] out = new byte[length];
    while (true) {
      out[pos++] = (byte) value;
      if (pos == length) {
        // new String(bytes, 0) sets each char's high byte to zero, so each byte becomes one char;
        // a negative byte gives a char from 0x80 to 0xFF.
        return new String(out, 0);
      }
      value = -source[index] + value - 9;
      index++;
    }
  }
}
