/*
 * Two event-key strings; the code that posts an event and the code that listens for it must use
 * the same value.
 */
package cn.garbevel.lanvabex.album.common.config;

public class AlbumEventKeys {
    public static final String LOGOUT_PUBLISHSUCCESS = "logout_publishsuccess";
    public static final String MUSIC_REFRESH_CHECK_ALBUM = "MUSIC_REFRESH_CHECK_ALBUM";
}
