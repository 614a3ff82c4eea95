/*
 * A dialog with a title, a message, an optional body view and a row of buttons built from
 * DialogButtonItem entries. Fields and setters only store values until show(). show() sets the
 * layout again, looks up its views, rebuilds the buttons and reapplies the title, message,
 * visibility and body view, so changes made before show() all appear. Every button shares one
 * click handler and carries its item as its tag. cancel() reports DialogButton.CANCEL to the
 * listener unless cancelLocked is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public class ButtonDialog extends Dialog {
	public ArrayList<DialogButtonItem> buttons = null;
	private String title = "";
	public String message = "";
	private Context context = null;
	private TextView titleView = null;
	public TextView messageView = null;
	private View titleContainer = null;
	private View bodyView = null;
	private LinearLayout buttonsLayout = null;
	private LinearLayout additionalLayout = null;
	private boolean keepShowing = false;
	/**
	 * When true, cancel() does nothing: the listener is not told and the dialog stays open,
	 * including when Dialog.onBackPressed routes a back press to cancel().
	 */
	public boolean cancelLocked = false;
	private boolean titleVisible = true;
	private boolean messageVisible = true;
	public ButtonDialogListener listener = null;
	private int bodyBackground = MainPopupActionListener.fdlg_body_bkg;
	private int leftButtonBackground = MainPopupActionListener.fdlg_left_button;
	private int rightButtonBackground = MainPopupActionListener.fdlg_right_button;
	private int middleButtonBackground = MainPopupActionListener.fdlg_middle_button;
	private int singleButtonBackground = MainPopupActionListener.fdlg_single_button;
	private int buttonTextColor = MainPopupActionListener.fdlg_button_text_color;
	/**
	 * Starts as a color resource id; the constructor replaces it with the resolved color value,
	 * which is used for the top border and the dividers.
	 */
	public int dividerColor = UpdateAcceptListener.fdlg_lightBlue;
	private ButtonClickHandler buttonClickHandler = new ButtonClickHandler(this);

	public ButtonDialog(Context ctx) {
		super(ctx);
		this.context = ctx;
		this.dividerColor = this.context.getResources().getColor(dividerColor);
	}

	@Override
	public void show() {
		// Feature 1 (no title) must be requested before setContentView, so only on the first
		// show(); a later show() finds it set. Color 0 makes the window background transparent.
		if (!getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.fdlg_base);
		
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
		// The window width is the display width less 30 dp on each side, e.g. 1080 px at density 3
		// gives 1080 - 180 = 900 px; the height wraps the content.
		int sideMargins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, metrics) * 2;
		getWindow().setLayout(display.getWidth() - sideMargins, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(SummaryResponseHandler.parnet).setBackgroundResource(this.bodyBackground);
		findViewById(SummaryResponseHandler.btnTopBorder).setBackgroundColor(this.dividerColor);
		
		// Views are looked up again after every setContentView. Before the first show() they are
		// null, so the setters only store their values.
		this.messageView = (TextView) findViewById(SummaryResponseHandler.message);
		this.titleView = (TextView) findViewById(SummaryResponseHandler.title);
		
		this.buttonsLayout = (LinearLayout) findViewById(SummaryResponseHandler.buttons);
		this.additionalLayout = (LinearLayout) findViewById(SummaryResponseHandler.additional);
		this.titleContainer = findViewById(SummaryResponseHandler.title_container);
		
		// Runs only here because updateButtons needs buttonsLayout, which exists from this point
		// on.
		updateButtons();
		
		CharSequence currentMessage = this.message;
		this.message = currentMessage.toString();
		if (this.messageView != null) {
			this.messageView.setText(currentMessage);
		}
		setTitle(this.title);
		boolean visible = this.titleVisible;
		if (this.titleContainer != null) {
			int visibility = View.GONE;
			if (visible) {
				visibility = View.VISIBLE;
			}
			this.titleContainer.setVisibility(visibility);
		}
		
		visible = this.messageVisible;
		if (this.messageView != null) {
			this.messageView.setVisibility((visible) ? View.VISIBLE : View.GONE);
		}
		
		// Reattaches the stored body view to the fresh layout; with no stored view the body area
		// is left as the layout gives it.
		setBodyView(this.bodyView);
		super.show();
	}

	public final void updateButtons() {
		// Does nothing before show() or when no button was added; otherwise each call rebuilds the
		// whole row from the list.
		if (this.buttonsLayout != null && this.buttons != null) {
			boolean singleButtonMode;
			boolean addDivider;
			int backgroundRes;
			int buttonCount = this.buttons.size();
			if (buttonCount == 1) {
				singleButtonMode = true;
			} else {
				singleButtonMode = false;
			}
			if (this.buttonsLayout.getChildCount() > 0) {
				this.buttonsLayout.removeAllViews();
			}
			
			int buttonIndex = 1;
			for (DialogButtonItem dialogButton : this.buttons) {
				Button button = new Button(this.context);
				int padding = (int) this.context.getResources().getDimension(NextCategoryUpdateListener.fd_buttonPadding);
				button.setPadding(padding, padding, padding, padding);
				
				// A width of 0 with weight 1 gives every button an equal share of the row.
				LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
				btnLayoutParams.setMargins(1, 0, 1, 0);
				button.setLayoutParams(btnLayoutParams);
				button.setTag(dialogButton);
				button.setText(dialogButton.label);
				button.setOnClickListener(this.buttonClickHandler);
				button.setTextColor(this.context.getResources().getColorStateList(this.buttonTextColor));
				this.buttonsLayout.addView(button);
				dialogButton.button = button;
				
				if (singleButtonMode) {
					backgroundRes = this.singleButtonBackground;
				} else {
					// With several buttons, the first gets the left background, the last gets the
					// right one and any between get the middle one; a lone button gets the single
					// background.
					backgroundRes = (buttonIndex == 1) ? this.leftButtonBackground : ((buttonIndex < buttonCount) ? this.middleButtonBackground : this.rightButtonBackground);
				}
				button.setBackgroundResource(backgroundRes);
				if (!singleButtonMode) {
					// A 1 dp divider follows every button except the last, so three buttons give
					// the children button, divider, button, divider, button.
					if (buttonIndex < buttonCount) {
						addDivider = true;
					} else {
						addDivider = false;
					}
					if (addDivider) {
						View divider = new View(this.context);
						LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, this.context.getResources().getDisplayMetrics()), ViewGroup.LayoutParams.MATCH_PARENT);
						divider.setLayoutParams(dividerLayoutParams);
						divider.setBackgroundColor(this.dividerColor);
						this.buttonsLayout.addView(divider);
					}
				}
				buttonIndex++;
			}
		}
	}

	public final void setBodyView(View bodyView) {
		boolean flag = false;
		// A null view is ignored and any earlier body view is kept.
		if (bodyView == null) {
			return;
		}
		this.bodyView = bodyView;
		if (this.additionalLayout != null) {
			// When the view is already the first child, nothing changes; otherwise the layout is
			// cleared, and the view is added and made visible.
			if (this.additionalLayout.getChildCount() <= 0 || this.additionalLayout.getChildAt(0) != bodyView) {
				flag = false;
			} else {
				flag = true;
			}
			if (!flag) {
				this.additionalLayout.removeAllViews();
				if (bodyView.getParent() != null) {
					// Shown before: the view still sits in the layout of the previous show().
					((ViewGroup) bodyView.getParent()).removeView(bodyView);
				}
				this.additionalLayout.addView(bodyView);
				this.additionalLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void cancel() {
		// The listener hears CANCEL with a null item before the dialog closes; exceptions thrown
		// by the listener or by closing are dropped.
		if (!this.cancelLocked) {
			if (this.listener != null) {
				try {
					this.listener.onButtonClick(null, DialogButton.CANCEL);
				} catch (Exception e) {
				}
			}
			try {
				super.cancel();
			} catch (Exception e) {
			}
		}
	}
	
	public final void dismissNow() {
		// Closes without checking cancelLocked and without telling the listener.
		super.cancel();
	}
	
	public final void addButton(DialogButtonItem button) {
		if (this.buttons == null) {
			this.buttons = new ArrayList();
		}
		// Adds a button only while the list holds three or fewer, so there are at most four
		// buttons; a fifth one is dropped silently.
		if (this.buttons.size() <= 3) {
			this.buttons.add(button);
			button.enabled = false;
			updateButtons();
		}
	}
	
	@Override
	public void setTitle(int res) {
		setTitle(this.context.getString(res));
	}
	
	@Override
	public void setTitle(CharSequence newTitle) {
		// The title is stored so show() can apply it to a later layout; a null title throws
		// NullPointerException here.
		this.title = newTitle.toString();
		if (this.titleView != null) {
			this.titleView.setText(newTitle);
		}
	}

	public final void setMessage(int newMessage) {
		CharSequence messageText = this.context.getString(newMessage);
		this.message = messageText.toString();
		if (this.messageView != null) {
			this.messageView.setText(messageText);
		}
	}
	
	public interface ButtonDialogListener {
		void onButtonClick(DialogButtonItem button, DialogButton buttonType);
	}
}
