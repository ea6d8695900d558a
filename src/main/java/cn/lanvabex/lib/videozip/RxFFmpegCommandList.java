package cn.lanvabex.lib.videozip;

import java.util.ArrayList;

/** Stands in for the missing cn.lanvabex.lib.videozip.RxFFmpegCommandList: the arguments of an ffmpeg command, in order. */
public class RxFFmpegCommandList extends ArrayList<String> {
}
