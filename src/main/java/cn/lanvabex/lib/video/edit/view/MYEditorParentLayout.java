package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The editor's touch parent, the same view as the voice editor's under the name the video
 * layouts use.
 */
public class MYEditorParentLayout extends cn.lanvabex.lib.voice.edit.view.MYEditorParentLayout {
    public MYEditorParentLayout(Context context) {
        super(context);
    }

    public MYEditorParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
