/*
 * Holds album constants; ALBUM_MUSIC_NO, value 1, means no background music.
 */
package cn.garbevel.lanvabex.produce.bean;

import java.io.Serializable;

public class AlbumConstants implements Serializable {
    /**
     * 专辑背景音乐。无
     */
    public static final int ALBUM_MUSIC_NO = 1;
}
