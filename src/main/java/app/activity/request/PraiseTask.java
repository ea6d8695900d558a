/*
 * Adds or removes a praise on an album: isFavor picks the add or the delete URL. Both send the
 * album id and author mid, plus the base class's page parameters, which are called here with null.
 */
package app.activity.request;

import app.api2.ApiUrls;
import app.net.AlbumFavorCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.discover.bean.PraiseBean;

public final class PraiseTask extends JSONHttpTask<PraiseBean> {
    public PraiseTask(final boolean isFavor, final long albumId, final long authorMid, final AlbumFavorCallback netCallback) {
        super(isFavor ? ApiUrls.addAlbumPraiseUrl : ApiUrls.delAlbumPraiseUrl, netCallback);
        addParams("id", albumId);
        addParams("profile_mid", authorMid);
        super.addPageParams(null);
    }
}
