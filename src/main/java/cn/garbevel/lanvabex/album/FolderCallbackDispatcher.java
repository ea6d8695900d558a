/*
 * Serves four unrelated callback roles from one object: folder selection in the photo picker,
 * pull-to-refresh, an RxJava completion Action, and ExoPlayer's per-item DRM session manager
 * lookup. Only onRefresh looks at kind; the other three cast target directly. An instance used as
 * a DRM provider must therefore wrap a DrmSessionManager, and one used as the Action must wrap the
 * FreemeWxLoginGuideFragment. If target does not match the callback actually invoked, the call
 * fails with ClassCastException.
 */
package cn.garbevel.lanvabex.album;

import comment.CommentListHelper;
import cn.garbevel.lanvabex.album.adapter.FolderMaterialAdapter;
import cn.garbevel.lanvabex.album.bean.Folder;
import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.fragments.FreemeWxLoginGuideFragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Action;

// Shared callback whose target and branch are chosen by kind.
public final class FolderCallbackDispatcher implements FolderMaterialAdapter.OnFolderClickListener, OnRefreshListener, Action, DrmSessionManagerProvider {
    /**
     * Read only by onRefresh, where 1 and 2 pick specific screens and every other value means the
     * comment list helper.
     */
    public final int kind;
    public final Object target;

    public FolderCallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFolderSelected(Folder folder) {
        NativePhotoActivity.onFolderSelected((NativePhotoActivity) this.target, folder);
    }

    @Override
    public final DrmSessionManager get(MediaItem mediaItem) {
        // The same manager for every item, as HlsMediaSource.Factory's own provider answers.
        return (DrmSessionManager) this.target;
    }

    @Override
    public final void run() {
        // Runs when the observed sequence completes and forwards to the fragment's completion
        // handler; kind is not consulted.
        FreemeWxLoginGuideFragment.onPollComplete((FreemeWxLoginGuideFragment) this.target);
    }

    @Override
    public final void onRefresh(RefreshLayout smartRefreshLayout) {
        int i = this.kind;
        Object obj = this.target;
        // Kind 0, like any value other than 1 or 2, reloads the CommentListHelper; kind 2 opens
        // comments on the player list detail screen rather than reloading anything.
        switch (i) {
            case 1:
                AlbumMaterialFragment.reloadFromStart((AlbumMaterialFragment) obj);
                return;
            case 2:
                PlayerListDetailActivity.openCommentFromOutside((PlayerListDetailActivity) obj);
                return;
            default:
                CommentListHelper.reload((CommentListHelper) obj);
                return;
        }
    }
}
