/*
 * Maps a Category to a localized display title and, together with a Language, to the string code
 * used for that category's articles. Both methods build their result in a switch and fall back to
 * the empty string when no case sets it, so callers get "" rather than null for an unmapped pair.
 * Arabic, Farsi and English have codes for all five categories; the other listed languages have a
 * code only for ACTIVITIES.
 */
package unnamed;

import android.content.Context;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

public final class CategoryHelper
{
    public enum Category
    {
        /**
         * Both methods switch on these constants; a new constant gets no title and no code, only
         * "", until a case is added for it.
         */
        FATWA, ISTEFTA, REQUMENDATION, MANASEK_HAJ, ACTIVITIES
    }

    /**
     * Public, static and not final, so any code can reassign it, and every reader sees the current
     * value.
     */
    public static String    favoritesDbName     = "Favorites";

    /**
     * A null category throws NullPointerException at the switch.
     */
    public static String getCategoryTitle(Context context,
            Category category)
    {
        String result = "";

        // ACTIVITIES has no case here, so its title is the empty string.
        switch (category)
        {
            case FATWA:
                result = context.getResources().getString(R.string.cat_infatwa);
                break;
            case ISTEFTA:
                result = context.getResources().getString(R.string.cat_inistefta);
                break;
            case MANASEK_HAJ:
                result = context.getResources().getString(R.string.cat_inmanasek);
                break;
            case REQUMENDATION:
                result = context.getResources().getString(R.string.cat_inrequmendation);
                break;
        }
        
        return result;
    }

    /**
     * Languages are compared by identity in an if-else chain, so a null language, or any language
     * missing from the chain, returns "". Example: FARSI with MANASEK_HAJ enters the second branch
     * and returns "1259_6". A null category throws NullPointerException only when the language
     * matches a branch, because otherwise no switch is reached.
     */
    public static String getArticleCode(Category category,
            Language language)
    {
        String result = "";

        // Arabic codes are 1159, 1160 and 1161, with 1159 plus a "_6" suffix for MANASEK_HAJ.
        // Farsi and English repeat this layout with 12 and 13 in place of 11.
        if (language == Language.ARABIC)
        {
            switch (category)
            {
                case FATWA:
                    result = "1159";
                    break;
                case ISTEFTA:
                    result = "1160";
                    break;
                case MANASEK_HAJ:
                    result = "1159_6";
                    break;
                case REQUMENDATION:
                    result = "1161";
                    break;
                // The activities code number rises by one per language in this chain, from 11 for
                // Arabic up to 25 for Pashto.
                case ACTIVITIES:
                    result = "activities-11";
                    break;
            }
        }
        else if (language == Language.FARSI)
        {
            // Same five mappings as Arabic, with 12 as the leading digits.
            switch (category)
            {
                case FATWA:
                    result = "1259";
                    break;
                case ISTEFTA:
                    result = "1260";
                    break;
                case MANASEK_HAJ:
                    result = "1259_6";
                    break;
                case REQUMENDATION:
                    result = "1261";
                    break;
                case ACTIVITIES:
                    result = "activities-12";
                    break;
            }
        }
        else if (language == Language.ENGLISH)
        {
            // Same pattern with 13; the default case is never reached while Category has only
            // these five constants.
            switch (category)
            {
                case FATWA:
                    result = "1359";
                    break;
                case ISTEFTA:
                    result = "1360";
                    break;
                case MANASEK_HAJ:
                    result = "1359_6";
                    break;
                case REQUMENDATION:
                    result = "1361";
                    break;
                case ACTIVITIES:
                    result = "activities-13";
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.INDONESIAN)
        {
            // From here on, each language maps only ACTIVITIES; every other category breaks out
            // and leaves "" as the result.
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-14";
                    break;
                // Listing the other categories with bare breaks has the same effect as the
                // default: the result stays "".
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.FRENCH)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-15";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.RUSSIAN)
        {
            // Same shape as the branches above it: a code for ACTIVITIES and "" for every other
            // category.
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-16";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.SWAHILI)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-17";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.MALAY)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-18";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.URDU)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-19";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.TURKISH)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-20";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.AZERBAIJANI)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-21";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.CHINESE)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-22";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.GERMAN)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-23";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language == Language.NORWEGIAN)
        {
            switch (category)
            {
                case ACTIVITIES:
                    result = "activities-24";
                    break;
                case FATWA:
                    break;
                case ISTEFTA:
                    break;
                case MANASEK_HAJ:
                    break;
                case REQUMENDATION:
                    break;
                default:
                    break;
            }
        }
        else if (language==Language.PASHTO)
        {
            switch (category) 
            { 
                case ACTIVITIES: result = "activities-25"; break; 
                case FATWA: break; 
                case ISTEFTA: break; 
                case MANASEK_HAJ: break; 
                case REQUMENDATION: break; 
                default: break;
            }
        }
        // Every path reaches here; the result is "" unless a case above assigned it.
        return result;
    }
}
