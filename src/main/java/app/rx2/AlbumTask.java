package app.rx2;

/**
 * The delayed-task interface that RequestHelper runs: run() is the work.
 */
public interface AlbumTask {

    void run();
}
