package cn.lanvabex.lib.wallet.generated.callback;

import android.view.View;

/**
 * The click listener that the wallet bindings hand their views: passes each click back to the
 * binding with the source id it was made with.
 */
public final class CallbackListener implements View.OnClickListener {
    final ClickCallback mListener;
    final int mSourceId;

    public CallbackListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    /** The same callback, under the name some bindings implement. */
    public interface Listener extends ClickCallback {
    }
}
