/*
 * Opens a full-screen, tappable photo viewer for a single image URL passed in the intent.
 * `previewPhoto` starts it with the URL under `EXTRA_PHOTO_URL`. `processLogic` first shows a
 * placeholder through `GlideUtils`, then loads the image at full resolution straight into the
 * `PhotoView`. Tapping the photo closes the screen.
 */
package ly.khxxpt.com.module_task.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.utils.GlideUtils;

import javax.annotation.Nullable;

import ly.khxxpt.com.module_task.R;

public class PhotoPreviewActivity extends BaseActivity{

    /**
     * The intent extra key that `previewPhoto` writes and `processLogic` reads.
     */
    public static final String EXTRA_PHOTO_URL = "photo_url";
    private PhotoView photoView;
    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        // `initView` runs before `processLogic` because the image load targets the `PhotoView`
        // that `initView` looks up.
        super.onCreate(arg0);
        initView(arg0);
        processLogic(arg0);
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.basic_activity_photo_preview);
        photoView = (PhotoView) findViewById(R.id.photo_view);
        photoView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String photoUrl = getIntent().getStringExtra(EXTRA_PHOTO_URL);
        // Sets the `zw_img` placeholder, which the full-size drawable below replaces once it is
        // ready.
        GlideUtils.getInstance().setCommonPhoto(photoView, R.drawable.zw_img,this,photoUrl,false);
        // `SIZE_ORIGINAL` keeps the image at its full resolution so zooming stays sharp. The
        // `SimpleTarget` puts the finished drawable on the view itself instead of letting Glide
        // size it to the view.
        Glide.with(this).load(photoUrl).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).dontAnimate()

                .into(new SimpleTarget<GlideDrawable>() {

                      @Override
                      public void onResourceReady(GlideDrawable resource,
                                                  GlideAnimation<? super GlideDrawable> glideAnimation) {
                          photoView.setImageDrawable(resource);
                      }

                  }
                );

    }


    /**
     * Starts the viewer from any activity. The URL can be remote or a local file path, as the post
     * editor passes its own upload paths.
     */
    public static void previewPhoto(Activity activity, String photoUrl) {

        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra(PhotoPreviewActivity.EXTRA_PHOTO_URL, photoUrl);
        activity.startActivity(intent);
    }

}
