package share;

import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.share.ShareWidget;

/** Hands the outcome of a WeChat mini-program share back to the share dialog that started it. */
public final class ShareResultListener implements ShareHelper.ShareCallback {
    public final ShareWidget widget;
    public final int channel;

    public ShareResultListener(ShareWidget widget, int channel) {
        this.widget = widget;
        this.channel = channel;
    }

    @Override
    public void onShareResult(String msg, boolean isSuccess) {
        ShareWidget.handleShareResult(channel, widget, msg, isSuccess);
    }
}
