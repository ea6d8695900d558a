/*
 * Builds a request typed to PublicBean whose path depends on isUncollect: true sends it to
 * addProfileTrends and false to delProfileTrends. Both cases carry album_id and the media id under
 * the key id.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.bean.album.PublicBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

public final class AlbumMediaTask extends JSONHttpTask<PublicBean> {


    public AlbumMediaTask(boolean isUncollect, long media_id, long album_id,
                          NetCallback<PublicBean> callback) {
        super(isUncollect ? ApiConstants.ApiPaths.addProfileTrends : ApiConstants.ApiPaths
                        .delProfileTrends,
                callback);
        addParams("album_id", album_id);
        addParams("id", media_id);
    }

}
