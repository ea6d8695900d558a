/*
 * Static helpers for the collect library: the wall-clock time in milliseconds, a device id taken
 * from Util.getDevicesId, a null-or-empty collection check, recursive file deletion and hiding the
 * soft keyboard.
 */
package cn.lanvabex.lib.collect.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.garbevel.library.net.utils.Util;

import java.io.File;
import java.util.Collection;

/**
 * Small helpers of the collect library.
 */
public final class CommonUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getDeviceUuid() {
        return Util.getDevicesId();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so only folders recurse;
        // children go first because a folder must be empty before its own delete can succeed.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
