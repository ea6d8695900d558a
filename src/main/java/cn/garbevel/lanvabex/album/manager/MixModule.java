/*
 * Runs the dub-again flow. It logs the click and shows a progress dialog, then starts a
 * lifecycle-bound background task. The task downloads the video to voice/<vid>.mp4 under the app's
 * files directory and saves a VoiceDraftInfo pointing at that file. In onResult the flow opens
 * DraftEditActivity, or shows a failure toast. Whether the dialog is still showing decides whether
 * onResult does anything.
 */
package cn.garbevel.lanvabex.album.manager;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import app.draft2.FileDownloader;

import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.widget.ToastUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.voice.db.VoiceDraftDb;
import cn.lanvabex.lib.voice.db.bean.VoiceDraftInfo;
import cn.lanvabex.lib.voice.ui.activity.DraftEditActivity;
import cn.lanvabex.lib.voice.view.DownAlbumProgressDialog;

import java.io.File;

/**
 * The "dub again" (mixing) entry of an album's menu: fetches the album's video to a local file,
 * makes a voice-over draft of it and opens the voice-over editor on it.
 */
public final class MixModule {
    /**
     * One eagerly built instance with no fields, so every call to startMixing runs on its own.
     */
    private static final MixModule INSTANCE = new MixModule();

    public static MixModule getInstance() {
        return INSTANCE;
    }

    public void startMixing(String fromPage, Activity activity, Lifecycle lifecycle, String videoUrl, String albumId, String vid) {
        EventTracker.track("click", fromPage, "button", "album_voice", albumId);
        DownAlbumProgressDialog dialog = new DownAlbumProgressDialog(activity);
        dialog.show();
        AsyncExecutor.executeWithLifecycle(lifecycle, new BackgroundTask<VoiceDraftInfo>() {
            @Override
            public VoiceDraftInfo doInBackground() {
                // The same vid always maps to the same file path.
                File file = new File(activity.getFilesDir(), "voice/" + vid + ".mp4");
                // Creates the voice directory before the download writes into it; if the directory
                // already exists, mkdirs returns false and nothing else changes.
                file.getParentFile().mkdirs();
                // A failed download returns null, and onResult turns that into the retry toast.
                if (!FileDownloader.downloadFile(videoUrl, file.getPath())) {
                    return null;
                }
                // One timestamp serves as the draft's id and as its create and update times.
                long now = System.currentTimeMillis();
                VoiceDraftInfo draft = new VoiceDraftInfo();
                draft.setId(now);
                draft.setCreateTime(now);
                draft.setUpdateTime(now);
                draft.setName("影集配音-" + albumId);
                draft.setAlbumId(albumId);
                draft.setVid(vid);
                draft.setVUrl(videoUrl);
                draft.setUrl(file.getPath());
                // The draft is stored before it is returned, so the editor opens on a saved row.
                VoiceDraftDb.getInstance().updateDraft(draft);
                return draft;
            }

            @Override
            public void onResult(VoiceDraftInfo draft) {
                // The dialog's cancel button closes it: the download then opens nothing.
                if (!dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
                // Here null only comes from a failed download.
                if (draft == null) {
                    ToastUtil.show("视频下载失败，请重试");
                } else {
                    DraftEditActivity.start(activity, draft);
                }
            }
        });
    }
}
