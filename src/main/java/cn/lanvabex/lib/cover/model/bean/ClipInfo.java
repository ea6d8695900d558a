/*
 * Holds one clip's settings behind getters; only the file path and the trim end can change after
 * creation, so every other value keeps its field default.
 */
package cn.lanvabex.lib.cover.model.bean;

import android.graphics.RectF;

/**
 * One source file of the cover timeline and how it plays: picture adjustments (negative means
 * unchanged), volume, speed, rotation, scale (below -1 means unchanged), trim and, for photos,
 * the motion between two regions.
 */
public class ClipInfo {
    private String filePath;
    /**
     * The five picture values start at -1, which the class rule reads as unchanged.
     */
    private float brightnessVal = -1;
    private float contrastVal = -1;
    private float saturationVal = -1;
    private float vignetteVal = -1;
    private float sharpenVal = -1;
    /**
     * Volume starts at 1, while pan, scan and rotateAngle start at 0.
     */
    private float volume = 1;
    private float pan;
    private float scan;
    /**
     * Speed also starts at -1.
     */
    private float speed = -1;
    private int rotateAngle;
    /**
     * -2 is below -1, so both scales start as unchanged.
     */
    private int scaleX = -2;
    private int scaleY = -2;
    /**
     * Both trim points start at -1; changeTrimOut is the only way to move the end, and the start
     * stays at -1.
     */
    private long trimIn = -1;
    private long trimOut = -1;
    private int imgDispalyMode;
    /**
     * The two regions start null and openPhotoMove starts false, so a caller reading the regions
     * must allow for null.
     */
    private RectF normalStartROI;
    private RectF normalEndROI;
    private boolean openPhotoMove;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getBrightnessVal() {
        return brightnessVal;
    }

    public float getContrastVal() {
        return contrastVal;
    }

    public float getSaturationVal() {
        return saturationVal;
    }

    public float getVignetteVal() {
        return vignetteVal;
    }

    public float getSharpenVal() {
        return sharpenVal;
    }

    public float getVolume() {
        return volume;
    }

    public float getPan() {
        return pan;
    }

    public float getScan() {
        return scan;
    }

    public float getSpeed() {
        return speed;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public int getScaleX() {
        return scaleX;
    }

    public int getScaleY() {
        return scaleY;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public void changeTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public int getImgDispalyMode() {
        return imgDispalyMode;
    }

    public RectF getNormalStartROI() {
        return normalStartROI;
    }

    public RectF getNormalEndROI() {
        return normalEndROI;
    }

    public boolean isOpenPhotoMove() {
        return openPhotoMove;
    }
}
