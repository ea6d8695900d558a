/*
 * Compresses a local video to a requested resolution and writes it as localId.mp4 in outputDir. It
 * returns that path, or an empty string when application is null or processing throws. The
 * requested sides are rounded up to even numbers and arranged so that a landscape or portrait
 * source keeps its orientation, as read by getVideoOrientation, while an unknown or square source
 * gets the request as given. Type 0 encodes through VideoProcessor into a temporary file that is
 * then copied or moved into place. Any other type builds ffmpeg arguments with
 * buildCompressCommand and runs them through FfmpegShell.
 */
package video;

import android.util.Log;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.xlog.XngLogger;
import cn.lanvabex.lib.videozip.RxFFmpegCommandList;

import com.hw.videoprocessor.VideoProcessor;

import app.ffmpeg.FfmpegShell;
import appinfo.AppInfoHelper;

import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;

public final class VideoCompressHelper {

    static {
        Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{2})");
        Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})");
    }

    // 1 = horizontal, 0 = vertical, -1 = square or unknown
    private static int getVideoOrientation(String str) {
        // Width and height come from AppInfoHelper.getVideoSize; equal sides and any exception
        // both yield -1, which compressVideo treats as keeping the request as given.
        try {
            int[] videoSize = AppInfoHelper.getVideoSize(str);
            int width = videoSize[0];
            int height = videoSize[1];
            if (width > height) {
                XngLogger.i("VideoComPressHelp", String.format("getVideoDirectionForIso %s: 方向为:HORIZONTAL", str));
                return 1;
            }
            if (width < height) {
                XngLogger.i("VideoComPressHelp", String.format("getVideoDirectionForIso %s: 方向为:VERTICAL", str));
                return 0;
            }
            XngLogger.i("VideoComPressHelp", String.format("getVideoDirectionForIso is empty"));
            return -1;
        } catch (Exception e10) {
            XngLogger.e("VideoComPressHelp", String.format("getVideoDirectionForIso %s: error:%s", str, e10.toString()));
            return -1;
        }
    }

    /**
     * Produces the ffmpeg arguments: the input, -s WIDTHxHEIGHT scaling, the superfast preset and
     * faststart, which puts the moov index at the file start. For example 1280 and 722 give -s
     * 1280x722.
     */
    private static String[] buildCompressCommand(int width, int height, String inputPath, String outputPath) {
        String strA = String.format("%dx%d", Integer.valueOf(width), Integer.valueOf(height));
        RxFFmpegCommandList rxFFmpegCommandList = new RxFFmpegCommandList();
        rxFFmpegCommandList.add("-i");
        rxFFmpegCommandList.add(inputPath);
        rxFFmpegCommandList.add("-s");
        rxFFmpegCommandList.add(strA);
        rxFFmpegCommandList.add("-preset");
        rxFFmpegCommandList.add("superfast");
        rxFFmpegCommandList.add("-movflags");
        rxFFmpegCommandList.add("faststart");
        rxFFmpegCommandList.add(outputPath);
        XngLogger.v("VideoComPressHelp", String.format("分辨率:%s", strA));
        String[] strArr = new String[rxFFmpegCommandList.size()];
        for (int i = 0; i < rxFFmpegCommandList.size(); i++) {
            strArr[i] = rxFFmpegCommandList.get(i);
        }
        return strArr;
    }

    public static String compressVideo(BaseApplication application, long localId, String inputPath, String outputDir,
            int reqWidth, int reqHeight, int bitrate, int type) {
        XngLogger.i("VideoComPressHelp",
                String.format("videoCompress %s: reqWidth:%d  reqHeight:%d  reqRotate:%d type:%d", inputPath,
                        Integer.valueOf(reqWidth), Integer.valueOf(reqHeight), Integer.valueOf(0), Integer.valueOf(type)));
        // The result stays empty unless a branch completes, so callers see an empty string on any
        // failure.
        String result = "";
        if (application == null) {
            return "";
        }
        try {
            // the encoder needs even dimensions
            if (reqWidth % 2 != 0) {
                // For example 721 becomes 722.
                reqWidth++;
            }
            if (reqHeight % 2 != 0) {
                reqHeight++;
            }
            // After this block, reqHeight carries the output width and reqWidth the output height.
            // For example, a portrait source with a 722x1280 request matches orientation 0 and
            // swaps, giving 722 wide by 1280 high, while a landscape source with the same request
            // does not swap and gets 1280x722.
            int orientation = getVideoOrientation(inputPath);
            int tmp;
            if (orientation != -1) {
                int reqOrientation;
                if (reqWidth > reqHeight) {
                    reqOrientation = 1;
                } else {
                    reqOrientation = 0;
                }
                XngLogger.i("VideoComPressHelp",
                        String.format("videoCompress %s: req方向为:%d", inputPath, Integer.valueOf(reqOrientation)));
                if (reqOrientation == orientation) {
                    tmp = reqHeight;
                    reqHeight = reqWidth;
                    reqWidth = tmp;
                }
            } else {
                // For an unknown or square source this swap undoes the swapped use below, so the
                // output is exactly the requested width by height.
                tmp = reqHeight;
                reqHeight = reqWidth;
                reqWidth = tmp;
            }
            if (type == 0) {
                String separator = File.separator;
                String outputPath = outputDir + separator + localId + ".mp4";
                String tempPath = outputDir + separator + localId + "_temp.mp4";
                // The encoder writes to the _temp path. Only afterwards is the result copied to
                // the final name, with the temp file deleted on success or moved over when the
                // copy reports failure.
                VideoProcessor.processor(application).input(inputPath).output(tempPath).outHeight(reqWidth)
                        .outWidth(reqHeight).bitrate(bitrate).process();
                if (AppInfoHelper.copyFile(tempPath, outputPath)) {
                    AppInfoHelper.deleteFile(tempPath);
                } else {
                    AppInfoHelper.moveFile(tempPath, outputPath);
                }
                result = outputPath;
            } else {
                String outputPath = outputDir + File.separator + localId + ".mp4";
                // The arguments are passed as (reqHeight, reqWidth) to follow the swapped roles
                // set above, so -s gets the same width and height that the type 0 branch uses.
                String[] command = buildCompressCommand(reqHeight, reqWidth, inputPath, outputPath);
                Log.e("VideoComPressHelp", ">>>>" + Arrays.toString(command));
                Log.v("VideoComPressHelp", FfmpegShell.getInstance(application).execute(command));
                result = outputPath;
            }
        } catch (Exception e) {
            // The exception is logged together with localId, and the method returns whatever
            // result held before the failure.
            XngLogger.e("VideoComPressHelp",
                    String.format("videoCompress error:%s localId:%d", e.toString(), Long.valueOf(localId)));
        }
        return result;
    }
}
