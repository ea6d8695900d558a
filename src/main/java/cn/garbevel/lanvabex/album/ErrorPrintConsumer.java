/*
 * Rx consumer that prints the stack trace of the emitted Throwable when classId is 0 and ignores
 * the value for any other id.
 */
package cn.garbevel.lanvabex.album;

import io.reactivex.functions.Consumer;

public final class ErrorPrintConsumer implements Consumer<Object> {
    public final int classId;

    public ErrorPrintConsumer(int i) {
        this.classId = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                return;
        }
    }
}
