/*
 * Its only constructor is package-private, so instances are made only inside this package.
 */
package unnamed;

/**
 * What the server client hands a stream callback besides the open connection, and what the
 * callback hands back to the client's response check (ufb5c). The callbacks only pass it on, so it
 * carries nothing of its own.
 */
public final class ResponseInfo {

	ResponseInfo() {
	}
}
