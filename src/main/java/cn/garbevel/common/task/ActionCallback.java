package cn.garbevel.common.task;

/** Stands in for the missing background action of AsyncExecutor: run() is the work. */
public interface ActionCallback extends Runnable {
}
