/*
 * A read-only holder: a content type code, a switch and tip for showing the comment, and a card
 * block with a play switch and tip. The booleans read false and the int reads 0 when unset.
 */
package cn.garbevel.lanvabex.me.bean;

/**
 * The display switches a comment, like or share message carries.
 */
public class MessageExtension {
    private int content_type;
    private boolean comment_show_enabled;
    private String comment_show_tip;
    private CardBean card;

    public int getContent_type() {
        return content_type;
    }

    public boolean isComment_show_enabled() {
        return comment_show_enabled;
    }

    public String getComment_show_tip() {
        return comment_show_tip;
    }

    public CardBean getCard() {
        return card;
    }

    /**
     * card is null when unset, so check getCard before reading play_enabled.
     */
    public static class CardBean {
        private boolean play_enabled;
        private String play_tip;

        public boolean isPlay_enabled() {
            return play_enabled;
        }

        public String getPlay_tip() {
            return play_tip;
        }
    }
}
