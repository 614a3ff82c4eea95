/*
 * Builds and shows an anchored popup menu of MenuEntry rows. addAction appends each entry to
 * actions and inflates a row into the tracks container, giving it an ActionClickListener that
 * carries the entry's position and item id. show then measures the popup and places it beside the
 * anchor on the side with more room. It points the matching arrow at the anchor's centre and picks
 * an enter animation from animStyle before showing popupWindow. A row click reaches actionListener
 * and, for unchecked entries, dismisses the popup; onDismiss reports to dismissListener only when
 * no row click caused the dismissal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public final class ActionPopup extends BasePopupWindow implements PopupWindow.OnDismissListener
{
	/**
	 * Entries in insertion order. An entry's index here is the position its ActionClickListener
	 * looks up, so this list must stay in step with the added rows.
	 */
	public ArrayList actions;

	private ViewGroup tracksContainer;
	private ScrollView scroller;
	private ImageView arrowDown, arrowUp;

	// the constructor argument is not stored, so items are always laid out vertically
	private int orientation = 1;


	private ViewGroup popupView;
	/**
	 * Rows added so far; also the position given to the next row's click listener.
	 */
	private int actionCount;
	private LayoutInflater inflater;

	public interface ActionListener
	{
		public abstract void onItemClick(int pos, int id);
	}
	
	public interface DismissListener
	{
		public abstract void onPopupDismissed();
	}

	/**
	 * Set by ActionClickListener just before it dismisses and cleared at each show, so onDismiss
	 * can tell a row click apart from other dismissals.
	 */
	boolean actionClicked;
	public ActionListener actionListener;
	public DismissListener dismissListener;
	/**
	 * Selects the case in show: 1 left, 2 right, 3 center, 4 reflect, 5 by arrow location. Any
	 * other value makes no setAnimationStyle call.
	 */
	public int animStyle;
	
	/**
	 * Zero means not yet measured. show fills this from the first measurement and reuses it
	 * afterwards, so rows added after the first show don't change the computed position.
	 */
	private int popupWidth = 0;
	/**
	 * Child index in tracksContainer for the next view; it moves ahead of actionCount by one for
	 * each horizontal separator.
	 */
	private int insertIndex;
	
	
	public ActionPopup(Context context, int orientation)
	{
		super(context);
		actions = new ArrayList();
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (this.orientation == 0)
			inflateView(ActivitiesListListener.PopupItemListener.qact_popup_horizontal);
		else
			inflateView(ActivitiesListListener.PopupItemListener.qact_popup_vertical);
			
		
		// Default style 5 picks a left, center or right animation from where the arrow lands.
		animStyle = 5;
		actionCount = 0;
	}
	
	
	public ActionPopup(Activity activity) {
		this(activity, 1);
		
	}
	
	private void inflateView(int resource_id)
	{
		// Inflated with no parent, so the root's XML layout params are not applied; WRAP_CONTENT
		// params are set explicitly below.
		popupView = (ViewGroup) inflater.inflate(resource_id, null);
		
		tracksContainer = (ViewGroup) popupView
				.findViewById(ActivitiesListListener.PageChangeListener.qact_tracks);

		arrowDown = (ImageView) popupView.findViewById(ActivitiesListListener.PageChangeListener.qact_arrow_down);
		arrowUp = (ImageView) popupView.findViewById(ActivitiesListListener.PageChangeListener.qact_arrow_up);
		scroller = (ScrollView) popupView.findViewById(ActivitiesListListener.PageChangeListener.qact_scroller);

		popupView.setLayoutParams(new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	
		setContentView(popupView);
	}

	public final void addAction(MenuEntry act)
	{
		actions.add(act);
		String title = act.title;
		Drawable icon = act.icon;
		
		{
			View actionView;
			if (orientation == 0)
				actionView = inflater.inflate(ActivitiesListListener.PopupItemListener.qact_action_item_horizontal, null);
			else
				actionView = inflater.inflate(ActivitiesListListener.PopupItemListener.qact_action_item_vertical, null);

			ImageView iv = (ImageView) actionView.findViewById(ActivitiesListListener.PageChangeListener.qact_iv_icon);
			
			TextView tv = (TextView) actionView.findViewById(ActivitiesListListener.PageChangeListener.qact_tv_title);
			// textSize is applied as raw pixels, not scaled units.
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, act.textSize);
			tv.setTypeface(act.typeface);
			// A missing icon or title hides its view (GONE), so the row takes no space for it.
			if (icon != null)
				iv.setImageDrawable(icon);
			else
				iv.setVisibility(View.GONE);

			if (title != null)
				tv.setText(title);
			else
				tv.setVisibility(View.GONE);
			

			// The position is read before actionCount increments, so the first entry gets 0, which
			// matches its index in actions.
			int pos = actionCount;
			int id = act.itemId;
			actionView
					.setOnClickListener(new ActionClickListener(this, pos, id));
			actionView.setFocusable(true);
			actionView.setClickable(true);
			
			// Horizontal rows get a separator before every row except the first. With three
			// actions the container holds action, separator, action, separator, action at indices
			// 0 to 4.
			if (orientation == 0 && actionCount != 0)
			{
				View separator = inflater.inflate(ActivitiesListListener.PopupItemListener.qact_horiz_separator, null);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.FILL_PARENT);
				separator.setLayoutParams(params);
				separator.setPadding(5, 0, 5, 0);
				
				
				tracksContainer.addView(separator, insertIndex);
				insertIndex++;
			}
			
			tracksContainer.addView(actionView, insertIndex);	
		}

		actionCount++;
		insertIndex++;
	}

	public final void show(View anchor)
	{
		preShow();
		// Reset so that a dismissal without a row click reaches dismissListener.
		actionClicked = false;
		int[] screenPos = new int[2];
		anchor.getLocationOnScreen(screenPos);
		// Anchor bounds in screen coordinates, matching the coordinates later passed to
		// showAtLocation.
		Rect anchorRect = new Rect(screenPos[0], screenPos[1], screenPos[0]
				+ anchor.getWidth(), screenPos[1] + anchor.getHeight());

		popupView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		
		int height = popupView.getMeasuredHeight();


		if (popupWidth == 0)
		{
			popupWidth = popupView.getMeasuredWidth();
		}


		Display display = windowManager.getDefaultDisplay();

		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		int xPos;
		// The popup would run past the right edge, so its right edge is aligned with the anchor's
		// and clamped at 0. Example: screen 480, anchor left 400 and width 60, popup 200 gives
		// xPos = 400 - 140 = 260, so both right edges sit at 460.
		if (anchorRect.left + popupWidth > screenWidth)
		{

			xPos = anchorRect.left - (popupWidth - anchor.getWidth());
			xPos = xPos < 0 ? 0 : xPos;
		} else
		{
			// When the anchor is wider than the popup, the popup is centred on it; for example,
			// anchor 0 to 300 and popup 200 give xPos 150 - 100 = 50. Otherwise the left edges are
			// aligned.
			if (anchor.getWidth() > popupWidth)
			{
				xPos = anchorRect.centerX() - popupWidth / 2;
			} else
			{
				xPos = anchorRect.left;
			}
		}

		// Anchor centre measured from the popup's left edge; the arrow's margin is derived from it
		// below.
		final int arrowPos = anchorRect.centerX() - xPos;

		int topGap = anchorRect.top;
		int bottomGap = screenHeight - anchorRect.bottom;

		// The popup goes on the side with more room; a tie places it below.
		boolean onTop = topGap > bottomGap ? true : false;
		int yPos;
		if (onTop)
		{
			// Too tall for the space above: the popup is pinned at y 15 and the scroller is
			// limited to the top gap minus the anchor height.
			if (height > topGap)
			{
				yPos = 15;
				scroller.getLayoutParams().height = topGap - anchor.getHeight();
			} else
			{
				yPos = anchorRect.top - height;
			}
		} else
		{
			yPos = anchorRect.bottom;
			// Below the anchor, the scroller is capped to the room left under it.
			if (height > bottomGap)
				scroller.getLayoutParams().height = bottomGap;
		}

		// Above the anchor the down arrow is shown, below it the up arrow. The other arrow is made
		// INVISIBLE, so it keeps its layout space.
		int showArrow = ((onTop) ? ActivitiesListListener.PageChangeListener.qact_arrow_down : ActivitiesListListener.PageChangeListener.qact_arrow_up);
		final View arrowView = ((showArrow == ActivitiesListListener.PageChangeListener.qact_arrow_up) ? arrowUp : arrowDown);
		final View hideArrow = ((showArrow == ActivitiesListListener.PageChangeListener.qact_arrow_up) ? arrowDown : arrowUp);
		// Both arrows are centred using the up arrow's measured width.
		final int arrowWidth = arrowUp.getMeasuredWidth();

		arrowView.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();			
		// Centres the arrow on arrowPos; for example, arrowPos 100 and arrow width 20 give a
		// margin of 90.
		param.leftMargin = arrowPos - arrowWidth / 2;
		
		hideArrow.setVisibility(View.INVISIBLE);
		
		// Arrow position on screen, used only by style 5. On a 480-wide screen, up to 120 uses the
		// left style, 121 to 359 the center style, and 360 or more the right style.
		int arrowLocation = anchorRect.centerX() - arrowUp.getMeasuredWidth() / 2;

		
		switch (animStyle)
		{
		case 1:
			popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Left
					: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Left));

			break;

		case 5:
			
			if(arrowLocation <= screenWidth / 4)
				popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Left
						: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Left));
			
			else if( arrowLocation > screenWidth / 4 && arrowLocation < (screenWidth/4 * 3 ))
				popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Center
						: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Center));
			
			else
				popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Right
						: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Right));

			break;
			
		case 2:
			popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Right
					: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Right));

			break;
			
		case 4:
			popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Reflect
					: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Reflect));
			break;
		case 3:
			popupWindow.setAnimationStyle((onTop ? ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopUpMenu_qact_Center
					: ActivitiesListListener.DataUpdateListener.qact_Animations_qact_PopDownMenu_qact_Center));

			break;
		}

		// With NO_GRAVITY, xPos and yPos are offsets from the window's top-left corner.
		popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
		
	}
	
	@Override
	public final void onDismiss()
	{
		// A dismissal that follows an unchecked row's click skips dismissListener.
		if (actionClicked == false)
		{
			if (dismissListener != null)
				dismissListener.onPopupDismissed();
		}
	}
}
