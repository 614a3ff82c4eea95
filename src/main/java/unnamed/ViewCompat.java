package unnamed;

import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

/**
 * Helper for accessing features in {@link View} introduced in later API
 * levels in a backwards compatible fashion.
 */
public class ViewCompat {

	/**
	 * Interface responsible for static/singleton mapping from a public
	 * API for e.g. android.view.View down to the correct immplementation.
	 */
	static interface ViewCompatImpl {
		public boolean supportsDirection(View v, int direction);
		public int getOverScrollMode(View v);
		public boolean isOpaque(View v);
		public void setDelegate(View v, ViewDelegate delegate);
		public void postInvalidate(View v);
		public void postInvalidateRect(View v, int l, int t, int r, int b);
		public void postDelayed(View v, Runnable action);
		public int getLiveMode(View v);
		public void setLiveMode(View v, int mode);
		public void setLayerType(View v, int layerType, Paint paint);
		public int getLayerType(View v);
		public void setLayerPaint(View v, Paint paint);
		public int getDrawingMode(View v);
		public ViewParent getViewParent(View v);
	}

	/**
	 * Base implementation for old versions.
	 */
	static class BaseImpl implements ViewCompatImpl {

		@Override
		public boolean supportsDirection(View v, int direction) { return false; }
		/** Always returns {@code View#OVER_SCROLL_NEVER}. */
		@Override
		public int getOverScrollMode(View v) { return View.OVER_SCROLL_NEVER; }
		@Override
		public void setDelegate(View v, ViewDelegate delegate) {}

		@Override
		public void postInvalidate(View v) { v.postInvalidateDelayed(frameDelay()); }
		@Override
		public void postInvalidateRect(View v, int l, int t, int r, int b) {
			v.postInvalidateDelayed(frameDelay(), l, t, r, b);
		}
		@Override
		public void postDelayed(View v, Runnable action) {
			v.postDelayed(action, frameDelay());
		}
		/**
		 * Delay in milliseconds used by the post methods of this implementation; Api16Impl
		 * overrides those methods, so there this value goes unused.
		 */
		long frameDelay() { return 10; }
		@Override
		public int getLiveMode(View v) { return 0; }
		@Override
		public void setLiveMode(View v, int mode) {}
		@Override
		public void setLayerType(View v, int layerType, Paint paint) {}
		@Override
		public int getLayerType(View v) { return 0; }
		@Override
		public void setLayerPaint(View v, Paint paint) {}
		@Override
		public int getDrawingMode(View v) { return 0; }
		
		@Override
		public ViewParent getViewParent(View v) {
			return v.getParent();
		}
		@Override
		public boolean isOpaque(View v) {
			// Guess based on background alpha when we don't have an API for it
			Drawable bg = v.getBackground();
			if (bg != null) {
				return bg.getOpacity() == PixelFormat.OPAQUE;
			}
			return false;
		}
	}

	/**
	 * Used from API 9 upward, where View.isOpaque is called directly.
	 */
	static class OpacityImpl extends BaseImpl {
		@Override
		public boolean isOpaque(View v) {
			return ViewOpacityHelper.isOpaque(v);
		}
	}

	/**
	 * Api 9 implementation
	 */
	static class Api9Impl extends OpacityImpl {
		/**
		 * Below API 9 the over-scroll mode is always OVER_SCROLL_NEVER.
		 */
		@Override
		public int getOverScrollMode(View v) { return OverScrollHelper.getOverScrollMode(v); }
	}

	/**
	 * Api 11 implementation
	 */
	static class Api11Impl extends Api9Impl {
		@Override
		long frameDelay() { return LayerTypeUtils.getFrameDelay(); }
		@Override
		public void setLayerType(View v, int layerType, Paint paint) {
			LayerTypeUtils.setLayerType(v, layerType, paint);
		}
		@Override
		public int getLayerType(View v) { return LayerTypeUtils.getLayerType(v); }
		/**
		 * Reapplies the current layer type with the new paint, then invalidates so the paint is
		 * drawn.
		 */
		@Override
		public void setLayerPaint(View v, Paint paint) {
			setLayerType(v, getLayerType(v), paint);
			v.invalidate();
		}
	}

	/**
	 * Api 14 implementation
	 */
	static class Api14Impl extends Api11Impl {
		@Override
		public boolean supportsDirection(View v, int direction) { 
			return ViewCompatApi14.supportsDirection(v, direction);
		}
		@Override
		public void setDelegate(View v, ViewDelegate delegate) {
			// From API 14 the delegate is dereferenced, so a null delegate throws here, while
			// older versions ignore it.
			ViewCompatApi14.setDelegate(v, delegate.unwrap());
		}
	}

