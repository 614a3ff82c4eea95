/*
 * A single-line text transformation that upper-cases the displayed text, using the locale taken
 * from the context's configuration at construction.
 */
package unnamed;

import android.content.Context;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod extends SingleLineTransformationMethod {
  
  private Locale locale;

  public AllCapsTransformationMethod(final Context context) {
    locale = context.getResources().getConfiguration().locale;
  }

  @Override
  public CharSequence getTransformation(CharSequence source, final View view) {
    
    source = super.getTransformation(source, view);
    
    // Null from the superclass passes through as null.
    if(source != null) {
      return source.toString().toUpperCase(locale);
    }
    
    return null;
  }
}
