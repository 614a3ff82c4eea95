/*
 * Checks which modifier keys a KeyEvent's meta state holds, and starts key tracking. Each call
 * goes to one implementation chosen once by platform version in the static block. Before
 * Honeycomb, BaseImpl folds the left/right shift and alt bits into the generic flags, masks off
 * all other modifiers and compares the result itself; its tracking does nothing. From Honeycomb
 * on, HoneycombImpl hands both checks to MetaKeyHelper and tracking to KeyTrackingHelper.
 */
package unnamed;

import android.os.Build;
import android.view.KeyEvent;

public class KeyMetaCompat {

	/**
	 *  Whether the event's meta state holds exactly the given modifiers.
	 */
	public static boolean hasModifiers(KeyEvent event, int modifiers) {
		return impl.hasModifiers(event.getMetaState(), modifiers);
	}

	
	/**
	 *   Whether the event's meta state holds no modifiers.
	 */
	public static boolean hasNoModifiers(KeyEvent event) {
		return impl.hasNoModifiers(event.getMetaState());
	}

	
	/**
	 *   Starts tracking the given key event.
	 */
	public static void startTracking(KeyEvent event) {
		impl.startTracking(event);
	}

	
	static interface KeyMetaCompatImpl {
		boolean hasModifiers(int metaState, int modifiers);
		boolean hasNoModifiers(int metaState);
		void startTracking(KeyEvent event);
	}

	
	
	static class BaseImpl implements KeyMetaCompatImpl {
		
		/**
		 * Adjust meta modifiers.
		 */
		private static int adjustMetaState(int metaState, int modifiers,
				int normalizedPrimaryMask, int primarySynonymMask,
				int secondarySynonymMask) {
			// If the caller asks for the generic flag, the left/right synonym bits are cleared
			// from the state so they cannot spoil the exact match. If the caller asks for a
			// side-specific bit, the generic flag is cleared instead. Asking for both at once
			// throws. Example: state ALT_ON|ALT_LEFT_ON with modifiers ALT_ON gives ALT_ON.
			boolean isDown = (modifiers & normalizedPrimaryMask) != 0;
			boolean isSynonymDown = (modifiers & (primarySynonymMask | secondarySynonymMask)) != 0;
			if (isDown) {
				if (isSynonymDown) {
					throw new IllegalArgumentException("bad arguments");
				}
				
				return metaState & ~(primarySynonymMask | secondarySynonymMask);
			}
			
			if (isSynonymDown) {
				return metaState & ~normalizedPrimaryMask;
			}
			return metaState;
		}

		
		 /**
		  * Folds the left/right shift and alt bits into the generic flags
		  * and keeps only the supported modifier bits.
		  */
		public int normalizeMetaState(int metaState) {
			if ((metaState & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
				metaState |= KeyEvent.META_SHIFT_ON;
			}
			
			if ((metaState & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
				metaState |= KeyEvent.META_ALT_ON;
			}
			
			// Only the three lowest bits plus the alt, shift and sym bits survive. Any other meta
			// bit, such as ctrl, is dropped and never affects a comparison.
			return metaState & ((1 << 0) | (1 << 1) | (1 << 2)
					| KeyEvent.META_ALT_MASK | KeyEvent.META_SHIFT_MASK
					| KeyEvent.META_SYM_ON);
		}

		
		@Override
		public boolean hasModifiers(int metaState, int modifiers) {
			// The state is normalized and masked, then adjusted for alt, then for shift, and must
			// equal modifiers exactly. Example: left shift held with modifiers SHIFT_ON becomes
			// SHIFT_ON|SHIFT_LEFT_ON, the left bit is cleared, and the result matches. Modifiers
			// containing a dropped bit such as ctrl can never match here.
			int normalizedMetaState = adjustMetaState(
					adjustMetaState(
							normalizeMetaState(metaState)
								& ((1 << 0) | (1 << 1) | (1 << 2)
									| KeyEvent.META_ALT_MASK
									| KeyEvent.META_SHIFT_MASK
									| KeyEvent.META_SYM_ON),
							modifiers,
							KeyEvent.META_ALT_ON, KeyEvent.META_ALT_LEFT_ON,
							KeyEvent.META_ALT_RIGHT_ON),
					modifiers, KeyEvent.META_SHIFT_ON,
					KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
			return normalizedMetaState == modifiers;
		}

		
		@Override
		public boolean hasNoModifiers(int metaState) {
			// Returns true when no kept bit remains, so a state holding only ctrl counts as having
			// no modifiers here.
			return (normalizeMetaState(metaState) & ((1 << 0) | (1 << 1) | (1 << 2)
					| KeyEvent.META_ALT_MASK | KeyEvent.META_SHIFT_MASK
					| KeyEvent.META_SYM_ON)) == 0;
		}

		
		@Override
		public void startTracking(KeyEvent event) {
			// Nothing to do.
		}
		
	}

	
	static class KeyTrackingImpl extends BaseImpl {
		
		@Override
		public void startTracking(KeyEvent event) {
			KeyTrackingHelper.startKeyTracking(event);
		}
		
	}

	
	static class HoneycombImpl extends KeyTrackingImpl {
		
		@Override
		public int normalizeMetaState(int metaState) {
			return MetaKeyHelper.normalizeMetaState(metaState);
		}
		
		@Override
		public boolean hasModifiers(int metaState, int modifiers) {
			return MetaKeyHelper.hasModifiers(metaState, modifiers);
		}
		
		@Override
		public boolean hasNoModifiers(int metaState) {
			return MetaKeyHelper.hasNoModifiers(metaState);
		}
		
	}

	
	 /**
	  * Implementation chosen for the running platform version.
	  */
	static KeyMetaCompatImpl impl;
	
	static {
		

		// Assign the correct implementation based on the version of the platform
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// The implementation is chosen once when the class loads, and every static method
			// routes through impl.
			impl = new HoneycombImpl();
		} else {
			impl = new BaseImpl();
		}
	}

}
