/*
 * A clickable text span with no underline that, when tapped, opens NativeWebViewActivity with the
 * content and title strings it was given.
 */
package ly.khxxpt.com.module_basic.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.wb.baselib.activity.NativeWebViewActivity;

public class MyClickableSpan extends ClickableSpan {

    private Context context;
    private String content;
    private String titleRes;

    public MyClickableSpan(Context context, String content, String titleRes){
        this.context = context;
        this.content = content;
        this.titleRes = titleRes;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The cast needs the Context passed to the constructor to be an Activity, otherwise it
        // throws ClassCastException.
        NativeWebViewActivity.start((Activity) context, content, titleRes);
    }
}
