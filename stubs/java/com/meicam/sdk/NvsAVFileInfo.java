// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

/** Size, rotation and length of a media file, read with the framework's decoders. */
public class NvsAVFileInfo {
    public static final int AV_FILE_TYPE_AUDIOVIDEO = 0;
    public static final int AV_FILE_TYPE_AUDIO = 1;
    public static final int AV_FILE_TYPE_IMAGE = 2;
    final NvsSize size;
    final int rotation;
    final long duration;
    final boolean image;

    NvsAVFileInfo(String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int w = o.outWidth, h = o.outHeight, rot = 0;
        long us = 4_000_000L;
        image = w > 0;
        if (!image) {
            MediaMetadataRetriever r = new MediaMetadataRetriever();
            try {
                r.setDataSource(path);
                w = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                h = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                rot = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                us = parse(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000L;
            } catch (RuntimeException e) {
                w = h = 0;
            } finally {
                try {
                    r.release();
                } catch (Exception ignored) {
                }
            }
        }
        size = new NvsSize(Math.max(w, 0), Math.max(h, 0));
        rotation = rot / 90;
        duration = us;
    }

    private static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getAVFileType() {
        return image ? AV_FILE_TYPE_IMAGE : size.width == 0 && duration > 0 ? AV_FILE_TYPE_AUDIO : AV_FILE_TYPE_AUDIOVIDEO;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The stream index is ignored and one size answers every index, whereas the SDK reports each
     * video stream's own dimension.
     */
    public NvsSize getVideoStreamDimension(int streamIndex) {
        return size;
    }

    public int getVideoStreamRotation(int streamIndex) {
        return rotation;
    }
}
