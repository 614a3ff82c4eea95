/*
 * Turns a horizontal swipe on the view into showing the previous or next item of
 * ActivityIsteftaItem. ACTION_DOWN stores the start point and time, ACTION_UP measures the travel
 * and picks the direction, and ACTION_MOVE only sets the moved flag. Each event goes to the view's
 * own onTouchEvent first.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityIsteftaItem;

/**
 * Handles swipe gestures to navigate between items in ActivityIsteftaItem.
 */
public final class SwipeTouchListener implements View.OnTouchListener {

	private ActivityIsteftaItem item;
	private int downX, downY;
	private long downTime;
	private boolean moved;
	private float disX, disY;
	private int pendingAction;

	public SwipeTouchListener(ActivityIsteftaItem item) {
		this.item = item;
		downX = 0;
		downY = 0;
		downTime = 0;
		moved = false;
		disX = 0;
		disY = 0;
		pendingAction = 0;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		v.onTouchEvent(event);
		try{
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				moved = false;
				downTime = event.getEventTime();
				downX = (int) event.getX();
				downY = (int) event.getY();
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				final int duration = (int)(event.getEventTime() - downTime);
				// Only movements with little vertical travel count as swipes
				if (Math.abs((int) event.getY() - downY) < ActivityIsteftaItem.getScreenHeight(item) / 8) {
					final int dx = (int)event.getX() - downX;
					final int dy = (int)event.getY() - downY;
					int value;
					// A swipe under 300 ms must move more than one eighth of the view width, and a
					// slower one more than a quarter: 135 px or 270 px on a 1080 px wide view.
					if (duration < 300) {
						value = v.getWidth() / 8;
					} else {
						value = v.getWidth() / 4;
					}
					// Ignore short taps
					if (Math.abs(dx) >= 10 || Math.abs(dy) >= 10 || duration >= 500) {
						// Go back?
						if (dx > value) {
							moved = true;
							ActivityIsteftaItem.getItemNo(item);
							ActivityIsteftaItem.showPreviousItem(item);
						}
						// Go forward?
						else if (dx < -value) {
							moved = true;
							ActivityIsteftaItem.getItemNo(item);
							ActivityIsteftaItem.showNextItem(item);
						}
					}
				}
			}
			else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				if (!moved) {
					disX = event.getX() - downX;
					disY = event.getY() - downY;
					double maxdis = Math.sqrt(disX *disX + disY * disY);
					// Any finger movement marks the gesture as moved
					if (maxdis > 0) {
						moved = true;
					}
				}
			}
			// The event is always consumed; false is returned only when handling threw.
			return true;
		}
		catch(Exception er) {
			er.printStackTrace();
		}
		return false;
	}
}
