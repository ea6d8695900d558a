package cn.lanvabex.lib.video.edit.view;

import video.edit.core.base.listener.ScrollListener;

/**
 * Hands the scrolling of a timeline's scroll view to the timeline it belongs to.
 */
public class TimelineScrollHandler implements ScrollListener {
    public final MYEditorTimeLine host;

    public TimelineScrollHandler(MYEditorTimeLine host) {
        this.host = host;
    }
}
