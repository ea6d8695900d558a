/*
 * Holds per-item permission flags and their tip texts, plus an optional card, fail info and popup
 * list. Each boolean flag is stored independently of the tip string that sits beside it, and
 * nothing checks that a tip is present or absent to match its flag. The nested CardBean and
 * FailInfo are serializable records reached through getCard and getFail_info. Because the class
 * implements Serializable, every object held in its fields, including each popup_view entry, must
 * be serializable at write time.
 */
package cn.garbevel.common.bean.album;

import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;

import java.io.Serializable;
import java.util.List;

public class ExtensionBean implements Serializable {

    /**
     * comment_enabled : false
     * share_enabled : false
     * comment_show_enabled : false
     * praise_enabled : false
     * share_tip : 分享后才可以播放
     * comment_tip : 分享后才能评论
     * fail_info : {"fail_type":"1","text":""}
     * comment_show_tip : 仅自己可见
     * praise_tip : 平台审核中不能点赞
     */

    private CardBean card;
    /**
     * All four flags default to false if never set, so a missing value reads as not enabled.
     */
    private boolean comment_enabled;
    private boolean share_enabled;
    private boolean comment_show_enabled;
    private boolean praise_enabled;
    private String share_tip;
    private String comment_tip;
    /**
     * May be null when there is no failure entry; check it before reading its type or text.
     */
    private FailInfo fail_info;
    private String comment_show_tip;
    private String praise_tip;
    /**
     * popup_view holds PopupViewBean items and stays null unless set. An empty list and a null
     * list are distinct values here.
     */
    private List<PopupViewBean> popup_view;

    public CardBean getCard() {
        return card;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    public boolean isComment_enabled() {
        return comment_enabled;
    }

    public void setComment_enabled(boolean comment_enabled) {
        this.comment_enabled = comment_enabled;
    }

    public boolean isShare_enabled() {
        return share_enabled;
    }

    public void setShare_enabled(boolean share_enabled) {
        this.share_enabled = share_enabled;
    }

    public boolean isComment_show_enabled() {
        return comment_show_enabled;
    }

    public void setComment_show_enabled(boolean comment_show_enabled) {
        this.comment_show_enabled = comment_show_enabled;
    }

    public boolean isPraise_enabled() {
        return praise_enabled;
    }

    public void setPraise_enabled(boolean praise_enabled) {
        this.praise_enabled = praise_enabled;
    }

    public String getShare_tip() {
        return share_tip;
    }

    public void setShare_tip(String share_tip) {
        this.share_tip = share_tip;
    }

    public String getComment_tip() {
        return comment_tip;
    }

    public void setComment_tip(String comment_tip) {
        this.comment_tip = comment_tip;
    }

    public FailInfo getFail_info() {
        return fail_info;
    }

    public void setFail_info(FailInfo fail_info) {
        this.fail_info = fail_info;
    }

    public String getComment_show_tip() {
        return comment_show_tip;
    }

    public void setComment_show_tip(String comment_show_tip) {
        this.comment_show_tip = comment_show_tip;
    }

    public String getPraise_tip() {
        return praise_tip;
    }

    public void setPraise_tip(String praise_tip) {
        this.praise_tip = praise_tip;
    }

    public List<PopupViewBean> getPopup_view() {
        return popup_view;
    }

    public void setPopup_view(List<PopupViewBean> popup_view) {
        this.popup_view = popup_view;
    }

    /**
     * A card record. title_color is kept as a string like the sample above, and nothing here
     * parses or validates it. status and tpl_display_enabled do not appear in the sample, and they
     * are stored the same plain way.
     */
    public static class CardBean implements Serializable {
        /**
         * "title_color": "#000000",
         * play_enabled
         * download_enabled,
         * play_tip,
         * description
         * title
         * help_url
         */

        private String title_color;
        /**
         * play_enabled and download_enabled are independent of each other, so a card may allow
         * download while play is off, and the reverse.
         */
        private boolean play_enabled;
        private boolean download_enabled;
        private String play_tip;
        private String description;
        private String title;
        private String help_url;
        private int status;
        private boolean tpl_display_enabled;

        public boolean isTpl_display_enabled() {
            return tpl_display_enabled;
        }

        public void setTpl_display_enabled(boolean tpl_display_enabled) {
            this.tpl_display_enabled = tpl_display_enabled;
        }

        public String getTitle_color() {
            return title_color;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public boolean isPlay_enabled() {
            return play_enabled;
        }

        public void setPlay_enabled(boolean play_enabled) {
            this.play_enabled = play_enabled;
        }

        public boolean isDownload_enabled() {
            return download_enabled;
        }

        public void setDownload_enabled(boolean download_enabled) {
            this.download_enabled = download_enabled;
        }

        public String getPlay_tip() {
            return play_tip;
        }

        public void setPlay_tip(String play_tip) {
            this.play_tip = play_tip;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHelp_url() {
            return help_url;
        }

        public void setHelp_url(String help_url) {
            this.help_url = help_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * fail_type is a String, not a number, so compare it as text: the sample value 1 arrives as
     * the string "1".
     */
    public static class FailInfo implements Serializable {
        /**
         * fail_type : 1
         * text :
         */

        private String fail_type;
        private String text;

        public String getFail_type() {
            return fail_type;
        }

        public void setFail_type(String fail_type) {
            this.fail_type = fail_type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
