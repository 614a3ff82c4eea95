/*
 * onResult is the only abstract method, so an implementation can be a lambda over it, and it may
 * throw any Throwable. If both names of a pair are overridden, the second runs only when the
 * override of the first calls it. RequestError tells success from failure, cancellation and a
 * missing sign-in token; Direction tells a download from an upload.
 */
package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Callback of a stream request of the server client (ufb5c): a start notice, upload progress, a
 * cancel notice, and the result with the open response stream. Each notice has two names; an
 * implementation overrides one of them and the client calls the first, which falls back on the
 * second.
 */
public interface ApiRequest {

	/** How a request ended. */
	enum RequestError {
		SUCCESSFUL,
		UNSUCCESFUL,
		CANCELED,
		NO_AUTH_TOKEN
	}

	/** Which way the bytes of a progress notice go. */
	enum Direction {
		DOWNLOAD,
		UPLOAD
	}

	/** The request is about to be sent. */
	default void onStart() {
		notifyFinished();
	}

	default void notifyFinished() {
	}

	/** Bytes sent so far of the request body. */
	default void onProgress(int total, int sent) {
		onUploadProgress(total, sent);
	}

	default void onUploadProgress(int total, int sent) {
	}

	/** The request was cancelled (CANCELED). */
	default void onFinish(RequestError error) {
		onCanceled(error);
	}

	default void onCanceled(RequestError error) {
	}

	/**
	 * The reply: on SUCCESSFUL the stream is the body of an HTTP 200 reply of size bytes (-1 when
	 * unknown), read on the client's thread; on any other error stream and connection may be null.
	 */
	void onResult(RequestError error, int size, InputStream stream, HttpURLConnection connection,
			ResponseInfo info) throws Throwable;
}
