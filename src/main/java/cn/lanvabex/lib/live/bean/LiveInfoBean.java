/*
 * Result object for one live session that extends NetResultBase. It holds counts, title, cover,
 * URLs, yes/no flags, a list of avatars and two nested person records: an anchor and a current
 * linked user. Integer constants name status values 0 to 4 and live type values 0 and 1; nothing
 * in this class checks any field against them. Most fields have a plain getter and setter; the
 * gift flag is kept as an int and read only through isOpenGift. toString builds a one-line summary
 * by appending fields in a fixed order, and the nested records supply their own toString so their
 * contents appear inside it.
 */
package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class LiveInfoBean extends NetResultBase {

    /**
     * The status constants are declared out of numeric order, with STATUS_INIT (0) last. setStatus
     * accepts any int, so a value such as 7 is stored without complaint.
     */
    public static final int STATUS_STARTING = 1;
    public static final int STATUS_LIVING = 2;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_END = 4;
    public static final int STATUS_INIT = 0;

    /**
     * Two live type values. No setter in this class, including setPush_type, limits its input to
     * them.
     */
    public static final int LIVE_TYPE_VIDEO = 0;
    public static final int LIVE_TYPE_PUSH = 1;

    private long start_time;
    /**
     * online_count and like_count are long, so they hold counts beyond the int limit of
     * 2147483647. Unset, they read 0.
     */
    private long online_count;
    private long like_count;
    private String title;
    private String coverage;
    private CurrentLianmaiBean current_lianmai;
    private int status;
    private String live_id;
    private AnchorBean anchor;
    private boolean subscribe;
    private boolean follow;
    private String pull_stream_url;
    private List<LiveAvatar> avatars;
    private String board_msg;
    /**
     * The boolean flags default to false until set, so an unset flag cannot be told apart from an
     * explicit false.
     */
    private boolean favor_status;
    private boolean disable_join_mic;
    private String playback_url;
    private int lianmai_count;
    private int push_status;
    private int push_type;
    /**
     * Stored as an int rather than a boolean and has no setter in this class. Only code that
     * writes the field by other means can change it, and isOpenGift is its only reader.
     */
    private int open_gift;
    private String visitor_nickname;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public List<LiveAvatar> getAvatars() {
        return avatars;
    }

    public String getBoard_msg() {
        return board_msg;
    }

    public String getCoverage() {
        return coverage;
    }

    /**
     * The accessors for current_lianmai, lianmai_count and live_id use camelCase names while the
     * fields keep snake_case. Any name-based mapping must use the field names.
     */
    public CurrentLianmaiBean getCurrentLianmai() {
        return current_lianmai;
    }

    public int getLianmaiCount() {
        return lianmai_count;
    }

    public long getLike_count() {
        return like_count;
    }

    public String getLiveId() {
        return live_id;
    }

    public long getOnline_count() {
        return online_count;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public String getPull_stream_url() {
        return pull_stream_url;
    }

    public int getPush_status() {
        return push_status;
    }

    public int getPush_type() {
        return push_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVisitor_nickname() {
        return visitor_nickname;
    }

    public boolean isDisable_join_mic() {
        return disable_join_mic;
    }

    public boolean isFavor_status() {
        return favor_status;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * True only when the stored int is exactly 1. The values 0, 2 or -1 all give false, and so
     * does an unset field, which reads 0.
     */
    public boolean isOpenGift() {
        return open_gift == 1;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public void setAvatars(List<LiveAvatar> avatars) {
        this.avatars = avatars;
    }

    public void setBoard_msg(String board_msg) {
        this.board_msg = board_msg;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public void setCurrentLianmai(CurrentLianmaiBean current_lianmai) {
        this.current_lianmai = current_lianmai;
    }

    public void setDisable_join_mic(boolean disable_join_mic) {
        this.disable_join_mic = disable_join_mic;
    }

    public void setFavor_status(boolean favor_status) {
        this.favor_status = favor_status;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLianmaiCount(int lianmai_count) {
        this.lianmai_count = lianmai_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public void setLiveId(String live_id) {
        this.live_id = live_id;
    }

    public void setOnline_count(long online_count) {
        this.online_count = online_count;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public void setPull_stream_url(String pull_stream_url) {
        this.pull_stream_url = pull_stream_url;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }

    public void setPush_type(int push_type) {
        this.push_type = push_type;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitor_nickname(String visitor_nickname) {
        this.visitor_nickname = visitor_nickname;
    }

    @Override
    public String toString() {
        // Appends fields in a fixed order and wraps string fields in single quotes. StringBuilder
        // appends a null String as the text null, so a null title prints as title='null'. Nested
        // records print through their own toString, or as null when absent. online_count is
        // printed under the label oneline_count. avatars, push_status, open_gift and
        // visitor_nickname are left out of the output.
        StringBuilder builder = new StringBuilder("LiveInfoBean{anchor=");
        builder.append(this.anchor);
        builder.append(", oneline_count=");
        builder.append(this.online_count);
        builder.append(", like_count=");
        builder.append(this.like_count);
        builder.append(", title='");
        builder.append(this.title);
        builder.append('\'');
        builder.append(", coverage='");
        builder.append(this.coverage);
        builder.append('\'');
        builder.append(", current_lianmai=");
        builder.append(this.current_lianmai);
        builder.append(", lianmai_count=");
        builder.append(this.lianmai_count);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", live_id='");
        builder.append(this.live_id);
        builder.append('\'');
        builder.append(", subscribe=");
        builder.append(this.subscribe);
        builder.append(", follow=");
        builder.append(this.follow);
        builder.append(", pull_stream_url='");
        builder.append(this.pull_stream_url);
        builder.append('\'');
        builder.append(", board_msg='");
        builder.append(this.board_msg);
        builder.append('\'');
        builder.append(", favor_status=");
        builder.append(this.favor_status);
        builder.append(", disable_join_mic=");
        builder.append(this.disable_join_mic);
        builder.append(", playback_url='");
        builder.append(this.playback_url);
        builder.append('\'');
        builder.append(", push_type=");
        builder.append(this.push_type);
        builder.append(", start_time=");
        builder.append(this.start_time);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Linked-user record whose mid is a long, unlike AnchorBean, whose mid is an int.
     */
    public static class CurrentLianmaiBean implements Serializable {
        private String avatar;
        private long mid;
        private String name;

        public String getAvatar() {
            return this.avatar;
        }

        public long getMid() {
            return this.mid;
        }

        public String getName() {
            return this.name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMid(long mid) {
            this.mid = mid;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Prints mid, then name, then avatar. AnchorBean prints avatar before name, so the two
            // summaries order their fields differently.
            StringBuilder builder = new StringBuilder("CurrentLianmaiBean{mid=");
            builder.append(this.mid);
            builder.append(", name='");
            builder.append(this.name);
            builder.append('\'');
            builder.append(", avatar='");
            builder.append(this.avatar);
            builder.append('\'');
            builder.append('}');
            return builder.toString();
        }
    }

    public static class AnchorBean implements Serializable {
        private String avatar;
        /**
         * Being an int, this mid cannot hold ids above 2147483647, although the linked-user
         * record's long mid can.
         */
        private int mid;
        private String name;

        public String getAvatar() {
            return this.avatar;
        }

        public int getMid() {
            return this.mid;
        }

        public String getName() {
            return this.name;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("AnchorBean{mid=");
            builder.append(this.mid);
            builder.append(", avatar='");
            builder.append(this.avatar);
            builder.append('\'');
            builder.append(", name='");
            builder.append(this.name);
            builder.append('\'');
            builder.append('}');
            return builder.toString();
        }
    }
}
