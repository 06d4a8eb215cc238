// Stand-in for RichText (not served by the registry): puts HTML (via Html.fromHtml, links clickable, images not fetched) or plain text into a TextView.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class RichText {
    private final String source;
    private RichType type = RichType.html;

    private RichText(String source) { this.source = source == null ? "" : source; }

    /** Nothing is cached (no images are downloaded), so there is nothing to set up. */
    public static void initCacheDir(Context context) { }

    public static RichText from(String source) { return new RichText(source); }

    /** Nothing is kept per tag, so there is nothing to release. */
    public static void clear(Object tag) { }

    public RichText type(RichType type) { this.type = type; return this; }

    public void into(TextView textView) {
        if (type == RichType.html) {
            textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            textView.setText(source);
        }
    }
}
