/*
 * Told whether the network is available after a connectivity change.
 */
package cn.garbevel.library.net.callbacks;

public interface NetworkChangeCallback {
    void currentNetWorkIsAvailable(boolean available);
}
