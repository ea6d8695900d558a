package app.video.editor.core.listener;

import app.video.editor.core.edit.controller.EditController;

/**
 * Actions of the editor's middle bar (undo, redo, play, zoom) and the seek events of the preview.
 * Undo and redo reach the editor as onEditorPaused and onEditorResumed.
 */
public interface OnSeekListener {
    default void onSeekEvent(int id) {
    }

    default void onSeekFinished() {
    }

    default void onEditorPaused() {
    }

    default void onEditorResumed() {
    }

    default void onPlayStateChanged(boolean isPlaying) {
    }

    default void onTrackMenuToggled(boolean isTrackMenuOpen) {
    }

    default void onCancel() {
        onEditorPaused();
    }

    default void onRecover() {
        onEditorResumed();
    }

    /** Toggles playback; isPlaying tells whether the preview was playing before the tap. */
    default void onPlay(boolean isPlaying) {
        EditController controller = EditController.getInstance();
        if (isPlaying) {
            controller.stopPlayback();
        } else if (controller.getTimeline() != null) {
            controller.playRange(controller.getCurrentPosition(), controller.getTimeline().getDuration());
        }
        onPlayStateChanged(!isPlaying);
    }

    default void onZoom() {
        onTrackMenuToggled(false);
    }
}
