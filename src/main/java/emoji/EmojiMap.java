/*
 * Holds two static lookups for the comment emoji images. emojiFileEntries lists "file,token"
 * strings, and emojiNameMap maps each bracketed token to its PNG file. The map is filled once in
 * the static initializer when the class loads, so adding an emoji means updating both.
 */
package emoji;

import java.util.HashMap;

/**
 * Emoji image map.
 *
 */
public final class EmojiMap {

    /**
     * Each string holds the file name, a comma, then the token, so a reader has to split on the
     * comma to pair them.
     */
    public static String[] emojiFileEntries = new String[]{
            "em_dz.png,[点赞]",
            "em_gz.png,[鼓掌]",
            "em_hx.png,[红心]",
            "em_mgh.png,[玫瑰花]",
            "em_jz.png,[佳作]",
            "em_kx.png,[开心] ",
            "em_mf.png,[满分]",
            "em_bz.png,[保重]",
            "em_yb.png,[拥抱]",
            "em_zsh.png,[早上好]",
            "em_wsh.png,[晚上好]",
            "em_xxn.png,[谢谢您]",
    };

    public static final HashMap<String, String> emojiNameMap = new HashMap<>();

    static {
        emojiNameMap.put("[点赞]", "em_dz.png");
        emojiNameMap.put("[鼓掌]", "em_gz.png");
        emojiNameMap.put("[红心]", "em_hx.png");
        emojiNameMap.put("[玫瑰花]", "em_mgh.png");
        emojiNameMap.put("[佳作]", "em_jz.png");
        emojiNameMap.put("[开心]", "em_kx.png");
        emojiNameMap.put("[满分]", "em_mf.png");
        emojiNameMap.put("[保重]", "em_bz.png");
        emojiNameMap.put("[拥抱]", "em_yb.png");
        emojiNameMap.put("[早上好]", "em_zsh.png");
        emojiNameMap.put("[晚上好]", "em_wsh.png");
        emojiNameMap.put("[谢谢您]", "em_xxn.png");
    }
}
