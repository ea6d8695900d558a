package cn.lanvabex.lib.arch;

/**
 * A value sent once through LiveData: getContent hands it out the first time and null after that,
 * peekContent always.
 */
public class LiveEvent<T> {

    private final T content;
    private boolean handled;

    public LiveEvent(T content) {
        this.content = content;
    }

    public T getContent() {
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    public T getContentIfNotHandled() {
        return getContent();
    }

    public T peekContent() {
        return content;
    }

    public boolean hasBeenHandled() {
        return handled;
    }
}
