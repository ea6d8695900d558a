/*
 * Handles the server answer for a video's remote thumbnails. The frame URLs are used only when the
 * response succeeded, has data, its qid equals the media's qid as a string, and frame_urls is
 * non-empty with a size equal to position. Every other success and every failure fall back to
 * building thumbnails from the media's v_url through loadLocalVideo.
 */
package album.presenter;

import android.text.TextUtils;

import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.VideoThumb;
import cn.garbevel.lanvabex.album.fragments.VideoEditSliceFragment;

import java.util.List;

final class VideoThumbCallback implements NetCallback {
    final VideoEditSlicePresenter presenter;
    final DraftData.MediaBean media;
    final int position;

    VideoThumbCallback(VideoEditSlicePresenter presenter, DraftData.MediaBean media, int position) {
        this.presenter = presenter;
        this.media = media;
        this.position = position;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        String vUrl = this.media.getV_url();
        VideoEditSlicePresenter.loadLocalVideo(this.presenter, vUrl);
    }

    @Override
    public final void onSuccess(Object obj) {
        VideoThumb thumb = (VideoThumb) obj;
        DraftData.MediaBean mediaBean = this.media;
        VideoEditSlicePresenter slicePresenter = this.presenter;
        if (thumb != null && thumb.isSuccess() && thumb.data != null) {
            if (TextUtils.equals(thumb.data.qid, String.valueOf(mediaBean.getQid()))) {
                List thumbs = ((VideoThumb) obj).data.frame_urls;
                if (thumbs != null) {
                    int size = thumbs.size();
                    // For example, with position 12, a list of 12 URLs is shown, while a list of
                    // 11 goes to the local fallback.
                    if (size != 0 && this.position == size) {
                        if (slicePresenter.view != null) {
                            VideoEditSlicePresenter.SliceView sliceView = slicePresenter.view;
                            List<String> frameUrls = thumb.data.frame_urls;
                            ((VideoEditSliceFragment) sliceView).setThumbs(frameUrls);
                        }

                        // Returning here skips the fallback even when the view is null, so in that
                        // case nothing is shown.
                        return;
                    }
                }
            }
        }

        String vUrl = mediaBean.getV_url();
        VideoEditSlicePresenter.loadLocalVideo(slicePresenter, vUrl);
    }
}
