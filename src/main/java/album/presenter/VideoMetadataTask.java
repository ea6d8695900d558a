/*
 * Opens a MediaMetadataRetriever on a video path in the background and stores it on the
 * VideoEditSlicePresenter. When that finishes, it asks VideoEditSliceFragment to refresh its
 * thumbnail count.
 */
package album.presenter;

import android.media.MediaMetadataRetriever;

import cn.garbevel.lanvabex.album.fragments.VideoEditSliceFragment;
import kotlinx.coroutines.scheduling.IoTask;

import java.util.HashMap;

final class VideoMetadataTask extends IoTask {
    final VideoEditSlicePresenter presenter;
    final String path;

    VideoMetadataTask(VideoEditSlicePresenter videoEditSlicePresenter, String str) {
        this.presenter = videoEditSlicePresenter;
        this.path = str;
    }

    @Override
    public final Object doInBackground() {
        // A new retriever replaces any earlier one on the presenter. It is written from the
        // background thread before onResult runs.
        this.presenter.retriever = new MediaMetadataRetriever();
        // Paths starting with "http" use the overload that takes a header map, which here is
        // empty. Local paths use the plain path overload.
        if (this.path.startsWith("http")) {
            this.presenter.retriever.setDataSource(this.path, new HashMap());
        } else {
            this.presenter.retriever.setDataSource(this.path);
        }
        // The returned value carries nothing, and onResult ignores its argument.
        return "";
    }

    @Override
    public final void onResult(Object obj) {
        // With no view attached, the retriever is still stored but nothing is refreshed.
        if (this.presenter.view != null) {
            ((VideoEditSliceFragment) this.presenter.view).refreshThumbCount();
        }
    }
}
