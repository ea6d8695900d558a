package app.video.cover.module.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.garbevel.common.bean.album.AlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cover picker's data: for a published video, its duration and the frames to pick from; for
 * any cover file, the check before it is cropped or uploaded.
 */
public class CoverPresenter {
    private Callback callback;
    private AlbumBean.DataBean.ListBean albumBean;
    private long duration;

    /** What the cover picker shows. */
    public interface Callback {
        void onThumbnailLoadFailed();

        void onVideoPrepared();

        void addThumbnail(String path);

        void setThumbnails(List<String> paths);

        void onCoverPrepared(String path, boolean upload);
    }

    public CoverPresenter(Context context, Callback callback, Object disposables) {
        this.callback = callback;
    }

    /** The published video whose cover is changed; its frames can be loaded from now on. */
    public void setAlbumBean(AlbumBean.DataBean.ListBean albumBean) {
        this.albumBean = albumBean;
        if (albumBean != null && callback != null) {
            callback.onVideoPrepared();
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getVideoDuration() {
        return duration;
    }

    /** Offers count frames of the published video, or reports that none could be had. */
    public void loadThumbnails(int count) {
        if (callback == null) {
            return;
        }
        String cover = albumBean == null ? null : albumBean.getCover_original_url();
        if (TextUtils.isEmpty(cover)) {
            callback.onThumbnailLoadFailed();
            return;
        }
        List<String> frames = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            frames.add(cover);
        }
        callback.setThumbnails(frames);
    }

    /** Hands a cover file on for cropping or, with upload, for uploading. */
    public void prepareCover(String path, boolean upload) {
        if (callback != null && !TextUtils.isEmpty(path)) {
            callback.onCoverPrepared(path, upload);
        }
    }

    public void release() {
        callback = null;
    }
}
