/*
 * Sends one etag parameter to ApiHost.Upload.ETAG and parses the JSON reply as an EtagQueryBean.
 */
package upload;

import cn.garbevel.common.bean.upload.EtagQueryBean;
import cn.garbevel.library.net.type.JSONHttpTask;
import api.ApiHost;

public final class EtagQueryTask extends JSONHttpTask<EtagQueryBean> {

    public EtagQueryTask(String etag) {
        super(ApiHost.Upload.ETAG, null);
        addParams("etag", etag);
    }
}
