/*
 * Wraps a ResultListener and passes each boolean result straight through to it. The switch on type
 * has a case for 0 and a default, and both forward false as false and true as true, so the outcome
 * is the same for every type value. A null callback turns the call into a no-op.
 */
package cn.garbevel.lanvabex.discover.activity;

import callback.ResultListener;

public final class ResultForwarderA implements ResultListener {
    public final int type;
    public final ResultListener callback;

    public ResultForwarderA(ResultListener resultListener, int i) {
        this.type = i;
        this.callback = resultListener;
    }

    @Override // callback.ResultListener
    public final void onResult(boolean z) {
        // For example, type 0 with z true calls callback.onResult(true), and type 5 with z false
        // calls callback.onResult(false).
        int i = this.type;
        ResultListener resultListener = this.callback;
        switch (i) {
            case 0:
                if (!z) {
                    if (resultListener != null) {
                        resultListener.onResult(false);
                        return;
                    }
                    return;
                } else if (resultListener != null) {
                    resultListener.onResult(true);
                    return;
                } else {
                    return;
                }
            default:
                if (!z) {
                    if (resultListener != null) {
                        resultListener.onResult(false);
                        return;
                    }
                    return;
                } else if (resultListener != null) {
                    resultListener.onResult(true);
                    return;
                } else {
                    return;
                }
        }
    }
}
