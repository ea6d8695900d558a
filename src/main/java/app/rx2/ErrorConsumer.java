/*
 * Consumer whose kind picks what a value means. With 0 the value is a Task and is run. With 1 it
 * is logged as a video thumbnail error, and any other kind logs it as a Throwable.
 */
package app.rx2;

import cn.garbevel.common.xlog.xLog;

public final class ErrorConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                xLog.v("CustomServicePresenter", ((Throwable) value).toString());
                return;
            }
            case 1:
                xLog.e("VideoEditSlicePresenter", "startVideoThumb:" + value);
                return;
            case 0:
                ((Task) value).run();
        }
    }
}
