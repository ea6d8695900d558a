/*
 * Error consumer for an Rx chain that casts the received value to Throwable and logs it under the
 * upload tag.
 */
package app.draft2;

import cn.garbevel.common.xlog.xLog;
import io.reactivex.functions.Consumer;

final class InsertErrorLogger implements Consumer<Object> {
    @Override
    public final void accept(Object obj) throws Exception {
        xLog.v("upload_tag", "伪秒传 Draftdata saveInsertPhoto error:" + ((Throwable) obj).toString());
    }
}
