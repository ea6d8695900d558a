package video.edit.core.base.listener;

/**
 * What a timeline scroll view reports its scrolling to; the timeline's own handler.
 */
public interface ScrollListener {
}
