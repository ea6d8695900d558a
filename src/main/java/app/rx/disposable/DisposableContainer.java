package app.rx.disposable;

import rxcore.Disposable;

/**
 * Represents the contract for adding disposables to a container.
 */
public interface DisposableContainer {
    /**
     * Adds the Disposable to the container and return true
     * if successful, false if the container has been disposed.
     */
    boolean add(Disposable disposable);

    /**
     * In CompositeDisposable, remove also disposes the item, while delete only unlinks it.
     */
    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
