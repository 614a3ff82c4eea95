package unnamed;

/**
 * Mutable holder for a single `value` string.
 */
public final class StringHolder {
    /**
     * Plain mutable holder; value may stay null.
     */
    public String value;
}
