package cn.lanvabex.lib.voice.ui.activity;

import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;

import java.util.ArrayList;
import java.util.List;

/**
 * What the caption list hands back to the voice-over editor: the captions of the voice-over,
 * edited or not. (The editor screen itself is not part of this app's sources.)
 */
public final class DraftEditActivity {
    public static List<VCCaptionClip> captionClips = new ArrayList<>();

    private DraftEditActivity() {
    }
}
