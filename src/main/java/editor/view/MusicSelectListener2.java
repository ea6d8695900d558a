package editor.view;

/**
 * Written from its callers (the interface was missing): the music list at the bottom of the album maker (MusicSelectBottomFragment), told of drag moves.
 */
public interface MusicSelectListener2 {
}
