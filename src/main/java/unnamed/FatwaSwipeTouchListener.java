/*
 * Touch listener for the fatwa body that first forwards each event to the view and then reads the
 * gesture. A down records position and time, a move marks the gesture as moved, and an up with
 * little vertical travel and enough horizontal travel loads the next or previous issue through
 * ActivityFatwaItem. downX, downY and downTime persist across calls, so the events of one gesture
 * must arrive in order, starting with the down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityFatwaItem;
import org.braneTor.braneTorAhkamCollections.alWahid.Widgets.ScrollViewWithHorizontalTouch;

/**
 * Handles swipe gestures on the fatwa item body
 *
 */
public final class FatwaSwipeTouchListener implements View.OnTouchListener {

    private ActivityFatwaItem item;

    /**
     * records recent down event for this touch gesture
     */
    private int downX;
    private int downY;
    private long downTime;
    /**
     * Set by any movement or by a swipe that loads an issue, and reset on each down; while it is
     * set, further moves are skipped.
     */
    private boolean moved;

    private float deltaX, deltaY;
    private int state;

    public FatwaSwipeTouchListener(ActivityFatwaItem owner) {
        item = owner;
        downX = downY = 0;
        downTime = 0;
        moved = false;
        deltaX = deltaY = 0;
        state = 0;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The view gets every event first, so its own scrolling and clicks still work before the
        // swipe checks run.
        v.onTouchEvent(event);

        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ScrollViewWithHorizontalTouch scroller = ActivityFatwaItem.getBodyScroller(item);
                // Each new gesture starts with the body scroller unlocked.
                scroller.setLock(false);
                moved = false;
                // Event times are in milliseconds, so the difference taken at up is the gesture's
                // duration.
                downTime = event.getEventTime();
                downX = (int) event.getX();
                downY = (int) event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Milliseconds between down and up, narrowed to int.
                int upTime = (int) (event.getEventTime() - downTime);
                int upY = (int) event.getY();
                int distanceY = Math.abs(upY - downY);
                // Vertical travel must stay under one eighth of the screen, e.g. under 200 px on a
                // 1600 px screen; otherwise it counts as scrolling.
                int maxDeltaY = ActivityFatwaItem.getScreenHeight(item) / 8;

                ScrollViewWithHorizontalTouch scroller = ActivityFatwaItem.getBodyScroller(item);
                // Unlocked again at every up, whether or not a swipe follows, so the body can
                // scroll once the gesture ends.
                scroller.setLock(false);

                // Only the down and up points are compared, so a path that wanders further
                // vertically but ends close to its start still passes.
                if (distanceY < maxDeltaY) {
                    int dx = (int) event.getX() - downX;
                    int dy = (int) event.getY() - downY;
                    // On an 800 px view, a quick 150 px rightward swipe beats its 100 px threshold
                    // and, with a non-zero parent id, loads the next issue; a slow one falls short
                    // of 200 px and does nothing.
                    int tapThreshold;

                    // quick gestures need a shorter swipe distance
                    if (upTime < 300) {
                        // A quick swipe (under 300 ms) needs an eighth of the view width, a slower
                        // one a quarter: 100 or 200 px on an 800 px view.
                        tapThreshold = v.getWidth() / 8;
                    } else {
                        tapThreshold = v.getWidth() / 4;
                    }
                    // Needs at least 10 px of travel in either axis, or a hold of 500 ms or more.
                    if (Math.abs(dx) >= 10 || Math.abs(dy) >= 10 || (upTime) >= 500) {
                        // Rightward opens the next issue and leftward the previous one, and only
                        // while the parent id is non-zero.
                        if (dx > tapThreshold) {
                            // With a parent id of 0 the swipe is ignored, and moved stays as the
                            // move events left it.
                            if (ActivityFatwaItem.getParentId(item) != 0) {
                                moved = true;
                                ActivityFatwaItem.loadNextIssue(item, ActivityFatwaItem.getNumber(item));
                            }
                        } else if (dx < -tapThreshold) {
                            if (ActivityFatwaItem.getParentId(item) != 0) {
                                moved = true;
                                scroller = ActivityFatwaItem.getBodyScroller(item);
                                scroller.setLock(false);
                                ActivityFatwaItem.loadPreviousIssue(item, ActivityFatwaItem.getNumber(item));
                            }
                        }
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && !moved) {
                // These offsets are floats taken from the raw event coordinates, while downX and
                // downY were truncated to int at the down.
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;
                // Any non-zero movement sets moved, which stops further move handling until the
                // next down.
                if (Math.sqrt(deltaX * deltaX + deltaY * deltaY) > 0) // move threshold
                {
                    moved = true;
                }
            }
            // Every event is reported as consumed; false is returned only after a caught
            // exception.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception has been caught and printed; the view has already
        // received the event by then.
        return false;
    }
}
