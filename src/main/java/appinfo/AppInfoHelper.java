/*
 * Reads the app's package version and debuggable flag, and offers small file helpers: video
 * dimensions from metadata, a buffered copy, a delete, and a move that renames or falls back to
 * copy and delete. The version getters call prepare first, which fills the shared static
 * PackageInfo once and then reuses it.
 */
package appinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;

import cn.garbevel.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app-information helper: the installed version, the debug flag, and the file helpers of the
 * video compressor.
 */
public final class AppInfoHelper {

    private static final AppInfoHelper INSTANCE = new AppInfoHelper();
    /**
     * Shared cache filled by prepare; it is never reset, so it keeps its first value for the rest
     * of the process.
     */
    private static PackageInfo packageInfo;

    public static AppInfoHelper getInstance() {
        prepare();
        return INSTANCE;
    }

    /** Reads the package information once. */
    public static void prepare() {
        if (packageInfo == null) {
            try {
                BaseApplication app = BaseApplication.getInstance();
                packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            } catch (Exception e) {
                // On lookup failure an empty PackageInfo is kept, so getVersionName then returns
                // null and getVersionCode returns 0 instead of throwing.
                packageInfo = new PackageInfo();
            }
        }
    }

    public static String getVersionName() {
        prepare();
        return packageInfo.versionName;
    }

    public static int getVersionCode() {
        prepare();
        return packageInfo.versionCode;
    }

    public static String getBuildName() {
        return getVersionName();
    }

    public static int getBuildNumber() {
        return getVersionCode();
    }

    public static boolean isDebug() {
        // Tests the FLAG_DEBUGGABLE bit of the application flags.
        return (BaseApplication.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLogEnabled() {
        return isDebug();
    }

    /** Width and height of a video file. */
    public static int[] getVideoSize(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // If a key is missing, extractMetadata yields null and parseInt throws
            // NumberFormatException, which leaves this method.
            int w = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int h = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return new int[]{w, h};
        } finally {
            // Runs on success and failure alike, so the retriever's native resources are freed.
            retriever.release();
        }
    }

    public static boolean copyFile(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the n bytes just read.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean moveFile(String from, String to) {
        // A plain rename is tried first; if it fails, the file is copied, and because of && the
        // source is deleted only after the copy succeeded.
        return new File(from).renameTo(new File(to)) || (copyFile(from, to) && deleteFile(from));
    }
}
