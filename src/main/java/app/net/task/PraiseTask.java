/*
 * Builds a praise or unpraise request: isPraise true picks addAlbumPraise and false picks
 * delAlbumPraise. Both cases send id, profileMid as profile_mid, and the page name.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;

/**
 * <p>
 * 介绍： 点赞
 */

public final class PraiseTask extends JSONHttpTask<PraiseBean> {
    public PraiseTask(String page,boolean isPraise, long id,
                      long profileMid, NetCallback callback) {
        super(isPraise ? ApiConstants.ApiPaths.addAlbumPraise : ApiConstants.ApiPaths.delAlbumPraise, callback);
        addParams("id", id);
        addParams("profile_mid", profileMid);
        addPageParams(page);
    }
}
