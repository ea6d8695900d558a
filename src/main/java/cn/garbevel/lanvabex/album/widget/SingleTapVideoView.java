/*
 * A VideoView whose onInterceptTouchEvent always returns true, so every touch sequence is taken
 * from child views and handled by this view itself.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.player.VideoView;

public class SingleTapVideoView extends VideoView {
    public SingleTapVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
