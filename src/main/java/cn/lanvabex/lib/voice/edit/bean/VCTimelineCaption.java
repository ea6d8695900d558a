/*
 * Keeps a snapshot of one timeline caption's time range, text, style, color, position, scale,
 * rotation and font settings so they can be put back on a caption later. loadData reads the stored
 * properties from an NvsTimelineCaption into the fields, and recoverCaption writes the same set
 * back. recoverCaption applies whatever the fields hold at that moment, so before any loadData it
 * writes the declared defaults, such as letter spacing 100, scale 1 and font size 2, with null
 * text, style and colors. Both methods return without doing anything when the caption is null.
 */
package cn.lanvabex.lib.voice.edit.bean;

import android.graphics.PointF;

import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;

import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsTimelineCaption;

public class VCTimelineCaption {

  // 字幕的起始点
  private long inPoint;
  /**
   * End of the caption's time range; loadData fills it from the caption's out point and
   * recoverCaption passes it to changeOutPoint.
   */
  private long outPoint;

  public long getInPoint() {
    return inPoint;
  }

  public long getOutPoint() {
    return outPoint;
  }

  private String text;
  private String styleId;
  private NvsColor textColor;
  private PointF pointF;
  private boolean bold = false;
  private String font = "";
  private boolean italic = false;
  private float letterSpacing = 100;
  private float zValue;
  private int textAlign;
  private float outlineWidth;
  private NvsColor outlineColor;
  private boolean outline = false;
  private float rotation = 0;
  private float scaleX = 1;
  private float scaleY = 1;
  private boolean shadow = false;
  private String subType = "general";
  private float fontSize = 2;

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

  /**
   * Overwrites every snapshot field except subType; the two colors and the translation are stored
   * as the results of AvatarBindingAdapter.copyAs, not as the objects the caption returned.
   */
  public void loadData(NvsTimelineCaption lastCaption) {
    if (lastCaption == null) {
      return;
    }
    this.setInPoint(lastCaption.getInPoint());
    this.setOutPoint(lastCaption.getOutPoint());
    this.text = lastCaption.getText();
    this.styleId = lastCaption.getCaptionStylePackageId();
    this.textColor = AvatarBindingAdapter.copyAs(NvsColor.class, lastCaption.getTextColor());
    this.pointF = AvatarBindingAdapter.copyAs(PointF.class, lastCaption.getCaptionTranslation());
    this.scaleX = lastCaption.getScaleX();
    this.scaleY = lastCaption.getScaleY();
    this.rotation = lastCaption.getRotationZ();
    this.letterSpacing = lastCaption.getLetterSpacing();
    this.font = lastCaption.getFontFamily();
    this.bold = lastCaption.getBold();
    this.fontSize = lastCaption.getFontSize();
    this.italic = lastCaption.getItalic();
    this.shadow = lastCaption.getDrawShadow();
    this.outline = lastCaption.getDrawOutline();
    // The z value is stored as it stands, so 2.7 is saved and later restored as 2.7.
    this.zValue = lastCaption.getZValue();
    this.textAlign = lastCaption.getTextAlignment();
    this.outlineColor = AvatarBindingAdapter.copyAs(NvsColor.class, lastCaption.getOutlineColor());
    this.outlineWidth = lastCaption.getOutlineWidth();
  }

  /**
   * Expects the fields to have been filled by loadData or the setters first, since every stored
   * value, including nulls, is pushed onto the caption.
   */
  public void recoverCaption(NvsTimelineCaption lastCaption) {
    if (lastCaption == null) {
      return;
    }
    lastCaption.changeInPoint(inPoint);
    lastCaption.changeOutPoint(outPoint);
    lastCaption.setText(text);
    // The style package goes on before color, font, outline and the other values, so the stored
    // values are the ones set last.
    lastCaption.applyCaptionStyle(styleId);
    lastCaption.setTextColor(textColor);
    lastCaption.setCaptionTranslation(pointF);
    lastCaption.setScaleX(scaleX);
    lastCaption.setScaleY(scaleY);
    lastCaption.setRotationZ(rotation);
    lastCaption.setLetterSpacing(letterSpacing);
    lastCaption.setFontFamily(font);
    lastCaption.setBold(bold);
    lastCaption.setFontSize(fontSize);
    lastCaption.setItalic(italic);
    lastCaption.setDrawShadow(shadow);
    lastCaption.setOutlineWidth(outlineWidth);
    lastCaption.setDrawOutline(outline);
    lastCaption.setZValue(zValue);
    lastCaption.setTextAlignment(textAlign);
    lastCaption.setOutlineColor(outlineColor);
  }

  /**
   * No check against outPoint is made here; recoverCaption hands both times to the caption exactly
   * as stored.
   */
  public void setInPoint(long inPoint) {
    this.inPoint = inPoint;
  }

  public void setOutPoint(long outPoint) {
    this.outPoint = outPoint;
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
}