	/**
	 * Api 16 implementation
	 */
	static class Api16Impl extends Api14Impl {
		@Override
		public void postInvalidate(View v) { 
			ViewCompatApi16.postInvalidate(v); 
		}
		@Override
		public void postInvalidateRect(View v, int l, int t, int r, int b) {
			ViewCompatApi16.postInvalidateRect(v, l, t, r, b);
		}
		@Override
		public void postDelayed(View v, Runnable action) {
			ViewCompatApi16.postDelayed(v, action);
		}
		@Override
		public int getLiveMode(View v) { return ViewCompatApi16.getLiveMode(v); }
		@Override
		public void setLiveMode(View v, int mode) { ViewCompatApi16.setLiveMode(v, mode); }
		@Override
		public ViewParent getViewParent(View v) {
			return ViewCompatApi16.getViewParent(v);
		}
	}

	/**
	 * Api 17 implementation
	 */
	static class Api17Impl extends Api16Impl {
		@Override
		public void setLayerPaint(View v, Paint paint) {
			ViewCompatApi17.setLayerPaint(v, paint);
		}
		@Override
		public int getDrawingMode(View v) {
			return ViewCompatApi17.getDrawingMode(v);
		}
	}

	/**
	 * Chosen once per process; each implementation extends the one below it, so only newer
	 * behaviour is overridden.
	 */
	static final ViewCompatImpl IMPL;
	static {
		final int version = android.os.Build.VERSION.SDK_INT;
		if (version >= 17) {
			IMPL = new Api17Impl();
		} else if (version >= 16) {
			IMPL = new Api16Impl();
		} else if (version >= 14) {
			IMPL = new Api14Impl();
		} else if (version >= 11) {
			IMPL = new Api11Impl();
		} else if (version >= 9) {
			IMPL = new Api9Impl();
		} else {
			IMPL = new BaseImpl();
		}
	}

	public static boolean supportsDirection(View v, int direction) {
		return IMPL.supportsDirection(v, direction);
	}
	/**
	 * The scroll view scrollbar policy.
	 * @return - {@code View#OVER_SCROLL_ALWAYS}, {@code View#OVER_SCROLL_IF_CONTENT_SCROLLS},
	 *			   	or {@code View#OVER_SCROLL_NEVER}.
	 * @see View#setOverScrollMode(int)
	 */
	public static int getOverScrollMode(View v){
		return IMPL.getOverScrollMode(v);
	}
	public static void setDelegate(View v, ViewDelegate delegate) {
		IMPL.setDelegate(v, delegate);
	}
	/**
	 * Cause an invalidate to happen on a subsequent cycle through the event loop.
	 * Use this to invalidate the View from a non-UI thread.
	 *
	 * @see View#postInvalidate()
	 */
	public static void postInvalidate(View v) {
		IMPL.postInvalidate(v);
	}
	
	/**
	 * Cause an invalidate of the specified area to happen on a subsequent cycle
	 * through the event loop. Use this to invalidate the View from a non-UI thread.
	 *
	 * @param l the left position of the dirty region
	 * @param t the top position of the dirty region
	 * @param r the right position of the dirty region
	 * @param b the bottom position of the dirty region
	 *
	 * @see View#postInvalidate(int, int, int, int)
	 */
	public static void postInvalidateRect(View v, int l, int t, int r, int b) {
		IMPL.postInvalidateRect(v, l, t, r, b);
	}
	/**
	 * Causes the Runnable to be added to the message queue. 
	 * The runnable will be run on the user interface thread.
	 */
	public static void postDelayed(View v, Runnable action) {
		IMPL.postDelayed(v, action);
	}
	/**
	 * Returns this object's live mode. 
	 */
	public static int getLiveMode(View v) {
		return IMPL.getLiveMode(v);
	}
	public static void setLiveMode(View v, int mode) {
		IMPL.setLiveMode(v, mode);
	}
	public static void setLayerType(View v, int layerType, Paint paint) {
		IMPL.setLayerType(v, layerType, paint);
	}
	public static int getLayerType(View v) {
		return IMPL.getLayerType(v);
	}
	/**
	 * Sets the paint used for the view's layer.
	 */
	public static void setLayerPaint(View v, Paint paint) {
		IMPL.setLayerPaint(v, paint);
	}
	public static int getDrawingMode(View v) {
		return IMPL.getDrawingMode(v);
	}
	public static ViewParent getViewParent(View v) {
		return IMPL.getViewParent(v);
	}
	public static boolean isOpaque(View v) {
		return IMPL.isOpaque(v);
	}

}
