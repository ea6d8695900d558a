/*
 * Copies a local file into shared MediaStore storage on Android Q and later and returns the
 * content Uri of the new entry. The caller picks the target collection through MediaType, which
 * also fixes the MIME type. A MediaStore row is inserted first, and its output stream is then
 * filled from the source file. If no stream opens, the row is deleted and null is returned. If
 * copying throws an IOException, the row is deleted, the error is sent to the crash reporter and
 * logged only in debug builds, and null is returned.
 */
package cn.garbevel.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.garbevel.common.base.BaseApplication;

import com.tencent.bugly.crashreport.CrashReport;

import appinfo.AppInfoHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AndroidQMediaUtils {
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri copyMediaToExternalStorage(String sourceFile, String fileName, MediaType mediaType, String description, String pathVideo) {

        File file = new File(sourceFile);
        // A missing path or a directory returns null before any MediaStore row is created.
        if (file.isDirectory() || !file.exists()) return null;

        FileInputStream fis = null;
        OutputStream fos = null;
        Uri uri = null;

        try {
            fis = new FileInputStream(file);

            ContentValues values = new ContentValues();
            ContentResolver resolver = BaseApplication.getInstance().getContentResolver();

            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.DESCRIPTION, description);

            // When pathVideo is empty the RELATIVE_PATH column is left unset, so the platform
            // chooses the location inside the collection.
            if (!TextUtils.isEmpty(pathVideo))
                values.put(MediaStore.Images.Media.RELATIVE_PATH, pathVideo);

            // The Images column constants share their names with the Video and Downloads columns,
            // so one ContentValues serves all three collections.
            if (mediaType == MediaType.VIDEO) {
                values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            } else if (mediaType == MediaType.IMAGE) {
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else if (mediaType == MediaType.DOWNLOAD) {
                values.put(MediaStore.Images.Media.MIME_TYPE, "text/plain");
                uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            }

            // A null mediaType matches no branch and leaves uri null, so it returns null here, the
            // same as a failed insert.
            if (uri == null)
                return null;

            fos = resolver.openOutputStream(uri);

            // Delete the inserted row so that no empty entry is left behind when no stream can be
            // opened.
            if (fos == null) {
                resolver.delete(uri, null, null);
                return null;
            }

            byte[] buffer = new byte[8192];
            int len;
            while ((len = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fis.close();
            fos.close();
            return uri;
        } catch (IOException e) {
            CrashReport.postCatchedException(new RuntimeException( "copy file error", e));
            // Remove the partly written entry; uri is still null if the failure happened before
            // the insert.
            if (uri != null)
                BaseApplication.getInstance().getContentResolver().delete(uri, null, null);
            if (AppInfoHelper.isDebug())
                Log.e("MediaQUtils", e.getMessage());
        } finally {
            try {
                if (fis != null)
                    fis.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                if (AppInfoHelper.isDebug())
                    Log.e("MediaQUtils", e.getMessage());
            }
        }

        // Reached only after an IOException; every normal path returns inside the try block.
        return null;
    }


    public enum MediaType {
        IMAGE,
        VIDEO,
        DOWNLOAD;
    }
}
