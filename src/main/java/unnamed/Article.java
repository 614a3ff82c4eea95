/*
 * Holds the fields of one article and builds one from JSON, where only the title, text and summary
 * get filled.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * Represents an article / news item used by the app.
 */
public final class Article {

    public int id;
    public String title;
    public String dateText;
    public String text;
    public String summary;
    public String length;
    public Date date;
    public ArrayList<Integer> audioSizes;
    public ArrayList<NewsItem> relatedMedia;
    public ArrayList<NewsItem> relatedNews;
    public ArrayList<Integer> videoSizes;
    public ArrayList<Language> subtitleLanguages;
    public ArrayList<Language> detailLanguages;
    public Pair<Integer, String> place;
    public enum MediaType { AUDIO, VIDEO }
    public enum Priority { NONE, LOW, MEDIUM, HIGHT }

    /**
     * Reads the Title, Text and Summary keys with optString, which gives an empty string for a
     * missing key, and leaves every other field at null or 0. If reading throws, as with a null
     * obj, the trace is printed and the article built so far is still returned.
     */
    public static Article fromJson(JSONObject obj) {
        Article news = null;
        try {
            news = new Article();
            news.title = obj.optString("Title");
            news.text = obj.optString("Text");
            news.summary = obj.optString("Summary");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return news;
    }
}
