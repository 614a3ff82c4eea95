/*
 * Static helper only: the private constructor blocks instances, and decode maps bytes to text with
 * a fixed charset rather than the platform default.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Turns a text column stored as a blob back into its string. The bytes are UTF-8; a NULL column
 * (null bytes) gives null.
 */
public final class BlobDecoder {

	private BlobDecoder() {
	}

	public static String decode(byte[] blob) {
		if (blob == null) {
			return null;
		}
		return new String(blob, StandardCharsets.UTF_8);
	}
}
