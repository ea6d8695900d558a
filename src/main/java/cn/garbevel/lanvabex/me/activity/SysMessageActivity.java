/*
 * Shows the system message list in pages and reports which messages the user has seen. initView
 * creates SysMessagePresenter and an adapter with four row types. initData shows a loading dialog,
 * requests the first page and reads the badge extra. onDataLoaded appends each page, inserts a
 * read-history divider once, and adds an empty placeholder or a no-more footer. When scrolling
 * stops, reportExposure sends one show event per message row that has come into view.
 */
package cn.garbevel.lanvabex.me.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.ParseUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.activity.NavigationClickDispatcher;
import cn.garbevel.lanvabex.activity.RefreshListenerDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import cn.garbevel.lanvabex.me.adapter.MessageEmptyViewBinder;
import cn.garbevel.lanvabex.me.adapter.MessageSysViewBinder;
import cn.garbevel.lanvabex.me.bean.MessageStaticBean;
import cn.garbevel.lanvabex.me.bean.SysMessageListBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.abtest.CollectManager;
import app.discover.CommentTailBinder;
import app.me.ui.DividerAdapter;
import app.home.util.ViewUtil2;
import presenter.SysMessagePresenter;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Reachable by route path "/lanvabex/user/assistant"; changing it breaks callers that navigate by
 * that path.
 */
