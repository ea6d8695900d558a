/*
 * Builds a delete request for a list of ids, with player_type choosing the path. A value of 2
 * selects deleteGraphicAlbum, and any other value, such as 0 or 1, selects deleteAlbum.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.util.ArrayList;

public final class IdsOperationTask extends JSONHttpTask<BaseResultBean> {

    public IdsOperationTask(ArrayList<String> ids, int player_type, NetCallback callback) {
        super(player_type == 2 ? ApiConstants.ApiPaths.deleteGraphicAlbum : ApiConstants.ApiPaths
                        .deleteAlbum,
                callback);
        addParams("ids", ids);
    }
}
