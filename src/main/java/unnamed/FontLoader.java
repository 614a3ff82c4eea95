/*
 * Loads Arabic font files from the assets "fonts/" folder on first request, keeps each Typeface in
 * a static array indexed by enum ordinal, and returns the cached one afterwards. applyTypeface
 * walks a view tree recursively and sets the typeface on each TextView while keeping that view's
 * style. The enum order must match fontFiles, since the ordinal indexes both arrays.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Assets klasöründeki yazı tiplerini yükleyip önbellekte tutar ve görünümlere uygular.
 *
 */
public final class FontLoader {

    /** Font face.
     *
     */
    public enum FontFace {
        ADOBE_ARABIC_REGULAR,
		ADOBE_ARABIC_BOLD
    };

    /**
     * Entry i is the asset file for the FontFace with ordinal i; a new constant without a file
     * here would index past the end.
     */
    private static final String[] fontFiles = {
        "AdobeArabic-Regular.otf",
        "AdobeArabic-Bold.otf"
    };

    private static Typeface[] cachedTypefaces = new Typeface[fontFiles.length];

    /** Verilen yazı türünü verir.
     * @param fontFace FontFace
     * @param assets Assets
     * @return Typeface
     */
    public static Typeface loadTypeface(final FontFace fontFace, AssetManager assets) {
        Typeface result = null;
        // Only an empty slot calls createFromAsset; for example, ADOBE_ARABIC_BOLD (ordinal 1)
        // reads "fonts/AdobeArabic-Bold.otf" once and is served from the cache after that.
        if (cachedTypefaces[fontFace.ordinal()] == null) {
            switch(fontFace) {
                case ADOBE_ARABIC_REGULAR:
                    cachedTypefaces[fontFace.ordinal()] = Typeface.createFromAsset(assets,
                            "fonts/" + fontFiles[fontFace.ordinal()]);
                    result = cachedTypefaces[fontFace.ordinal()];
                    break;
                case ADOBE_ARABIC_BOLD:
                    cachedTypefaces[fontFace.ordinal()] = Typeface.createFromAsset(assets,
                            "fonts/" + fontFiles[fontFace.ordinal()]);
                    result = cachedTypefaces[fontFace.ordinal()];
                    break;
            }
        } else {
            result = cachedTypefaces[fontFace.ordinal()];
        }

        return result;
    }

    /** Verilen grup ve alt gruplarındaki TextView'lere yazı tipini, eski stillerini koruyarak uygular.
     * @param viewGroup viewGroup
     * @param typeface Typeface
     */
    public static void applyTypeface(final ViewGroup viewGroup, final Typeface typeface) {
        View view;
        for(int index = 0; index < viewGroup.getChildCount(); index++) {
            view = viewGroup.getChildAt(index);

            if (view instanceof TextView) {

                Typeface oldTypeface = ((TextView)view).getTypeface();
                // A TextView with no typeface is treated as NORMAL; otherwise its bold or italic
                // style is carried over.
                int oldStyle = Typeface.NORMAL;
                if (oldTypeface != null)
                    oldStyle = oldTypeface.getStyle();

                ((TextView)view).setTypeface(typeface, oldStyle);
            }
            else if(view instanceof ViewGroup)
                applyTypeface((ViewGroup) view, typeface);
        }
    }
}
