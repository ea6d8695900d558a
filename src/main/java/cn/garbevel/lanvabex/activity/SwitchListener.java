/*
 * Adapts three callback interfaces onto one object whose index selects the screen only for
 * load-more.
 */
package cn.garbevel.lanvabex.activity;

import android.view.KeyEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.garbevel.lanvabex.album.HistoryRecordActivity;
import cn.garbevel.lanvabex.album.MusicSearchActivity;
import cn.garbevel.lanvabex.me.activity.SysMessageActivity;
import cn.garbevel.lanvabex.widget.PlayCompleteWidget;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import callback.ResultListener;

/**
 * One object serving three listener interfaces. onResult always casts target to
 * PlayCompleteWidget and onRefresh always casts it to ActDetailActivity, whatever the index. Only
 * onLoadMore reads index.
 */
public final class SwitchListener implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, ResultListener {
    /**
     * Typed as KeyEvent.Callback, an interface that both activities and views implement, so one
     * field can hold either kind of target.
     */
    public final KeyEvent.Callback target;
    public final int index;

    /**
     * The callback comes first and the index second, the reverse of the other switch listeners
     * here.
     */
    public SwitchListener(KeyEvent.Callback callback, int i) {
        this.index = i;
        this.target = callback;
    }

    @Override
    public final void onResult(boolean z) {
        PlayCompleteWidget.decreaseThumbCount((PlayCompleteWidget) this.target, z);
    }

    @Override
    public final void onRefresh() {
        ActDetailActivity.requestDetail((ActDetailActivity) this.target);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Index 1 pages history and 2 reruns the music search; every other index is treated as the
        // system message screen.
        int i = this.index;
        if (i == 1) {
            HistoryRecordActivity.requestPage((HistoryRecordActivity) this.target);
        } else if (i == 2) {
            MusicSearchActivity.refreshSearch((MusicSearchActivity) this.target);
        } else {
            SysMessageActivity.refresh((SysMessageActivity) this.target);
        }
    }
}
