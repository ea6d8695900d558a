/*
 * Compresses a bitmap into a file in a chosen format and quality, creating the parent folders
 * first.
 */
package cn.garbevel.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes bitmaps to files. */
public class ImageUtil {

    public static boolean saveBitmapToSDCard(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            // If the folders cannot be made, opening the stream below throws
            // FileNotFoundException, an IOException, and the method returns false.
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Returns compress's own result. A failure to open, write or close the stream gives
            // false instead.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmapToSDCardJPEG(Bitmap bitmap, String path, int quality) {
        return saveBitmapToSDCard(bitmap, path, Bitmap.CompressFormat.JPEG, quality);
    }
}
