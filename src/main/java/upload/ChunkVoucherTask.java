/*
 * Builds a JSON HTTP request to ApiHost.Upload.CHUNK_VOUCHER for one chunk's voucher, sending the
 * upload id, chunk MD5, index, length and object key, with the reply parsed as a ChunkVoucherBean.
 */
package upload;

import cn.garbevel.lib.logupload.bean.ChunkVoucherBean;
import cn.garbevel.library.net.type.JSONHttpTask;
import api.ApiHost;

public final class ChunkVoucherTask extends JSONHttpTask<ChunkVoucherBean> {

    public ChunkVoucherTask(String key, String uploadId, String chunkMd5, int partIndex, long chunkLength) {
        super(ApiHost.Upload.CHUNK_VOUCHER, null);
        addParams("upload_id", uploadId);
        addParams("chunk_md5", chunkMd5);
        // The caller's partIndex is sent as chunk_num.
        addParams("chunk_num", partIndex);
        addParams("chunk_size", chunkLength);
        addParams("key", key);
    }
}
