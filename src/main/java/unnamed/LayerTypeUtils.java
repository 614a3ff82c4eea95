/*
 * Thin static wrappers around ValueAnimator's frame delay and a View's layer type that add no
 * logic of their own.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Paint;
import android.view.View;

class LayerTypeUtils {
	
	static long getFrameDelay(){
		return ValueAnimator.getFrameDelay();
	}
	
	public static void setLayerType(View view, int layerType, Paint paint){
		view.setLayerType(layerType, paint);
	}
	
	public static int getLayerType(View view){
		return view.getLayerType();
	}

}
