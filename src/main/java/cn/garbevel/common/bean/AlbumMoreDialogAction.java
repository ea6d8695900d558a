/*
 * Extends AppSettings.AlbumAction with string keys for reporting an album and for cancelling or
 * adding its collection.
 */
package cn.garbevel.common.bean;

import config.AppSettings;

public class AlbumMoreDialogAction extends AppSettings.AlbumAction {
    public static final String REPORT = "report";
    /**
     * 取消收藏
     */
    public static final String UN_COLLECT_ALBUM = "cancel_collect";
    /**
     * 增加收藏
     */
    public static final String HAS_COLLECT_ALBUM = "add_collect";
}
