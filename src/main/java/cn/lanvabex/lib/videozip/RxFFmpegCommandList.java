package cn.lanvabex.lib.videozip;

import java.util.ArrayList;

/** The arguments of an ffmpeg command, in order. */
public class RxFFmpegCommandList extends ArrayList<String> {
}
