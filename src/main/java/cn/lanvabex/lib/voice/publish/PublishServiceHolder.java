package cn.lanvabex.lib.voice.publish;

import app.video.edit.core.record.RecordService;

/**
 * Makes the voice-over's video file for the voice publish service: the compile the editor
 * started, a compile of a saved edit, and a cover that went missing.
 */
public class PublishServiceHolder {
    private static final PublishServiceHolder INSTANCE = new PublishServiceHolder();

    public static PublishServiceHolder getInstance() {
        return INSTANCE;
    }

    /** Follows the compile the editor handed over. */
    public void setListener(RecordService.CompileListener listener) {
        RecordService.getInstance().startCompile(listener);
    }

    /** Compiles an edit saved as JSON. */
    public void compose(String json, RecordService.CompileListener callback) {
        RecordService.getInstance().compileTimeline(json, callback);
    }

    /** Makes the cover file again from the first frame. */
    public void handleMissingFile(String path) {
        RecordService.getInstance().createCover(path);
    }

    public void release() {
        RecordService.getInstance().release();
    }
}
