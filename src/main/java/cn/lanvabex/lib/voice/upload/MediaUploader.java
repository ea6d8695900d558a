package cn.lanvabex.lib.voice.upload;

import java.io.IOException;

import cn.garbevel.common.bean.FetchDraftData;

import video.editor.app.core.upload.ResourceUploader;

/**
 * Uploads a voice-over file or its cover through the resource upload chain.
 */
public class MediaUploader {
    private static final MediaUploader INSTANCE = new MediaUploader();

    /** Upload progress and the resulting resource: its id, its number and its type. */
    public interface UploadCallback {
        void onSuccess(String url, long duration, int uploadType);

        void onError(String error);

        void onProgress(int progress);
    }

    public static MediaUploader getInstance() {
        return INSTANCE;
    }

    public void upload(FetchDraftData.DraftData.MediaBean media, UploadCallback callback) throws IOException {
        ResourceUploader.getInstance().upload(media, new ResourceUploader.UploadCallback() {
            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onSuccess(String resourceId, long resId, int resType) {
                callback.onSuccess(resourceId, resId, resType);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
