/*
 * Gathers 18 string constants used as music event IDs; all 18 values differ, so each picks out one
 * event, and a sender and a receiver match only when they use the same value.
 */
package cn.garbevel.lanvabex.album.music.config;

/**
  *  EventKeys类 音乐方面的Event事件ID
  */
public class MusicEventKeys {
    public static final String MUSIC_SELECT_PAUSE_CLICK       = "MUSIC_SELECT_PAUSE_CLICK";//音乐选择页面播放按钮点击的EventID
    public static final String MUSIC_SELECT_SAVE              = "MUSIC_SELECT_SAVE";//音乐选择页面保存按钮点击的EventID
    /**
     * Shares its neighbour's comment but has its own value, so it is an event separate from
     * MUSIC_SELECT_SAVE.
     */
    public static final String MUSIC_SELECT_SAVE_BACK         = "MUSIC_SELECT_SAVE_BACK";//音乐选择页面保存按钮点击的EventID
    public static final String MUSIC_SELECT_LYRIC             = "MUSIC_SELECT_LYRIC";//歌词匹配按钮点击的EventID
    public static final String MUSIC_SELECT_LYRIC_SELECTED    = "MUSIC_SELECT_LYRIC_SELECTED";//歌词选择歌词的EventID
    public static final String MUSIC_SELECT_EDIT_BTN          = "MUSIC_SELECT_EDIT_BTN";//音乐页面编辑按钮的EventID
    public static final String JUMP_ADD_MUSIC                 = "JUMP_ADD_MUSIC";//音乐页面添加音乐按钮的EventID
    public static final String MUSIC_PLAY_CLICK               = "MUSIC_PLAY_CLICK";//音乐页面选择某个音乐播放状态的EventID
    public static final String MUSIC_BTN_SAVE                 = "MUSIC_BTN_SAVE";//音乐页面保存changeState监听
    /**
     * The 2 and 3 are part of two separate keys rather than a parameter, so each count has its own
     * event.
     */
    public static final String MUSIC_SELECT_COUNT_2           = "MUSIC_SELECT_COUNT_2";//音乐编辑页面选择歌曲数据等于2
    public static final String MUSIC_SELECT_COUNT_3           = "MUSIC_SELECT_COUNT_3";//音乐编辑页面选择歌曲数据等于3
    public static final String MUSIC_STATE_CLEAR_CHANGE       = "MUSIC_STATE_CLEAR_CHANGE";//音乐完成页面返回时候清除播放状态，或者切换界面事件
    /**
     * This value is lowercase and differs from its constant name, as do MUSIC_COLLECT and
     * MUSIC_COLLECT_EDIT; code that matches on the literal must use these lowercase strings.
     */
    public static final String MUSIC_FIND_PAGE_ALL_TAG_CLICK  = "all_tag_click";//发现音乐全部分类点击事件
    public static final String MUSIC_NET_ITEM_CLICK           = "MUSIC_NET_ITEM_CLICK";//网络热门音乐点击事件
    public static final String MUSIC_COLLECT                  = "music_collect";//收藏音乐事件
    public static final String MUSIC_COLLECT_CLICK            = "MUSIC_COLLECT_CLICK";//音乐收藏被点击事件
    public static final String MUSIC_COLLECT_EDIT             = "music_collect_edit";//收藏音乐编辑点击事件
    public static final String MUSIC_USE_CLICK                = "MUSIC_USE_CLICK";//音乐使用被点击事件
}