@Route(path = "/lanvabex/user/assistant")
public class SysMessageActivity extends BaseActivity implements SysMessagePresenter.SysMessageView, MessageSysViewBinder.SysMessageHost {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Exposure is reported only when the scroll state changes to 0. Any exception is printed and
     * swallowed, so tracking cannot break scrolling.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == 0) {
                try {
                    SysMessageActivity.reportExposure(SysMessageActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    private MultiTypeAdapter adapter;
    /**
     * The number of unread messages, used as the index where the history divider is inserted.
     */
    private int badgeCount = 0;
    /**
     * Limits the history divider to a single insertion across all pages.
     */
    private boolean historyAdded = false;
    private Items items = new Items();
    private SysMessagePresenter presenter;
    /**
     * Set when the first non-empty page arrives into an empty list, so the delayed task is posted
     * only for that page.
     */
    private boolean pendingScroll = false;
    @BindView(R.id.message_sys_nv)
    NavigationBar mNavigationBar;
    @BindView(R.id.message_sys_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.message_sys_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_sys_message;
    }

    @Override
    protected final String getPageName() {
        // The same value is sent as the page field of every show event in reportExposure.
        return "xngAssistant";
    }

    @Override
    protected final void initData(Bundle bundle) {
        ToastProgressDialog.showLoading(this);
        this.presenter.loadSysMessages(false);
        // onDataLoaded reads badgeCount to place the divider, so it must be set before the first
        // page is delivered.
        this.badgeCount = ParseUtils.parseIn(getIntent().getStringExtra("badge"), 0);
    }

    @Override
    protected final void initView(Bundle bundle) {
        this.presenter = new SysMessagePresenter(this);
        this.mNavigationBar.setLeftClickListener(new NavigationClickDispatcher(8, this));
        this.mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        MultiTypeAdapter typeAdapter = new MultiTypeAdapter(this.items);
        this.adapter = typeAdapter;
        typeAdapter.register(SysMessageListBean.DataBean.Message.class, new MessageSysViewBinder(this));
        this.adapter.register(CommentMoreBean.class, new CommentTailBinder());
        this.adapter.register(MessageStaticBean.class, new MessageEmptyViewBinder());
        DividerAdapter dividerAdapter = new DividerAdapter();
        dividerAdapter.setTopMargin(Util.dpToPx(this, 16.0f));
        // The history label that onDataLoaded inserts is a String, so it is drawn by this divider
        // binder with a 16 dp top margin.
        this.adapter.register(String.class, dividerAdapter);
        this.mRecyclerView.setAdapter(this.adapter);
        this.mSmartRefreshLayout.setEnableRefresh(false);
        this.mSmartRefreshLayout.setOnLoadMoreListener(new RefreshListenerDispatcher(this, 3));
        // Without this listener, exposure would never be reported after the user scrolls.
        this.mRecyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * z2 marks a load-more result and z marks its success, which is passed on to finishLoadMore.
     * When a load succeeds with rows, they are appended. Otherwise a first load shows the empty
     * placeholder, and a load-more appends the no-more footer and turns load-more off.
     */
    public final void onDataLoaded(ArrayList list, boolean z, boolean z2) {
        ToastProgressDialog.dismissInstance();
        if (z2) {
            this.mSmartRefreshLayout.finishLoadMore(z);
        }
        if (z) {
            int mode = ViewUtil2.NONE;
            if (!Util.isEmpty(list)) {
                if (this.items.isEmpty()) {
                    this.pendingScroll = true;
                }
                this.items.addAll(list);
                this.adapter.notifyDataSetChanged();
                int size = this.items.size();
                if (size != 0) {
                    int badge = this.badgeCount;
                    // With badge 3 and a first page of 10 rows, the label goes at index 3, after
                    // the three unread rows. With badge 12, a first page of 10 is too short, so
                    // the label waits until a later page brings size to 20 and then goes at index
                    // 12. Badge 0 puts it at the top, so every row counts as already read.
                    if (!this.historyAdded) {
                        if (badge == 0) {
                            this.items.add(badge, "历史已读消息");
                            this.historyAdded = true;
                        } else if (size > badge) {
                            this.items.add(badge, "历史已读消息");
                            this.historyAdded = true;
                        }
                    }
                } else {
                    this.items.add(new MessageStaticBean(0, "还没有任何系统消息", "去别的地方逛逛吧"));
                    this.adapter.notifyItemInserted(1);
                }
                if (this.pendingScroll) {
                    // InitialExposureRunnable is posted on the list 500 ms later, once for the
                    // first non-empty page.
                    this.mRecyclerView.postDelayed(new InitialExposureRunnable(this), 500L);
                    this.pendingScroll = false;
                }
                return;
            }
        }
        if (!z2) {
            // Reached on a failed or empty first load, where the placeholder becomes row 0.
            this.items.add(new MessageStaticBean(0, "还没有任何系统消息", "去别的地方逛逛吧"));
            this.adapter.notifyItemInserted(0);
            return;
        }
        // A failed or empty load-more ends paging: the footer is appended and load-more is
        // disabled, so the layout stops asking for further pages.
        this.items.add(new CommentMoreBean("没有更多了", true));
        this.adapter.notifyDataSetChanged();
        this.mSmartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Static entry point for page requests; it does nothing until initView has created the
     * presenter.
     */
    public static void refresh(SysMessageActivity sysMessageActivity) {
        SysMessagePresenter sysMessagePresenter = sysMessageActivity.presenter;
        if (sysMessagePresenter != null) {
            sysMessagePresenter.loadSysMessages(true);
        }
    }

    // Reports a "show" event once for each message item that is at least half visible.
    static void reportExposure(SysMessageActivity sysMessageActivity) {
        try {
            // The item count is taken once, before the loop, and is used to reject out-of-range
            // position tags.
            int size = sysMessageActivity.items.size();
            for (int childIndex = 0; childIndex < sysMessageActivity.mRecyclerView.getChildCount(); childIndex++) {
                View childAt = sysMessageActivity.mRecyclerView.getChildAt(childIndex);
                if (childAt != null) {
                    childAt.getLocalVisibleRect(new Rect());
                    int height = childAt.getHeight();
                    int top = childAt.getTop();
                    // A child counts once more than half its height sits above the list's bottom
                    // edge. In a 1000 px list, a 300 px child at top 900 shows 100 px, which is
                    // not over 150, so it is skipped. At top 800 it shows 200 px and qualifies.
                    // The top edge is not checked.
                    if (sysMessageActivity.mRecyclerView.getHeight() - top > height / 2) {
                        int exposedKey = R.id.id_exposed;
                        Object tag = childAt.getTag(exposedKey);
                        // Only a view whose id_exposed tag is exactly Boolean.FALSE is considered.
                        // A view with no tag or a TRUE tag is skipped, which is what makes each
                        // report happen only once.
                        if ((tag instanceof Boolean) && !((Boolean) tag).booleanValue()) {
                            Object positionTag = childAt.getTag(R.id.id_position);
                            if (positionTag instanceof Integer) {
                                int position = (Integer) positionTag;
                                // An out-of-range position ends the whole pass, so the children
                                // after it are not checked either.
                                if (position >= size) {
                                    return;
                                }
                                Object item = sysMessageActivity.items.get(position);
                                if (item instanceof SysMessageListBean.DataBean.Message) {
                                    SysMessageListBean.DataBean.Message.MessageDataBean.LogData logData = ((SysMessageListBean.DataBean.Message) item).getData().log_data;
                                    // Non-message rows and messages without log_data send no event
                                    // but are still marked exposed below.
                                    if (logData != null) {
                                        String type = logData.type;
                                        String name = logData.name;
                                        String msgId = logData.msg_id;
                                        HashMap hashMap = new HashMap<>();
                                        hashMap.put("page", "xngAssistant");
                                        hashMap.put("type", type);
                                        hashMap.put("name", name);
                                        hashMap.put("msg_id", msgId);
                                        CollectManager.trackEvent("show", hashMap);
                                    }
                                }
                                // Marking the view prevents a second event for it on later idle
                                // scrolls.
                                childAt.setTag(exposedKey, Boolean.TRUE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
