/*
 * Slides a drawer part way out from its edge by the helper's edgeSize, then cancels any touch
 * under way in the DrawerLayout. Nothing happens unless the drawer view exists, sits further in
 * than the peek position, and ___3 returns 0 for it.
 */
package unnamed;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;

/**
 * ドロワーを端から少しだけ引き出して見せる処理です。
 */
public final class DrawerPeekTask implements Runnable {
    private DrawerLayout.ViewDragCallback peekState;
    
    public DrawerPeekTask(DrawerLayout.ViewDragCallback peekState) {
        this.peekState = peekState;
    }
    
    @Override
    public final void run() {
        int peekDistance = peekState.ˊ.edgeSize;
        boolean leftPeek = peekState.___3 == 3;
        
        View toCapture;
        int childLeft;
        if (leftPeek) {
            toCapture = peekState.this$0.___8(3);
            if (toCapture != null) {
                // Left case: a drawer width of 300 and an edgeSize of 20 give a childLeft of -280,
                // which leaves 20 pixels visible.
                childLeft = (-toCapture.getWidth())+peekDistance;
            } else {
                childLeft = peekDistance;
            }
        } else {
            toCapture = peekState.this$0.___8(5);
            // Right case: a parent width of 1080 and an edgeSize of 20 give a childLeft of 1060.
            childLeft = (peekState.this$0.getWidth())-peekDistance;
        }
        
        if ((toCapture != null) && ((leftPeek && (toCapture.getLeft() < childLeft)) || (!leftPeek && (toCapture.getLeft() > childLeft))) && (peekState.this$0.___3(toCapture) == 0)) {
            DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams)toCapture.getLayoutParams();
            
            DrawerDragHelper helper = peekState.ˊ;
            int captureTop = toCapture.getTop();
            
            helper.capturedView = toCapture;
            // Pointer id -1 and zero velocity let the helper settle the view with no finger
            // attached.
            helper.activePointerId = -1;
            helper.settleCapturedViewAt(childLeft, captureTop, 0, 0);
            
            lp.ˋ = true;
            peekState.this$0.invalidate();
            
            peekState.___10();
            
            DrawerLayout dl = peekState.this$0;
            if (!dl.ˎ) {
                long now = SystemClock.uptimeMillis();
                // Every child gets one shared ACTION_CANCEL event. ˎ is set after the loop, so
                // later runs skip this step while it stays true.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                int childCount = dl.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    dl.getChildAt(i).dispatchTouchEvent(cancelEvent);
                }
                cancelEvent.recycle();
                dl.ˎ = true;
            }
        }
    }
};
