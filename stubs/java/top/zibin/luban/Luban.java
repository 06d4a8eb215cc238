// Stand-in for Luban (not served by the registry): compresses an image to a JPEG (quality 60, longer side at most 1280 px) in the cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    private final Context context;
    private File file;

    private Luban(Context context) { this.context = context; }

    public static Luban with(Context context) { return new Luban(context); }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** Compresses the image at path (the loaded file when path is null) and returns the new file. */
    public File get(String path) throws IOException {
        String src = path != null ? path : file.getPath();
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src, o);
        int longer = Math.max(o.outWidth, o.outHeight), sample = 1;
        while (longer / sample > 1280) sample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(src, o);
        if (bmp == null) throw new IOException("cannot decode image " + src);
        int w = bmp.getWidth(), h = bmp.getHeight(), max = Math.max(w, h);
        if (max > 1280) {
            Bitmap scaled = Bitmap.createScaledBitmap(bmp, w * 1280 / max, h * 1280 / max, true);
            if (scaled != bmp) bmp.recycle();
            bmp = scaled;
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 60, os)) throw new IOException("cannot write " + out);
        } finally {
            bmp.recycle();
        }
        return out;
    }
}
