/*
 * Holds a snapshot of one timeline caption's timing, text, style and transform, so it can be read
 * from one NvsTimelineCaption and written back onto another later. loadData copies the tracked
 * properties out of a live caption, and recoverCaption sets the same properties again, so the two
 * methods must be changed together when a property is added. Both methods return at once when
 * given null.
 */
package cn.lanvabex.lib.video.edit.bean;

import android.graphics.PointF;

import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimelineCaption;

public class VCTimelineCaption {

    /**
     * Both times are copied unchanged from the caption's in and out points, in the SDK's own time
     * unit.
     */
    private long inPoint;
    private long outPoint;
    private String text;
    private String styleId;
    /**
     * These defaults reach a caption only if recoverCaption runs before any loadData, because
     * loadData replaces each field it reads.
     */
    private boolean bold = false;
    private String font = "";
    private boolean italic = false;
    private float letterSpacing = 100f;
    private boolean outline = false;
    private float rotation = 0.0f;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;
    private boolean shadow = false;
    private String subType = "general";
    private float fontSize = 2.0f;
    /**
     * Stays null until loadData or its setter fills it, and recoverCaption passes it on unchanged,
     * even when null.
     */
    private NvsColor textColor;
    private PointF pointF;
    private float zValue;
    private int textAlign;
    private NvsColor outlineColor;
    private float outlineWidth;

    public VCTimelineCaption() {
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public NvsColor getOutlineColor() {
        return outlineColor;
    }

    public float getOutlineWidth() {
        return outlineWidth;
    }

    public PointF getPointF() {
        return pointF;
    }

    public NvsColor getTextColor() {
        return textColor;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    /**
     * A null caption leaves every field as it was, so earlier values or the defaults survive.
     */
    public void loadData(NvsTimelineCaption caption) {
        if (caption == null) return;
        setInPoint(caption.getInPoint());
        setOutPoint(caption.getOutPoint());
        this.text = caption.getText();
        this.styleId = caption.getCaptionStylePackageId();
        // The SDK colour goes through AvatarBindingAdapter.convert to become an NvsColor, and the
        // translation and outline colour below are converted the same way.
        this.textColor = AvatarBindingAdapter.convert(NvsColor.class, caption.getTextColor());
        this.pointF = AvatarBindingAdapter.convert(PointF.class, caption.getCaptionTranslation());
        this.scaleX = caption.getScaleX();
        this.scaleY = caption.getScaleY();
        this.rotation = caption.getRotationZ();
        this.letterSpacing = caption.getLetterSpacing();
        this.font = caption.getFontFamily();
        this.bold = caption.getBold();
        this.fontSize = caption.getFontSize();
        this.italic = caption.getItalic();
        this.shadow = caption.getDrawShadow();
        this.outline = caption.getDrawOutline();
        // The z value is stored in the float field as it is, so 2.7 is kept as 2.7.
        this.zValue = caption.getZValue();
        this.textAlign = caption.getTextAlignment();
        this.outlineColor = AvatarBindingAdapter.convert(NvsColor.class, caption.getOutlineColor());
        this.outlineWidth = caption.getOutlineWidth();
    }


    public void setOutlineColor(NvsColor outlineColor) {
        this.outlineColor = outlineColor;
    }

    public void setOutlineWidth(float outlineWidth) {
        this.outlineWidth = outlineWidth;
    }

    public void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

    public void setTextColor(NvsColor textColor) {
        this.textColor = textColor;
    }

    /**
     * The style package is applied before the individual setters, so wherever both touch the same
     * property, the stored value is what the caption ends up with.
     */
    public void recoverCaption(NvsTimelineCaption caption) {
        if (caption == null) return;
        caption.changeInPoint(inPoint);
        caption.changeOutPoint(outPoint);
        caption.setText(text);
        caption.applyCaptionStyle(styleId);
        caption.setTextColor(textColor);
        caption.setCaptionTranslation(pointF);
        caption.setScaleX(scaleX);
        caption.setScaleY(scaleY);
        caption.setRotationZ(rotation);
        caption.setLetterSpacing(letterSpacing);
        caption.setFontFamily(font);
        caption.setBold(bold);
        caption.setFontSize(fontSize);
        caption.setItalic(italic);
        caption.setDrawShadow(shadow);
        caption.setOutlineWidth(outlineWidth);
        caption.setDrawOutline(outline);
        caption.setZValue(zValue);
        caption.setTextAlignment(textAlign);
        caption.setOutlineColor(outlineColor);
    }
}
