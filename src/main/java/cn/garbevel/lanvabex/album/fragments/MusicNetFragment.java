/*
 * Shows a paged music list for one tag inside a pull-to-refresh layout, fetching pages through
 * MusicSearchPresenter and drawing them with a MultiTypeAdapter over the shared items list. A
 * refresh (refreshList) clears nextPageToken and sets isRefreshing, so the next onTagSelected
 * replaces the list. A load more (loadMore) keeps the token, so the response is appended, and an
 * empty returned token ends paging with a footer row. Play and use clicks from rows update the
 * selection flags of the listed items, send tracking events and pass the choice to the host
 * activity, which onAttach casts to MusicPlayerView.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.NoMoreDataBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.NetErrorViewBinder;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.widget.WidgetNamespace;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.adapter.MusicNetViewHolder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.lanvabex.lib.widget.guide.core.GuideController;
import cn.lanvabex.lib.widget.guide.model.GuideBuilder;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import app.draft2.AlbumNetApi;
import album2.EmptyMusicSearchViewBinder;
import editor.view.MusicPlayerView;
import editor.view.MusicSelectListener;
import editor.view.TagListListener;
import cn.garbevel.common.ui.empty.NoMoreDataViewBinder;
import app.rx2.DelegatingHandler;
import app.album.listeners.MultiActionListener;
import app.album.listeners.MixedEventObserver;
import app.album.listeners.EventDispatchObserver;
import album.presenter.MusicSearchPresenter;
import app.abtest.CollectManager;

public class MusicNetFragment extends BaseTrackFragment implements TagListListener, MusicNetViewHolder.MusicNetCallback, NetErrorViewBinder.NetErrorRefreshListener {
    /**
     * Created in initData and released in onDestroy; loadMore and refreshList check it for null so
     * a trigger before initData does nothing.
     */
    private MusicSearchPresenter presenter;
    /**
     * Backing list of the adapter; it mixes MusicItemBean rows with error, empty and no-more
     * marker rows, so loops over it check the type first.
     */
    private Items items = new Items();
    /**
     * Set from the "tag_id" argument in initViews and sent with every search request.
     */
    private String tagId = "";
    MultiTypeAdapter adapter;
    /**
     * An empty token asks for the first page; onTagSelected stores the token returned with each
     * page, and an empty returned token means there are no further pages.
     */
    private String nextPageToken = "";
    /**
     * True from refreshList until the next onTagSelected, which resets it; it decides whether a
     * response replaces or extends the list and which layout indicator is finished.
     */
    protected boolean isRefreshing = false;
    /**
     * The activity cast in onAttach; an activity that does not implement MusicPlayerView makes
     * that cast throw ClassCastException.
     */
    private MusicPlayerView host;
    /**
     * Last item passed to onPlayClick; onPause clears its playing flag.
     */
    MusicItemBean selectedMusic;

    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Static, so it is shared by every instance: onPlayClick sets it to 0 when the clicked item
     * was already selected and to the current time otherwise, and refreshList sets it to the
     * current time.
     */
    public static long lastPlayClickTime;
    public static final int DefaultValue = 0;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_music_net_layout;
    }

    /**
     * Cancelled in onDestroy.
     */
    Timer timer = new Timer();

    /**
     * Starts the first load and subscribes to bus events; the observers are bound to this
     * fragment's lifecycle, so the bus delivers to them only while it is active.
     */
    @Override
    protected final void initData() {
        presenter = new MusicSearchPresenter(this);
        // Triggers the header refresh, which reports to the refresh listener set in initViews.
        mSmartRefreshLayout.autoRefresh();
        LiveEventBus.get("music_collect", String.class).observe(this, new FragmentEventObserver(this, 0));
        LiveEventBus.get("all_tag_click", String.class).observe(this, new MusicNetStopObserver(this));
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, new MixedEventObserver(0, this));
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, new EventDispatchObserver(0, this));

        FragmentActivity activity = getActivity();
        // Builds a four-page guide overlay; pages are added in order, and each names its own
        // layout and acknowledge-button id and uses the same mask color.
        GuideController guide = new GuideController(activity);
        guide.setLabel("musicActivity");
        guide.alwaysShow();
        guide.setGuideListener(new MusicNetStatusBarListener(MusicNetFragment.this));
        GuideBuilder builder = new GuideBuilder();
        builder.setLayoutId(R.layout.activity_music_guide_one, R.id.guide_one_know);
        builder.reset();
        builder.setMaskColor(getResources().getColor(R.color.color_black70unalpha));
        // Only the first page gets a listener.
        builder.setListener(new GuideKnowListener());
        guide.addPage(builder);
        GuideBuilder builder2 = new GuideBuilder();
        builder2.setLayoutId(R.layout.activity_music_guide_two, R.id.guide_two_know);
        builder2.setMaskColor(getResources().getColor(R.color.color_black70unalpha));
        builder2.reset();
        guide.addPage(builder2);

        GuideBuilder builder3 = new GuideBuilder();
        builder3.setLayoutId(R.layout.activity_music_guide_three, R.id.guide_three_know);
        builder3.setMaskColor(getResources().getColor(R.color.color_black70unalpha));
        builder3.reset();
        guide.addPage(builder3);

        GuideBuilder builder4 = new GuideBuilder();
        builder4.setLayoutId(R.layout.activity_music_guide_four, R.id.guide_four_know);
        builder4.setMaskColor(getResources().getColor(R.color.color_black70unalpha));
        builder4.reset();
        guide.addPage(builder4);

        guide.show();
    }

    @Override
    protected final void initViews() {
        // The fragment needs an arguments bundle, or getArguments() returns null and this line
        // throws; a missing "tag_id" key leaves tagId null for every search.
        tagId = getArguments().getString("tag_id");
        recycleview.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);

        // The host's search key is read once here, so the row binder keeps the key that was
        // current when the views were built; host must already be set by onAttach.
        adapter.register(MusicItemBean.class, new MusicNetViewHolder(host.getSearchKey(), this));
        // WidgetNamespace is the error row that onReload inserts; its retry calls onRefresh on
        // this fragment.
        adapter.register(WidgetNamespace.class, new NetErrorViewBinder(this));
        // EmptyBean is the row onTagSelected shows when a refresh returns no items, and
        // NoMoreDataBean is the end-of-list footer.
        adapter.register(EmptyBean.class, new EmptyMusicSearchViewBinder());
        adapter.register(NoMoreDataBean.class, new NoMoreDataViewBinder());

        recycleview.setAdapter(adapter);
        recycleview.addOnChildAttachStateChangeListener(new MusicNetChildAttachListener(this));
        recycleview.addOnScrollListener(new MusicNetScrollListener(this));

        // Load more and refresh are both handled by delegating listeners that receive this
        // fragment.
        mSmartRefreshLayout.setOnLoadMoreListener(new DelegatingHandler(3, this));
        mSmartRefreshLayout.setOnRefreshListener(new MultiActionListener(1, this));
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));
    }

    /**
     * Redraws the list and announces on "music_collect"; this fragment also observes that key in
     * initData, so it receives its own post as well.
     */
    @Override
    public final void onLoadStart() {
        adapter.notifyDataSetChanged();
        LiveEventBus.get("music_collect").post("MusicNetFragment");
    }

    /**
     * After a refresh, replaces the whole list with a single network-error row and stops the
     * header; after a load more, only stops the footer and keeps the loaded rows. isRefreshing is
     * left unchanged here.
     */
    @Override
    public final void onReload() {
        if (isRefreshing) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh(true);
            }
            items.clear();
            items.add(new WidgetNamespace());
            adapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Only stops the header animation; the list is not changed, and nothing happens once the
     * fragment has no activity.
     */
    @Override
    public final void onEmpty() {
        if (getActivity() == null) {
            return;
        }
        mSmartRefreshLayout.finishRefresh(true);
    }

    /**
     * Handles one returned page, branching on isRefreshing. Example: a refresh with 20 beans and
     * an empty token gives 20 rows plus a NoMoreDataBean footer, with load more disabled; a load
     * more with 0 beans only marks the layout as having no more data.
     */
    @Override
    public final void onTagSelected(String nextPageToken, List beans) {

        if (isRefreshing) {
            // The refresh branch is skipped once the fragment has lost its activity, but the state
            // updates below still run.
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh(true);
                if (beans.size() == 0) {
                    items.clear();
                    items.add(new EmptyBean());
                    adapter.notifyDataSetChanged();
                    // Load more is disabled for an empty first page so the footer cannot ask for a
                    // second page.
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    items.clear();
                    items.addAll(beans);
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            if (beans.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(beans);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        // Cleared after every response so that later pages append unless refreshList runs again.
        isRefreshing = false;
        this.nextPageToken = nextPageToken;
        // Empty token means the last page: a footer row is appended after the beans, so an empty
        // refresh ends with an EmptyBean row followed by the footer.
        if (TextUtils.isEmpty(nextPageToken)) {
            items.add(new NoMoreDataBean("没有更多内容了>.<"));
            adapter.notifyDataSetChanged();
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Tag list updates are ignored by this screen.
     */
    @Override
    public final void onTagsUpdated(List<String> tags) {

    }

    /**
     * Shows a progress dialog and asks the presenter to flip the collect state; the index argument
     * does not affect the result.
     */
    public final void onCollectClick(MusicItemBean bean, int index) {
        ToastProgressDialog.show(context, "操作中...", true);
        presenter.toggleCollect(bean);
    }

    /**
     * Handles a row's play button: repeated fast taps are ignored, two tracking events are sent, a
     * pause event is posted, then item flags are recomputed and the host is told which item was
     * chosen.
     */
    public final void onPlayClick(MusicItemBean bean) {
        if (Util.isFastDoubleClick()) {
            return;
        }
        long musicId = bean.getMusicBean().getId();
        // builds the tracking map with its page and type entries
        HashMap clickMap = new HashMap(10);
        clickMap.put("page", "foundMusicPage");
        clickMap.put("type", "music");
        clickMap.put("name", String.valueOf(musicId));
        CollectManager.trackEvent("click", clickMap);

        // The "show" event reports that the use-music button becomes visible after a play click.
        HashMap showMap = new HashMap<>(10);
        showMap.put("page", "foundMusicPage");
        showMap.put("type", "button");
        showMap.put("name", "useMusicButton");
        CollectManager.trackEvent("show", showMap);

        selectedMusic = bean;
        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(bean);
        // Checked before the loops below change the flags, so it reflects the state before this
        // click.
        if (bean.isSelect()) {
            lastPlayClickTime = 0;
        } else {
            lastPlayClickTime = System.currentTimeMillis();
        }
        List<?> datas = adapter.getItems();
        // Uses the selection from before this click: every item not then selected is flagged to
        // show the unknown-music state.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof MusicItemBean) {
                MusicItemBean itemBean = (MusicItemBean) datas.get(i);
                if (!itemBean.isSelect()) {
                    itemBean.setShowUnKnowMusic(true);
                }
            }
        }
        List<?> datas2 = adapter.getItems();
        // Matches by music id, so every row sharing the clicked id is selected and has its playing
        // flag flipped, while all other rows are deselected and stopped. Example: tapping the row
        // that is already playing sets its playing flag to false.
        for (int i = 0; i < datas2.size(); i++) {
            if (datas2.get(i) instanceof MusicItemBean) {
                MusicItemBean itemBean = (MusicItemBean) datas2.get(i);
                if (itemBean.getMusicBean().getId() == bean.getMusicBean().getId()) {
                    itemBean.setSelect(true);
                    itemBean.setPlaying(!itemBean.isPlaying());
                } else {
                    itemBean.setSelect(false);
                    itemBean.setPlaying(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The host is told after the list has been redrawn.
        host.onMusicSelected(bean);
    }

    /**
     * Deselects and stops every music row, but only while the fragment is visible; a hidden
     * fragment keeps its flags.
     */
    public static void clearAllSelection(MusicNetFragment fragment) {
        if (fragment.isVisible()) {
            List<?> allDatas = fragment.adapter.getItems();
            for (int i = 0; i < allDatas.size(); i++) {
                if (allDatas.get(i) instanceof MusicItemBean) {
                    ((MusicItemBean) allDatas.get(i)).setSelect(false);
                    ((MusicItemBean) allDatas.get(i)).setPlaying(false);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles "use music". Checks run in order: an item already selected by the host does nothing,
     * a playing host shows the max tip, and a ready host shows the lyric tip and is stopped. Only
     * when all three fail is the music used.
     */
    public final void onUseMusicClick(MusicItemBean bean) {
        HashMap clickMap = new HashMap(10);
        clickMap.put("page", "foundMusicPage");
        clickMap.put("type", "button");
        clickMap.put("name", "useMusicButton");
        CollectManager.trackEvent("click", clickMap);
        if (host.isSelected(bean)) {
            return;
        } else if (host.isPlaying()) {
            ToastUtils2.showShortResToast(R.string.music_select_max_tip);
            return;
        } else if (host.isReady()) {
            ToastUtils2.showShortResToast(R.string.music_select_lyric_max_tip);
            host.stop();
            return;
        }
        FetchDraftData.DraftData.MusicsBean temp = bean.getMusicBean();
        long musicId = temp.getId();
        // An uncollected track is first added to the user's collection remotely, and
        // MusicCollectCallback continues with the music id saved here.
        if (temp.getIs_collect() == 0) {
            ToastProgressDialog.show(context, "操作中...", true);
            AlbumNetApi.addMusicCollect(temp.getId(), temp.getQid(), temp.getName(), new MusicCollectCallback(MusicNetFragment.this, temp, bean, musicId));
        } else {
            // The bean's id is swapped to the user's collection id while the use event is posted,
            // then set back to the catalog id saved in musicId.
            temp.setId(temp.getUser_music_id());
            LiveEventBus.get("MUSIC_USE_CLICK").post(bean);
            if (host != null) {
                host.getSearchKey();
                bean.getMusicBean().setId(musicId);
            }
        }
    }

    /**
     * Same id-restore step as the collected branch of onUseMusicClick, for code outside this class
     * that finishes a use.
     */
    static void finishUseMusic(MusicNetFragment fragment, MusicItemBean bean, long musicId) {
        if (fragment.host != null) {
            fragment.host.getSearchKey();
            bean.getMusicBean().setId(musicId);
        }

    }

    /**
     * Sets the pending-update flag on the given fragment.
     */
    static void markPendingUpdate(MusicNetFragment fragment) {
        fragment.hasPendingUpdate = true;
    }

    /**
     * Requests the page after the stored token; clearing isRefreshing makes onTagSelected append
     * the response and finish the footer.
     */
    public static void loadMore(MusicNetFragment fragment) {
        fragment.isRefreshing = false;
        if (fragment.presenter != null) {
            fragment.presenter.searchMusic(fragment.tagId, fragment.nextPageToken);
        }
    }

    /**
     * Restarts paging from the first page: the empty token and isRefreshing=true make the response
     * replace the list. An activity that implements MusicSelectListener is told via onShow.
     */
    public static void refreshList(MusicNetFragment fragment) {
        lastPlayClickTime = System.currentTimeMillis();
        fragment.isRefreshing = true;
        fragment.nextPageToken = "";
        if (fragment.getActivity() instanceof MusicSelectListener) {
            ((MusicSelectListener) fragment.getActivity()).onShow();
        }
        if (fragment.presenter != null) {
            fragment.presenter.searchMusic(fragment.tagId, fragment.nextPageToken);
        }
    }

    /**
     * The host is set here, before the views are built, because initViews reads its search key.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (MusicPlayerView) getActivity();
    }

    /**
     * Cancels the timer and releases the presenter, which is null if initData never ran.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (presenter != null) presenter.release();
    }

    /**
     * Stops the playing flag of the last clicked row when the screen pauses, so it is not drawn as
     * playing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (selectedMusic != null && selectedMusic.isPlaying()) {
            selectedMusic.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry from the error row; it re-runs the header refresh, which reloads from the first page.
     */
    @Override
    public final void onRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Set by markPendingUpdate.
     */
    boolean hasPendingUpdate = false;
}
