/*
 * Four item kinds; a switch on these same constant names chooses the screen a search result opens.
 */
package unnamed;

public enum ItemKind {
	FATWA, ISTEFTA, REQUMENDATION, MANASEK
}
