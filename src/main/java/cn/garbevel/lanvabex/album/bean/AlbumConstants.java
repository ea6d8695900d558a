/*
 * Holds a single int constant, ALBUM_MUSIC_NO, equal to 1, and no instance state.
 */
package cn.garbevel.lanvabex.album.bean;

import java.io.Serializable;

public class AlbumConstants implements Serializable {
    public static final int ALBUM_MUSIC_NO = 1;
}
