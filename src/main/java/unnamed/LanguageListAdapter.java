/*
 * Adapter that draws each language name in the public items list as a right-aligned TextView built
 * in code, styled with 10dp padding, the setting text size and an Arabic font. Spinner drop-down
 * rows use the same views.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.Setting.Settings_Lang;
import org.braneTor.braneTorAhkamCollections.alWahid.R;

/**
 * 言語選択画面内に表示するリストアイテムのadapterです。
 */
public final class LanguageListAdapter extends ArrayAdapter<String> {
	public ArrayList<String> items = new ArrayList<String>();

    private Settings_Lang lang;
	
	public LanguageListAdapter(Settings_Lang lang) {
		// Resource id 0 is passed because getView never inflates a layout.
		super(lang, 0);
        this.lang = lang;
	}
	
	@Override
    public final int getCount() {
		// The count comes from items, not from the ArrayAdapter's own storage, so entries must be
		// added to items.
		if (items == null) {
			return 0;
		}
		return items.size();
	}
	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		return this.getView(position, convertView, parent);
	}

	@SuppressLint("RtlHardcoded")
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView v = (TextView)convertView;
		
		if (v == null) {
			 v = new TextView(getContext());
			 v.setGravity(Gravity.RIGHT);
			 // 10dp becomes pixels for this screen: at density 2.0 it gives 20.
			 final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
			 v.setPadding(padding, padding, padding, padding);
			 // getDimension already returns pixels, hence COMPLEX_UNIT_PX.
			 v.setTextSize(TypedValue.COMPLEX_UNIT_PX, lang.getResources().getDimension(R.dimen.Setting_text_size));
			 v.setTypeface(FontLoader.loadTypeface(FontLoader.FontFace.ADOBE_ARABIC_REGULAR, lang.getAssets()));
		}
		v.setText(items.get(position));
		
		return v;
	}

}
