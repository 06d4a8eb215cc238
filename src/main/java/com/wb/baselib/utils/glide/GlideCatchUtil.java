package com.wb.baselib.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's disk cache.
 */
public class GlideCatchUtil {
    private final Context context;

    private GlideCatchUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideCatchUtil getInstance(Context context) {
        return new GlideCatchUtil(context);
    }

    /** The cache size as text, e.g. "0B", "12.5KB", "3.2MB". */
    public String getCacheSize() {
        double size = size(Glide.getPhotoCacheDir(context));
        String[] units = {"B", "KB", "MB", "GB"};
        int u = 0;
        for (; size >= 1024 && u < units.length - 1; u++) size /= 1024;
        return u == 0 ? (long) size + "B" : String.format(Locale.ROOT, "%.1f%s", size, units[u]);
    }

    /** Clears the disk cache (Glide does it off the main thread; this waits for it). */
    public boolean cleanCatchDisk() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        });
        t.start();
        try {
            t.join();
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private static long size(File f) {
        if (f == null) return 0;
        if (f.isFile()) return f.length();
        long n = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) n += size(c);
        return n;
    }
}
