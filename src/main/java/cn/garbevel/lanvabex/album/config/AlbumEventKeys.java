/*
 * Event-key string constants for album screens: photo updates, model changes and deletions, draft
 * list refresh, playback control, album refresh and public or private updates, top tip updates,
 * image load failure, floating window status and photo status reset.
 */
package cn.garbevel.lanvabex.album.config;

public class AlbumEventKeys {
    public static final String PHOTOS_UPDATE = "photos_update";
    public static final String PHOTOS_MODEL_CHANGE = "photos_model_change";
    /**
     * The value is "photos_del", which differs from the constant name, so a search by value must
     * use that text.
     */
    public static final String PHOTOS_DELETE = "photos_del";
    public static final String REFRESH_DRAFT_LIST = "REFRESH_DRAFT_LIST";//刷新草稿箱
    public static final String ALBUM_START_PLAY = "ALBUM_START_PLAY";//开始播放按钮
    public static final String ALBUM_CONTROLVIEW_PLAY = "ALBUM_CONTROLVIEW_PLAY";//播放播放按钮
    public static final String ALBUM_SWICH_PLAY_STATE = "ALBUM_SWICH_PLAY_STATE";//切换播放按钮
    public static final String ALBUM_SWICH_PLAY_SEEKBAR_ENBLE = "ALBUM_SWICH_PLAY_SEEKBAR_ENBLE";//seekbar禁用

    public static final String REFRESH_ME_ALBUM = "refresh_me_album";

    public static final String UPDATE_ALBUM_PUBLIC_OR_PRIVATE = "update_album_public_or_private";

    public static final String UPDATE_TOPTIP = "update_top_tip";//更改顶部头像上tip

    public static final String IMAGE_LOAD_FAILED = "image_load_failed";
    public static final String FLOATING_WINDOW_STATUS = "floating_window_status";

    public static final String RESET_PHOTOS_STATUS = "reset_photo_status";
}
