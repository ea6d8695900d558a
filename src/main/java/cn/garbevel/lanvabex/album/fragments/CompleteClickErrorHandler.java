/*
 * Logs errors from LocalMaterialFragment's add-to-draft subscription, casting the received object
 * to Throwable and writing its text under that fragment's tag.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.xlog.xLog;

import io.reactivex.functions.Consumer;

final class CompleteClickErrorHandler implements Consumer {
    CompleteClickErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        xLog.e("LocalMaterialFragment", "onCompleteClick error:" + ((Throwable) obj).toString());
    }
}
