/*
 * Holds album constants, such as the code 1 for an album without music.
 */
package cn.garbevel.lanvabex.album.common.bean;

import java.io.Serializable;

public class AlbumConstants implements Serializable {
    // 1：无配乐
    public static final int ALBUM_MUSIC_NO = 1;
}
