/*
 * Holds a caption's text and style and turns them into an engine caption on a timeline.
 * bindToTimeline adds the caption over the span from inPoint to outPoint with the style id, then
 * applies only the settings that leave the defaults: a positive font size, a non-empty font path,
 * the colour, the outline width, a z value taken from the track index and a non-zero translation.
 * setText updates the stored text and any bound caption at once, while the other setters only
 * store their value, which reaches the engine on the next bind.
 */
package cn.lanvabex.lib.video.edit.bean;

import android.graphics.Color;
import android.graphics.PointF;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimelineCaption;

/**
 * A caption of a sticker/caption track: its text, font, size, colour (#AARRGGBB), outline and
 * position on the picture.
 */
public class VCCaptionClip extends ClipInfo {
    private String text;
    private String font = "";
    /**
     * -1 keeps the size that the engine or style gives; bindToTimeline applies only values above
     * 0.
     */
    private float fontSize = -1;
    /**
     * Parsed with Color.parseColor when bound, so it must be a form that call accepts; an
     * unparseable string makes binding throw IllegalArgumentException.
     */
    private String textColor = "#ffffffff";
    private float outlineWidth;
    private String styleId;
    private float translationX;
    private float translationY;

    public VCCaptionClip() {
        super("caption");
    }

    public VCCaptionClip(String text, long inPoint, long outPoint) {
        this();
        this.text = text;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    /** Adds the caption to the engine timeline and applies the stored style. */
    @Override
    public NvsTimelineCaption bindToTimeline(Object timeline) {
        if (!(timeline instanceof com.meicam.sdk.NvsTimeline)) {
            return null;
        }
        // The engine takes a start and a length, so the length is outPoint - inPoint; e.g. in
        // 1,000,000 and out 3,500,000 give 2,500,000.
        NvsTimelineCaption caption = ((com.meicam.sdk.NvsTimeline) timeline).addCaption(text, inPoint, outPoint - inPoint, styleId);
        setObject(caption);
        if (caption != null) {
            if (fontSize > 0) {
                caption.setFontSize(fontSize);
            }
            if (font != null && !font.isEmpty()) {
                caption.setFontByFilePath(font);
            }
            if (textColor != null && !textColor.isEmpty()) {
                int color = Color.parseColor(textColor);
                // The engine colour takes channels from 0 to 1, so each 0–255 channel is divided
                // by 255; e.g. #80ff0000 gives red 1, green 0, blue 0 and alpha about 0.5.
                caption.setTextColor(new NvsColor(Color.red(color) / 255f, Color.green(color) / 255f,
                        Color.blue(color) / 255f, Color.alpha(color) / 255f));
            }
            caption.setOutlineWidth(outlineWidth);
            // The z value follows the track index, so captions on different tracks stack by track.
            caption.setZValue(index);
            // When both offsets are 0 the call is skipped and the caption stays where the engine
            // puts it.
            if (translationX != 0 || translationY != 0) {
                caption.setCaptionTranslation(new PointF(translationX, translationY));
            }
        }
        return caption;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // The bound caption changes at once, so the preview shows the new text without a rebind.
        if (getObject() != null) {
            getObject().setText(text);
        }
    }

    public String getFont() {
        return font;
    }

    /**
     * Stored only; a bound caption keeps its old font until bindToTimeline runs again, as do the
     * size, colour, outline and translation setters below.
     */
    public void setFont(String font) {
        this.font = font;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    @Override
    public NvsTimelineCaption getObject() {
        return (NvsTimelineCaption) super.getObject();
    }
}
