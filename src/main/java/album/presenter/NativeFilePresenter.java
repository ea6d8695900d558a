/*
 * Supplies the local file picker with the media of one folder, optionally narrowed by type.
 * loadFolder finds the named folder on a lifecycle-bound background task, caches its media in
 * medias, then shows them all or passes them through filterByType. filterByType works on that
 * cached list, so it has items only after a folder has loaded. filterType carries the current
 * filter across both calls. The etag cache is read from Analytics storage when the presenter is
 * built and written back only by saveCache.
 */
package album.presenter;

import androidx.lifecycle.Lifecycle;

import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.garbevel.lanvabex.album.bean.LocalEtagCache;
import cn.garbevel.lanvabex.album.fragments.NativeFileFragment;

import app.draft.VideoViewPool;
import app.rx2.RequestHelper;
import analytics.Analytics;
import editor.view.NativeFileView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NativeFilePresenter {
    private NativeFileView view;
    private Lifecycle lifecycle;
    /**
     * "all" is the value that bypasses filtering in both loadFolder and filterByType.
     */
    private String filterType = "all";
    private List<MediaBean> medias;
    private LocalEtagCache etagCache;
    /**
     * Set by the first loadFolder call, so later calls keep the filter chosen through filterByType
     * instead of resetting it to selectedType.
     */
    private boolean filterInitialized;

    public NativeFilePresenter(Lifecycle lifecycle, NativeFileView view) {
        this.lifecycle = lifecycle;
        this.view = view;
        // Restores the cache stored under the nativefile_etag_cache key, or starts an empty
        // LocalEtagCache when nothing is stored.
        if (this.etagCache == null) {
            xLog.v("FragmentNativeFilePresenter", "initEtagCache first init");
            this.etagCache = Analytics.getObject("FragmentNativeFilePresenter", "nativefile_etag_cache", LocalEtagCache.class);
            if (this.etagCache == null) {
                xLog.v("FragmentNativeFilePresenter", "initEtagCache cache is null");
                this.etagCache = new LocalEtagCache();
            }
        }

    }

    public final void filterByType(final String type) {
        this.filterType = type;
        String emptyTip;
        // The all filter shows the cached list at once on the calling thread with an empty tip;
        // medias is still null if no folder has loaded.
        if ("all".equals(type)) {
            emptyTip = "";
            ((NativeFileFragment) this.view).updateItems(emptyTip, this.medias);
        } else {
            RequestHelper.subscribeEmitter(this.lifecycle, new kotlinx.coroutines.scheduling.IoTask<List<MediaBean>>() {
                @Override
                public final List<MediaBean> doInBackground() {
                    List<MediaBean> result = new ArrayList<>();
                    if (medias != null && medias.size() > 0) {
                        Iterator iterator = medias.iterator();

                        while (true) {
                            while (iterator.hasNext()) {
                                MediaBean media = (MediaBean) iterator.next();
                                // The video filter keeps items with ty 6, and any other non-all
                                // value keeps items with ty 0. For example, items with ty 0, 6, 0
                                // give two items under an image filter and one under video.
                                if ("video".equals(type)) {
                                    if (media.getTy() == 6) {
                                        result.add(media);
                                    }
                                } else if (media.getTy() == 0) {
                                    result.add(media);
                                }
                            }

                            return result;
                        }
                    } else {
                        return result;
                    }
                }

                @Override
                public final void onResult(List<MediaBean> medias) {
                    if (medias != null && medias.size() != 0) {
                        ((NativeFileFragment) view).updateItems("", medias);
                    } else {
                        // The empty tip is picked from filterType when the result arrives, so it
                        // follows any filter change made while the task ran.
                        String tip = "video".equals(filterType) ? "未找到任何视频文件" : "未找到任何图片文件";
                        ((NativeFileFragment) view).updateItems(tip, medias);
                    }
                }
            });
        }

    }

    public final LocalEtagCache getEtagCache() {
        return this.etagCache;
    }

    /**
     * folderName must be non-null because equals is called on it. The first folder with a matching
     * name wins; no match or an empty folders list gives the view an empty list.
     */
    public final void loadFolder(final List<Folder> folders, final String folderName, final String selectedType) {
        if (!this.filterInitialized) {
            this.filterType = selectedType;
            this.filterInitialized = true;
        }

        RequestHelper.subscribeEmitter(this.lifecycle, new kotlinx.coroutines.scheduling.IoTask<List<MediaBean>>() {
            @Override
            public final List<MediaBean> doInBackground() {
                ArrayList result = new ArrayList();
                int poolSize = VideoViewPool.POOL_SIZE;
                if (Util.isEmpty(folders)) {
                    return result;
                } else {
                    Iterator iterator = folders.iterator();

                    Folder folder;
                    do {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        folder = (Folder) iterator.next();
                    } while (!folderName.equals(folder.getName()));

                    result = folder.getMedias();
                    return result;
                }
            }

            @Override
            public final void onResult(List<MediaBean> medias) {
                NativeFilePresenter.this.medias = medias;
                if ("all".equals(filterType)) {
                    ((NativeFileFragment) view).updateItems("", medias);
                } else {
                    filterByType(filterType);
                }

            }
        });
    }

    /**
     * Persists the etag cache under the same key the constructor reads and logs what putObject
     * returned.
     */
    public final void saveCache() {
        if (this.etagCache != null) {
            String prefix = "saveCache result:";
            String tag = "FragmentNativeFilePresenter";
            StringBuilder message = (new StringBuilder(prefix)).append(Analytics.putObject(tag, "nativefile_etag_cache", this.etagCache));
            xLog.v("FragmentNativeFilePresenter", message.toString());
        }

    }
}
