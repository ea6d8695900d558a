package app.rx2;

/**
 * The delayed-task interface that RequestHelper runs: run() is the work; a() is the name the Rx
 * consumers call it by.
 */
public interface AlbumTask {

    void run();

    default void a() {
        run();
    }
}
