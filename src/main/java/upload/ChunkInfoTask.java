package upload;

import cn.garbevel.common.bean.upload.ChunkInfoBean;
import cn.garbevel.library.net.type.JSONHttpTask;
import api.ApiHost;

public final class ChunkInfoTask extends JSONHttpTask<ChunkInfoBean> {


    /**
     * Only qetag and size are always sent; type just decides whether an f_type parameter is added.
     */
    public ChunkInfoTask(String qetag, int type, long size) {
        super(ApiHost.Upload.CHUNK_INFO, null);
        addParams("qetag", qetag);
        addParams("size", size);
        // type 0 is sent as f_type 1, type 6 as f_type 6; other types send none
        if (type == 0) {
            addParams("f_type", 1);
        } else if (type == 6) {
            addParams("f_type", 6);
        }
    }
}
