package cn.garbevel.common.task;

/** The background action of AsyncExecutor: run() is the work. */
public interface ActionCallback extends Runnable {
}
