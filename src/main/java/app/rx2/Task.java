package app.rx2;

/**
 * The background-task interface that RequestHelper runs: run() is the work; a() is the name the Rx
 * consumers call it by.
 */
public interface Task extends Runnable {

    @Override
    void run();

    default void a() {
        run();
    }
}
