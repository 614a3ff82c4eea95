/*
 * Builds a debug string for a ListenerTag. add() collects name=value pairs in call order and
 * returns this for chaining, and toString() joins them after the target's simple class name. A
 * null target fails at once with NullPointerException.
 */
package unnamed;

import java.util.ArrayList;

public final class ObjectDescription {
	private final ListenerTag target;
	private final ArrayList fields;

	private ObjectDescription(ListenerTag target) {
		if (target == null) {
			throw new NullPointerException("null reference");
		}
		this.target = target;
		this.fields = new ArrayList();
	}

	public ObjectDescription(ListenerTag target, ObjectHelper.ToStringHelper marker) {
		this(target);
	}

	// Produces "SimpleClassName{name=value, ...}"
	@Override
	public final String toString() {
		// For a target of class Foo, add("a", 1).add("b", null) gives Foo{a=1, b=null}; with no
		// pairs the result is Foo{}.
		StringBuilder builder = new StringBuilder(100).append(this.target.getClass().getSimpleName()).append('{');
		int size = this.fields.size();
		for (int i = 0; i < size; i++) {
			builder.append(this.fields.get(i));
			if (i < size - 1) {
				builder.append(", ");
			}
		}
		return builder.append('}').toString();
	}

	public final ObjectDescription add(String name, Object value) {
		this.fields.add(name + "=" + value);
		return this;
	}
}
