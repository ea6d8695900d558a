/*
 * Fixed limits and names for image and video handling: a byte unit, video duration bounds in
 * milliseconds, a maximum file size, a compression folder name and a size below which images are
 * not compressed.
 */
package cn.garbevel.lanvabex.album.common.config;

public class ImageVideoConfig {

    /**
     * 1024 * 1024 = 1,048,576 bytes, one mebibyte.
     */
    public static final long DEFAULT_BYTE_MEGA = 1024 * 1024;

    /**
     * 视频最小时长，单位毫秒. 1 <= time
     */
    public static final long VIDEO_MIN_TIME = 1000;

    /**
     * 60 * 1000 * 30 = 1,800,000 ms, which is 30 minutes; the int product fits before it is
     * widened to long.
     */
    public static final long VIDEO_MAX_TIME = 60 * 1000 * 30;

    /**
     * 最大文件体积 500M.
     */
    public static final long MAX_FILE_SIZE = 500 * 1024 * 1024;

    /**
     * 文件夹
     */
    public static final String IMAGE_COMPRESS_DIRS = "image_compress";

    /**
     * 忽略压缩的图片大小.
     */
    public static final int IGNORE_IMAGE_COMPRESS_SIZE = 512;
}
