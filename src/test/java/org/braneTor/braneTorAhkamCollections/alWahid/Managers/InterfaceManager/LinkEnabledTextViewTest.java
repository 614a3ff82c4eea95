/*
 * Checks that LinkEnabledTextView turns anchor tags into clickable spans over their label text,
 * removes the markup from the text it shows, and passes each span's href to the listener in the
 * order the spans are clicked. Setting new text must drop the spans of the earlier text.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Managers.InterfaceManager;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

@RunWith(RobolectricTestRunner.class)
public class LinkEnabledTextViewTest {

	@Test
	public void linksBecomeClickableLabelsThatReportTheirLink() {
		LinkEnabledTextView view = new LinkEnabledTextView(Host.app(), null);
		List<String> clicked = new ArrayList<>();
		view.setOnTextLinkClickListener(clicked::add);
		view.setTextWithLinks("See <a href=\"alwahid://59/101\">the ruling</a> and <a href=\"alwahid://60/401\">the answer</a>.");

		Spanned text = (Spanned) view.getText();
		assertEquals("See the ruling and the answer.", text.toString());
		ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
		assertEquals(2, spans.length);
		assertEquals("the ruling", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
		assertEquals("the answer", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
		// The spans are clicked in reverse order, so the listener's list proves that each span
		// carries its own link rather than one taken from its position.
		spans[1].onClick(view);
		spans[0].onClick(view);
		assertEquals(List.of("alwahid://60/401", "alwahid://59/101"), clicked);

		// set again, as a reused row is: only the new text's link
		view.setTextWithLinks("A <a href=\"alwahid://61/1\">note</a>");
		text = (Spanned) view.getText();
		assertEquals(1, text.getSpans(0, text.length(), ClickableSpan.class).length);
	}
}
