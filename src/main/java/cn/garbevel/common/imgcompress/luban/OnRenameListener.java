/*
 * Maps a file path to a new name string through a single callback.
 */
package cn.garbevel.common.imgcompress.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
