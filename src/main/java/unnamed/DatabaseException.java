/*
 * Carries only a message and keeps no cause, so any details must go into the text.
 */
package unnamed;

/**
 * A content database could not be opened or queried. Unchecked: the database helpers throw it
 * from methods that declare nothing.
 */
public class DatabaseException extends RuntimeException {

	public DatabaseException(String message) {
		super(message);
	}
}
