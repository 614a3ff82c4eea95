/*
 * Lets callers set a ViewGroup's motion event splitting without checking the Android version
 * themselves. A static block picks one Impl by SDK level once, and the public static method
 * forwards every call to it. Below API 11 the call does nothing; from API 11 on it goes to
 * ViewGroupHelper.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/** ViewGroup ayarını Android sürümüne uygun uygulamayla yapan yardımcı sınıf.
 *
 */
public class ViewGroupCompat {
	
  /**
   * There is one implementation per version range, and each subclass overrides only what its range
   * adds.
   */
  static interface Impl {
    void setMotionEventSplittingEnabled(ViewGroup layout, boolean split);
  }

  static class BaseImpl implements Impl {

    @Override
    public void setMotionEventSplittingEnabled(ViewGroup layout, boolean split) {
      // API 11 altında işlem yapılmaz.
    }
  };

  
  /**
   * Used from API 11 on; it forwards to ViewGroupHelper, which the static block selects only when
   * SDK_INT is at least 11.
   */
  static class HoneycombImpl extends BaseImpl {
    @Override
    public void setMotionEventSplittingEnabled(ViewGroup layout, boolean split) {
      ViewGroupHelper.setMotionEventSplittingEnabled(layout, split);
    }
  };


  /**
   * Adds nothing, so API 14 and up behave exactly as HoneycombImpl.
   */
  static class IcsImpl extends HoneycombImpl {
  };

  /**
   * Chosen once in the static block: API 14 and up IcsImpl, 11 to 13 HoneycombImpl, below that
   * BaseImpl, which does nothing.
   */
  static Impl impl;

  static {
    // For example, SDK_INT 13 picks HoneycombImpl, 10 picks BaseImpl and 21 picks IcsImpl.
    final int version = Build.VERSION.SDK_INT;
    if (version >= 14) {
      impl = new IcsImpl();
    } else if (version >= 11) {
      impl = new HoneycombImpl();
    } else {
      impl = new BaseImpl();
    }
  }

  /**
   * Ayarı sürüme uygun uygulamaya iletir.
   * 
   * @param layout
   *            ayarın uygulanacağı grup
   * @param split
   *            uygulanacak değer
   */
  public static void setMotionEventSplittingEnabled(final ViewGroup layout,
      final boolean split) {
    // impl is assigned while the class is initialised, before any static call can run, so it is
    // never null here.
    impl.setMotionEventSplittingEnabled(layout, split);
  }
}
