/*
 * RxJava consumer that casts what it receives to Throwable and logs it as an error under the
 * NativeMaterialViewBinder tag.
 */
package cn.garbevel.lanvabex.album.adapter;

import cn.garbevel.common.xlog.xLog;

import io.reactivex.functions.Consumer;

final class ErrorLogConsumer implements Consumer {
    @Override
    public final void accept(final Object o) throws Exception {
        xLog.e("NativeMaterialViewBinder", " error:" + ((Throwable) o).toString());
    }
}
