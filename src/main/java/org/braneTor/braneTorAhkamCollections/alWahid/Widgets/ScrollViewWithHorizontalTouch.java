/*
 * Locking makes both touch hooks return false before ScrollView sees the event, so the view
 * neither takes touches from its children nor scrolls. Unlocked, it behaves as a plain ScrollView.
 * setLock applies from the next event on.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Vertical scroller of an article body that leaves horizontal touches to the swipe listener set on
 * it. While locked it does not scroll.
 */
public class ScrollViewWithHorizontalTouch extends ScrollView
{
    private boolean locked = false;

    public ScrollViewWithHorizontalTouch(Context context)
    {
        super(context);
    }

    public ScrollViewWithHorizontalTouch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollViewWithHorizontalTouch(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setLock(boolean lock)
    {
        this.locked = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Short-circuits: while locked, the super call is skipped entirely, so ScrollView's drag
        // tracking never sees the event.
        return !locked && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        return !locked && super.onTouchEvent(ev);
    }
}
