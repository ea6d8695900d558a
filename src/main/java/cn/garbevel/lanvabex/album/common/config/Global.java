/*
 * String constants, nested in MaterialType, used to choose all media, only photos or only videos.
 */
package cn.garbevel.lanvabex.album.common.config;

public class Global {
    public static class MaterialType {
        public static final String ALL = "all";            // 全部
        public static final String PHOTO = "album_photo";  // 照片
        public static final String VIDEO = "video";        // 视频
    }

}
