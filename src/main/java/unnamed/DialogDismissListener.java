/*
 * Click listener that dismisses the dialog passed to its constructor whenever the attached view is
 * clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import org.braneTor.braneTorAhkamCollections.alWahid.Activities.ActivityMain;

public final class DialogDismissListener implements View.OnClickListener {

  private final Dialog dialog;
  private ActivityMain activity;
  

  public DialogDismissListener(final ActivityMain activityMain, final Dialog dlg) {
    
    activity = activityMain;
    dialog = dlg;
  }
  
  
  public @Override void onClick(final View v) {
    dialog.dismiss();
  }
}
