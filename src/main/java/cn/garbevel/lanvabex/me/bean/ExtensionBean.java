/*
 * Plain serializable holder of per-item flags and messages: boolean *_enabled flags, each paired
 * with a *_tip string, for share, praise, comment and comment display, plus a nested CardBean and
 * a list of PopupViewBean objects. Each accessor only reads or replaces a field, so flags read
 * false and strings, card and popup_view read null until set. Because ListBean holds one of these
 * and both are Serializable, serializing a ListBean writes this object too, and then card and
 * every element of popup_view must be serializable as well.
 */
package cn.garbevel.lanvabex.me.bean;

import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import java.io.Serializable;
import java.util.List;

/**
 * des 视频扩展信息
 */
public class ExtensionBean implements Serializable {

    /**
     * Each *_enabled flag is a primitive boolean, so a value that was never set reads as false,
     * never null, while its matching *_tip string stays null.
     */
    private boolean share_enabled;
    private String share_tip;
    private boolean praise_enabled;
    private String praise_tip;
    private boolean comment_enabled;
    private String comment_tip;
    private boolean comment_show_enabled;
    private String comment_show_tip;
    /**
     * Null unless set; getCard returns this same instance, so edits made through it change this
     * bean.
     */
    private CardBean card;
    /**
     * Stored and returned as the same list reference; it may be null or empty, and callers must
     * handle both cases.
     */
    private List<PopupViewBean> popup_view;

    public boolean isShare_enabled() {
        return share_enabled;
    }

    public String getShare_tip() {
        return share_tip;
    }

    public boolean isPraise_enabled() {
        return praise_enabled;
    }

    public String getPraise_tip() {
        return praise_tip;
    }

    public boolean isComment_enabled() {
        return comment_enabled;
    }

    public String getComment_tip() {
        return comment_tip;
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

    public List<PopupViewBean> getPopup_view() {
        return popup_view;
    }

    public void setShare_enabled(boolean share_enabled) {
        this.share_enabled = share_enabled;
    }

    public void setShare_tip(String share_tip) {
        this.share_tip = share_tip;
    }

    public void setPraise_enabled(boolean praise_enabled) {
        this.praise_enabled = praise_enabled;
    }

    public void setPraise_tip(String praise_tip) {
        this.praise_tip = praise_tip;
    }

    public void setComment_enabled(boolean comment_enabled) {
        this.comment_enabled = comment_enabled;
    }

    public void setComment_tip(String comment_tip) {
        this.comment_tip = comment_tip;
    }

    public void setComment_show_enabled(boolean comment_show_enabled) {
        this.comment_show_enabled = comment_show_enabled;
    }

    public void setComment_show_tip(String comment_show_tip) {
        this.comment_show_tip = comment_show_tip;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public void setPopup_view(List<PopupViewBean> popup_view) {
        this.popup_view = popup_view;
    }

    /**
     * Serializable on its own so it travels with the enclosing ExtensionBean; status reads 0 when
     * unset, and title_color and help_url are kept as raw strings with no parsing or checking in
     * this class.
     */
    public static class CardBean implements Serializable {

        private int status;
        private String title;
        private String description;
        private String title_color;
        /**
         * download_enabled, play_enabled and tpl_display_enabled all read false when never set.
         */
        private boolean download_enabled;
        private boolean play_enabled;
        private String play_tip;
        private boolean tpl_display_enabled;
        private String help_url;

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle_color() {
            return title_color;
        }

        public boolean isDownload_enabled() {
            return download_enabled;
        }

        public boolean isPlay_enabled() {
            return play_enabled;
        }

        public String getPlay_tip() {
            return play_tip;
        }

        public boolean isTpl_display_enabled() {
            return tpl_display_enabled;
        }

        public String getHelp_url() {
            return help_url;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public void setDownload_enabled(boolean download_enabled) {
            this.download_enabled = download_enabled;
        }

        public void setPlay_enabled(boolean play_enabled) {
            this.play_enabled = play_enabled;
        }

        public void setPlay_tip(String play_tip) {
            this.play_tip = play_tip;
        }

        public void setTpl_display_enabled(boolean tpl_display_enabled) {
            this.tpl_display_enabled = tpl_display_enabled;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }
    }
}
