/*
 * Reads the draft list from the repository on one background thread and posts it to the main
 * thread, where the view shows it unless destroy has cleared the view first.
 */
package video.editor.core.common.mvp.draft;

import android.os.Handler;
import android.os.Looper;

import cn.lanvabex.lib.video.database.DraftRecord;

import video.editor.core.common.ConfigManager;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads the short-video drafts off the main thread and shows them in the draft box.
 */
public class LightClipPresenter {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private LightClipView view;

    public LightClipPresenter(LightClipView view) {
        this.view = view;
    }

    public void loadDrafts() {
        executor.execute(() -> {
            List<DraftRecord> drafts = ConfigManager.getDraftRepository().getDrafts();
            main.post(() -> {
                // A load that finishes after destroy finds view null and drops its drafts.
                if (view != null) {
                    view.showDrafts(drafts);
                }
            });
        });
    }

    public void destroy() {
        view = null;
        // After shutdown, the executor rejects any later loadDrafts call.
        executor.shutdown();
    }
}
