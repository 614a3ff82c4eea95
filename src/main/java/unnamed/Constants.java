package unnamed;

/**
 * EMPTY is public and non-final, so any class can reassign it.
 */
public final class Constants {

    /**
     * shared empty text
     */
    public static String EMPTY = "";
}
