package editor.view;

/**
 * The music list at the bottom of the album maker (MusicSelectBottomFragment), told of drag moves.
 */
public interface MusicDragListener {
}
