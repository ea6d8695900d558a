/*
 * A two-column paged list of videos for one category, fed by a WallPresenter. startLoad creates
 * the presenter on the first call made while shown and requests the first page. loadMoreIfAtBottom
 * asks for the next page once the list cannot scroll further down. The presenter answers through
 * the WallView callbacks, which append items to one shared list and refresh the adapter. Per-type
 * loading flags block duplicate requests until a result or error arrives, and the end-of-list
 * toast is throttled to once per two seconds.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.bean.ActDetailNewBean;
import cn.garbevel.lanvabex.activity.bean.BlessingWallBean;
import cn.garbevel.lanvabex.activity.bean.HotAlbumBean;
import cn.garbevel.lanvabex.activity.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

import app.activity.detail.DetailMoreAdapter;
import app.wall.presenter.WallPresenter;
import app.wall.presenter.WallView;

public class CategoryView extends ChildRecyclerView implements WallView {

    DetailMoreAdapter adapter;
    List<VideoBean> videos = new ArrayList<>();
    /**
     * Set by the first startLoad call made while shown; later calls do nothing.
     */
    boolean requested = false;
    private WallPresenter presenter;
    private String key = "";
    private String type;
    private boolean hotLoading = false;
    private boolean latestLoading = false;
    boolean detached;
    /**
     * Cleared after each end-of-list toast; the handler's delayed message sets it back two seconds
     * later, so repeated triggers show at most one toast in that time.
     */
    private boolean hintReady = true;
    private Handler handler = new Handler() {
        @Override
        public final void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hintReady = true;
        }
    };
    /**
     * Set when a latest-works page returns fewer than 10 items; after that such results are no
     * longer added.
     */
    private boolean reachedEnd = false;

    public CategoryView(@NonNull Context context, String Key, String Type) {
        super(context);
        key = Key;

        type = Type;
        try {
        setLayoutManager(new MyGridLayoutManager(getContext(),2));
        adapter = new DetailMoreAdapter(getContext(), type);

            addItemDecoration(new SpaceItemDecoration(12));

        setAdapter(adapter);
        } catch (Exception e) {
            xLog.e("CategoryView", e.getMessage());
        }
        addOnScrollListener(new CategoryScrollListener(this));

    }

    /**
     * This constructor sets up no adapter, scroll listener, key or type.
     */
    public CategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 滑到底部时加载下一页
    static void loadMoreIfAtBottom(CategoryView view) {
        try {
            // canScrollVertically(1) returning false means the bottom has been reached.
            if (view.getAdapter() != null && view.getLayoutManager() instanceof MyGridLayoutManager
                    && !view.canScrollVertically(1)) {
                view.loadCategory();
            }
        } catch (Exception e) {
            xLog.e("CategoryView", e.getMessage());
        }
    }

    private void loadCategory() {
        try {
            // Only the two type strings load more. Each flag blocks a second request of its kind
            // until the matching show or error callback clears it.
            if (TextUtils.equals(type, "热门作品") && !hotLoading) {
                hotLoading = true;
                presenter.loadHotAlbum();
            } else if (TextUtils.equals(type, "最新作品") && !latestLoading) {
                latestLoading = true;

                presenter.loadVideoList();
            }
        } catch (Exception e) {
            xLog.e("CategoryView", e.getMessage());

        }
    }

    @Override
    public final void showBlessingWall(BlessingWallBean videoList) {

    }

    @Override
    public final void showVideoList(List videoList) {
        try {
            // Cleared first so the next page can be asked for even when this result is dropped.
            latestLoading = false;
            if (!detached) {
                // After a short page, further results only trigger the throttled toast and their
                // items are discarded.
                if (reachedEnd){
                    if (hintReady) {
                        ToastUtils2.showShortToast("没有更多内容了>.<");
                        hintReady = false;
                        handler.sendEmptyMessageDelayed(1001, 2000);
                    }
                } else if (videoList == null || videoList.isEmpty()) {
                    if (hintReady) {
                        ToastUtils2.showShortToast("没有更多内容了>.<");
                        hintReady = false;
                        handler.sendEmptyMessageDelayed(1001, 2000);
                    }
                    return;
                }  else {
                    // A page of fewer than 10 items is taken as the last: 7 items are shown and
                    // any later result is dropped.
                    if (videoList.size() < 10)  {
                        reachedEnd = true;
                    }
                    // The first page's list object itself becomes videos, so later pages are
                    // appended into it.
                    if (videos.size() == 0) {
                        videos = videoList;
                    } else {
                        videos.addAll(videoList);
                    }
                    adapter.setVideos(videos);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            xLog.e("CategoryView", e.getMessage());
        }
    }

    @Override
    public final void showActivityDetail(ActDetailNewBean.DataBeanX actDetail) {

    }

    @Override
    public final void showHotAlbum(HotAlbumBean videoList) {
        try {
            hotLoading = false;
            if (!detached) {
                // Unlike the latest-works path, hot albums are not stopped by reachedEnd; only an
                // empty page ends them.
                if (videoList.getData().getList() == null || videoList.getData().getList().isEmpty()) {
                    if (hintReady) {
                        ToastUtils2.showShortToast("没有更多内容了>.<");
                        hintReady = false;
                        handler.sendEmptyMessageDelayed(1001, 2000);
                    }
                    return;
                }
                if (videos.size() == 0) {
                    videos = videoList.getData().getList();
                } else {
                    videos.addAll(videoList.getData().getList());
                }
                // The refresh is posted to the main looper through NotifyAdapterTask; this local
                // handler shadows the toast-throttling field.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new NotifyAdapterTask(this));

            }
        } catch (Exception e) {
            xLog.e("CategoryView", e.getMessage());

        }

    }

    @Override
    public final void showBlessingWallError() {

    }

    @Override
    public final void showHotAlbumError() {
        // Error callbacks clear the loading flag and toast without the two-second throttle.
        hotLoading = false;
        ToastUtils2.showShortToast("没有更多内容了>.<");
    }

    @Override
    public final void showActivityDetailError() {

    }

    @Override
    public final void showVideoListError() {
        ToastUtils2.showShortToast("没有更多内容了>.<");
        latestLoading = false;
    }

    public final void startLoad(boolean isShowing) {
        if (!requested && isShowing) {
            requested = true;
            // The presenter exists only from here on; any type other than 热门作品 starts with the
            // video list.
            presenter = new WallPresenter(key, this);
            if (TextUtils.equals(type, "热门作品")){
                presenter.loadHotAlbum();
            } else {
                presenter.loadVideoList();
            }
            if (getAdapter() != null){
                getAdapter().notifyDataSetChanged();
            }
        }
    }
}
