/*
 * An RxJava mapping step run after a media item finishes uploading. It first sets the item's
 * progress to 85. For media that are not native photos, it then writes the item through
 * DataSourceChecker and, when the current draft's cover has the same local id, rebuilds and saves
 * that cover. It emits the updated media when the write returns one, and otherwise emits the
 * original media after setting progress to 90.
 */
package app.draft2;

import app.draft.dao.DataSourceChecker;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;

final class UploadResultMapper implements io.reactivex.functions.Function {

    final UploadPipeline parent;

    UploadResultMapper(UploadPipeline parent) {
        this.parent = parent;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        FetchDraftData.DraftData.MediaBean media = (FetchDraftData.DraftData.MediaBean) obj;
        XngLogger.e("upload_tag", String.format("上传结束---> 更新数据库 %s", media.toString()));
        UploadPipeline pipeline = this.parent;
        pipeline.manager.postUploadProgress(media.getLocal_id(), 85);
        // Native photos, or a null DataSourceChecker instance, skip the database step and go
        // straight to progress 90.
        if (!media.isNativePhoto() && DataSourceChecker.getInstance() != null) {
            FetchDraftData.DraftData.MediaBean updateMedia = DataSourceChecker.getInstance().updateMedia(media);
            if (updateMedia != null) {
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                // The cover is matched to the updated media by local id, so a new cover is built
                // through DraftRepository.buildCover only when this item is the draft's cover.
                if (value != null && value.getCover() != null && value.getCover().getLocal_id() == updateMedia.getLocal_id()) {
                    FetchDraftData.DraftData.CoverBean buildCover = DraftRepository.buildCover(value, updateMedia);
                    DataSourceChecker.getInstance().updateCover(buildCover);
                }
                // Returning here skips the 90 progress update below, so on this path progress
                // stays at 85.
                return updateMedia;
            }
            String format = String.format("上传结束---> 数据库更新不成功 %s", media.toString());
            XngLogger.e("upload_tag", format);
            // A null result from updateMedia is logged locally and remotely, and the item
            // continues downstream with its pre-update data.
            UploadLogger.uploadLog(0, "", "", "", "error", format, "", media.getQetag());
        }
        pipeline.manager.postUploadProgress(media.getLocal_id(), 90);
        return media;
    }
}
