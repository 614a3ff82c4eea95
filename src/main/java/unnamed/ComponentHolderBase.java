/*
 * Each instance builds its own ComponentHolderHelper from itself during construction.
 */
package unnamed;

public abstract class ComponentHolderBase {
    private final ComponentHolderHelper helper = new ComponentHolderHelper(this);

    public ComponentHolderBase() {
    }
}
