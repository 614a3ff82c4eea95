/*
 * Data record for one dialog button, built either from a string resource or from a ready label.
 * ButtonClickHandler reads it back from the button view's tag and passes its type as the role. The
 * class also holds a set of static indicator dimension ids copied from R.dimen when the class
 * loads.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * Holds one dialog button: its action id, role, label and the Button view bound to it.
 */
public final class DialogButtonItem {
	/**
	 * Static copies of R.dimen ids, fixed when the class loads; they are the same for every
	 * instance and have nothing to do with the button itself.
	 */
	public final static int default_circle_indicator_radius;
	public final static int default_circle_indicator_stroke_width;

	public final static int default_title_indicator_footer_indicator_height;
	public final static int default_title_indicator_footer_indicator_underline_padding;
	public final static int default_title_indicator_footer_line_height;
	public final static int default_title_indicator_footer_padding;
	public final static int default_title_indicator_text_size;
	public final static int default_title_indicator_title_padding;
	public final static int default_title_indicator_clip_padding;
	public final static int default_title_indicator_top_padding;

	public final static int default_line_indicator_gap_width;
	public final static int default_line_indicator_line_width;
	public final static int default_line_indicator_stroke_width;

	static {
		// These are resource ids from R.dimen, not pixel sizes. Resolve them through Resources
		// before using them as dimensions.
		default_circle_indicator_radius = R.dimen.default_circle_indicator_radius;
		default_circle_indicator_stroke_width = R.dimen.default_circle_indicator_stroke_width;

		default_title_indicator_clip_padding = R.dimen.default_title_indicator_clip_padding;
		default_title_indicator_footer_indicator_height = R.dimen.default_title_indicator_footer_indicator_height;
		default_title_indicator_footer_indicator_underline_padding = R.dimen.default_title_indicator_footer_indicator_underline_padding;
		default_title_indicator_footer_line_height = R.dimen.default_title_indicator_footer_line_height;
		default_title_indicator_footer_padding = R.dimen.default_title_indicator_footer_padding;
		default_title_indicator_text_size = R.dimen.default_title_indicator_text_size;
		default_title_indicator_title_padding = R.dimen.default_title_indicator_title_padding;
		default_title_indicator_top_padding = R.dimen.default_title_indicator_top_padding;

		default_line_indicator_gap_width = R.dimen.default_line_indicator_gap_width;
		default_line_indicator_line_width = R.dimen.default_line_indicator_line_width;
		default_line_indicator_stroke_width = R.dimen.default_line_indicator_stroke_width;
	}

	/**
	 * The number a listener can compare to tell buttons apart, since the whole item is passed on
	 * click.
	 */
	public int actionId = 0;
	/**
	 * The role that ButtonClickHandler passes to the listener alongside the item.
	 */
	public DialogButton type = DialogButton.ACTION;
	/**
	 * Empty rather than null by default, so items made with the no-argument constructor need no
	 * null check on label.
	 */
	public String label = "";
	/**
	 * Neither constructor sets this, so every new button starts disabled.
	 */
	public boolean enabled = false;

	/**
	 * No constructor assigns this, so it stays null until something sets it.
	 */
	public Button button = null;

	/**
	 * The label is resolved once here and the context is not kept, so a later locale change does
	 * not update it.
	 */
	public DialogButtonItem(Context context, int id,
			DialogButton buttonType, int resLabel) {
		// getString throws Resources.NotFoundException for an unknown id, before any field is
		// assigned.
		String strLabel = context.getString(resLabel);
		actionId = id;
		type = buttonType;
		label = strLabel;
	}

	/**
	 * The label is stored as given; a null strLabel replaces the empty default with null.
	 */
	public DialogButtonItem(int id, DialogButton buttonType, String strLabel) {
		actionId = id;
		type = buttonType;
		label = strLabel;
	}

	/**
	 * Keeps the field defaults: action id 0, ACTION type and an empty label.
	 */
	public DialogButtonItem() {}

}
