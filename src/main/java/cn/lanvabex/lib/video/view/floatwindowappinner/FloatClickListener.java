package cn.lanvabex.lib.video.view.floatwindowappinner;

/**
 * A tap on the floating view.
 */
public interface FloatClickListener {
    void onClick();
}
