/*
 * Composes a discussion post for the task id from the intent, holding either text or up to three
 * images but not both. A picked or captured image is checked by decoding it, encoded as a Base64
 * JPEG data URI and uploaded through the presenter. The presenter answers with `SuccessImgData`,
 * which adds a thumbnail and stores the returned JSON. Posting sends the trimmed text together
 * with that JSON. On success, `SuccessData` builds a local list item from the text and the
 * logged-in user and returns it under `userInfoBean`, which `CommentListActivity` prepends.
 */
package ly.khxxpt.com.module_task.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.PhoneUtils;
import com.wb.baselib.utils.TimeUtils;
import com.wb.baselib.utils.UserInfoUtils;
import com.wb.baselib.view.TopBarView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_basic.utils.FileUtils;
import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.bean.CommentListData;
import ly.khxxpt.com.module_task.bean.UserInfoBean;
import ly.khxxpt.com.module_task.mvp.contranct.PostTlCommentContranct;
import ly.khxxpt.com.module_task.mvp.presenter.PostTlCommentPresenter;

/**
 * 发表讨论贴页面
 */
public class PostTlCommentActivity extends MvpActivity<PostTlCommentPresenter> implements PostTlCommentContranct.PostTlCommentView {
    private TextView post_comment_tv, tip_tv;
    private EditText post_comment_msg_et;
    private TopBarView post_comment_tb;
    private String taskId;

    private static final int CAMERA_REQUEST = 1;   //拍照
    private static final int GALLERY_REQUEST = 2;   //相册
    /**
     * Has the same value as `CAMERA_REQUEST` but is used only for permission results, which arrive
     * through a separate callback.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 1;

    private List<ImageView> imageViewList;
    private ImageView iv1, iv2, iv3;//三张图片

    private LinearLayout img_ll;
    private ImageView selectImgButton;
    /**
     * The file the camera writes into. It is set before the camera starts, read when the result
     * comes back, and kept across recreation through the saved state.
     */
    private File img = null;

    /**
     * Local paths of the uploaded images. Its size decides when the add button is hidden and
     * whether text is allowed.
     */
    private List<String> imgPaths = new ArrayList<>();

