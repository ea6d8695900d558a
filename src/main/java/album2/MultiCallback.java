/*
 * One callback object serving several listener interfaces, each of which casts the shared target
 * to the type it expects. The type code picks a branch only in onResult and onRefresh. onSelect,
 * subscribe and onLoadMore assume a fixed target type regardless of the code. A given instance
 * works only through the interface matching both its type and its target.
 */
package album2;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.NpsInfo;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.adapter.AlbumViewHolder;
import cn.garbevel.lanvabex.album.fragments.MaterialFragment;
import cn.garbevel.lanvabex.album.fragments.RecyclePhotoFragment;
import cn.garbevel.lanvabex.album.widget.MeScoreWidget;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.discover.fragments.RecommendFragment;
import cn.garbevel.lanvabex.search.fragment.UserSearchResultFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import launcher.ActivityLauncher;
import callback.ResultListener;
import app.maindata.DraftListHandler;
import refresh.LoadMoreListener;
import refresh.PageListener;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiCallback implements MeScoreWidget.SelectListener, LoadMoreListener, PageListener, ResultListener, ObservableOnSubscribe<Object> {
    public final int type;
    public final Object target;

    /**
     * target is untyped; its class must match whichever callback fires, or the cast throws
     * ClassCastException.
     */
    public MultiCallback(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResult(final boolean checked) {
        final int type = this.type;
        final Object target = this.target;
        // Type 3 forwards to PlayerDetailActivity; any other type treats target as another
        // ResultListener.
        switch (type) {
            default: {
                final ResultListener resultListener = (ResultListener)target;
                // Both branches pass on the same value as checked, so this is a null-tolerant
                // relay. true gives onResult(true), false gives onResult(false), and a null target
                // drops the call.
                if (!checked) {
                    if (resultListener != null) {
                        resultListener.onResult(false);
                    }
                }
                else if (resultListener != null) {
                    resultListener.onResult(true);
                }
                return;
            }
            case 3: {
                PlayerDetailActivity.onUnfavorResult((PlayerDetailActivity)target, checked);
                return;
            }
        }
    }

    @Override
    public final void onRefresh(final SmartRefreshLayout smartRefreshLayout) {
        final int type = this.type;
        final Object target = this.target;
        // Codes 2, 5 and 6 pick a specific fragment; every other code, including 0, reloads a
        // UserSearchResultFragment.
        switch (type) {
            default: {
                UserSearchResultFragment.reloadFromEvent((UserSearchResultFragment)target);
                return;
            }
            case 6: {
                RecommendFragment.refreshData((RecommendFragment)target);
                return;
            }
            case 5: {
                FollowFragment.refreshFeed((FollowFragment)target);
                return;
            }
            case 2: {
                RecyclePhotoFragment.refresh((RecyclePhotoFragment)target);
                return;
            }
        }
    }

    @Override
    // 通过 MeScoreWidget 回调
    public final void onSelect(final NpsInfo.NpsDataBean.QnrBean.QuestionsBean.SelectsBean selectsBean) {
        // The chosen answer and type are ignored. target must be an AlbumViewHolder row.
        AlbumViewHolder.saveNpsReply((AlbumViewHolder.ViewHolder)this.target);
    }

    @Override
    // 获取草稿箱
    public final void subscribe(final ObservableEmitter<Object> emitter) {
        // The AtomicBoolean is cleared here on a local hit; otherwise it is handed to
        // DraftListHandler together with the emitter.
        AtomicBoolean target = (AtomicBoolean) this.target;

        List<FetchDraftData.DraftData> drafts = ActivityLauncher.getLocalDrafts();
        // A non-empty local list is emitted once and the stream completes immediately. A null or
        // empty list goes to the remote fetch, whose handler receives the emitter, so completion
        // then depends on it.
        if (drafts != null && drafts.size() != 0) {
            xLog.v("MainDataManager", "refreshUserStates local fetch draft success");
            target.set(false);
            emitter.onNext(drafts);
            emitter.onComplete();
        } else {
            // 请求草稿箱列表数据
            ActivityLauncher.fetchDrafts(new DraftListHandler(target, emitter));
        }
    }

    @Override
    public final void onLoadMore(final SmartRefreshLayout refreshHost) {
        // target must be a MaterialFragment; its loadPage runs regardless of which refresh layout
        // triggered the call.
        MaterialFragment fragment = (MaterialFragment)this.target;
        int defaultInt = MaterialFragment.INITIAL_VALUE;
        fragment.loadPage();
    }
}
