package cn.garbevel.common.imgcompress.luban;

import android.graphics.Point;

/**
 * The size caps of the image compression, long side by short side, for landscape and for portrait
 * images.
 */
public final class Engine {

    public static final Point MaxHorizontalSize = new Point(1280, 720);
    public static final Point MaxVerticalSize = new Point(720, 1280);

    private Engine() {
    }
}
