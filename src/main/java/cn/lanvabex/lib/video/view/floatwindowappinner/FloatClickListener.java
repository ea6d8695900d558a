package cn.lanvabex.lib.video.view.floatwindowappinner;

/**
 * Written from its caller (the interface was missing; FloatingMagnetView): a tap on the floating view.
 */
public interface FloatClickListener {
    void onClick();
}
