/*
 * A Task that, when run, fetches the video thumbnail for one media item again. The result goes to
 * a VideoThumbCallback built with the same presenter, media and position.
 */
package album.presenter;

import app.album.api.FetchVideoThumbTask;
import app.rx2.Task;
import cn.garbevel.common.bean.FetchDraftData;

public final class MediaRetryAction implements Task {
    public final VideoEditSlicePresenter presenter;
    public final FetchDraftData.DraftData.MediaBean media;
    public final int position;

    public MediaRetryAction(VideoEditSlicePresenter presenter, FetchDraftData.DraftData.MediaBean mediaBean, int position) {
        this.presenter = presenter;
        this.media = mediaBean;
        this.position = position;
    }

    @Override
    public final void run() {
        VideoEditSlicePresenter videoEditSlicePresenter = this.presenter;
        // position is given to both the callback and the request, so the thumbnail that comes back
        // can be matched to its slot.
        VideoThumbCallback videoThumbCallback = new VideoThumbCallback(videoEditSlicePresenter, this.media, this.position);
        // Each run creates and posts a new request, so running the task twice fetches twice.
        new FetchVideoThumbTask(this.media, this.position, videoThumbCallback).runPost();
    }
}
