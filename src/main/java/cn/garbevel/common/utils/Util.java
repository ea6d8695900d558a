/*
 * A set of static helpers: null-safe emptiness checks, a process-wide double-click gate, density
 * and screen-size conversions, and clipboard copy. It also covers bitmap encoding to bytes or
 * cache files, recursive folder clearing, count formatting, MIME lookup, id generation and APK
 * install. The only static state is lastClickTime, guarded by the class lock in isFastDoubleClick
 * and reSetLastClickTime, and the atomic materialId counter. Cache folders are resolved through
 * PathUtil.mkCacheFile.
 */
package cn.garbevel.common.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.xlog.PathUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's general helper (collections, clicks, sizes, files, clipboard).
 */
public final class Util {

    /**
     * Elapsed-realtime millis of the last isFastDoubleClick call; it starts at 0.
     */
    private static long lastClickTime;
    /**
     * Seeded with the current time in seconds modulo 100000, times 1000. At a second count ending
     * in 12345 it starts at 12,345,000, so the first id is 12,345,001. The largest seed,
     * 99,999,000, stays within int range.
     */
    private static final AtomicInteger materialId = new AtomicInteger((int) (System.currentTimeMillis() / 1000 % 100000) * 1000);

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /** True for a second click within 500 ms of the one before. */
    public static synchronized boolean isFastDoubleClick() {
        // Elapsed realtime does not follow wall-clock changes, and the non-negative check rejects
        // a stored time ahead of now.
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime >= 0 && now - lastClickTime < 500;
        // Every call records its time, so in a run of taps 300 ms apart, each tap after the first
        // counts as fast.
        lastClickTime = now;
        return fast;
    }

    public static synchronized void reSetLastClickTime() {
        // With 0 stored, the next call is compared against boot time and normally counts as a
        // first click.
        lastClickTime = 0;
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int dpToPx(Context context, float dp) {
        // Same rounding as DisplayUtils.dp2px: 10 dp at density 2.625 gives 26.25 + 0.5, which
        // casts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Point getScreenSize() {
        // Uses the application's metrics; no caller context is involved.
        DisplayMetrics dm = BaseApplication.getInstance().getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static void putStrToClipBoard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value. Recycling must follow compression, since
        // a recycled bitmap cannot be compressed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static String saveBitmapToCache(Context context, Bitmap bitmap, String folder, String name) {
        return saveBitmapToCache(context, bitmap, folder, name, 100);
    }

    /** Saves as JPEG in the cache folder; gives the file path, or null when it cannot be written. */
    public static String saveBitmapToCache(Context context, Bitmap bitmap, String folder, String name, int quality) {
        File dir = PathUtil.mkCacheFile(context, folder);
        // A null folder from PathUtil or a null bitmap ends the call here, before any file is
        // opened.
        if (dir == null || bitmap == null) {
            return null;
        }
        File file = new File(dir, name);
        // Any failure to open or close the file gives null. The name is used as given, so an
        // existing file of that name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static File mkCacheFile(Context context, String folder) {
        return PathUtil.mkCacheFile(context, folder);
    }

    /** Deletes what the folder holds, the folder itself stays. */
    public static void deleteAllFiles(File dir) {
        // listFiles gives null for a non-directory or on an I/O error, and the call then returns
        // without doing anything.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Children are cleared first because File.delete cannot remove a non-empty
                // directory; delete failures are ignored.
                deleteAllFiles(f);
            }
            f.delete();
        }
    }

    /** Counts from 10,000 up read as "1.2万". */
    public static String handleNumberStr(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // One decimal place, with a trailing .0 dropped: 12345 gives 1.2万, 10000 gives 1万, and
        // 19999 rounds to 2.0, giving 2万.
        return String.format("%.1f万", count / 10000.0).replace(".0万", "万");
    }

    public static String getMimeType(File file, int type) {
        String name = file.getName();
        // Takes the extension after the last dot, lowercased, so photo.JPG looks up jpg. A name
        // without a dot looks up the empty string.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            // When the system map has no answer, type 6 selects video/mp4 and every other type
            // selects image/jpeg.
            mime = type == 6 ? "video/mp4" : "image/jpeg";
        }
        return mime;
    }

    public static int generateMaterialId() {
        return materialId.incrementAndGet();
    }

    /** Opens the system installer for the APK; false when it cannot be started. */
    public static boolean install(Activity activity, File apk) {
        try {
            // The authority is the package name plus .fileprovider and must match a manifest
            // provider whose paths cover the APK. Otherwise getUriForFile throws and the method
            // returns false.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // Grants the installer read access to the content URI; NEW_TASK lets it start in its
            // own task.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
