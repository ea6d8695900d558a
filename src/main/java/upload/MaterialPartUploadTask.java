/*
 * Uploads to a caller-supplied URL with no added parameters, typing the response as
 * ChunkInfoBean.DataBean.PartBean.
 */
package upload;

import cn.garbevel.common.bean.upload.ChunkInfoBean;
import cn.garbevel.library.net.type.MaterialUploadHttpTask;

public final class MaterialPartUploadTask extends MaterialUploadHttpTask<ChunkInfoBean.DataBean.PartBean> {

    public MaterialPartUploadTask(String url) {
        super(url, null);
    }
}
