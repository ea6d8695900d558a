/*
 * Places new clips on the editor's voice track layout and always claims touch input. addClip
 * builds a fresh BaseUIVideoClip with the given track index and in-point and passes it to the
 * inherited selectClip.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.voice.edit.bean.BaseUIVideoClip;

/**
 * 编辑主页轨道视图
 */
public class EditorTimelineTrackView extends TrackViewVoiceLayout {

    public EditorTimelineTrackView(Context context) {
        super(context);
    }

    public EditorTimelineTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorTimelineTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addClip(int trackIndex, long inPoint) {
        BaseUIClip videoUIClip = new BaseUIVideoClip();
        videoUIClip.setTrackIndex(trackIndex);
        videoUIClip.setInPoint(inPoint);
        selectClip(videoUIClip);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Returning true even when the parent class declined the event keeps the later move and up
        // events of the gesture coming to this view.
        return true;
    }
}
