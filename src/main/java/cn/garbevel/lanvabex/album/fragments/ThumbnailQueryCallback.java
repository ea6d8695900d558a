/*
 * Applies a thumbnail query result to the drafts of the draft fragment. For each photo id matching
 * a draft in the supplied map, it sets the cover's thumb url from the first url, and its url from
 * the second when present, then submits the cover. After the loop the drafts reload once. Failures
 * are only logged.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.bean.QueryThumbnailResp;
import app.album.listeners.ProductSubmitCallback;
import app.rx2.RequestHelper;

import java.util.HashMap;
import java.util.Map;

final class ThumbnailQueryCallback implements NetCallback {
    final DraftFragment fragment;
    final HashMap draftsById;

    ThumbnailQueryCallback(DraftFragment draftFragment, HashMap hashMap) {
        this.fragment = draftFragment;
        this.draftsById = hashMap;
    }

    @Override // cn.garbevel.library.net.callbacks.NetCallback
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        xLog.v(">>>>>>>", errorMessage.getMessage());
    }

    @Override // cn.garbevel.library.net.callbacks.NetCallback
    public final void onSuccess(Object obj) {
        QueryThumbnailResp queryThumbnailResp = (QueryThumbnailResp) obj;
        if (queryThumbnailResp != null && queryThumbnailResp.isSuccess() && queryThumbnailResp.getData() != null) {
            HashMap<Long, QueryThumbnailResp.UrlBean> photo = queryThumbnailResp.getData().getPhoto();
            if (photo != null && !photo.isEmpty()) {
                for (Map.Entry<Long, QueryThumbnailResp.UrlBean> entry : photo.entrySet()) {
                    // Keys are Long ids, so the map passed in must be keyed by Long for get to
                    // find a draft.
                    Object key = entry.getKey();
                    FetchDraftData.DraftData draftData = (FetchDraftData.DraftData) this.draftsById.get(key);
                    QueryThumbnailResp.UrlBean value = entry.getValue();
                    // Entries without a matching draft or without urls are skipped, yet the reload
                    // below still runs.
                    if (!(draftData == null || value == null || Util.isEmpty(value.getUrls()))) {
                        FetchDraftData.DraftData.CoverBean coverBean = draftData.getCover();
                        coverBean.setThumb_url((String) value.getUrls().get(0));
                        if (value.getUrls().size() > 1 && value.getUrls().get(1) != null) {
                            coverBean.setUrl((String) value.getUrls().get(1));
                        }
                        RequestHelper.subscribe(new ProductSubmitCallback(0, coverBean));
                    }
                }
                // The reload happens whenever the reply held a non-empty photo map, even if no
                // draft matched.
                this.fragment.presenter.loadDrafts(false);
            }
        }
    }
}
