/*
 * Builds file locations inside the app's internal cache and renders a FrameLayout into a bitmap.
 * createTempImageFile places a random UUID .jpg under Temp inside the Components/coverModule cache
 * dir. getTempDir returns a separate top-level Temp cache dir, so the two Temp folders are not the
 * same place. snapshotLayout draws the layout at its current size into a bitmap that uses the
 * shared config.
 */
package media.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import cn.garbevel.common.utils.FileUtil;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.xlog.xLog;

import java.io.File;
import java.util.UUID;

public final class MediaCacheUtil {
    public static final int DEFAULT_TYPE = 0;
    private static final String COMPONENTS_DIR = "Components" + File.separator;
    private static final String COVER_DIR = "coverModule" + File.separator;
    private static final String TEMP_DIR = "Temp" + File.separator;
    /**
     * RGB_565 has no alpha channel and uses two bytes per pixel, so a 1080x1920 layout needs about
     * 4 MB.
     */
    private static Bitmap.Config snapshotConfig = Bitmap.Config.RGB_565;

    public static File createTempImageFile() {
        return getComponentFile(TEMP_DIR + (UUID.randomUUID().toString() + ".jpg"));
    }

    public static File getComponentFile(String fileName) {
        return FileUtil.getFile(FileUtil.getAbsolutePath(PathUtil.getInternal().getAppCacheDir(COMPONENTS_DIR + COVER_DIR)), fileName);
    }

    public static File getTempDir() {
        return PathUtil.getInternal().getAppCacheDir(TEMP_DIR);
    }

    public static Bitmap snapshotLayout(FrameLayout frameLayout) {
        FrameLayout viewGroup = frameLayout;
        Bitmap.Config config = snapshotConfig;
        // A null layout or a null config yields null without trying to draw.
        if (viewGroup != null) {
            if (config == null) {
                return null;
            }
            try {
                // createBitmap throws when the width or height is zero, as with a layout that has
                // not been measured yet. The catch below then turns this into a null result.
                Bitmap bitmap = Bitmap.createBitmap(viewGroup.getWidth(), viewGroup.getHeight(), config);
                Canvas canvas = new Canvas(bitmap);
                // Clears to transparent black, which shows as opaque black because RGB_565 stores
                // no alpha.
                canvas.drawColor(0);
                viewGroup.layout(viewGroup.getLeft(), viewGroup.getTop(), viewGroup.getRight(), viewGroup.getBottom());
                viewGroup.draw(canvas);
                return bitmap;
            } catch (Exception exception) {
                xLog.d("a", exception.getMessage());
            }
            return null;
        }
        return null;
    }
}
