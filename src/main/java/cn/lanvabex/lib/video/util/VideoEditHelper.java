package cn.lanvabex.lib.video.util;

import cn.lanvabex.lib.video.edit.util.ClipListUtil;

/**
 * Prepares the shared timeline data for a new editor: the main track exists before the editor
 * reads it.
 */
public class VideoEditHelper {
    public VideoEditHelper() {
        ClipListUtil.getMainTrack();
    }
}
