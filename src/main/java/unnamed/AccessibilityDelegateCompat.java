package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/** View.AccessibilityDelegate çağrılarını Object tipi üzerinden yapan yardımcı sınıf.
 */

class AccessibilityDelegateCompat {

	/** Yeni bir delegate üretir.
	 * @return View.AccessibilityDelegate
	 */
	public static Object createDelegate() {

		// Returned as Object; every helper below casts it back to View.AccessibilityDelegate.
		return new View.AccessibilityDelegate();

	}

	/** Çağrıları köprüye ileten bir delegate üretir.
	 * @param bridge bridge
	 * @return delegate
	 */
	public static Object createBridge(final AccessibilityDelegateBridge bridge) {

		// The bridge sees node info only as Object, so implementers cast it to
		// AccessibilityNodeInfo themselves, as onInitializeAccessibilityNodeInfo does.
		return new BridgedAccessibilityDelegate(bridge);

	}

	/** dispatchPopulateAccessibilityEvent çağırır.
	 * @param delegate delegate
	 * @param host host
	 * @param event event
	 * @return delegate sonucu
	 */
	public static boolean dispatchPopulateAccessibilityEvent(final Object delegate, final View host, final AccessibilityEvent event) {

		// delegate must be a View.AccessibilityDelegate, as made by createDelegate or
		// createBridge; anything else throws ClassCastException at the cast.
		return ((View.AccessibilityDelegate) delegate).dispatchPopulateAccessibilityEvent(host, event);

	}

	/** onInitializeAccessibilityEvent çağırır.
	 * @param delegate delegate
	 * @param host host
	 * @param event event
	 */
	public static void onInitializeAccessibilityEvent(final Object delegate, final View host, final AccessibilityEvent event) {

		((View.AccessibilityDelegate) delegate).onInitializeAccessibilityEvent(host, event);

	}

	/** onInitializeAccessibilityNodeInfo çağırır.
	 * @param delegate delegate
	 * @param host host
	 * @param info AccessibilityNodeInfo
	 */
	public static void onInitializeAccessibilityNodeInfo(final Object delegate, final View host, final Object info) {

		((View.AccessibilityDelegate) delegate).onInitializeAccessibilityNodeInfo(host, (AccessibilityNodeInfo)info);

	}

	/** onPopulateAccessibilityEvent çağırır.
	 * @param delegate delegate
	 * @param host host
	 * @param event event
	 */
	public static void onPopulateAccessibilityEvent(final Object delegate, final View host, final AccessibilityEvent event) {

		((View.AccessibilityDelegate)delegate).onPopulateAccessibilityEvent(host, event);

	}

	/** onRequestSendAccessibilityEvent çağırır.
	 * @param delegate delegate
	 * @param group group
	 * @param child child
	 * @param event event
	 * @return boolean değer
	 */
	public static boolean onRequestSendAccessibilityEvent(final Object delegate, final ViewGroup group, final View child, final AccessibilityEvent event) {

		// The delegate's result is returned unchanged; false means the child's event is not sent
		// further up.
		return ((View.AccessibilityDelegate)delegate).onRequestSendAccessibilityEvent(group, child, event);

	}

	/** event gönder.
	 * @param delegate delegate
	 * @param host host
	 * @param eventType event type
	 */
	public static void sendAccessibilityEvent(final Object delegate, final View host, final int eventType) {

		((View.AccessibilityDelegate) delegate).sendAccessibilityEvent(host, eventType);

	}

	/** unchecked event gönder.
	 * @param delegate delegate
	 * @param host host
	 * @param event event
	 */
	public static void sendAccessibilityEventUnchecked(final Object delegate, final View host, final AccessibilityEvent event) {

		((View.AccessibilityDelegate) delegate).sendAccessibilityEventUnchecked(host, event);

	}

	/** Delegate çağrılarını karşılayan köprü arayüzü.
	 */

	public interface AccessibilityDelegateBridge {

		/** Event populate.
		 * @param host host
		 * @param event event
		 * @return boolean değer
		 */
		boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event);

		/** Event initialize.
		 * @param host host
		 * @param event event
		 */
		void onInitializeAccessibilityEvent(View host, AccessibilityEvent event);

		/** Node info initialize.
		 * @param host host
		 * @param info info
		 */
		void onInitializeAccessibilityNodeInfo(View host, Object info);

		/** populate event.
		 * @param host host
		 * @param event event
		 */
		void onPopulateAccessibilityEvent(View host, AccessibilityEvent event);

		/** event gönderme isteği.
		 * @param host host
		 * @param child child
		 * @param event event
		 * @return boolean değer
		 */
		boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event);

		/** Event gönder.
		 * @param host host
		 * @param eventType event type
		 */
		void sendAccessibilityEvent(View host, int eventType);

		/** unchecked event gönder.
		 * @param host host
		 * @param event event
		 */
		void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event);
	}

}
