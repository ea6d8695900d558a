/*
 * Builds a JSON request to the callback URL held in a ChunkInfoBean.DataBean, sending its key,
 * upload id and parts list together with the file's qetag, type code, MIME type, album flag and
 * optional media info.
 */
package upload;

import android.text.TextUtils;

import cn.garbevel.common.bean.upload.ChunkInfoBean;
import cn.garbevel.common.bean.upload.MultiCallbackBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.type.JSONHttpTask;

import java.io.File;

public final class MultiCallbackTask extends JSONHttpTask<MultiCallbackBean> {
    public MultiCallbackTask(ChunkInfoBean.DataBean b,
                             String qetag,
                             int type,
                             File file,
                             boolean album,
                             String mediaInfo) {
        super(b.getCallback_url(), null);
        addParams("qetag", qetag);
        // Same mapping as ChunkInfoTask: type 0 sends f_type 1, type 6 sends f_type 6, any other
        // type omits it.
        if (type == 0) {
            addParams("f_type", 1);
        } else if (type == 6) {
            addParams("f_type", 6);
        }
        addParams("key", b.getKey());
        addParams("upload_id", b.getUpload_id());
        addParams("parts", b.getParts());
        String mime = Util.getMimeType(file, type);
        // Content-Type and media_info are added only when non-empty, while save_to_user_album is
        // always sent.
        if (!TextUtils.isEmpty(mime)) {
            addParams("Content-Type", mime);
        }

        addParams("save_to_user_album", album);

        if (!TextUtils.isEmpty(mediaInfo)) {
            addParams("media_info", mediaInfo);
        }
    }
}
