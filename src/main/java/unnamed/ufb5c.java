/*
 * Runs one HTTP GET per instance on its own daemon thread and reports to either a string callback
 * or a stream callback. The caller builds the object and starts it once through one of the
 * callback overloads of uff65; another thread may cancel it with the no-argument overload. lock,
 * canceled and over let only one of result, failure or cancel through, except that a stream result
 * can still be followed by a cancel while it is read. run builds the address with requestUrl,
 * waits for a 200 in connect, then reads the body or hands over the stream, and its finally marks
 * the request over and disconnects.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The server client: one request on its own thread, started by handing it a callback (uff65).
 *
 * The request never goes to the host of the URL it is given: it is an HTTP GET to the server
 * address of the app settings, followed by that URL's path when it has one, with the query
 * parameters name=value of each NameValuePair, req_type (the request type), req_lang (the language
 * code) and, for a signed-in request, req_token (the stored sign-in token). A signed-in request
 * without a stored token is not sent: its callback gets NO_AUTH_TOKEN.
 *
 * A string request gives its callback the start notice, then (body, true, SUCCESSFUL) for an HTTP
 * 200 reply or (null, false, UNSUCCESFUL) when the request fails. A stream request gives onStart,
 * then onResult(SUCCESSFUL, length, body stream, connection, info) for an HTTP 200 reply, or
 * onResult(UNSUCCESFUL, 0, null, null, info) on a failure. The callbacks run on this thread.
 */
public final class ufb5c extends Thread {

	/**
	 * Callback of a string request. The start notice and the result each have several names; an
	 * implementation overrides one of each and the client calls onStart and onResponse, which fall
	 * back on the others in turn.
	 */
	public interface AuthCallback {

		/**
		 * The defaults chain onStart to onUpdate to onHide to onFinished, so an implementation
		 * that overrides only onHide is still reached when the client calls onStart.
		 */
		default void onStart() {
			onUpdate();
		}

		default void onUpdate() {
			onHide();
		}

		default void onHide() {
			onFinished();
		}

		default void onFinished() {
		}

		/** The reply body and true when the request succeeded; null and false otherwise. */
		default void onResponse(String body, boolean ok, ApiRequest.RequestError error) {
			onResult(body, ok, error);
		}

		default void onResult(String body, boolean ok, ApiRequest.RequestError error) {
		}
	}

	/**
	 * The read timeout applies to each blocking read rather than the whole body, so a slow body
	 * can take longer than 30 s in total.
	 */
	private static final int CONNECT_TIMEOUT_MS = 15000;
	private static final int READ_TIMEOUT_MS = 30000;

	private Context context;
	private final String url;
	private final ArrayList params;
	private final int type;
	private final int languageCode;
	private final boolean signedIn;

	private AuthCallback callback;
	private ApiRequest streamCallback;

	/**
	 * Guards canceled, over and connection, which both the request thread and a cancelling thread
	 * read and write.
	 */
	private final Object lock = new Object();
	/** The cancel notice was given. */
	private boolean canceled;
	/** The result was given and there is nothing left to cancel. */
	private boolean over;
	/**
	 * Holds the open connection from connect until run's finally, so a cancel can disconnect it
	 * and break a blocked call.
	 */
	private HttpURLConnection connection;

	/**
	 * @param flags       0 in every request of this app; nothing of it is sent
	 * @param headers     null in every request of this app; nothing of it is sent
	 * @param cookies     null in every request of this app; nothing of it is sent
	 * @param params      the NameValuePairs sent as query parameters; may be null
	 * @param type        the request type, sent as req_type
	 * @param languageCode sent as req_lang
	 * @param signedIn    whether the sign-in token goes with the request
	 */
	public ufb5c(Context context, String url, int flags, ArrayList headers, ArrayList cookies,
			ArrayList params, int type, int languageCode, boolean signedIn) {
		// The thread name carries the type, so type 7 gives "ufb5c-7". As a daemon thread, a hung
		// request does not keep the process alive.
		super("ufb5c-" + type);
		setDaemon(true);
		this.context = context;
		this.url = url;
		this.params = params;
		this.type = type;
		this.languageCode = languageCode;
		this.signedIn = signedIn;
	}

