/*
 * Plugs GlideUtils into the banner library's image loading. Each banner page gets a plain
 * ImageView, filled from a String path with R.drawable.list_qst passed as the fallback image.
 */
package ly.khxxpt.com.module_basic.utils;

import android.content.Context;
import android.widget.ImageView;

import com.wb.baselib.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

import ly.khxxpt.com.module_basic.R;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A path that is not a String, or any other exception in this call, makes it call again
        // with an empty path and the same drawable.
        try {
            GlideUtils.getInstance().setCommonPhoto(imageView, R.drawable.list_qst,context, (String) path,false);
        } catch (Exception e) {
            GlideUtils.getInstance().setCommonPhoto(imageView, R.drawable.list_qst,context, "",false);
        }

    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
