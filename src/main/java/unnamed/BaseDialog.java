/*
 * Sets ButtonDialog's dividerColor to 0 and cancelLocked to true for every subclass.
 */
package unnamed;

import android.content.Context;

public class BaseDialog extends ButtonDialog
{
  public BaseDialog(Context context)
  {
    super(context);
    dividerColor = 0;
    cancelLocked = true;
  }
}
