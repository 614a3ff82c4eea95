package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * コールバック群をAccessibilityDelegateへ橋渡しするオブジェクトを生成します。
 */
class AccessibilityDelegateBridge {
	/**
	 * Wraps the given callback set in a new delegate object. The return type is Object, so the
	 * caller must cast it before installing it on a View.
	 */
	public static Object createAccessibilityDelegate(final AccessibilityDelegateCallback list) {
        return new BridgedAccessibilityDelegate(list);
    }

	/**
	 * Bridgeのコールバック群です。
	 */
    public interface AccessibilityDelegateCallback {
        /**
         * {@link AccessibilityDelegate#onInitializeAccessibilityEvent(View, AccessibilityEvent)}と同じ意味を持ちます。
         * 
         * @param host リスナーをセットしているView
         * @param event イベントを表す {@link AccessibilityEvent}
         */
        void onInitializeAccessibilityEvent(View host, AccessibilityEvent event);

        /**
         * {@link AccessibilityDelegate#onPopulateAccessibilityEvent(View, AccessibilityEvent)}と同じ意味を持ちます。
         * 
         * @param host リスナーをセットしているView
         * @param event イベントを表す {@link AccessibilityEvent}
         */
        void onPopulateAccessibilityEvent(View host, AccessibilityEvent event);

        /**
         * @param host リスナーをセットしているView
         * @param event イベントを表す {@link AccessibilityEvent}
         */
        void onSendAccessibilityEventUnchecked(View host, AccessibilityEvent event);

        /**
         * {@link AccessibilityDelegate#sendAccessibilityEvent(View, int)}と同じ意味を持ちます。
         * 
         * @param host リスナーをセットしているView
         * @param event {@link AccessibilityEvent}の型
         */
        void onSendAccessibilityEvent(View host, int event);

        /**
         * @param host リスナーをセットしているView
         * @param provider 渡されるオブジェクト
         */
        void onAccessibilityProviderChanged(View host, Object provider);

        /**
         * {@link AccessibilityDelegate#dispatchPopulateAccessibilityEvent(View, AccessibilityEvent)}と同じ意味を持ちます。
         * 
         * @param host リスナーをセットしているView
         * @param event イベントを表す {@link AccessibilityEvent}
         * @return <li>{@code true}の場合は、イベントがアクセシビリティシステムによるディスパッチの対象ではないことを意味します。</li>
         * <li><code>false</code>ではイベントがシステムより無条件のディスパッチ対象となる場合など、それ以外の場合を表します。</li>
         */
        boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event);

        /**
         * {@link AccessibilityDelegate#onRequestSendAccessibilityEvent(ViewGroup, View, AccessibilityEvent)}と同じ意味を持ちます。
         * 
         * @param host リスナーをセットしているView
         * @param child イベントを発行しているView
         * @param event イベントを表す {@link AccessibilityEvent}
         * @return <li>{@code true}の場合は、FrameworkがeventをsendAccessibilityEvent()によってディスパッチを承認することを表します。</li>
         * <li><code>false</code>
         *      では、イベントがディスパッチされるべきではない場合など、それ以外の場合を表します。</li>
         */
        boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event);
    }
}
