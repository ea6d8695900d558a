package share;

import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.share.ShareWidget;

/** Hands the outcome of a WeChat web page share back to the share dialog that started it. */
public final class ShareWebListener implements ShareHelper.ShareCallback {
    public final ShareWidget widget;
    public final int channel;

    public ShareWebListener(ShareWidget widget, int channel) {
        this.widget = widget;
        this.channel = channel;
    }

    @Override
    public void onShareResult(String msg, boolean isSuccess) {
        ShareWidget.dispatchShareResult(channel, widget, msg, isSuccess);
    }
}
