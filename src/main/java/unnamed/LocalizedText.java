/*
 * Converts Latin digits to the digit run that the app language selects, and converts them back. It
 * folds search text so that it matches the stripped columns, formats media lengths and parses
 * epoch timestamps. These helpers are static and keep no state. An instance also serves as the
 * submit listener of a ticket deletion. It shows a progress dialog when sending starts. On
 * completion it closes the dialog and then reloads the tickets, asks for sign-in or closes the
 * screen.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.Date;
import java.util.Locale;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityTicketing;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Text shown in the app language: digits in that language's script, and back; search text folded
 * the way the searchable columns are; media lengths; timestamps.
 */
public final class LocalizedText implements ActivityBridge.SubmitListener {

	/**
	 * Base code points of the two digit runs: digit d is always stored as zero + d in either run.
	 */
	private static final char ARABIC_ZERO = '\u0660';
	private static final char PERSIAN_ZERO = '\u06f0';

	/** The text with its digits in the app language's script; null stays null. */
	public static String localize(Context context, String text) {
		if (text == null) {
			return null;
		}
		// Arabic uses Arabic-Indic digits, and Farsi, Urdu and Pashto share the Persian run. Any
		// other language returns the text unchanged, without copying it.
		char zero;
		switch (AppSettings.getLanguage(context)) {
			case ARABIC:
				zero = ARABIC_ZERO;
				break;
			case FARSI:
			case URDU:
			case PASHTO:
				zero = PERSIAN_ZERO;
				break;
			default:
				return text;
		}
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Example: with Arabic, '7' becomes ARABIC_ZERO + 7, while letters, spaces and
			// punctuation pass through as they are.
			out.append(c >= '0' && c <= '9' ? (char) (zero + c - '0') : c);
		}
		return out.toString();
	}

	/**
	 * getText, formatText and localizeDigits all delegate to localize, so they behave identically,
	 * including null in and null out.
	 */
	public static String getText(Context context, String text) {
		return localize(context, text);
	}

	public static String formatText(Context context, String text) {
		return localize(context, text);
	}

	public static String localizeDigits(Context context, String text) {
		return localize(context, text);
	}

	/** Arabic-Indic and Persian digits back to 0-9. */
	public static String toEnglishDigits(String text) {
		// text must not be null here, because there is no null check as in localize and normalize.
		// Example: PERSIAN_ZERO + 4 becomes '4'.
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= ARABIC_ZERO && c <= ARABIC_ZERO + 9) {
				c = (char) ('0' + c - ARABIC_ZERO);
			} else if (c >= PERSIAN_ZERO && c <= PERSIAN_ZERO + 9) {
				c = (char) ('0' + c - PERSIAN_ZERO);
			}
			out.append(c);
		}
		return out.toString();
	}

	/**
	 * Folds a search text as the *Stripped columns are folded: no diacritics or tatweel, one alef,
	 * one yeh, one kaf, Latin digits, trimmed and in lower case.
	 */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(text.length());
		// Trimming comes first, then digit conversion, then lower-casing, so the folding loop
		// never sees leading or trailing blanks. Example: the trimmed text U+0643, U+064E, '1'
		// folds to U+06A9 followed by '1', because the kaf is mapped and the mark is dropped.
		for (char c : toEnglishDigits(text.trim()).toLowerCase().toCharArray()) {
			if ((c >= '\u064b' && c <= '\u0652') || c == '\u0670' || c == '\u0640') {
				continue;
			}
			switch (c) {
				case '\u0623':
				case '\u0625':
				case '\u0622':
				case '\u0671':
					c = '\u0627';
					break;
				case '\u064a':
				case '\u0649':
					c = '\u06cc';
					break;
				case '\u0643':
					c = '\u06a9';
					break;
				default:
					break;
			}
			out.append(c);
		}
		return out.toString();
	}

	/** A length in seconds as m:ss, or h:mm:ss from an hour on. */
	public static String formatLength(String seconds) {
		// Blanks around the number are allowed, and non-numeric text throws NumberFormatException.
		// Example: 3725 gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, so "1:02:05". 125 gives
		// "2:05".
		int total = Integer.parseInt(seconds.trim());
		int hours = total / 3600;
		int minutes = total / 60 % 60;
		int secs = total % 60;
		// Locale.ROOT keeps these digits Latin whatever the device locale is.
		return hours > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs)
				: String.format(Locale.ROOT, "%d:%02d", minutes, secs);
	}

	/** A timestamp in milliseconds since the epoch. */
	public static Date formatTimestamp(String millis) {
		// Non-numeric text throws NumberFormatException. No time zone applies until the Date is
		// formatted.
		return new Date(Long.parseLong(millis));
	}

	/**
	 * Same result as formatTimestamp.
	 */
	public static Date of(String millis) {
		return formatTimestamp(millis);
	}

	// region Outcome of a ticket deletion (ActivityTicketing.deleteTicket)

	private ActivityTicketing ticketing;
	/**
	 * Created in onSuccess and dismissed in onComplete, so onSuccess must run before onComplete.
	 */
	private ProgressDialog progressDialog;

	public LocalizedText(ActivityTicketing ticketing) {
		this.ticketing = ticketing;
	}

	/** The deletion is being sent. */
	@Override
	public void onSuccess() {
		progressDialog = ActivityTicketing.showProgress(ticketing,
				ticketing.getResources().getString(R.string.SendingData),
				ticketing.getResources().getString(R.string.TicketList));
	}

	/**
	 * Success reloads the tickets of the group; an authentication error clears the token and asks
	 * for sign-in; anything else closes the screen with a connection error.
	 */
	@Override
	public void onComplete(boolean success, ResultCode resultCode) {
		progressDialog.dismiss();
		if (success) {
			// Reloads the group the screen already shows, whose id comes from getParentId.
			ActivityTicketing.loadTicketsFrom(ticketing, ActivityTicketing.getParentId(ticketing));
		} else if (resultCode == ResultCode.authentication_error) {
			AppSettings.setToken(ticketing, "");
			ActivityTicketing.promptLogin(ticketing);
		} else {
			ticketing.finish();
			Toast.makeText(ticketing, ticketing.getResources().getString(R.string.Serverconnectionerror),
					Toast.LENGTH_SHORT).show();
		}
	}

	// endregion
}
