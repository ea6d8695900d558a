/*
 * RxJava Consumer whose behaviour is chosen by kind: kind 0 treats the value as a Throwable and
 * prints its stack trace, and every other kind discards the value.
 */
package cn.garbevel.lanvabex.album;

public final
class ErrorConsumer
        implements io.reactivex.functions.Consumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }


    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Throwable error = (Throwable) value;
                error.printStackTrace();
                return;
            default:
                // the error is ignored
        }
    }
}
