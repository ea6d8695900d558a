package video.editor.app.core.upload;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.FileUploadUtil;

/**
 * Uploads a compiled video or a cover through the resource upload chain (etag lookup, chunked
 * upload) and reports the resource it became.
 */
public class ResourceUploader {
    private static final ResourceUploader INSTANCE = new ResourceUploader();

    /** Upload progress and the resulting resource: its id as text and as number, and its type. */
    public interface UploadCallback {
        void onProgress(int progress);

        void onSuccess(String resourceId, long resId, int resType);

        void onError(String message);
    }

    public static ResourceUploader getInstance() {
        return INSTANCE;
    }

    /** Throws when the local file to upload is gone (the caller keeps its draft for a retry). */
    public void upload(FetchDraftData.DraftData.MediaBean media, UploadCallback callback) throws IOException {
        if (media.getUrl() == null || !new File(media.getUrl()).isFile()) {
            throw new FileNotFoundException(media.getUrl());
        }
        callback.onProgress(0);
        FileUploadUtil.uploadMaterial(media.getTy(), media.getUrl()).subscribe(bean -> {
            if (bean == null || bean.isNativePhoto()) {
                callback.onError("上传失败");
                return;
            }
            callback.onProgress(100);
            callback.onSuccess(String.valueOf(bean.getId()), bean.getId(), bean.getTy());
        }, throwable -> callback.onError(throwable.getMessage()));
    }
}
