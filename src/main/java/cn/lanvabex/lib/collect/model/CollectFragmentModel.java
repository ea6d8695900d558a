/*
 * Holds the enter and leave timestamps of a fragment visit. The one-argument constructor records
 * the start, and leaveTime stays 0 until setLeaveTime is called.
 */
package cn.lanvabex.lib.collect.model;

public class CollectFragmentModel extends BaseRequestModel {
    /**
     * Both values are plain longs, so 0 means the time has not been set.
     */
    private long enterTime, leaveTime;

    public CollectFragmentModel(long enterTime) {
        this.enterTime = enterTime;
    }

    public CollectFragmentModel() {
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    @Override
    public String toString() {
        return "CollectFragmentModel{" +
                "enterTime=" + enterTime +
                ", leaveTime=" + leaveTime +
                '}';
    }
}
