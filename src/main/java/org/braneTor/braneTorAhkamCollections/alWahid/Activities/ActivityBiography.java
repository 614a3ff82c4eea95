/*
 * Shows a page in a WebView and offers back and search. Its address is a string decoded from data,
 * followed by the current language's ISO code and .html.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;

public class ActivityBiography extends Activity {
  /**
   * Read only by decodeString; changing any entry changes the loaded address.
   */
  private static final byte[] data = {
    32,
    -28,
    119,
    -5,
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
    -60,
    -16,
    -15,
    -1,
    -20,
    8,
    -24,
    -1,
    -26,
    17
  };
  private ActivityBiography activity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    WebView webView;
    int start;

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_biography);
    activity = this;
    webView = (WebView) findViewById(R.id.wbBiographyTitle);

    // The same value, taken from data, serves as start, size and seed, so all three of the
    // decoder's inputs move together.
    webView.loadUrl(decodeString(start = data[13] - 1, start, start)
        + AppSettings.getLanguage(activity).getIsoCode() +
        ".html");
    webView.setBackgroundColor(getResources()
        .getColor(android.R.color.transparent));
  }

  public void onBackClicked(View view) {
    finish();
  }

  public void onSearchClicked(View view) {
    startActivity(new Intent(this, ActivitySearch.class));
  }

  // Decodes a string stored in data
  private static String decodeString(int start, int size, int seed) {
    byte[] source = data;
    // Reading starts at 4 - start*3 and moves forward. The first byte is seed*4 + 102, and each
    // later byte is the previous one minus data[index] minus 9.
    int index = 4 - start * 3;
    int value = seed * 4 + 102;
    int pos = 0;
    // size*3+32 bytes are produced. The write happens before the pos == last check, so the final
    // byte is stored before returning.
    int length = size * 3 + 32;
    byte[] out = new byte[length];
    int last = length - 1;
    while (true) {
      out[pos] = (byte) value;
      if (pos++ == last) {
        // hibyte 0 maps each byte to one char whose high byte is zero.
        return new String(out, 0);
      }
      int step = -source[index];
      index++;
      value = step + value - 9;
    }
  }
}
