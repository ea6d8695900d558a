/*
 * Callback told when a clean step finishes, with whether it failed.
 */
package cn.garbevel.library.net.callbacks;

public interface CleanConnectCallback {
    void cleanFinish(boolean error);
}
