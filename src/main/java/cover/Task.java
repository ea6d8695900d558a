package cover;

import app.rx2.AlbumTask;

/**
 * The cover editor's done tap (app.clicks.ClickDispatcher kind 11), run by RequestHelper on the
 * editor's lifecycle.
 */
public final class Task implements AlbumTask {
    private final CoverEditor editor;

    public Task(CoverEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        CoverEditor.onDoneClick(editor);
    }
}
