// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.graphics.PointF;

/**
 * Keeps every caption property in a field with fixed defaults (font size 48, letter spacing 100,
 * white text, black outline, scale 1) and returns it as stored. Setters store values without any
 * range check, and applyCaptionStyle accepts any id and returns true.
 */
public class NvsTimelineCaption extends TimelineSpan {
    String text;
    String captionStylePackageId = "";
    boolean bold;
    boolean italic;
    boolean drawOutline;
    boolean drawShadow;
    String fontFamily;
    String fontFilePath;
    float fontSize = 48;
    float letterSpacing = 100;
    NvsColor textColor = new NvsColor(1, 1, 1, 1);
    NvsColor outlineColor = new NvsColor(0, 0, 0, 1);
    float outlineWidth;
    float rotationZ;
    float scaleX = 1;
    float scaleY = 1;
    int textAlignment;
    PointF captionTranslation = new PointF();

    NvsTimelineCaption(String text, long inPoint, long outPoint) {
        super(inPoint, outPoint);
        this.text = text;
    }

    public boolean applyCaptionStyle(String captionStylePackageId) {
        this.captionStylePackageId = captionStylePackageId;
        return true;
    }

    public String getCaptionStylePackageId() {
        return captionStylePackageId;
    }

    public PointF getCaptionTranslation() {
        return captionTranslation;
    }

    public void setCaptionTranslation(PointF translation) {
        captionTranslation = translation;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean getItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean getDrawOutline() {
        return drawOutline;
    }

    public void setDrawOutline(boolean drawOutline) {
        this.drawOutline = drawOutline;
    }

    public boolean getDrawShadow() {
        return drawShadow;
    }

    public void setDrawShadow(boolean drawShadow) {
        this.drawShadow = drawShadow;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontByFilePath(String fontFilePath) {
        this.fontFilePath = fontFilePath;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public NvsColor getTextColor() {
        return textColor;
    }

    public void setTextColor(NvsColor textColor) {
        this.textColor = textColor;
    }

    public NvsColor getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(NvsColor outlineColor) {
        this.outlineColor = outlineColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }
}
