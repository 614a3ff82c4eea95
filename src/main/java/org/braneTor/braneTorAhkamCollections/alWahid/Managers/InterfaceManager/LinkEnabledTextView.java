package org.braneTor.braneTorAhkamCollections.alWahid.Managers.InterfaceManager;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringCallback;

public class LinkEnabledTextView extends TextView{
    private Pattern mentionPattern = Pattern.compile("(@[a-zA-Z0-9_]+)");
    private Pattern hashtagPattern = Pattern.compile("(#[a-zA-Z0-9_-]+)");
    private Pattern urlPattern = Pattern.compile("(([Hh][tT][tT][pP][sS]?):\\/\\/[^ ,''>\\]\\)]*[^\\. ,''>\\]\\)])");
    /**
     * Group 1 is the href and group 2 the inner text. The lazy match ends each anchor at the first
     * "</a>", and the anchor may carry no attribute besides href.
     */
    private Pattern alWahidLinkPattern = Pattern.compile("<a\\s+href=\"(alwahid:\\/\\/\\d+\\/\\d+)\">(.*?)</a>");
    
    private SpannableString spannableText;
    
    /**
     * Filled again on every setTextWithLinks call. Each entry's offsets refer to the stripped
     * text.
     */
    public ArrayList<LinkInfo> links = new ArrayList<LinkInfo>();
    
    public LinkEnabledTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    
    public final void setTextWithLinks(String text){
        spannableText = new SpannableString(text);
        // The links of an earlier text do not belong to this one.
        links.clear();
        
        // extractLinks also replaces spannableText with the stripped text. The spans below must go
        // on that text, since the recorded offsets do not fit the original.
        extractLinks(links, spannableText, alWahidLinkPattern);

        for(int i = 0;i < links.size();i++){
            LinkInfo link = links.get(i); 
            new StringBuilder("listOfLinks :: ").append(link.text);
            new StringBuilder("listOfLinks :: ").append(link.text);
            spannableText.setSpan(link.span, link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannableText);
    }
    
    public final class LinkClickableSpan extends ClickableSpan{
        private String url;
        
        public LinkClickableSpan(String url){
            this.url = url;
        }
        
        @Override
        public final void onClick(View widget){
            textLinkClickListener.onResult(url);
        }
    }
    
    /**
     * start is inclusive and end exclusive, both in the stripped text.
     */
    public final class LinkInfo{
        int start;
        int end;
        String text;
        LinkClickableSpan span;
    }
    
    /**
     * Matches run on the original text while each link is cut from the copy, so each original
     * position is shifted back by the characters already removed.
     */
    private final void extractLinks(ArrayList<LinkInfo> arr, SpannableString value, Pattern pattern){
        Matcher matcher = pattern.matcher(value);
        // characters already removed by earlier replacements, since the matcher works on the original text
        int removed = 0;
        
        while(matcher.find()){

            int start = matcher.start() - removed;
            int end = start + matcher.group(2).length();
            // Built by string concatenation, so the new text carries no spans. They are added
            // afterwards in setTextWithLinks.
            value = new SpannableString(value.subSequence(0, start) + matcher.group(2) + value.subSequence(matcher.end() - removed, value.length()));
            spannableText = value;
            
            LinkInfo info = new LinkInfo();
            info.text = matcher.group(2);
            info.span = new LinkClickableSpan(matcher.group(1));
            info.start = start;
            info.end = end;

            arr.add(info);

            removed += (matcher.end() - matcher.start()) - matcher.group(2).length();
        }
    }
    
    StringCallback textLinkClickListener;
    
    public void setOnTextLinkClickListener(StringCallback listener){
        textLinkClickListener = listener;
    }
}
