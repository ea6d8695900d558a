/*
 * Sizes and places a handle frame over one clip on the timeline by building fresh RelativeLayout
 * params each time updateLayout is given a clip. Screen width and hand width are read once at
 * construction. They are then combined with the clip's in-point, trimmed length, speed and track
 * row to set the left margin, width and top margin.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.data.clip.CaptionClipHolder;
import cn.lanvabex.lib.video.edit.bean.BaseUIClip;
import cn.lanvabex.lib.voice.util.TimeConverter;

public class HandView extends RelativeLayout {
    private int halfScreenWidth;
    private int handWidth;
    private BaseUIClip clip;

    public HandView(Context context) {
        super(context);
        init(context);
    }

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        int timelineStart = 0;
        if (CaptionClipHolder.get(timelineStart) != null) {
            CaptionClipHolder.get(timelineStart).getDuration();
        }
        halfScreenWidth = AvatarBindingAdapter.getScreenWidth(context) / 2;
        handWidth = getResources().getDimensionPixelOffset(R.dimen.editor_timeline_view_hand_width_18);
        int handHeight = getResources().getDimensionPixelOffset(R.dimen.editor_timeline_view_hand_width_18);

    }
    public void updateLayout(BaseUIClip clip) {
        this.clip = clip;
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.track_view_height));
        // The clip start in pixels is shifted right by half the screen width and left by one hand
        // width, so the left hand sits just before the clip.
        layoutParams.leftMargin = TimeConverter.toPixel(this.clip.getInPoint()) + halfScreenWidth - getResources().getDimensionPixelOffset(R.dimen.editor_timeline_view_hand_width_18);

        double clipDuration = clip.getTrimOut() - clip.getTrimIn();
        double speed = clip.getSpeed();
        // Played length is the trimmed span divided by speed; for example, trim-in 1000 and
        // trim-out 5000 at speed 2 give 2000 before conversion to pixels.
        int clipWidth = TimeConverter.toPixel((long) (clipDuration / speed));
        // One hand width is added on each side of the clip body.
        layoutParams.width = clipWidth + handWidth * 2;
        int track = 0;

        int audioType = this.clip.getAudioType();
        // A clip with audio type 2 always sits on row 1; any other clip uses its temporary track
        // index.
        if (audioType == 2) {
            track = 1;

        } else {
            track= this.clip.getTempTrackIndex();

        }
        // Rows stack one track height apart below a fixed top margin, so row 1 starts one track
        // height lower than row 0.
        layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.track_view_real_margin_top) + track * getResources().getDimensionPixelOffset(R.dimen.track_view_height);

        setLayoutParams(layoutParams);
    }

    public interface HandListener {
    }
}
