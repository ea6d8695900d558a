package cn.lanvabex.lib.cover.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the covers made from video frames.
 */
public final class CoverFileUtil {
    private CoverFileUtil() {
    }

    /** A new name for a cover file, relative to the app's files. */
    public static String createCoverFileName() {
        return "cover" + File.separator + "cover_" + System.currentTimeMillis() + ".jpg";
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
