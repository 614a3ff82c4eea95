package unnamed;

/**
 * What a ContentStore looks its items up by.
 */
public class ContentKey {
}
