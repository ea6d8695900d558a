/*
 * Gives the caption clips of the shared timeline data and their texts through one shared instance.
 * Each call asks ClipListUtil again, so the result follows the current data.
 */
package cn.lanvabex.lib.video.edit.util;

import cn.lanvabex.lib.video.edit.bean.ClipInfo;
import cn.lanvabex.lib.video.edit.bean.VCCaptionClip;

import java.util.ArrayList;
import java.util.List;

/** The captions of the timeline data. */
public class CaptionHelper {
    private static final CaptionHelper INSTANCE = new CaptionHelper();

    public static CaptionHelper getInstance() {
        return INSTANCE;
    }

    public List<ClipInfo> getCaptionList() {
        return ClipListUtil.getCaptionClipInfos();
    }

    /** The texts of the captions that have one. */
    public List<String> getCaptionTextList() {
        List<String> texts = new ArrayList<>();
        for (ClipInfo clip : getCaptionList()) {
            // Entries that are not captions, and captions whose text is null or empty, are
            // skipped, so the result can be shorter than the caption list.
            String text = clip instanceof VCCaptionClip ? ((VCCaptionClip) clip).getText() : null;
            if (text != null && !text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }
}
