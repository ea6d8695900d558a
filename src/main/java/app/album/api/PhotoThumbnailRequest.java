/*
 * Builds a thumbnail-URL query for draft media by turning each qualifying item into a
 * QueryThumbnailBean with two fixed qs strings, then sending the list as photo. One constructor
 * queries draft covers and fills a caller-supplied map from cover qid to draft. The other queries
 * every media item of one draft and fills a map from qid to the item's position. The caller keeps
 * these maps so it can match each returned entry back to its source.
 */
package app.album.api;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.album.bean.QueryThumbnailBean;
import cn.garbevel.lanvabex.album.bean.QueryThumbnailResp;
import app.endpoints.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PhotoThumbnailRequest extends JSONHttpTask<QueryThumbnailResp> {
    /**
     * Drafts with no cover, or with a cover qid of 0 or less, are skipped, so photo can end up
     * empty and is still sent.
     */
    public PhotoThumbnailRequest(List<FetchDraftData.DraftData> drafts, NetCallback<QueryThumbnailResp> callback, HashMap<Long, FetchDraftData.DraftData> map) {
        super(ApiEndpoints.UrlPaths.resourceQueryUrlsUrl, callback);
        ArrayList photo = new ArrayList();
        for (FetchDraftData.DraftData data : drafts) {
            if (data.getCover() != null && data.getCover().getQid() > 0) {
                QueryThumbnailBean bean = new QueryThumbnailBean();
                bean.setQid(String.valueOf(data.getCover().getQid()));
                ArrayList qsList = new ArrayList();
                qsList.add("imageMogr2/gravity/center/thumbnail/!200x200r/interlace/1");
                qsList.add("imageMogr2/gravity/center/thumbnail/750x1334");
                bean.setQs_list(qsList);
                long qid = data.getCover().getQid();
                // the cover's media type, 1 when the cover is not among the media
                int ty = 1;
                // The cover's ty comes from the first media entry with the same qid; for example,
                // cover qid 7 with media qids 3 and 7 takes the second entry's ty.
                if (!Util.isEmpty(data.getMedia())) {
                    Iterator<FetchDraftData.DraftData.MediaBean> it = data.getMedia().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        FetchDraftData.DraftData.MediaBean mediaBean = it.next();
                        if (qid == mediaBean.getQid()) {
                            ty = mediaBean.getTy();
                            break;
                        }
                    }
                }
                bean.setTy(ty);
                photo.add(bean);
                // Two drafts with the same cover qid each add a bean, but the map keeps only the
                // later draft.
                map.put(Long.valueOf(data.getCover().getQid()), data);
            }
        }
        addParams("photo", photo);
    }

    public PhotoThumbnailRequest(FetchDraftData.DraftData draftData, NetCallback<QueryThumbnailResp> callback, HashMap<Long, Integer> indexMap) {
        super(ApiEndpoints.UrlPaths.resourceQueryUrlsUrl, callback);
        ArrayList photo = new ArrayList();
        // getMedia() is read without a null check, so a draft with null media throws here.
        for (int index = 0; index < draftData.getMedia().size(); index++) {
            FetchDraftData.DraftData.MediaBean mediaBean = draftData.getMedia().get(index);
            if (mediaBean.getQid() > 0) {
                QueryThumbnailBean bean = new QueryThumbnailBean();
                bean.setTy(mediaBean.getTy());
                bean.setQid(String.valueOf(mediaBean.getQid()));
                ArrayList qsList = new ArrayList();
                qsList.add("imageMogr2/gravity/center/thumbnail/!200x200r/interlace/1");
                qsList.add("imageMogr2/gravity/center/thumbnail/750x1334");
                bean.setQs_list(qsList);
                photo.add(bean);
                // A repeated qid keeps the last index; for example, qids 5, 9, 5 map 5 to index 2.
                indexMap.put(Long.valueOf(mediaBean.getQid()), Integer.valueOf(index));
            }
        }
        xLog.e(">>>>>>>>>", "generatePhotoRequest size=" + photo.size());
        addParams("photo", photo);
    }
}
