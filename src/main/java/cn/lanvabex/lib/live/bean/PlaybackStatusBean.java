package cn.lanvabex.lib.live.bean;

/** Whether the recording of an ended live is ready (status 1), and where. */
public class PlaybackStatusBean extends PlaybackBean {
}