    /**
     * The image JSON from the latest upload, sent with the post. It stays empty when no image was
     * uploaded.
     */
    String mJson = "";
    /**
     * The child index for the next thumbnail, so thumbnails keep their upload order ahead of the
     * layout's existing children.
     */
    int num = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_postcomment_layout);
        taskId = getIntent().getStringExtra("taskId");
        post_comment_tv = getViewById(R.id.post_comment_tv);
        post_comment_msg_et = getViewById(R.id.post_comment_msg_et);
        post_comment_tb = getViewById(R.id.post_comment_tb);
        tip_tv = getViewById(R.id.tips);
        img_ll = (LinearLayout) findViewById(R.id.img_ll);
        iv1 = (ImageView) findViewById(R.id.iv1);
        imageViewList = new ArrayList<>();
        imageViewList.add(iv1);
        imageViewList.add(iv2);
        imageViewList.add(iv3);
        //tip提示添加tip
        ImageSpan imageSpan = new ImageSpan(this, R.drawable.tips);
        SpannableString spannableString = new SpannableString("讨论贴中您可以选择输入文字或者上传图片，不支持同时输入文字和上传图片哦！");
        // Span 0 to 5 draws the tips icon in place of the first five characters of the hint.
        spannableString.setSpan(imageSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tip_tv.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        taskId = getIntent().getStringExtra("taskId");
        // Restores the camera target so a `CAMERA_REQUEST` result can still find the photo if the
        // activity was recreated while the camera was open.
        String imgPath = savedInstanceState.getString("imgPath");
        if (imgPath != null) {
            img = new File(imgPath);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (img != null) {
            outState.putString("imgPath", img.getAbsolutePath());
        }
    }

    @Override
    protected void setListener() {
        // The activity itself handles both clicks, and `onClick` tells them apart by view id.
        post_comment_tv.setOnClickListener(this);
        //上传图片
        iv1.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        post_comment_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "发表");
    }

    @Override
    public void SuccessData() {
        //当有讨论贴，讨论贴为空的情况下，提交发表刷新页面
        showErrorMsg("发表成功！");
        CommentListData taskInfoBean = new CommentListData();
        //拿一些简单的数据模拟用户数据
        taskInfoBean.setCreate_time(TimeUtils.getNewTime());
        // The text is read again here, at success time, so the returned item shows what was
        // posted. For an image-only post this is empty.
        taskInfoBean.setContent(post_comment_msg_et.getText().toString().trim());
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setAvatar(UserInfoUtils.getInstance().getUserLoginInfo().getAvaUrl());
        userInfoBean.setId(UserInfoUtils.getInstance().getUserLoginInfo().getUid());
        userInfoBean.setName(UserInfoUtils.getInstance().getUserLoginInfo().getUserN());
        taskInfoBean.setUser_info(userInfoBean);
        Intent mIntent = new Intent();
        mIntent.putExtra("userInfoBean", taskInfoBean);
        // `RESULT_OK` and the `userInfoBean` key are what `CommentListActivity` checks before
        // prepending the item.
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void SuccessImgData(final String path, String json) {
        showErrorMsg("上传图片成功");
        imgPaths.add(path);
        // Each upload hands the presenter's list of every image so far, so the post carries them all.
        mJson = json;
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previews the local file path, not a server URL.
                PhotoPreviewActivity.previewPhoto(PostTlCommentActivity.this, path);
            }
        });
        // A 100dp square thumbnail with 10dp margins on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(PhoneUtils.dip2px(this, 100), PhoneUtils.dip2px(this, 100));
        layoutParams.leftMargin = PhoneUtils.dip2px(this, 10);
        layoutParams.rightMargin = PhoneUtils.dip2px(this, 10);
        imageView.setLayoutParams(layoutParams);
        img_ll.addView(imageView, num++);
        GlideUtils.getInstance().setCommonPhoto(imageView, -1, this, path, false);
        // With three images the add button is hidden; removing nothing here means the count only
        // grows.
        if (imgPaths.size() == 3) {
            iv1.setVisibility(View.GONE);
        } else {
            iv1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);

    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }


    @Override
    protected PostTlCommentPresenter onCreatePresenter() {
        return new PostTlCommentPresenter(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // `String.valueOf` never yields null, so only the empty check matters below.
        String text = String.valueOf(post_comment_msg_et.getText());

        Log.d("postlog", post_comment_msg_et.getText().toString());
        if (v.getId() == R.id.post_comment_tv) {
            Log.d("postlog json = ", mJson);
            // The text is checked untrimmed, so whitespace alone blocks posting with images even
            // though the trimmed text would be empty. Example: "  " plus one image shows the
            // toast.
            if (imgPaths.size() > 0 && text != null && !"".equals(text)) {
                Toast.makeText(this, "文字和图片只能上传一种", Toast.LENGTH_LONG).show();
                Log.d("postlog json = ", mJson);
            } else {
                // With neither text nor images, the request still goes to the presenter.
                mPresenter.postComment(taskId, post_comment_msg_et.getText().toString().trim(), mJson);
            }
        }
        if (v.getId() == R.id.iv1) {
            // Images can only be added while the text box is empty.
            if (text != null && !"".equals(text)) {
                Toast.makeText(this, "文字和图片只能上传一种", Toast.LENGTH_LONG).show();
            } else {
                // `openCamera` turns true only after a grant in this instance, so until then each
                // tap asks for permissions and the chooser opens from the grant callback.
                if (openCamera) {
                    openXc();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA);
                }
            }
        }
    }

    /**
     * 拍照或从相册选图后图片处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    // `img` was set when the camera was chosen or restored from saved state.
                    String imgUrl1 = img.getAbsolutePath();
                    // Decoding acts as a validity check; a file that is not an image stops here
                    // with no upload.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgUrl1);
                    if (bitmap == null) {
                        showErrorMsg("图片路径不合法！");
                        break;
                    }
                    String encode = file2Base64(imgUrl1);
                    String string = Bitmap2StrByBase64(bitmap);
                    // The camera path sends the raw file bytes under a JPEG data URI prefix.
                    String encodeData="data:image/jpeg;base64,"+encode;
                    mPresenter.postCommentImage(encodeData, imgUrl1);
                }
                break;
            case GALLERY_REQUEST:
                if (resultCode == RESULT_OK) {
                    // The gallery returns a content URI, which `FileUtils` resolves to a file path
                    // for decoding.
                    String imgUrl = FileUtils.getImg(this, data.getData());
                    Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
                    if (bitmap == null) {
                        showErrorMsg("图片路径不合法！");
                        break;
                    }
                    String encode = file2Base64(imgUrl);
                    String string = Bitmap2StrByBase64(bitmap);
                    // The gallery path sends the bitmap re-encoded as a JPEG at quality 100, not
                    // the original file bytes.
                    String encodeData="data:image/jpeg;base64,"+string;
                    Log.d("postlog11sssssss = ", encodeData);
                    mPresenter.postCommentImage(encodeData, imgUrl);
                }
                break;

        }
    }

    private boolean openCamera;

    private void openXc() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        // Position 0 is the camera and position 1 the gallery, in list order.
        StyledDialog.buildIosSingleChoose(list, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 0:
                        // The file is created and stored in `img` before the camera starts,
                        // because the result only reports success and not the path.
                        img = FileUtils.createImageFile(PostTlCommentActivity.this);
                        Intent captureFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            captureFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(PostTlCommentActivity.this, "ly.khxxpt.com.newzby.fileprovider", img));
                        } else {
                            captureFromCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
                        }
                        startActivityForResult(captureFromCamera, CAMERA_REQUEST);
                        break;
                    case 1:
                        //从相册选择图片
                        Intent gallaryFlow = new Intent(Intent.ACTION_PICK, null);
                        gallaryFlow.setType("image/*");
                        startActivityForResult(gallaryFlow, GALLERY_REQUEST);
                        break;
                }
            }
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for CAMERA, is checked; the storage results do not affect opening
        // the chooser.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera = true;
            openXc();
        }
    }

    //文件转base64
    public static String file2Base64(String filePath) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 1 KB chunks into memory, so the whole file and its Base64 form are held at
        // once.
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = bos.toByteArray();
        return new String(Base64.encode(bytes, Base64.NO_WRAP));
    }

    //图片转base64
    public String Bitmap2StrByBase64(Bitmap bit){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail but can produce output larger than the source file.
        bit.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

}
