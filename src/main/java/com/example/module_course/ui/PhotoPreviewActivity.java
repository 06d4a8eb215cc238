/*
 * Shows one photo full screen. previewPhoto starts the activity with the photo address in the
 * photo_url extra, and processLogic loads that address into im_preview with Glide. onCreate runs
 * initView, processLogic and setListener in that order. So the layout and views exist before the
 * image loads and before the back button gets its finishing listener.
 */
package com.example.module_course.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.wb.baselib.base.BaseActivity;

import ly.khxxpt.com.module_course.R;

public class PhotoPreviewActivity extends BaseActivity {
    public static final String EXTRA_PHOTO_URL = "photo_url";//照片地址

    private ImageView photoView;
    private ImageView backView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        processLogic(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_activity_photo_preview);
        photoView = findViewById(R.id.im_preview);
        backView=findViewById(R.id.class_info_back);
    }

    @Override
    protected void setListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String photoPath = getIntent().getStringExtra(EXTRA_PHOTO_URL);
        // dontAnimate makes Glide show the loaded image without a transition.
        Glide.with(this).load(photoPath).dontAnimate().into(photoView);
    }

    /**
     * 照片浏览
     *
     * @param context
     * @param photoPath
     */
    public static void previewPhoto(Activity context, String photoPath) {
        // The caller's Activity is used as the context, so the preview opens in the caller's task.
        Intent i = new Intent(context, PhotoPreviewActivity.class);
        i.putExtra(EXTRA_PHOTO_URL, photoPath);
        context.startActivity(i);
    }
}
