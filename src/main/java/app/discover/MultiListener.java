/*
 * One object implements five listener interfaces and routes each callback to target, casting
 * target to the type that callback expects. Only callbacks matching the target's real type work:
 * pull refresh goes to a NiceFragment, load more to a MessageCommentActivity, unread counts to a
 * MeFragment, requirement changes to a DownloadManager, and a boolean result to another
 * ResultListener.
 */
package app.discover;

import app.account.UnreadMsgApi;
import callback.ResultListener;
import refresh.LoadMoreListener;
import refresh.PageListener;
import cn.garbevel.lanvabex.discover.fragments.NiceFragment;
import cn.garbevel.lanvabex.me.activity.MessageCommentActivity;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;
import cn.garbevel.lanvabex.me.fragments.MeFragment;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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
    public final void onResult(boolean granted) {
        ResultListener listener = (ResultListener) target;
        // Both branches forward the same value, so granted passes through unchanged; a null target
        // is ignored.
        if (!granted) {
            if (listener != null) {
                listener.onResult(false);
            }
        } else if (listener != null) {
            listener.onResult(true);
        }
    }

    @Override
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        // DownloadManager keeps its handler private; it is reached the way its own listener reaches it.
        try {
            java.lang.reflect.Method handler = DownloadManager.class.getDeclaredMethod("onRequirementsStateChanged", RequirementsWatcher.class, int.class);
            handler.setAccessible(true);
            handler.invoke(target, requirementsWatcher, i);
        } catch (ReflectiveOperationException e) {
            // A missing method or failed access surfaces as an unchecked IllegalStateException,
            // because this listener method cannot throw checked exceptions; an exception thrown by
            // the handler itself also arrives wrapped here.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void onResult(UnReadMsgBean.UnReadBean unReadBean) {
        MeFragment.onUnreadMsgLoaded((MeFragment) target, unReadBean);
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout refreshLayout) {
        MessageCommentActivity.refresh((MessageCommentActivity) target);
    }
}
