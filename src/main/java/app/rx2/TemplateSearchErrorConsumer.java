/*
 * Logs a Throwable's text. Kind 0, used by both RequestHelper subscribe methods, logs under
 * ThreadUtils, and other kinds under TemplateSearchFragment.
 */
package app.rx2;

import cn.garbevel.common.xlog.xLog;

public final class TemplateSearchErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public TemplateSearchErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (this.kind != 0) {
            xLog.v("TemplateSearchFragment", ((Throwable) value).toString());
            return;
        }
        xLog.v("ThreadUtils", ((Throwable) value).toString());
    }
}
