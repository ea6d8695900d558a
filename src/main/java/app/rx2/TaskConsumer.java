/*
 * Consumer that, for kind 0, runs the emitted Task on the calling thread; RequestHelper uses this
 * on io. Other kinds print the value as a Throwable.
 */
package app.rx2;

public final class TaskConsumer implements io.reactivex.functions.Consumer<Object> {
    public final int kind;

    public TaskConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            default: {
                ((Throwable) value).printStackTrace();
                return;
            }
            case 0:
                ((Task) value).run();
        }
    }
}
