/*
 * Resolves the app's cache and file root directories and builds cache subfolders under them. The
 * two private helpers use the app-specific external directory when external storage is mounted and
 * the internal one otherwise. The public root getters turn that into an absolute path ending in a
 * separator, or "" when there is no context or no directory. mkCacheFile builds on the cache root,
 * and the instance method getAppCacheDir calls it with the application singleton as context.
 */
package cn.garbevel.common.xlog;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 路径工具类
 */

public class PathUtil {
    /**
     * 获取缓存根路径.
     *
     * @param context 一般使用当前的application.
     * @return 缓存根路径.
     */
    public static String getCacheRoot(Context context) {
        if (context == null) {
            return "";
        }

        File folderPath = getRootCachePath(context);
        if (folderPath != null) {
            // The trailing separator lets callers append a name directly, e.g. root
            // "/data/.../cache/" plus "log".
            return folderPath.getAbsolutePath() + File.separator;
        }

        return "";
    }

    /**
     * 获取本地文件根路径.
     *
     * @param context 一般使用当前的application.
     * @return 本地根路径.
     */
    public static String getFileRoot(Context context) {
        if (context == null) {
            return "";
        }

        File folderPath = getRootFilePath(context);
        if (folderPath != null) {
            return folderPath.getAbsolutePath() + File.separator;
        }

        return "";
    }

    /**
     * 获取对应大类缓存路径.
     */
    private static File getRootCachePath(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, which
        // getCacheRoot turns into "".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return context.getApplicationContext().getExternalCacheDir();
        } else {
            return context.getApplicationContext().getCacheDir();
        }
    }

    /**
     * 获取对应大类本地路径.
     */
    private static File getRootFilePath(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return context.getApplicationContext().getExternalFilesDir("");
        } else {
            return context.getApplicationContext().getFilesDir();
        }
    }

    /**
     * 通过路径创建File(如果文件夹不存在创建好文件夹)
     */
    public static File mkCacheFile(Context context, String folderName) {
        String rootCache = getCacheRoot(context);
        // An empty root means no context or no directory, so callers must handle a null folder.
        if (TextUtils.isEmpty(rootCache)) {
            return null;
        }

        File folder = new File(rootCache, folderName);

        // mkdirs also creates missing parents; its boolean result is ignored, so the File is
        // returned either way.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        return folder;
    }

    public static PathUtil getInternal() {
        return new PathUtil();
    }

    /** The app's cache folder dir, made if missing. */
    public File getAppCacheDir(String dir) {
        // Uses the application singleton as context, so it works without an Activity at hand.
        return mkCacheFile(cn.garbevel.common.base.BaseApplication.getInstance(), dir);
    }
}
