/*
 * String constants for one experiment: its name and three variant codes.
 */
package cn.garbevel.lanvabex.album.bean;

public class VideoAbTest {
    /**
     * 视频压缩的AB实验
     * VideoAbTestName:视频压缩的AndroidAB实验的名称
     */
    public static final String VideoAbTestName = "video_compression_switch";
    /**
     * The codes do not follow declaration order, since FFMPEG is a2, so compare against the
     * constants rather than by position.
     */
    public static final String FFMPEG          = "a2";
    public static final String VIDEOPROCESSOR   = "a1";
    public static final String ORIGINAL        = "a3";
}
