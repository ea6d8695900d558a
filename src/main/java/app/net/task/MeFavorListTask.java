/*
 * Builds a paged albumPraise request of 10 items with share size and image quality parameters. Its
 * token comes from NetLibary rather than UserSession.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.utils.QSUtils;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.MeFavorListBean;

/**
 * <p>
 * 介绍：获取我的点赞列表
 */

public final class MeFavorListTask extends JSONHttpTask<MeFavorListBean> {
    public MeFavorListTask(long startT, NetCallback callback) {
        super(ApiConstants.ApiPaths.albumPraise, callback);
        addParams("limit", 10);
        // A startT of 0 or below is sent as -1 (for example, 0 becomes -1), so only a positive
        // cursor passes through unchanged.
        addParams("start_t", startT > 0 ? startT : -1);
        addParams("share_width", 300);
        addParams("share_height", 240);
        addParams("h_qs", QSUtils.getQS("80x80"));
        addParams("token", NetLibary.getUserToken());
        // Unlike h_qs, qs is a fixed literal string and is not built through QSUtils.
        addParams("qs", "imageMogr2/gravity/center/rotate/$/thumbnail/!240x144r/crop/240x144/interlace/1/format/jpg");
    }
}
