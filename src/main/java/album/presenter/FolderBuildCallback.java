/*
 * Receives a new media list and starts a FolderBuildTask on it through
 * RequestHelper.subscribeEmitter, tied to the given Lifecycle, so that the list is grouped into
 * folders for the NativePhotoPresenter.
 */
package album.presenter;

import androidx.lifecycle.Lifecycle;

import app.album.drag.MediaListListener;
import app.rx2.RequestHelper;

import java.util.ArrayList;

public final class FolderBuildCallback implements MediaListListener {
    public final NativePhotoPresenter model;
    public final Lifecycle lifecycle;

    public FolderBuildCallback(NativePhotoPresenter photoPresenter, Lifecycle lifecycle) {
        this.model = photoPresenter;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void onMediaListChanged(ArrayList list) {
        Lifecycle lifecycle = this.lifecycle;
        NativePhotoPresenter model = this.model;
        try {
            // The task's run is bound to lifecycle, and model receives the folders when the task
            // finishes.
            RequestHelper.subscribeEmitter(lifecycle, new FolderBuildTask(model, list));
        } catch (Exception e) {
            // An exception thrown while subscribing is logged with the tag NativePhotoPresenter
            // and is not passed to the caller of onMediaListChanged.
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("buildFolderMedia error:"), "NativePhotoPresenter");
        }
    }
}
