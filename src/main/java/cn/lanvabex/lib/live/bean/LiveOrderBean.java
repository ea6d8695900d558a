/*
 * Result object that extends NetResultBase and holds a list of BannerData entries plus two long
 * values, now and start. Each entry carries ids, a cover, a title, integer codes for follow,
 * reservation and status, a start time and a push type. Each entry also has two m-prefixed fields,
 * a residue time and a time tag, with accessors of their own. All values pass through plain
 * getters and setters without checks or derivation. BannerData is Serializable.
 */
package cn.lanvabex.lib.live.bean;

import cn.garbevel.common.base.NetResultBase;

import java.io.Serializable;
import java.util.List;

public class LiveOrderBean extends NetResultBase {
    private List<BannerData> list;
    /**
     * now and start are stored as given; nothing in this class compares them with each other, with
     * entry start times or with the clock.
     */
    private long now;
    private long start;

    public List<BannerData> getList() {
        return this.list;
    }

    public long getNow() {
        return this.now;
    }

    public long getStart() {
        return this.start;
    }

    public void setList(List<BannerData> list) {
        this.list = list;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public static class BannerData implements Serializable {
        /**
         * anchor_id is an int while live_id is a long, so the two ids have different ranges.
         */
        private int anchor_id;
        private String coverage;
        /**
         * follow is an int code rather than a boolean, so callers compare it against numbers;
         * unset it reads 0.
         */
        private int follow;
        private int index;
        private long live_id;
        /**
         * The accessors drop the m prefix: getResidueTime and setResidueTime for mResidueTime,
         * isTimeTag and setTimeTag for mTimeTag. Code that maps names to fields must use the
         * prefixed names.
         */
        private long mResidueTime;
        private boolean mTimeTag;
        private int push_type;
        private int reservation_status;
        private long start_time;
        private int status;
        private String title;

        public int getAnchor_id() {
            return this.anchor_id;
        }

        public String getCoverage() {
            return this.coverage;
        }

        public int getFollow() {
            return this.follow;
        }

        public int getIndex() {
            return this.index;
        }

        /**
         * Returns the id as a long, whereas LiveInfoBean keeps its live id as a String, so
         * comparing the two needs a conversion.
         */
        public long getLiveId() {
            return this.live_id;
        }

        public int getPushType() {
            return this.push_type;
        }

        public int getReservationStatus() {
            return this.reservation_status;
        }

        public long getResidueTime() {
            return this.mResidueTime;
        }

        /**
         * start_time is kept as a raw long; nothing here converts it or relates it to
         * mResidueTime.
         */
        public long getStartTime() {
            return this.start_time;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTitle() {
            return this.title;
        }

        public boolean isTimeTag() {
            return this.mTimeTag;
        }

        public void setAnchor_id(int anchor_id) {
            this.anchor_id = anchor_id;
        }

        public void setCoverage(String coverage) {
            this.coverage = coverage;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setLiveId(long live_id) {
            this.live_id = live_id;
        }

        public void setPushType(int push_type) {
            this.push_type = push_type;
        }

        public void setReservationStatus(int reservation_status) {
            this.reservation_status = reservation_status;
        }

        public void setResidueTime(long mResidueTime) {
            this.mResidueTime = mResidueTime;
        }

        public void setStartTime(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTimeTag(boolean mTimeTag) {
            this.mTimeTag = mTimeTag;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
