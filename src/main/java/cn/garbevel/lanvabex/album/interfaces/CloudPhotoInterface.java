/*
 * Lets the cloud album screen be told to close its activity.
 */
package cn.garbevel.lanvabex.album.interfaces;

/**
 * 云相册
 */

public interface CloudPhotoInterface {

    void exitActivity();
}
