/*
 * Base for fragments that build their view in code: the LinearLayout returned by buildLayout
 * becomes the view, and the inflater, container and saved state are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A fragment whose view is built in code by buildLayout. context is the hosting activity, set just
 * before the layout is built.
 */
public abstract class BaseLayoutFragment extends Fragment {
	protected Context context;

	public abstract LinearLayout buildLayout();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reassigned on every onCreateView, so subclasses should not rely on it before their view
		// has been created.
		context = getActivity();
		return buildLayout();
	}
}
