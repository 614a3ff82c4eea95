/*
 * Answers a view's opacity by calling View.isOpaque directly; ViewCompat's OpacityImpl delegates
 * here.
 */
package unnamed;

import android.view.View;

class ViewOpacityHelper
{

    public static boolean isOpaque(View view)
    {
        return view.isOpaque();
    }
}
