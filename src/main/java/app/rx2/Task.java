package app.rx2;

/**
 * The background-task interface that RequestHelper runs: run() is the work.
 */
public interface Task extends Runnable {

    @Override
    void run();
}
