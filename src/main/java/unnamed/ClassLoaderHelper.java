/*
 * Static lookup helper with no instances. loadClass respells the name and then resolves it with
 * Class.forName, which throws ClassNotFoundException when no such class exists.
 */
package unnamed;

/**
 * Finds the app's classes that the code names by one character ("\ufb5c", "\ufef4", "\ufeab"). Each
 * such class is written in this package under the character's escape spelling ("\ufb5c" is the class
 * unnamed.ufb5c), so a name is looked up with every character outside ASCII spelled as u and four
 * lower-case hex digits.
 */
public final class ClassLoaderHelper {

	private ClassLoaderHelper() {
	}

	public static Class loadClass(String name) throws ClassNotFoundException {
		StringBuilder spelled = new StringBuilder("unnamed.");
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c < 0x80) {
				spelled.append(c);
			} else {
				// For example, 'é' (0xE9) is written as u00e9, while characters below 0x80 pass
				// through unchanged.
				spelled.append('u').append(String.format("%04x", (int) c));
			}
		}
		return Class.forName(spelled.toString());
	}
}
