/*
 * Handles the response to the thumbnail request that loadDraft sends for server-side media. On
 * success, for each photo id, it finds the item's list position in the shared index map and writes
 * the thumbnail, full and video URLs into that item. It then saves the media list through
 * MediaSaveTask and refreshes the presenter. On failure it logs and refreshes the unchanged draft.
 * A success reply with no usable data triggers no refresh.
 */
package album.presenter;

import app.rx2.RequestHelper;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.QueryThumbnailResp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ThumbnailCallback implements NetCallback {
    final AlbumDraftPresenter presenter;
    final FetchDraftData.DraftData draft;
    /**
     * Maps a photo id (Long) to its position (Integer) in the draft's media list; the request
     * holds the same instance.
     */
    final HashMap indexMap;

    ThumbnailCallback(AlbumDraftPresenter presenter, FetchDraftData.DraftData draft, HashMap hashMap) {
        this.presenter = presenter;
        this.draft = draft;
        this.indexMap = hashMap;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        xLog.v(">>>>>>>", errorMessage.getMessage());
        // The draft is bound again even on failure, so the view still shows its current content.
        AlbumDraftPresenter.refreshDraft(this.presenter, this.draft);
    }

    @Override
    public final void onSuccess(Object result) {
        QueryThumbnailResp queryThumbnailResp = (QueryThumbnailResp)result;

        // An unsuccessful or empty reply skips both the save and the refresh, so the view keeps
        // what loadDraft bound.
        if (queryThumbnailResp != null && queryThumbnailResp.isSuccess() && queryThumbnailResp.getData() != null) {
            HashMap hashMap = queryThumbnailResp.getData().getPhoto();

            if (!Util.isEmptyMap(hashMap)) {
                FetchDraftData.DraftData.MediaBean media;
                Set<Map.Entry<Long, QueryThumbnailResp.UrlBean>> entrySet = hashMap.entrySet();
                FetchDraftData.DraftData currentDraft = this.draft;
                List<FetchDraftData.DraftData.MediaBean> mediaList = currentDraft.getMedia();
                for (Map.Entry<Long, QueryThumbnailResp.UrlBean> urlBeanEntry : entrySet) {
                    QueryThumbnailResp.UrlBean value = urlBeanEntry.getValue();
                    // Entries with no URLs are skipped, and so is every entry when the media list
                    // is empty.
                    if (value == null || Util.isEmpty(value.getUrls()) || Util.isEmpty(mediaList)) {
                        continue;
                    }
                    Long photoId = urlBeanEntry.getKey();

                    // 找到原列表索引
                    Integer i;
                    // Photo ids missing from the index map are ignored.
                    i = (Integer)this.indexMap.get(photoId);
                    if (i != null) {
                        // 使用网络图片
                        media = mediaList.get(i);
                        // urls[0] is the thumbnail and urls[1] is the full image. For example,
                        // ["t","f"] sets thumb t and url f, while a single-element list updates
                        // only the thumbnail.
                        media.setThumb_url((String) value.getUrls().get(0));
                        if (value.getUrls().size() > 1 && value.getUrls().get(1) != null) {
                            media.setUrl((String) value.getUrls().get(1));
                        }
                        // Media of type 6 also gets the video URL.
                        if (media.getTy() == 6) {
                            media.setV_url(value.getVideo_url());
                        }
                    }
                }

                // The save is queued asynchronously and the refresh follows at once, both using
                // the same draft object.
                RequestHelper.subscribe(new MediaSaveTask(currentDraft));

                AlbumDraftPresenter.refreshDraft(this.presenter, currentDraft);
            }
        }
    }
}
