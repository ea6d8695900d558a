/*
 * Null-tolerant wrappers over java.io.File for checking, resolving and deleting paths.
 */
package cn.garbevel.common.utils;

import android.text.TextUtils;

import java.io.File;

/** The file helper. */
public final class FileUtil {

    public static boolean isFileExists(String path) {
        // A null or empty path answers false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getAbsolutePath(File file) {
        return file == null ? null : file.getAbsolutePath();
    }

    public static File getFile(String dir, String name) {
        return dir == null ? null : new File(dir, name);
    }

    public static boolean deleteFile(String path) {
        // File.delete removes only files and empty directories, so a non-empty directory gives
        // false.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }
}
