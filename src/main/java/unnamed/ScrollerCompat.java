/*
 * Puts a scroller behind one API that picks its backing class by platform level. A static
 * implementation is chosen once when the class loads. The constructor asks it to create the
 * scroller object, and every instance method passes that object back to the same implementation,
 * which casts it and delegates. Because the implementation never changes after loading, the stored
 * object always has the type that implementation expects.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCompat {
	/**
	 * Held as Object so that either a Scroller or whatever OverScrollerCompat creates fits here;
	 * only IMPL knows its real type.
	 */
	Object scroller;
	static ScrollerImpl IMPL;

	static {
		// Example: level 16 picks the Ics version, level 10 picks the Froyo version, and level 8
		// picks the base version, which uses android.widget.Scroller.
		if (Build.VERSION.SDK_INT >= 14) {
			IMPL = new IcsScrollerImpl();
		} else if (Build.VERSION.SDK_INT >= 9) {
			IMPL = new FroyoScrollerImpl();
		} else {
			IMPL = new BaseScrollerImpl();
		}
	}

	/**
	 * Every method except create takes the object that create returned.
	 */
	interface ScrollerImpl {
		Object create(Context context, Interpolator interpolator);

		boolean isFinished(Object scroller);

		int getCurrX(Object scroller);

		int getCurrY(Object scroller);

		boolean computeScrollOffset(Object scroller);

		void startScroll(Object scroller, int startX, int startY, int dx,
				int dy, int duration);

		void abortAnimation(Object scroller);

		int getFinalX(Object scroller);

		int getFinalY(Object scroller);
	}

	static class BaseScrollerImpl implements ScrollerImpl {
		@Override
		public Object create(Context context, Interpolator interpolator) {
			// A null interpolator uses Scroller's one-argument constructor instead of passing null
			// on.
			if (interpolator != null) {
				return new Scroller(context, interpolator);
			} else {
				return new Scroller(context);
			}
		}

		@Override
		public boolean isFinished(Object scroller) {
			return ((Scroller) scroller).isFinished();
		}

		@Override
		public int getCurrX(Object scroller) {
			return ((Scroller) scroller).getCurrX();
		}

		@Override
		public int getCurrY(Object scroller) {
			return ((Scroller) scroller).getCurrY();
		}

		@Override
		public boolean computeScrollOffset(Object scroller) {
			return ((Scroller) scroller).computeScrollOffset();
		}

		@Override
		public void startScroll(Object scroller, int startX, int startY,
				int dx, int dy, int duration) {
			((Scroller) scroller).startScroll(startX, startY, dx, dy, duration);
		}

		@Override
		public void abortAnimation(Object scroller) {
			((Scroller) scroller).abortAnimation();
		}

		@Override
		public int getFinalX(Object scroller) {
			return ((Scroller) scroller).getFinalX();
		}

		@Override
		public int getFinalY(Object scroller) {
			return ((Scroller) scroller).getFinalY();
		}
	}

	/**
	 * Routes every call to OverScrollerCompat's static helpers.
	 */
	static class FroyoScrollerImpl implements ScrollerImpl {
		@Override
		public Object create(Context context, Interpolator interpolator) {
			return OverScrollerCompat.create(context, interpolator);
		}

		@Override
		public boolean isFinished(Object scroller) {
			return OverScrollerCompat.isFinished(scroller);
		}

		@Override
		public int getCurrX(Object scroller) {
			return OverScrollerCompat.getCurrX(scroller);
		}

		@Override
		public int getCurrY(Object scroller) {
			return OverScrollerCompat.getCurrY(scroller);
		}

		@Override
		public boolean computeScrollOffset(Object scroller) {
			return OverScrollerCompat.computeScrollOffset(scroller);
		}

		@Override
		public void startScroll(Object scroller, int startX, int startY,
				int dx, int dy, int duration) {
			OverScrollerCompat.startScroll(scroller, startX, startY, dx, dy,
					duration);
		}

		@Override
		public void abortAnimation(Object scroller) {
			OverScrollerCompat.abortAnimation(scroller);
		}

		@Override
		public int getFinalX(Object scroller) {
			return OverScrollerCompat.getFinalX(scroller);
		}

		@Override
		public int getFinalY(Object scroller) {
			return OverScrollerCompat.getFinalY(scroller);
		}
	}

	/**
	 * Adds nothing, so level 14 and above behave exactly as levels 9 to 13.
	 */
	static class IcsScrollerImpl extends FroyoScrollerImpl {
	}

	public boolean isFinished() {
		return IMPL.isFinished(scroller);
	}

	public int getCurrX() {
		return IMPL.getCurrX(scroller);
	}

	public int getCurrY() {
		return IMPL.getCurrY(scroller);
	}

	public int getFinalX() {
		return IMPL.getFinalX(scroller);
	}

	public int getFinalY() {
		return IMPL.getFinalY(scroller);
	}

	public boolean computeScrollOffset() {
		return IMPL.computeScrollOffset(scroller);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		IMPL.startScroll(scroller, startX, startY, dx, dy, duration);
	}

	public void abortAnimation() {
		IMPL.abortAnimation(scroller);
	}

	/**
	 * Package-private; code outside the package goes through create.
	 */
	ScrollerCompat(Context context, Interpolator interpolator) {
		scroller = IMPL.create(context, interpolator);
	}
	public static ScrollerCompat create(Context context,
			Interpolator interpolator) {
		return new ScrollerCompat(context, interpolator);
	}
}
