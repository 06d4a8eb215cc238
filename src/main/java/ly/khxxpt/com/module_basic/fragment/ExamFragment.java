/*
 * Shows a web exam page in an embedded web view and answers the page's file inputs with a photo
 * from the camera or the gallery. When the page asks for a file, the chrome client stores the
 * page's callback in one of two fields and shows a bottom dialog. The chosen item requests
 * permissions, then starts the camera or the picker with its own request code. onActivityResult
 * turns the result into a Uri or null and hands it to the stored callback. The array callback
 * first gets images decoded at half size and saved as JPEG files. Each answer sets the callback
 * field back to null.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.nj.baijiayun.lib_bjywebview.BJYX5WebView;
import com.nj.baijiayun.logger.log.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wb.baselib.dialog.CommonBottomDialog;
import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.utils.UserInfoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.utils.FileUtils;

import top.zibin.luban.Luban;

public class ExamFragment extends LazyFragment {

    private BJYX5WebView bjyx5WebView;
    /**
     * The two request codes tell onActivityResult which source produced the result, so they must
     * stay distinct.
     */
    private static final int REQ_TAKE_PHOTO = 16;
    public static final int REQ_SELECT_PHOTO = 8;
    /**
     * The camera's output file. It is created just before the camera starts and read back in
     * onActivityResult, so it must not change while a capture is pending.
     */
    private File mPhotoFile;
    private CommonBottomDialog mTakePhotoDialog;

    /**
     * Only one of these two fields is filled per request: openFileChooser fills the single-Uri one
     * and onShowFileChooser fills the array one.
     */
    private ValueCallback<Uri> mUploadCallBack;
    private ValueCallback<Uri[]> mUploadCallBackL;

    public static ExamFragment newInstance() {
        return new ExamFragment();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set before initView looks up the web view inside it.
        setContentView(R.layout.activity_main_exam);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        bjyx5WebView = (BJYX5WebView) findViewById(R.id.bjy_web_view1);
        bjyx5WebView.initSettings();
        // The login token goes into the page URL as a query after the "#/exam" route.
        String token = UserInfoUtils.getInstance().getUserLoginInfo().getToken();
        bjyx5WebView.getWebView().setWebChromeClient(new WebChromeClient() {


            // These have no @Override: the single-Uri chooser calls them by name, X5 with its own
            // ValueCallback type. They show the picker and keep the callback for onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg
                    , String acceptType
                    , String captrue) {
                showPhotoTakeDialog();
                mUploadCallBack = uploadMsg;
            }

            // The X5 callback is wrapped in the platform ValueCallback so both overloads share the
            // single stored field.
            public void openFileChooser(final com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg
                    , String acceptType
                    , String captrue) {
                openFileChooser(new ValueCallback<Uri>() {
                    @Override
                    public void onReceiveValue(Uri value) {
                        uploadMsg.onReceiveValue(value);
                    }
                }, acceptType, captrue);
            }


            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                showPhotoTakeDialog();
                mUploadCallBackL = filePathCallback;
                // Returning true tells the web view the app will answer filePathCallback itself.
                // The page's input then waits until the callback receives a value.
                return true;
            }
        });
        // The base comes from the "khxxpt.server" system property, or the default when it is
        // unset. For base "B/" and token "abc" the URL is "B/#/exam?token=abc".
        bjyx5WebView.loadUrl(System.getProperty("khxxpt.server", "https://h5.exam-portal.example/") + "#/exam?token=" + token);
    }

    private void showPhotoTakeDialog() {
        // The dialog is built once and reused. Its listeners read the callback fields when
        // clicked, so reshowing it needs no rebuild.
        if (mTakePhotoDialog == null) {
            ArrayList<String> items = new ArrayList<>();
            items.add(getString(R.string.common_take_photo));
            items.add(getString(R.string.common_take_from_album));

            mTakePhotoDialog = new CommonBottomDialog(getContext())
                    .setContents(items)
                    .setOnCancelListener(new CommonBottomDialog.OnCancelListener() {
                        @Override
                        public void onCancelClick() {
                            // Cancel answers with null so the page's input is released.
                            answerUploadWithNull();
                        }
                    })
                    .setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view, String content) {
                            mTakePhotoDialog.dismiss();
                            // The positions follow the order of items above: 0 is take photo, 1 is
                            // pick from the album.
                            if (position == 1) {
                                checkStoragePermission();
                            } else if (position == 0) {
                                checkCameraPermission();
                            }
                        }
                    });
        }
        mTakePhotoDialog.show();
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single Boolean, which is true only if all three permissions are
        // granted.
        rxPermissions.request(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                            // If no camera app can handle the intent, or the image file can't be
                            // created, control falls through to answer null.
                            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                mPhotoFile = null;
                                mPhotoFile = createImageFile();   //新建用来存照片的文件
                                if (mPhotoFile != null) {
                                    // The camera writes the full image to mPhotoFile through a
                                    // FileProvider content Uri. The authority must match a
                                    // provider declared for it.
                                    takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT
                                            , FileProvider
                                                    .getUriForFile(getContext(), "ly.khxxpt.com.newzby.fileprovider", mPhotoFile));
                                    startActivityForResult(takePictureIntent, REQ_TAKE_PHOTO);
                                    // Returning skips the null answer below; the callback stays
                                    // pending until onActivityResult.
                                    return;
                                }
                            }
                        }
                        // This is reached on denial, with no camera app, or when no file could be
                        // created.
                        answerUploadWithNull();
                        mTakePhotoDialog.dismiss();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void checkStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent photoPickerIntent = new Intent();
                            photoPickerIntent.setAction(Intent.ACTION_PICK);
                            photoPickerIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // The picker's result arrives as REQ_SELECT_PHOTO, and the callback
                            // stays pending until then.
                            startActivityForResult(photoPickerIntent, REQ_SELECT_PHOTO);
                        } else {
                            answerUploadWithNull();
                        }
                        mTakePhotoDialog.dismiss();
                    }
                });
    }

    // The array callback is checked first, in the same order as onActivityResult.
    private void answerUploadWithNull() {
        if (mUploadCallBackL != null) {
            mUploadCallBackL.onReceiveValue(null);
            mUploadCallBackL = null;
        } else if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    //创建用来存拍下来的照片的文件
    private File createImageFile() {
        // The timestamp has one-second resolution. createTempFile adds a unique part to the name,
        // so two calls in the same second don't collide.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is an app-specific directory. If it is null, File.createTempFile falls back to the
        // default temporary directory.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File ret = null;
        try {
            ret = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to the superclass.
        boolean handle = (requestCode == REQ_SELECT_PHOTO || requestCode == REQ_TAKE_PHOTO);

        // With no stored callback there is nothing to answer, so the result is dropped.
        if (handle && (mUploadCallBack != null || mUploadCallBackL != null)) {
            //点击input[type=file]后没有选择文件时也会回调这个方法，因此这里需要额外判断，如果没有选择文件，data
            //为null，resultCode为RESULT_CANCELED
            Uri intentData = (resultCode != Activity.RESULT_OK ? null : requestCode == REQ_TAKE_PHOTO ? Uri.fromFile(mPhotoFile) : data == null ? null : data.getData());
            // The array callback is preferred, matching answerUploadWithNull, and it re-reads data
            // itself.
            if (mUploadCallBackL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadCallBack != null) {
                mUploadCallBack.onReceiveValue(intentData);
                mUploadCallBack = null;
            }
        }
    }


    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (mUploadCallBackL == null) {
            return;
        }
        // results stays null for a cancelled result, so the page is told no file was chosen.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_TAKE_PHOTO) {
                //通过拍照获取文件
                Bitmap b = BitmapFactory.decodeFile(mPhotoFile.getAbsolutePath(), getBitmapOption(2));
                // The smaller JPEG overwrites mPhotoFile at the same path. If decoding fails, the
                // full-size file is sent unchanged.
                File result = b == null ? null : saveBitmapFile(b, mPhotoFile);
                if (result != null) {
                    mPhotoFile = result;
                }
                results = new Uri[]{Uri.fromFile(mPhotoFile)};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multiple selection arrives as ClipData. Each item is resolved to a path and
                // downsampled into a new file the same way.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = downsampledCopy(clipData.getItemAt(i).getUri());
                    }
                }
                // When both are present, this single result replaces the ClipData array built
                // above.
                if (dataString != null) {
                    results = new Uri[]{downsampledCopy(Uri.parse(dataString))};
                }
            }
        }
        // The callback is answered once and then cleared, so a later result can't reach it again.
        mUploadCallBackL.onReceiveValue(results);
        mUploadCallBackL = null;
    }


    /**
     * The picked image downsampled into a new file, so the user's own file is never rewritten; the
     * picked uri itself when it has no file path or can't be decoded or saved.
     */
    private Uri downsampledCopy(Uri uri) {
        String path = getRealFilePath(getContext(), uri);
        // Each step yields null when the one before failed, and any null leads back to the picked
        // Uri.
        Bitmap b = path == null ? null : BitmapFactory.decodeFile(new File(path).getAbsolutePath(), getBitmapOption(2));
        File target = b == null ? null : createImageFile();
        File result = target == null ? null : saveBitmapFile(b, target);
        return result == null ? uri : Uri.fromFile(result);
    }

    /**
     * Resolves a Uri to a filesystem path. With no scheme or a file scheme, it is the Uri's path.
     * With a content scheme, it is the DATA column of the first row. Other schemes, no row or no
     * such column give null.
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, and data
                    // stays null.
                    if (index > -1) data = cursor.getString(index);
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }


    /**
     * inSampleSize n keeps every nth pixel in each direction, so 2 keeps a quarter of the pixels.
     */
    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }


    /**
     * Writes the bitmap as JPEG at quality 70 to file's path, replacing what was there. It returns
     * a File for that same path, or null if writing threw an IOException.
     */
    public File saveBitmapFile(Bitmap bitmap, File file) {
        File ret = new File(file.getAbsolutePath());
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(ret));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            ret = null;
        } finally {
            // The finally close also covers the case where writing threw before the close in the
            // try block.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return ret;
    }

    /**
     * The image path comes from the Intent's Uri, or from mPhotoFile if resolving it throws. On
     * the io scheduler the path is first measured, then compressed with Luban. The resulting File
     * is delivered on the main thread.
     */
    private void onPhotoGet(Intent data) {
        String imgPath = null;
        try {
            imgPath = FileUtils.getImg(getContext(), data.getData());
        } catch (Exception e) {
            Logger.e(e.getMessage());
            imgPath = mPhotoFile.getAbsolutePath();
        }

        // observeOn(Schedulers.io()) moves both map steps off the calling thread. just emits the
        // path as soon as it is subscribed.
        Flowable.just(imgPath)
                .observeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {


                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // inJustDecodeBounds fills outWidth and outHeight without allocating
                        // pixels. decodeFile then returns null, and its result is ignored.
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(s, opts);

                        float imgHeight = opts.outHeight;
                        float imgWidth = opts.outWidth;
                        Logger.d("imgWidth:" + imgWidth + "\n" +
                                "imgHeight+:" + imgHeight);

                        return s;
                    }
                })
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String s) throws Exception {

                        // This runs Luban on the source file synchronously on the io thread and
                        // passes on the File it returns.
                        return Luban.with(getContext())
                                .load(new File(s))                     //未压缩文件本地路径
                                .get(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {


                    }
                });


    }


    /**
     * Returns true when the web view went back one page in its history. Returns false so the
     * caller can handle back itself.
     */
    public boolean onBackPress() {

        if (bjyx5WebView.canGoBack()) {
            bjyx5WebView.goBack();
            return true;
        } else {
            return false;
        }

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
