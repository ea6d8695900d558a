package cn.lanvabex.lib.cover.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import media.cache.MediaCacheUtil;

/**
 * Files of the covers made from video frames.
 */
public final class CoverFileUtil {
    private CoverFileUtil() {
    }

    /** A new cover file in the cover module's cache folder, named by the time. */
    public static File createCoverFileName() {
        return MediaCacheUtil.getComponentFile("cover_" + System.currentTimeMillis() + ".jpg");
    }

    /** Writes the frame as a JPEG; false when there is no frame or it cannot be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
