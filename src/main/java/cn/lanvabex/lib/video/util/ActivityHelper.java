package cn.lanvabex.lib.video.util;

import cn.lanvabex.lib.video.edit.bean.ClipInfo;

import java.util.List;

/**
 * Helpers of the editor screens for the screens they open.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** The source files of the clips, comma separated, for the publish screen's "resPaths". */
    public static String toResPaths(List<? extends ClipInfo> clips) {
        StringBuilder paths = new StringBuilder();
        if (clips != null) {
            for (ClipInfo clip : clips) {
                if (paths.length() > 0) {
                    paths.append(',');
                }
                paths.append(clip.getFilePath());
            }
        }
        return paths.toString();
    }

    public static String collectResPaths(List<? extends ClipInfo> clips) {
        return toResPaths(clips);
    }
}
