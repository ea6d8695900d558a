/*
 * Keeps a compound caption's offset on the picture and gives its bound engine object typed as a
 * compound caption. The translation setters only store values and pass nothing to the engine.
 */
package cn.lanvabex.lib.video.edit.bean;

import com.meicam.sdk.NvsTimelineCompoundCaption;

/**
 * A compound (multi-line template) caption of a sticker/caption track and its position.
 */
public class VCCompoundCaptionClip extends ClipInfo {
    private float translationX;
    private float translationY;

    public VCCompoundCaptionClip() {
        super("compound_caption");
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    @Override
    public NvsTimelineCompoundCaption getObject() {
        // The cast assumes that the bound object is a compound caption.
        return (NvsTimelineCompoundCaption) super.getObject();
    }
}
