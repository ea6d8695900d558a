package cn.lanvabex.lib.video.edit.view;

import app.video.editor.core.edit.controller.EditController;

/**
 * Connects the trim handles of the selected clip to the timeline strip: handle moves change the
 * clip's source range there.
 */
public class TimelineSpanCallback implements MYEditorTimelineSpanView.SpanListener {
    public final MYEditorTimeLine timeLine;

    public TimelineSpanCallback(MYEditorTimeLine timeLine) {
        this.timeLine = timeLine;
    }

    /** The left handle was pressed; a trim of the selected clip starts. */
    public void onLeftHandlePressed(int shift) {
        timeLine.handleDragging = true;
        timeLine.durationBeforeTrim = timeLine.timeline == null ? 0 : timeLine.timeline.getDuration();
        timeLine.thumbnailClips = timeLine.sequenceView.getThumbnailClips();
        timeLine.sequenceView.setDragging(true);
        timeLine.trimListener.onTrimStart(timeLine.selectedIndex, true);
        timeLine.wasPlaying = EditController.getInstance().isPlaying();
    }

    public void onLeftHandleMove(boolean a, boolean b, int offset, boolean autoMove, boolean edgeReached, int extra, boolean c) {
        timeLine.moveTrim(true, offset);
    }

    public void onRightHandleMove(boolean a, boolean b, int offset, boolean edgeReached, boolean autoMove, boolean c) {
        timeLine.moveTrim(false, offset);
    }
}
