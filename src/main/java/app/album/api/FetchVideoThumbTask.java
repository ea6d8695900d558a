/*
 * Builds the request for video frames of one draft media item, sending its qid, the frame count
 * and a frame size worked out from the video itself. The constructor reads the video's width and
 * height through MediaMetadataRetriever on the calling thread before any parameter is added, so
 * building the task opens the video at v_url. The short side is scaled to 60 and the long side
 * keeps the aspect ratio; 60 by 80 is used when the size can't be read.
 */
package app.album.api;

import android.graphics.Point;
import android.media.MediaMetadataRetriever;

import app.draft.LoginStatisticsUtil;
import app.endpoints.ApiEndpoints;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.VideoThumb;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

public final class FetchVideoThumbTask extends JSONHttpTask<VideoThumb> {
    public FetchVideoThumbTask(FetchDraftData.DraftData.MediaBean mediaBean, int numFrames,
                               NetCallback<VideoThumb> callback) {
        super(ApiEndpoints.UrlPaths.videoFramesUrl, callback);
        String qid = String.valueOf(mediaBean.getQid());
        String videoUrl = mediaBean.getV_url();
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Point point = new Point();
        try {
            mmr.setDataSource(videoUrl, new HashMap<String, String>());
            String wStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String hStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int w = LoginStatisticsUtil.parseIntSafe(wStr);
            int h = LoginStatisticsUtil.parseIntSafe(hStr);
            // A zero or negative parsed dimension means the metadata is missing or unusable; this
            // check also keeps the divisions below from dividing by zero.
            if (Math.min(w, h) <= 0) {
                point.x = 60;
                point.y = 80;
            } else if (w == h) {
                point.x = 60;
                point.y = 60;
            } else if (w > h) {
                point.y = 60;
                point.x = w * 60 / h;
            } else {
                point.x = 60;
                point.y = h * 60 / w;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("getThumbWidthAndHeight error", e));
            point.x = 60;
            point.y = 80;
        } finally {
            // An error from release is swallowed so that it can't escape the constructor or mask
            // the size already chosen.
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        addParams("qid", qid);
        addParams("w_frames", point.x);
        addParams("h_frames", point.y);
        addParams("n_frames", numFrames);
    }
}
