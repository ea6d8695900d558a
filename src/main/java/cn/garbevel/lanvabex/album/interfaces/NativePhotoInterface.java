/*
 * Callback that receives one loaded local photo folder.
 */
package cn.garbevel.lanvabex.album.interfaces;

import cn.garbevel.lanvabex.album.bean.Folder;

public interface NativePhotoInterface {
    void showData(Folder folder);
}
