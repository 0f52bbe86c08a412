/*
 * Stand-in for Luban (top.zibin.luban): compresses images off the main thread and reports on it.
 * Each image larger than the ignoreBy size (KB) is decoded, scaled down by powers of two until its
 * longer side is at most 1280 px, and written as JPEG (quality 60) into the target dir (the app's
 * cache dir by default); smaller images are reported as they are. Not Luban's own scaling rules.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    private static final int MAX_SIDE = 1280;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        ignoreKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /** Compresses each image in turn on a worker thread, reporting each on the main thread. */
    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        final List<String> todo = new ArrayList<>(paths);
        Thread worker = new Thread(() -> {
            for (String path : todo) {
                post(main, () -> listener.onStart());
                try {
                    File file = compress(new File(path), dir);
                    post(main, () -> listener.onSuccess(file));
                } catch (Exception e) {
                    post(main, () -> listener.onError(e));
                }
            }
        }, "luban");
        worker.setDaemon(true);
        worker.start();
    }

    private void post(Handler main, Runnable r) {
        if (listener != null) {
            main.post(r);
        }
    }

    private File compress(File source, File dir) throws IOException {
        if (!source.isFile()) {
            throw new IOException("no image at " + source);
        }
        if (source.length() <= ignoreKb * 1024L) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longer / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The photo's EXIF orientation is not applied here, unlike Luban, which turns a rotated
        // JPEG upright before writing it.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
