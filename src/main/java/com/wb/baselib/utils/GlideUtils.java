/*
 * Wraps two Glide requests, each using the context passed to that call: a plain load cached on
 * disk, and a bitmap load drawn as a circle. The class holds no state, and its single instance
 * only gives access to the methods.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Image loading with a placeholder (-1 for none).
 */
public class GlideUtils {
    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param centerCrop crop to fill the view, else fit inside it
     */
    public void setCommonPhoto(ImageView view, int placeholder, Context context, String url, boolean centerCrop) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        // -1 means no placeholder. Any other value is used for both the loading image and the
        // error image.
        if (placeholder != -1) request = request.placeholder(placeholder).error(placeholder);
        (centerCrop ? request.centerCrop() : request.fitCenter()).into(view);
    }

    /**
     * A round picture, e.g. an avatar.
     */
    public void setRoundPhoto(final ImageView view, int placeholder, Context context, String url) {
        // The placeholder is passed straight to Glide here, and the disk cache setting is left to
        // Glide's default.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The centre-cropped bitmap is wrapped in a circular drawable before it is
                        // set, rather than being shown directly.
                        RoundedBitmapDrawable round = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        round.setCircular(true);
                        view.setImageDrawable(round);
                    }
                });
    }
}
