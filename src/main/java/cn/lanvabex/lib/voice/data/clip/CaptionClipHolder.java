/*
 * Returns DraftEditActivity's static caption list. initData swaps in a new list, so a list held
 * from before then is stale.
 */
package cn.lanvabex.lib.voice.data.clip;

import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;
import cn.lanvabex.lib.voice.ui.activity.DraftEditActivity;

import java.util.List;

/**
 * The captions of the voice-over being edited.
 */
public final class CaptionClipHolder {
    private CaptionClipHolder() {
    }

    public static List<VCCaptionClip> getCaptionClips() {
        return DraftEditActivity.captionClips;
    }
}
