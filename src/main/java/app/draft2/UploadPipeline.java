package app.draft2;

import cn.garbevel.common.bean.FetchDraftData;

import java.io.File;

/**
 * The per-media state of DraftDataManager's upload chain, which its steps read: the manager, the
 * start message for the upload log, the folder for compressed copies and the media being uploaded.
 */
final class UploadPipeline {
    final DraftDataManager manager;
    final String source;
    final File targetDir;
    final FetchDraftData.DraftData.MediaBean media;

    UploadPipeline(DraftDataManager manager, String source, File targetDir, FetchDraftData.DraftData.MediaBean media) {
        this.manager = manager;
        this.source = source;
        this.targetDir = targetDir;
        this.media = media;
    }
}
