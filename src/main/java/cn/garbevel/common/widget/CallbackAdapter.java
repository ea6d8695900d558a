/*
 * Single callback object that implements four unrelated listener interfaces and forwards each
 * callback to target, cast to the class that callback expects. Only onLoadMore looks at the type
 * code; the other three ignore it and assume one fixed target class. Callers must therefore pair
 * the code, the target and the interface they register it under, or the cast fails with
 * ClassCastException.
 */
package cn.garbevel.common.widget;

import android.view.View;

import cn.garbevel.lanvabex.album.fragments.AlbumMaterialFragment;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.activity.PraiseShareMessageActivity;
import cn.lanvabex.lib.widget.dialog.BottomDialogAdapter;

import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public final class CallbackAdapter implements BottomDialogAdapter.OnItemClickListener, OnLoadMoreListener, CacheWriter.ProgressListener, TrackSelectionUtil.AdaptiveTrackSelectionFactory {
    public final int type;
    public final Object target;

    @Override // cn.lanvabex.lib.widget.dialog.BottomDialogAdapter.OnItemClickListener
    public void onItemClick(View view, int i2, String str) {
        // AlbumActionSheet registers this with code 0; the position argument is dropped and only
        // the string is forwarded.
        AlbumActionSheet.notifySelected((AlbumActionSheet) this.target, str);
    }

    @Override // com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Code 1 loads the next material page and code 2 goes to the player list detail screen;
        // every other code, 0 included, refreshes the praise/share message screen.
        switch (this.type) {
            case 1:
                AlbumMaterialFragment albumMaterialFragment = (AlbumMaterialFragment) this.target;
                albumMaterialFragment.loadNextPage();
                return;
            case 2:
                PlayerListDetailActivity.handleLoadMore((PlayerListDetailActivity) this.target);
                return;
            default:
                PraiseShareMessageActivity.refreshData((PraiseShareMessageActivity) this.target);
                return;
        }
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public void onProgress(long j2, long j3, long j4) {
        // The downloader's own progress method is private: reached the one way there is.
        try {
            java.lang.reflect.Method onProgress = ProgressiveDownloader.class.getDeclaredMethod("onProgress", long.class, long.class, long.class);
            onProgress.setAccessible(true);
            // The three progress values are forwarded unchanged; any reflective failure is
            // rethrown as an unchecked IllegalStateException rather than ignored.
            onProgress.invoke((ProgressiveDownloader) this.target, j2, j3, j4);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // Wraps the single definition in a one-element array, asks the random factory for
        // selections with no bandwidth meter, period id or timeline, and returns the one result.
        return ((RandomTrackSelection.Factory) this.target).createTrackSelections(new ExoTrackSelection.Definition[]{definition}, null, null, null)[0];
    }

    public CallbackAdapter(int i2, Object obj) {
        this.type = i2;
        this.target = obj;
    }
}
