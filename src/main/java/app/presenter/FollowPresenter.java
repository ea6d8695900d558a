/*
 * Pages a follow feed for one user and hands each page to the view, which it casts to
 * FollowFragment. loadFeed keeps a cursor between calls: a refresh starts from -1, and each
 * non-empty page moves it to the server's next_t. A cursor of 0 ends paging by reporting an empty,
 * unsuccessful page without sending a request.
 */
package app.presenter;

import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;

import java.util.ArrayList;

import app.discover.request.UserTrendsRequest;

public final class FollowPresenter {

    public interface FollowView {
    }

    private FollowView view;

    /**
     * Starts at 0, so a first call with refresh false reports an empty page without a request.
     */
    private long nextCursor = 0L;

    private long userId;

    /**
     * Set in the constructor when the id is positive, and sent with the request alongside userId.
     */
    private boolean hasUser = false;

    public FollowPresenter(long userId, FollowView view) {
        this.view = view;
        this.userId = userId;
        if (userId > 0) {
            hasUser = true;
        }
    }

    /**
     * 获取关注流内容
     */
    public final void loadFeed(final boolean refresh) {
        if (refresh) {
            nextCursor = -1;
        }
        if (nextCursor == 0) {
            if (view != null) {
                ((FollowFragment)view).onDataLoaded(new ArrayList(), false, refresh);
            }
            return;
        }
        new UserTrendsRequest(hasUser, userId, nextCursor,
                new NetCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        final UserTrendsBean userTrendsBean = (UserTrendsBean) t;
                        boolean success = false;
                        if (userTrendsBean.isSuccess()
                                && userTrendsBean.getData() != null) {
                            success = true;
                            if (!Util.isEmpty(userTrendsBean.getData().getList())) {
                                // An empty list leaves the cursor unchanged, so the next call
                                // repeats it. Example: refresh sends -1, a page with next_t 500
                                // sets 500, a later page with next_t 0 sets 0, and after that
                                // loadFeed(false) stops.
                                nextCursor = userTrendsBean.getData().getNext_t();
                            }
                        }
                        if (success) {
                            if (view != null) {
                                ((FollowFragment)view).onDataLoaded(userTrendsBean.getData().getList(), true, refresh);
                            }
                        } else {
                            // A successful response without data is still reported as success, with no items.
                            if (view != null) {
                                ((FollowFragment)view).onDataLoaded(new ArrayList(), userTrendsBean.isSuccess(), refresh);
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpTask task, ErrorMessage error) {
                        // Failure logs the error and reports an empty, unsuccessful page.
                        xLog.v("FollowPresenter", "fetch follow error:"
                                + error.toString());
                        if (view != null) {
                            ((FollowFragment)view).onDataLoaded(new ArrayList(), false, refresh);
                        }
                    }
                }).runPost();
    }

    public final void setUserId(final long id) {
        userId = id;
    }

}
