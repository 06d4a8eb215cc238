package com.example.module_course.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded file to an app that can show it.
 */
public class FileHelper {
    /**
     * The type comes from the extension of name (the file's own name or url, as a downloaded copy
     * at path may have none); without one any viewer may take it.
     */
    public static void openFileByOtherApp(String path, String name, Activity activity) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(name);
        String type = ext.isEmpty() ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type == null ? "*/*" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
