/*
 * Keeps an animated sticker's offset on the picture and gives its bound engine object typed as an
 * animated sticker. The translation setters only store values and pass nothing to the engine.
 */
package cn.lanvabex.lib.video.edit.bean;

import com.meicam.sdk.NvsTimelineAnimatedSticker;

/**
 * An animated sticker of a sticker/caption track and its position.
 */
public class VCStickerClip extends ClipInfo {
    private float translationX;
    private float translationY;

    public VCStickerClip() {
        super("sticker");
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    @Override
    public NvsTimelineAnimatedSticker getObject() {
        // The cast assumes that the bound object is an animated sticker.
        return (NvsTimelineAnimatedSticker) super.getObject();
    }
}