	/** Starts a string request that reports to the callback. */
	public void uff65(AuthCallback callback) {
		// A Thread can be started only once, so a second uff65 call on the same instance throws
		// IllegalThreadStateException.
		this.callback = callback;
		start();
	}

	/** Starts a stream request that reports to the callback. */
	public void uff65(Context context, ApiRequest callback) {
		// This replaces the constructor's context; run then uses it for the token and the server
		// address.
		this.context = context;
		this.streamCallback = callback;
		start();
	}

	/**
	 * Cancels the request: the callback gets CANCELED (now, on the calling thread) unless its result
	 * was given already, and the connection is closed, so a stream still being read fails.
	 */
	public void uff65() {
		// If the cancel comes while connect waits for the reply, disconnect makes that call fail.
		// run then calls fail, whose claim sees canceled and stays silent, so the callback hears
		// only CANCELED.
		HttpURLConnection open;
		synchronized (lock) {
			// A second cancel, or a cancel after a string result or a failure, returns without any
			// notice.
			if (canceled || over) {
				return;
			}
			canceled = true;
			open = connection;
		}
		// The notice and the disconnect run outside the lock, so the request thread is not held up
		// on lock while the callback works.
		if (streamCallback != null) {
			streamCallback.onFinish(ApiRequest.RequestError.CANCELED);
		} else if (callback != null) {
			callback.onResponse(null, false, ApiRequest.RequestError.CANCELED);
		}
		if (open != null) {
			open.disconnect();
		}
	}

