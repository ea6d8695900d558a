/*
 * Serializable holder for a push message payload, filled by Gson, which matches JSON keys to these
 * snake_case field names. The outer bean carries the body, display type, extra and message id.
 * Extra wraps custom_info, whose data holds the badge count, image URL and target page read by
 * this package's push handlers.
 */
package cn.garbevel.lanvabex.push;

import java.io.Serializable;

public class UmessageInfoBean implements Serializable {

    private BodyBean body;
    private String display_type;
    /**
     * Reached through getExtra().getCustom_info() by the click activity, which checks each step
     * for null because an absent JSON key leaves the field null.
     */
    private ExtraBean extra;
    private String msg_id;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * Message text and play settings; every field is a String and stays null when its key is
     * absent.
     */
    public static class BodyBean {

        private String after_open;
        private String custom;
        private String play_lights;
        private String play_sound;
        private String play_vibrate;
        private String text;
        private String ticker;
        private String title;

        public String getAfter_open() {
            return after_open;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public String getCustom() {
            return custom;
        }

        public void setCustom(String custom) {
            this.custom = custom;
        }

        public String getPlay_lights() {
            return play_lights;
        }

        public void setPlay_lights(String play_lights) {
            this.play_lights = play_lights;
        }

        public String getPlay_sound() {
            return play_sound;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public String getPlay_vibrate() {
            return play_vibrate;
        }

        public void setPlay_vibrate(String play_vibrate) {
            this.play_vibrate = play_vibrate;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTicker() {
            return ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Wrapper for custom_info; the notification handlers parse the custom_info extra string
     * straight into CustomInfoBean and skip this level.
     */
    public static class ExtraBean {

        private CustomInfoBean custom_info;

        public CustomInfoBean getCustom_info() {
            return custom_info;
        }

        public void setCustom_info(CustomInfoBean custom_info) {
            this.custom_info = custom_info;
        }

        /**
         * Parsed on its own by both notification handlers and through ExtraBean by the click
         * activity; data may be null when the JSON lacks it.
         */
        public static class CustomInfoBean {

            private DataBean data;
            private String type;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Values the handlers act on: corner for the badge, image_url for a custom
             * notification layout, page_url for where a tap leads.
             */
            public static class DataBean {

                /**
                 * An int, so a missing corner key leaves 0, and the notification handler then sets
                 * a badge count of 0.
                 */
                private int corner;
                /**
                 * A non-empty value makes the notification handler build a custom layout showing
                 * this image; null or empty keeps the default notification.
                 */
                private String image_url;
                /**
                 * Target passed to openMainActivityWithParam by the click activity and to
                 * PageForwardHelper.forwardPage by the click handler.
                 */
                private String page_url;

                public int getCorner() {
                    return corner;
                }

                public void setCorner(int corner) {
                    this.corner = corner;
                }

                public String getImage_url() {
                    return image_url;
                }

                public void setImage_url(String image_url) {
                    this.image_url = image_url;
                }

                public String getPage_url() {
                    return page_url;
                }

                public void setPage_url(String page_url) {
                    this.page_url = page_url;
                }
            }
        }
    }
}
