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
	public final boolean onTouch(View e, MotionEvent p2) {
		// The view gets the event first; returning true then consumes it.
		e.onTouchEvent(p2);
		try{
			// Actions 0, 1 and 2 are MotionEvent DOWN, UP and MOVE.
			if (p2.getAction() == 0) {
				moved = false;
				downTime = p2.getEventTime();
				downX = (int) p2.getX();
				downY = (int) p2.getY();
			}
			else if (p2.getAction() == 1) {
				final int duration = (int)(p2.getEventTime() - downTime);
				// Only movements with little vertical travel count as swipes
				if (Math.abs((int) p2.getY() - downY) < ActivityIsteftaItem.getScreenHeight(item) / 8) {
					// deltaY holds the horizontal travel and deltaX the vertical travel.
					final int deltaY = (int)p2.getX() - downX;
					final int deltaX = (int)p2.getY() - downY;
					int value;
					// Fast swipes under 300 ms need an eighth of the width, and slower ones a
					// quarter: on a 1080 px view that is 135 px or 270 px.
					if (duration < 300) {
						value = e.getWidth() / 8;
					} else {
						value = e.getWidth() / 4;
					}
					// Ignore short taps
					if (Math.abs(deltaY) >= 10 || Math.abs(deltaX) >= 10 || duration >= 500) {
						// Go back?
						if (deltaY > value) {
							moved = true;
							ActivityIsteftaItem.getItemNo(item);
							ActivityIsteftaItem.showPreviousItem(item);
						}
						// Go forward?
						else if (deltaY < -value) {
							moved = true;
							ActivityIsteftaItem.getItemNo(item);
							ActivityIsteftaItem.showNextItem(item);
						}
					}
				}
			}
			else if (p2.getAction() == 2) {
				if (!moved) {
					disX = p2.getX() - downX;
					disY = p2.getY() - downY;
					double maxdis = Math.sqrt(disX *disX + disY * disY);
					// Any finger movement marks the gesture as moved
					if (maxdis > 0) {
						moved = true;
					}
				}
			}
			return true;
		}
		catch(Exception er) {
			er.printStackTrace();
		}
		return false;
	}
}
