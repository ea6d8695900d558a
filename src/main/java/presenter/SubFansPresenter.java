package presenter;

import app.net.task.SubFansTask;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.SubFansBean;

import java.util.List;

/**
 * Pages through a user's followings (type 1) or fans (type 2). The server's next_t is the cursor of
 * the following page; 0 means there is none.
 */
public final class SubFansPresenter {
    private final SubFansView view;
    private final int type;
    private final long mid;
    private long nextT;

    public SubFansPresenter(SubFansView view, int type, long mid) {
        this.view = view;
        this.type = type;
        this.mid = mid;
    }

    /** loadMore asks for the page after the last one; otherwise the first page. */
    public void loadList(boolean loadMore) {
        if (!loadMore) {
            nextT = 0;
        } else if (nextT <= 0) {
            view.onDataLoaded(null, true, true);
            return;
        }
        new SubFansTask(type, mid, nextT, new NetCallback<SubFansBean>() {
            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                view.onDataLoaded(null, false, loadMore);
            }

            @Override
            public void onSuccess(SubFansBean bean) {
                if (bean == null || !bean.isSuccess() || bean.getData() == null) {
                    view.onDataLoaded(null, false, loadMore);
                    return;
                }
                nextT = bean.getData().getNext_t();
                view.onDataLoaded(bean.getData().getList(), true, loadMore);
            }
        }).runPost();
    }

    public interface SubFansView {
        void onDataLoaded(List list, boolean success, boolean loadMore);
    }
}
