package cn.lanvabex.lib.video.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import java.util.Collection;

import cn.lanvabex.lib.video.util.CommonDialog.OnDialogClickListener;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoResolution;

/**
 * Small checks and helpers of the video editor: null and empty tests, double taps, the output
 * size for a source file and the one-button notice dialog.
 */
public final class ClipUtils {
    private static final int SHORT_SIDE = 720;
    private static long lastClickTime;

    private ClipUtils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmpty(Object object) {
        return object == null
                || (object instanceof CharSequence && ((CharSequence) object).length() == 0)
                || (object instanceof Collection && ((Collection<?>) object).isEmpty());
    }

    /** True when the view is missing or not attached to a window. */
    public static boolean isInvalid(View view) {
        return view == null || !view.isAttachedToWindow();
    }

    /** True for a second tap within 500 ms of the last one. */
    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /**
     * The output size for a source: its own aspect ratio (after rotation) with the short side at
     * 720, the width a multiple of 4 and the height a multiple of 2. Unknown sources give 720x1280.
     */
    public static NvsVideoResolution getVideoResolution(String path) {
        int width = 0;
        int height = 0;
        NvsStreamingContext context = NvsStreamingContext.getInstance();
        NvsAVFileInfo info = path == null || context == null ? null : context.getAVFileInfo(path);
        if (info != null && info.getVideoStreamDimension(0) != null) {
            NvsSize size = info.getVideoStreamDimension(0);
            boolean rotated = info.getVideoStreamRotation(0) % 2 == 1;
            width = rotated ? size.height : size.width;
            height = rotated ? size.width : size.height;
        } else if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            width = options.outWidth;
            height = options.outHeight;
        }
        if (width <= 0 || height <= 0) {
            width = 9;
            height = 16;
        }
        float scale = (float) SHORT_SIDE / Math.min(width, height);
        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = Math.round(width * scale) / 4 * 4;
        resolution.imageHeight = Math.round(height * scale) / 2 * 2;
        return resolution;
    }

    /** A one-button notice; the button closes it and reaches the listener. */
    public static void showDialog(Context context, String title, String message, String button, OnDialogClickListener listener) {
        CommonDialog dialog = new CommonDialog(context, 1);
        dialog.setCallback(new DialogCallbackImpl(dialog, title, listener, button));
        dialog.show();
        dialog.setFirstTip(message);
    }

    /** Reports an editor error to the log. */
    public static void reportEvent(String page, String type, String name, int code, String tag, String message) {
        cn.garbevel.common.xlog.xLog.e("ClipUtils", tag + ": " + message);
    }
}
