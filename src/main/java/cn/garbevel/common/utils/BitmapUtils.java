/*
 * Downsamples JPEG or PNG images to fit the size limits in Engine, choosing the horizontal or
 * vertical limits by orientation. compressImage first reads only the bounds and derives an
 * inSampleSize with computeSize. It then decodes the reduced bitmap, re-encodes it at
 * COMPRESS_QUALITY and writes it under the source file's name in the target folder. isNeedCompress
 * applies the same orientation test to decide whether compressing is needed. Failures return an
 * empty string instead of throwing.
 */
package cn.garbevel.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.MediaLogger;
import android.text.TextUtils;

import cn.garbevel.common.imgcompress.luban.Engine;
import cn.garbevel.common.xlog.xLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * PNG encoding is lossless, so this quality affects only JPEG output.
     */
    public static final int COMPRESS_QUALITY = 70;

    public static final String IMAGE_JPEG = "image/jpeg";

    public static final String IMAGE_PNG = "image/png";

    /**
     * 按方向对应的最大尺寸采样压缩图片，写入目标目录并返回新路径；失败时返回空串
     */
    public static String compressImage(String dstFloder, String pathName) {

        if (TextUtils.isEmpty(pathName))
            return "";

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth, outHeight and outMimeType without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;

        BitmapFactory.decodeFile(pathName, options);

        int outputWidth = options.outWidth;
        int outputHeight = options.outHeight;
        String outMimeType = options.outMimeType;

        // An unreadable file leaves outMimeType null, so it also returns an empty string here.
        if (!IMAGE_JPEG.equals(outMimeType) && !IMAGE_PNG.equals(outMimeType))
            return "";

        FileOutputStream fos = null;

        try {

            // 原图的长宽
            if (outputWidth > outputHeight) {
                // Landscape images use the horizontal limits; square and portrait images use the
                // vertical limits.
                options.inSampleSize = computeSize(outputWidth, outputHeight, Engine.MaxHorizontalSize.x, Engine.MaxHorizontalSize.y);
            } else {
                options.inSampleSize = computeSize(outputWidth, outputHeight, Engine.MaxVerticalSize.x, Engine.MaxVerticalSize.y);
            }

            options.inJustDecodeBounds = false;
            // A corrupt file can decode to null; the compress call then throws, and the catch
            // block makes the method return an empty string.
            Bitmap cutBitmap = BitmapFactory.decodeFile(pathName, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (IMAGE_JPEG.equals(outMimeType))
                cutBitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, baos);
            else
                cutBitmap.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, baos);

            // The pixels are freed once they are encoded, because only the bytes in baos are used
            // after this point.
            cutBitmap.recycle();

            // Keeps the source file name, so an existing file of that name in dstFloder is
            // overwritten, including the original if dstFloder is its own folder.
            File file = new File(dstFloder, pathName.substring(pathName.lastIndexOf(File.separator) + 1));

            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();

            return file.getAbsolutePath();

        }  catch (Exception e) {
            xLog.e(TAG, "compressImage error:" + e.toString());
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                MediaLogger.error(e, new StringBuilder("compressImage"), TAG);
            }
        }
        return "";
    }

    private static int computeSize(int srcWidth, int srcHeight, int maxWidth, int maxHeight) {
        // Odd dimensions are rounded up to even before the ratios are taken; for example, 1001
        // becomes 1002.
        srcWidth = srcWidth % 2 == 1 ? srcWidth + 1 : srcWidth;

        srcHeight = srcHeight % 2 == 1 ? srcHeight + 1 : srcHeight;

        int inSampleSize;
        if (srcHeight <= maxHeight && srcWidth <= maxWidth) {
            inSampleSize = 1;
        } else {
            // Example with limits of 1280 by 720: a 4000x3000 image gives heightRatio
            // round(3000/720)=4 and widthRatio round(4000/1280)=3, so the sample size is 3.
            int heightRatio = Math.round((float) srcHeight / maxHeight);
            int widthRatio = Math.round((float) srcWidth / maxWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        // Rounding can give 0 when the smaller axis is far under its limit, for example a width of
        // 10 against 1280, so the result is raised to 1.
        inSampleSize = inSampleSize <= 0 ? 1 : inSampleSize;

        return inSampleSize;
    }

    // 用于判断是否需要压缩的逻辑
    public static boolean isNeedCompress(String pathName) {
        // An unreadable file sets both dimensions to -1, so with positive limits the result is
        // false.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;
        // Returns true when either side exceeds its limit for the orientation. compressImage may
        // still decode at full size when both ratios round to 1, for example 1300 against 1280.
        if (srcWidth > srcHeight) {
            int maxLongSide = Engine.MaxHorizontalSize.x;
            int maxShortSide = Engine.MaxHorizontalSize.y;
            return srcWidth > maxLongSide || srcHeight > maxShortSide;
        } else {
            int maxLongSide = Engine.MaxVerticalSize.x;
            int maxShortSide = Engine.MaxVerticalSize.y;
            return srcWidth > maxLongSide || srcHeight > maxShortSide;
        }
    }
}
