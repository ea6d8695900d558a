package app.discover;

import app.account.UnreadMsgApi;
import app.callback.ResultListener;
import app.refresh.RefreshLayout;
import app.refresh.listener.LoadMoreListener;
import app.refresh.listener.PageListener;
import cn.garbevel.lanvabex.discover.fragments.NiceFragment;
import cn.garbevel.lanvabex.me.activity.MessageCommentActivity;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Each callback casts target to its own type. Only the callback that matches target's type may be
 * invoked on a given instance.
 */
public final class MultiListener implements ResultListener, PageListener, LoadMoreListener, UnreadMsgApi.UnreadCallback, RequirementsWatcher.Listener {
    public final Object target;

    public MultiListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onRefresh(SmartRefreshLayout refreshLayout) {
        NiceFragment.onPullRefresh((NiceFragment) target, refreshLayout);
    }

    @Override
    public final void onFinished(boolean granted) {
        // Passes granted on unchanged. A null target is ignored.
        ResultListener listener = (ResultListener) target;
        if (!granted) {
            if (listener != null) {
                listener.onFinished(false);
            }
        } else if (listener != null) {
            listener.onFinished(true);
        }
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.a((DownloadManager) target, requirementsWatcher, i);
    }

    @Override
    public final void onResult(UnReadMsgBean.UnReadBean unReadBean) {
        MeFragment.onUnreadMsgLoaded((MeFragment) target, unReadBean);
    }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more on this screen calls the activity's refresh.
        MessageCommentActivity.refresh((MessageCommentActivity) target);
    }
}
