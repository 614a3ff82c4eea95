/*
 * Maps numeric language codes to enum constants, two-letter ISO codes and localized display names,
 * and converts delimited code strings to and from Language lists. parseList splits a string and
 * runs each number through fromCode, while toCodeList joins each constant's code with commas. NONE
 * (code 0) has no ISO code or display name, so both lookups return an empty string for it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public enum Language {

  NONE(0),
  ARABIC(11), // ar
  FARSI(12), // fa
  ENGLISH(13), // en
  INDONESIAN(14), // id
  FRENCH(15), // fr
  RUSSIAN(16), // ru
  SWAHILI(17), // sw
  MALAY(18),
  URDU(19),
  TURKISH(20),
  AZERBAIJANI(21),
  CHINESE(22),
  GERMAN(23), // de
  NORWEGIAN(24),
  PASHTO(25);

  /**
   * Every lookup below switches on this number rather than on the constant itself.
   */
  public int code;

  Language(final int code) {
    this.code = code;
  }

  
  public static Language fromCode(int code) {
    
    // Default for unknown codes, so fromCode(0) yields ARABIC rather than NONE, and fromCode(99)
    // also yields ARABIC.
    Language language = ARABIC;
    
    switch (code) {

      // Codes 1, 2 and 3 are accepted alongside 11, 12 and 13 for ARABIC, FARSI and ENGLISH; no
      // other language has a short form.
      case 11:
      case 1:

        language = ARABIC;
        break;
        
      case 12:
      case 2:

        language = FARSI;
        break;
        
      case 14:

        language = INDONESIAN;
        break;
        
      case 13:
      case 3:

        language = ENGLISH;
        break;
        
      case 15:

        language = FRENCH;
        break;
        
      case 16:

        language = RUSSIAN;
        break;
        
      case 17:

        language = SWAHILI;
        break;
        
      case 18:

        language = MALAY;
        break;
        
      case 19:

        language = URDU;
        break;
        
      case 20:

        language = TURKISH;
        break;
        
      case 21:

        language = AZERBAIJANI;
        break;
        
      case 22:

        language = CHINESE;
        break;
        
      case 23:

        language = GERMAN;
        break;
        
      case 24:

        language = NORWEGIAN;
        break;
        
      case 25:

        language = PASHTO;
        break;
        
      default:
        break;
    }
    
    return language;
  }

  
  public String getIsoCode() {
    
    // Unmatched codes, such as NONE's 0, give an empty string.
    String isoCode = "";
    
    switch (code) {
      
      case 11:
        isoCode = "ar";
        break;
        
      case 12:
        isoCode = "fa";
        break;
        
      case 14:
        isoCode = "id";
        break;

      case 13:
        isoCode = "en";
        break;
        
      case 15:
        isoCode = "fr";
        break;
        
      case 16:
        isoCode = "ru";
        break;
        
      case 17:
        isoCode = "sw";
        break;
        
      case 18:
        isoCode = "ms";
        break;
        
      case 19:
        isoCode = "ur";
        break;
        
      case 20:
        isoCode = "tr";
        break;
        
      case 21:
        isoCode = "az";
        break;
        
      case 22:
        isoCode = "zh";
        break;
        
      case 23:
        isoCode = "de";
        break;
        
      case 24:
        isoCode = "no";
        break;
        
      case 25:
        isoCode = "ps";
        break;
        
      default:
        break;
    }
    
    return isoCode;
  }

  
  public String getDisplayName(final Activity activity) {
    
    String displayName = "";
    
    // Names come from the activity's resources, so they follow its current locale.
    Resources resources = activity.getResources();
    
    switch (code) {
      
      case 11:
        displayName = resources.getString(R.string.ARABIC);
        break;
        
      case 12:
        displayName = resources.getString(R.string.FARSI);
        break;
        
      case 13:
        displayName = resources.getString(R.string.ENGLISH);
        break;
        
      case 14:
        displayName = resources.getString(R.string.INDONESIAN);
        break;
        
      case 15:
        displayName = resources.getString(R.string.FRENCH);
        break;
        
      case 16:
        displayName = resources.getString(R.string.RUSSIAN);
        break;
        
      case 17:
        displayName = resources.getString(R.string.SWAHILI);
        break;
        
      case 18:
        displayName = resources.getString(R.string.MALAY);
        break;
        
      case 19:
        displayName = resources.getString(R.string.URDU);
        break;
        
      case 20:
        displayName = resources.getString(R.string.TURKISH);
        break;
        
      case 21:
        displayName = resources.getString(R.string.AZERBAIJANI);
        break;
        
      case 22:
        displayName = resources.getString(R.string.CHINESE);
        break;
        
      case 23:
        displayName = resources.getString(R.string.GERMAN);
        break;
        
      case 24:
        displayName = resources.getString(R.string.NORWEGIAN);
        break;
        
      case 25:
        displayName = resources.getString(R.string.PASHTO);
        break;
        
      default:
        break;
    }
    
    return displayName;
  }

  
  public static ArrayList<Language> parseList(final String codes_list, final String regex) {
    
    ArrayList<Language> languages = new ArrayList<Language>();
    // An empty string skips the loop below and yields an empty list.
    String[] split = codes_list.split(regex);

    if(TextUtils.isEmpty(codes_list) == false) {
      
      for(String code_str : split) {

        // Each piece is trimmed, then parsed, so "11, 13" with regex "," gives [ARABIC, ENGLISH].
        // A non-numeric or empty piece, as in "11,,13", throws NumberFormatException, and an
        // unknown number becomes ARABIC.
        int code = Integer.parseInt(code_str.trim());
        languages.add(fromCode(code));
      }
    }
    
    return languages;
  }

  
  /**
   * Joins codes with commas, e.g. [ARABIC, ENGLISH] gives "11,13"; an empty list gives "".
   */
  public static String toCodeList(final ArrayList<Language> languages) {
    
    String codes_list = "";
    
    for(Language language : languages) {
      codes_list = codes_list.concat(String.valueOf(language.code)).concat(",");
    }
    
    // Drops the trailing comma; Math.max keeps the end index at 0 rather than -1 when nothing was
    // appended.
    codes_list = codes_list.substring(0, Math.max(0, codes_list.length() - 1));
    return codes_list;
  }
}
