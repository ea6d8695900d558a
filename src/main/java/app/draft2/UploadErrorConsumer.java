/*
 * An RxJava error consumer bound to one media item of an UploadPipeline. It reports the failure to
 * the pipeline's DraftDataManager, records the item's qetag in failedQetags, calls
 * removeUploadingMedia, and logs the error both locally and through UploadLogger.
 */
package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.XngLogger;

final class UploadErrorConsumer implements io.reactivex.functions.Consumer {

    final UploadPipeline parent;
    final FetchDraftData.DraftData.MediaBean media;

    UploadErrorConsumer(final UploadPipeline parent, final FetchDraftData.DraftData.MediaBean media) {
        this.parent = parent;
        this.media = media;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        Throwable error = (Throwable) obj;
        UploadPipeline uploadPipeline = this.parent;
        DraftDataManager.notifyUploadError(uploadPipeline.manager, this.media.getLocal_id());
        DraftDataManager manager = uploadPipeline.manager;
        // The contains check keeps each qetag in failedQetags at most once, even when the same
        // media fails again.
        if (!manager.failedQetags.contains(this.media.getQetag())) {
            manager.failedQetags.add(this.media.getQetag());
        }
        manager.removeUploadingMedia(this.media);
        XngLogger.e("DraftDataManager", String.format("doOnError exception: %s", error.toString()));
        // Sends code 0, type "error", the error text and the media's qetag to the remote log.
        UploadLogger.uploadLog(0, "", "", "", "error", error.toString(), "", this.media.getQetag());
    }
}
