package unnamed;

/**
 * An item that a ContentStore hands out.
 */
public class ContentItem {
}
