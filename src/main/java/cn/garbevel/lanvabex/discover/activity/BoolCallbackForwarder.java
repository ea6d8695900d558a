/*
 * Passes a boolean result to the wrapped ResultListener unchanged, and does nothing when that
 * listener is null. Both switch branches forward the same value, so the mode given at construction
 * does not change what is forwarded.
 */
package cn.garbevel.lanvabex.discover.activity;

import callback.ResultListener;

/**
 * 把布尔结果转发给被包装的回调
 */
public final class BoolCallbackForwarder implements ResultListener {
    public final int mode;
    public final ResultListener callback;

    public BoolCallbackForwarder(ResultListener callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean isLogin) {
        // Mode 0 and every other mode take identical paths: false is passed on as false and true
        // as true, and each path returns or breaks after at most one call.
        switch (mode) {
            case 0:
                int defaultZero = PlayerListDetailActivity.DEFAULT_INDEX;
                if (!isLogin) {
                    if (callback != null) callback.onResult(false);
                    return;
                }
                if (callback != null) callback.onResult(true);
                break;
            default:
                if (!isLogin) {
                    if (callback != null) callback.onResult(false);
                    return;
                }
                if (callback != null) callback.onResult(true);
                break;
        }
    }
}
