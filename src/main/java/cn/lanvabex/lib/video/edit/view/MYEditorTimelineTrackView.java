/*
 * Builds and fills a clip track view from the shared timeline data. loadTimeline makes a single
 * "video" track spanning the timeline's duration when that data holds at least one video track.
 * addClipTrack places clips and, for audio, shifts the track down by whole rows. clampToClip
 * scrolls a seek point that has left a clip back inside it.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.bean.NewTimelineData;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.video.edit.bean.BaseUIVideoClip;
import cn.lanvabex.lib.video.edit.bean.VCVideoTrack;
import cn.lanvabex.lib.video.edit.util.ClipFactory;
import cn.lanvabex.lib.video.util.EditorSession;

import com.meicam.sdk.NvsTimeline;

import java.util.List;

public class MYEditorTimelineTrackView extends TrackViewLayout {

    public MYEditorTimelineTrackView(Context context) {
        super(context);
    }

    public MYEditorTimelineTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MYEditorTimelineTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always creates a video clip, whatever the track.
     */
    public void addClipAt(int trackIndex, long position) {
        BaseUIClip clip = new BaseUIVideoClip();
        clip.setTrackIndex(trackIndex);
        clip.setInPoint(position);
        addClipTrack(clip);
    }

    /**
     * Does nothing for a null timeline or a missing or empty video track list; otherwise the list
     * only gates creation and is not passed on.
     */
    public void loadTimeline(NvsTimeline timeline) {
        if (timeline == null) {
            return;
        }

        List<VCVideoTrack> trackList = NewTimelineData.getInstance().getVideoTrackList();
        if (trackList == null) {
            return;
        }
        if (trackList.size() < 1) {
            return;
        }

        initTrack(ClipFactory.getInstance().createTrack("video"), timeline.getDuration(), "video");
    }

    /**
     * 添加新的Clip到Track上去
     */
    public void addClipTrack(BaseUIClip clip) {
        addClip(clip);

        if ("audio".equals(clip.getType())) {
            int type = clip.getTrackIndex();
            int offset = getResources().getDimensionPixelOffset(R.dimen.track_view_real_height)
                    + getResources().getDimensionPixelOffset(R.dimen.track_view_real_margin_top);
            // Shifts by one row per track index: with a row height plus top margin of 50 px, index
            // 2 gives 100 px.
            int needOffset = offset * type;
            setTrackOffset(needOffset);
        }
    }

    /**
     * 定位点超出clip范围时，把它移回clip内
     *
     * @param clip
     * @param seekTime
     */
    public void clampToClip(BaseUIClip clip, long seekTime) {
        // Pulls the seek 5000 units inside the clip. For inPoint 1,000,000 and trim 0..2,000,000
        // the end is 3,000,000, so a seek at 3,200,000 scrolls to 2,995,000; a seek already inside
        // leaves the scroll unchanged.
        long offset = 5000;
        long trimOut = clip.getTrimOut() + clip.getInPoint() - clip.getTrimIn();
        if (seekTime <= clip.getInPoint()) {
            scrollToPosition(EditorSession.timeToPixels(clip.getInPoint() + offset));
        } else if (seekTime >= trimOut) {
            scrollToPosition(EditorSession.timeToPixels(trimOut - offset));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true keeps the whole gesture in this view after ACTION_DOWN.
        return true;
    }
}
