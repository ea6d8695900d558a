/*
 * Groups the bean types into which room IM notices are parsed: users, bullet comments, board
 * messages, user entries, follows and shares, gifts, join-mic changes and actions of the user on
 * mic. The outer class holds no data, and each nested class is Serializable with getters that the
 * chat binders and message receivers read. UserBean is the shared user shape, used as a field in
 * several notices and as the base of the follow and share notices.
 */
package cn.lanvabex.lib.live.bean;

import java.io.Serializable;
import java.util.List;

/** The room's IM notices, one nested bean per notice type. */
public class NotifyWrapBean implements Serializable {

    /** A user as notices name them. */
    public static class UserBean implements Serializable {
        /**
         * The viewer's receiver compares mid with the logged-in user's mid to drop this viewer's
         * own notices; an unset mid stays 0.
         */
        private long mid;
        private String name;
        private String avatar;

        public long getMid() { return mid; }
        public void setMid(long mid) { this.mid = mid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
    }

    /** A bullet comment. */
    public static class NewBulletCommentBean implements Serializable {
        private UserBean userInfo;
        private String content;
        private long time;

        public UserBean getUserInfo() { return userInfo; }
        public void setUserInfo(UserBean userInfo) { this.userInfo = userInfo; }
        /**
         * A comment without a user gives a null name instead of throwing.
         */
        public String getUserName() { return userInfo == null ? null : userInfo.getName(); }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public long getTime() { return time; }
        public void setTime(long time) { this.time = time; }
    }

    /** A notice shown in the chat as is. */
    public static class BoardMessageBean implements Serializable {
        private String message;

        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
    }

    /** A message the server would not send again: "content#reason". */
    public static class LiveRepeatBean extends BoardMessageBean {
    }

    /** A user who entered the room. */
    public static class UserChangeBean implements Serializable {
        private UserBean userInfo;

        public UserBean getUserInfo() { return userInfo; }
        public void setUserInfo(UserBean userInfo) { this.userInfo = userInfo; }
    }

    /** A user who followed the anchor, or shared the room. */
    public static class AnchorFollowBean extends UserBean {
    }

    /**
     * Carries only the sharing user's fields, as UserBean does.
     */
    public static class LiveShareBean extends UserBean {
    }

    /** A gift sent from one user to another. */
    public static class LiveGiftSendBean implements Serializable {
        private UserBean from;
        private UserBean to;
        private GiftBean gift;

        public UserBean getFrom() { return from; }
        public void setFrom(UserBean from) { this.from = from; }
        public UserBean getTo() { return to; }
        public void setTo(UserBean to) { this.to = to; }
        public GiftBean getGift() { return gift; }
        public void setGift(GiftBean gift) { this.gift = gift; }

        /**
         * The gift as it appears inside a notice, separate from the gift sheet's GiftBean; its
         * name and count make up the end of the chat row.
         */
        public static class GiftBean implements Serializable {
            /**
             * An unset count stays 0 and shows as "x0"; the chat row falls back to 1 only when the
             * whole gift is missing.
             */
            private int count;
            private String name;
            private String url1;
            private int bannerType;
            private String urlPng;
            private String urlSvga;
            private String urlWebp;

            public int getCount() { return count; }
            public void setCount(int count) { this.count = count; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getUrl1() { return url1; }
            public void setUrl1(String url1) { this.url1 = url1; }
            public int getBannerType() { return bannerType; }
            public void setBannerType(int bannerType) { this.bannerType = bannerType; }
            public String getUrlPng() { return urlPng; }
            public void setUrlPng(String urlPng) { this.urlPng = urlPng; }
            public String getUrlSvga() { return urlSvga; }
            public void setUrlSvga(String urlSvga) { this.urlSvga = urlSvga; }
            public String getUrlWebp() { return urlWebp; }
            public void setUrlWebp(String urlWebp) { this.urlWebp = urlWebp; }
        }
    }

    /** The join-mic state changed: who is on mic, who waits, and a violation if the mic was cut. */
    public static class LianMaiStatusChangeBean implements Serializable {
        /**
         * current_lianmai, queue_list and now go together to the join-mic view model's apply list;
         * in Kotlin the first is read as currentLianmai through its getter, while queue_list keeps
         * its snake-case name.
         */
        private JoinMicApply current_lianmai;
        private List<JoinMicApply> queue_list;
        private long now;
        private int status;
        private boolean violate;
        private ViolateContent violate_content;

        public JoinMicApply getCurrentLianmai() { return current_lianmai; }
        public List<JoinMicApply> getQueue_list() { return queue_list; }
        public long getNow() { return now; }
        public int getStatus() { return status; }
        public boolean isViolate() { return violate; }
        public ViolateContent getViolateContent() { return violate_content; }

        public static class ViolateContent implements Serializable {
            private String tips;

            public String getTips() { return tips; }
        }
    }

    /** What the user on mic did: "10" left the camera, "11" came back. */
    public static class AnchorActionMessageBean implements Serializable {
        /**
         * Kept as a string, so the action codes are compared as text.
         */
        private String action;

        public String getAction() { return action; }
    }
}