	/**
	 * Whether a stream reply is one its callback can use: HTTP 200 with a zip type or plain text.
	 */
	public static Boolean uff65(Context context, HttpURLConnection connection, ResponseInfo info) {
		// Only HTTP 200 counts; an IOException while reading the status also counts as unusable.
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
		} catch (IOException e) {
			return false;
		}
		// startsWith lets text/plain carry parameters such as a charset, while the two zip types
		// must match exactly, with nothing after them.
		String contentType = connection.getContentType();
		return contentType != null
				&& (contentType.equals("application/zip")
						|| contentType.equals("application/x-zip-compressed")
						|| contentType.startsWith("text/plain"));
	}

	/**
	 * The server address of the app settings followed by the path of the given URL, when it has
	 * one; "/" otherwise.
	 */
	public static String serverUrl(Context context, String url) {
		// A trailing slash is dropped from the address so that joining it with a path that starts
		// with "/" gives a single slash.
		String address = AppSettings.getServerAddress(context);
		if (address.endsWith("/")) {
			address = address.substring(0, address.length() - 1);
		}
		// For example, a URL path "/a b/c" gives the address plus "/a%20b/c", with "/" kept
		// through Uri.encode's allow list. A null URL, or one whose path is missing or lacks a
		// leading slash, gives the address plus "/".
		String path = url == null ? null : Uri.parse(url).getPath();
		if (path == null || !path.startsWith("/")) {
			return address + "/";
		}
		return address + Uri.encode(path, "/");
	}

	@Override
	public void run() {
		// The stream callback wins when both are set. With neither, the thread ends before any
		// request and reports nothing.
		if (streamCallback != null) {
			streamCallback.onStart();
		} else if (callback != null) {
			callback.onStart();
		} else {
			return;
		}
		// The token is read only for signed-in requests, and an empty stored token stops the
		// request before any connection is made.
		String token = signedIn ? AppSettings.getToken(context) : "";
		if (signedIn && token.length() == 0) {
			fail(ApiRequest.RequestError.NO_AUTH_TOKEN);
			return;
		}
		HttpURLConnection open = null;
		try {
			open = connect(requestUrl(token));
			// The string body is read in full before claim(false), so a cancel that arrives during
			// reading wins and the body is dropped.
			if (streamCallback == null) {
				String body = readBody(open);
				if (claim(false)) {
					callback.onResponse(body, true, ApiRequest.RequestError.SUCCESSFUL);
				}
			} else if (claim(true)) {
				// The stream belongs to this connection, which finally disconnects once onResult
				// returns, so the callback must finish reading inside onResult.
				streamCallback.onResult(ApiRequest.RequestError.SUCCESSFUL, open.getContentLength(),
						open.getInputStream(), open, new ResponseInfo());
			}
		} catch (IOException e) {
			// This catches connect failures, non-200 replies (connect throws for them), timeouts
			// and a connection closed by cancel. fail reports UNSUCCESFUL only if nothing was
			// reported before.
			fail(ApiRequest.RequestError.UNSUCCESFUL);
		} catch (Throwable e) {
			// thrown by the callback itself
			e.printStackTrace();
		} finally {
			// over is set even after a stream result, so a cancel after onResult returns is
			// ignored. connection is cleared so that cancel no longer touches it.
			synchronized (lock) {
				over = true;
				connection = null;
			}
			if (open != null) {
				open.disconnect();
			}
		}
	}

	/** Gives the failure to the callback, unless a result or the cancel notice was given. */
	private void fail(ApiRequest.RequestError error) {
		// claim(false) sets over, so a cancel after this failure gives no further CANCELED notice.
		if (!claim(false)) {
			return;
		}
		// A failure callback that throws is printed and swallowed, so the exception does not end
		// the request thread.
		try {
			if (streamCallback != null) {
				streamCallback.onResult(error, 0, null, null, new ResponseInfo());
			} else {
				callback.onResponse(null, false, error);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes the right to give the result. A stream result leaves the request cancellable while the
	 * callback reads the stream.
	 */
	private boolean claim(boolean streaming) {
		// For example, a cancel followed by a string result: canceled is true, claim returns false
		// and the body is never delivered.
		synchronized (lock) {
			if (canceled || over) {
				return false;
			}
			if (!streaming) {
				over = true;
			}
			return true;
		}
	}

	/**
	 * For example, one pair (q, "x y"), type 7, language 2 and a signed-in token T give the query
	 * "q=x%20y&req_type=7&req_lang=2&req_token=T". The given pairs always come first.
	 */
	private String requestUrl(String token) {
		StringBuilder query = new StringBuilder();
		if (params != null) {
			for (Object param : params) {
				// Every element of params must be a NameValuePair; anything else throws
				// ClassCastException, which run's Throwable catch only prints.
				NameValuePair pair = (NameValuePair) param;
				appendParam(query, pair.name, pair.value);
			}
		}
		appendParam(query, "req_type", Integer.toString(type));
		appendParam(query, "req_lang", Integer.toString(languageCode));
		if (signedIn) {
			appendParam(query, "req_token", token);
		}
		return serverUrl(context, url) + "?" + query;
	}

	/**
	 * An '&' goes before every pair but the first, and a null value is sent as "name=" with
	 * nothing after it.
	 */
	private static void appendParam(StringBuilder query, String name, String value) {
		if (query.length() > 0) {
			query.append('&');
		}
		query.append(Uri.encode(name)).append('=').append(Uri.encode(value == null ? "" : value));
	}

	/** Opens the connection and returns it once an HTTP 200 reply has come. */
	private HttpURLConnection connect(String address) throws IOException {
		// openConnection does not connect yet. Storing the connection under the lock lets a cancel
		// close it from now on, and a cancel that came earlier is caught by the check here.
		HttpURLConnection open = (HttpURLConnection) new URL(address).openConnection();
		synchronized (lock) {
			if (canceled) {
				throw new IOException("canceled");
			}
			connection = open;
		}
		// The settings are applied before getResponseCode, which is the call that actually
		// connects and sends the request.
		open.setRequestMethod("GET");
		open.setUseCaches(false);
		open.setConnectTimeout(CONNECT_TIMEOUT_MS);
		open.setReadTimeout(READ_TIMEOUT_MS);
		int code = open.getResponseCode();
		// A non-200 reply disconnects and throws, so run reports UNSUCCESFUL and code after
		// connect only ever sees a 200 reply.
		if (code != HttpURLConnection.HTTP_OK) {
			open.disconnect();
			throw new IOException("HTTP " + code + " from " + address);
		}
		return open;
	}

	private static String readBody(HttpURLConnection open) throws IOException {
		// Reads to the end of the stream in 4 KB chunks and decodes the bytes as UTF-8 whatever
		// charset the reply declares; the stream is closed even when a read throws.
		InputStream in = open.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}
}
