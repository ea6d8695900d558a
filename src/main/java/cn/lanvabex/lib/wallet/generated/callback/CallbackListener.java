package cn.lanvabex.lib.wallet.generated.callback;

import cn.garbevel.live.binding.callback.CallbackClickListener;

/**
 * The click listener that the wallet bindings hand their views: passes each click back to the
 * binding with the source id it was made with (as the live bindings' CallbackClickListener).
 */
public final class CallbackListener extends CallbackClickListener {

    public CallbackListener(ClickCallback listener, int sourceId) {
        super(listener, sourceId);
    }

    public interface ClickCallback extends CallbackClickListener.ClickCallback {
    }

    /** The same callback, under the name some bindings implement. */
    public interface Listener extends ClickCallback {
    }
}
