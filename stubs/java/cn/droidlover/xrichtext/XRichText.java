// Stand-in for XRichText (not served by the registry): a TextView showing HTML; each <img> becomes a grey placeholder sized by Callback.onFix (images are not fetched), image and link taps go to the Callback.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRichText extends TextView {
    private Callback callback;

    public XRichText(Context context) { this(context, null); }

    public XRichText(Context context, AttributeSet attrs) { super(context, attrs); }

    public XRichText callback(Callback callback) { this.callback = callback; return this; }

    public void text(String html) {
        final List<String> urls = new ArrayList<>();
        Html.ImageGetter getter = source -> {
            ImageHolder holder = new ImageHolder(source);
            urls.add(source);
            if (callback != null) callback.onFix(holder);
            // When onFix leaves width or height at zero, the placeholder falls back to 48 dp per
            // side.
            int size = Math.round(48 * getResources().getDisplayMetrics().density);
            ColorDrawable d = new ColorDrawable(0xFFE0E0E0);
            d.setBounds(0, 0, holder.getWidth() > 0 ? holder.getWidth() : size, holder.getHeight() > 0 ? holder.getHeight() : size);
            return d;
        };
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, getter, null));
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int index = i;
            text.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) { if (callback != null) callback.onImageClick(urls, index); }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link), end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new URLSpan(link.getURL()) {
                @Override public void onClick(View widget) {
                    if (callback == null || !callback.onLinkClick(getURL())) super.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface Callback {
        /** Lets the caller adjust an image's size and alignment before it is laid out. */
        void onFix(ImageHolder holder);

        void onImageClick(List<String> urlList, int position);

        /** Return true when handled; false opens the link normally. */
        boolean onLinkClick(String url);
    }

    public enum Style { LEFT, CENTER, RIGHT }

    public static class ImageHolder {
        private final String src;
        private int width, height;
        private Style style = Style.CENTER;

        public ImageHolder(String src) { this.src = src; }

        public String getSrc() { return src; }
        public int getWidth() { return width; }
        public void setWidth(int width) { this.width = width; }
        public int getHeight() { return height; }
        public void setHeight(int height) { this.height = height; }
        /**
         * The style is stored but never read in this stub, so it does not align the image as it
         * does in XRichText.
         */
        public void setStyle(Style style) { this.style = style; }
    }
}
