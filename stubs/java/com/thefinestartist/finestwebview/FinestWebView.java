// Stand-in for FinestWebView (not served by the registry): opens the url with an ACTION_VIEW intent; styling options are accepted and ignored.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Builder opens the url through an ACTION_VIEW intent in whatever app handles it and ignores every
 * styling option, unlike FinestWebView, which shows the page in its own in-app browser screen with
 * the configured toolbar and progress bar.
 */
public class FinestWebView {
    public static class Builder {
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder titleDefault(String title) { return this; }
        public Builder updateTitleFromHtml(boolean update) { return this; }
        public Builder toolbarScrollFlags(int flags) { return this; }
        public Builder iconDefaultColorRes(int colorRes) { return this; }
        public Builder showIconMenu(boolean show) { return this; }
        public Builder titleSizeRes(int dimenRes) { return this; }
        public Builder webViewJavaScriptEnabled(boolean enabled) { return this; }
        public Builder progressBarHeight(float height) { return this; }
        public Builder progressBarColorRes(int colorRes) { return this; }
        public Builder titleColorRes(int colorRes) { return this; }
        public Builder toolbarColorRes(int colorRes) { return this; }
        public Builder statusBarColorRes(int colorRes) { return this; }
        public Builder backPressToClose(boolean close) { return this; }
        public Builder setCustomAnimations(int enter, int exit, int popEnter, int popExit) { return this; }
        public Builder showUrl(boolean show) { return this; }

        public void show(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("FinestWebView", "no activity can open " + url);
            }
        }
    }
}
