/*
 * Shows one drawable resource, centered, in a layout that fills its parent, and keeps the resource
 * id across fragment recreation through the saved-instance Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public final class GalleryImageFragment extends BaseLayoutFragment
{

    private int imageResId = 0;

    /**
     * The id is written to the field directly, not to the fragment's arguments, so only
     * onSaveInstanceState and onCreate carry it across recreation.
     */
    public static GalleryImageFragment newInstance(int resId)
    {
        GalleryImageFragment fragment = new GalleryImageFragment();
        fragment.imageResId = resId;

        return fragment;

    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, and the id set by newInstance stays. After
        // recreation, the saved value replaces the field's default of 0.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY)) {
            imageResId = savedInstanceState.getInt(KEY);
        }
    }

    @Override
    public final LinearLayout buildLayout()
    {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(this.imageResId);
        // Padding and margins are raw pixels, 5 on each side.
        imageView.setPadding(5, 5, 5, 5);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        imageView.setLayoutParams(params);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        layout.addView(imageView);

        return layout;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY, imageResId);
    }

    private static final String KEY = "GalleryImagesFragment";

}
