/*
 * Carries one recorded live as the server sends it: its id, title, cover and playback addresses,
 * favour state and count, and a status code. The field names match the JSON keys, and most fields
 * have only getters.
 */
package cn.lanvabex.lib.live.bean;

import java.io.Serializable;

/** A recorded live of an anchor, as the finish page lists it. */
public class PlaybackBean implements Serializable {
    private String live_id;
    private String title;
    private String coverage_url;
    private String playback_url;
    private String playback_uri;
    private boolean favor_bingo;
    private long favor_count;
    private int status;

    public String getLive_id() { return live_id; }
    /**
     * This is the only setter; every other field is read-only from code.
     */
    public void setLiveId(String liveId) { this.live_id = liveId; }
    public String getTitle() { return title; }
    public String getCoverage_url() { return coverage_url; }
    public String getPlayback_url() { return playback_url; }
    public String getPlayback_uri() { return playback_uri; }
    public boolean getFavor_bingo() { return favor_bingo; }
    public long getFavor_count() { return favor_count; }
    public int getStatus() { return status; }
}
