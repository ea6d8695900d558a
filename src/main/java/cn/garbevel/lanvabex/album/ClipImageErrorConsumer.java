/*
 * Rx error consumer that reports a failed cover upload by calling ClipImageActivity.onUploadError;
 * the Throwable is cast but never read.
 */
package cn.garbevel.lanvabex.album;

public final class ClipImageErrorConsumer implements io.reactivex.functions.Consumer {
    public final ClipImageActivity activity;

    public ClipImageErrorConsumer(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ClipImageActivity.onUploadError(this.activity);
    }
}
