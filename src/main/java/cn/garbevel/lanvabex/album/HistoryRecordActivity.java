/*
 * Shows a paged list of history records with pull-to-refresh and load-more, where each record can
 * expand to show its own paged child versions. onRecordsLoaded turns every top-level record into
 * two rows, the record and a toggle row after it. toggleChildren either reinserts cached children,
 * removes them, or asks the presenter for the next child page, whose answer arrives in
 * onChildrenLoaded. The currentItem and position fields carry a child request through to its
 * answer, so only one child load is tracked at a time.
 */
package cn.garbevel.lanvabex.album;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.garbevel.lanvabex.activity.SwitchListener;
import cn.garbevel.lanvabex.album.adapter.HistoryRecordAdapter;
import cn.garbevel.lanvabex.album.adapter.HistoryRecordViewHolder;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;
import cn.garbevel.lanvabex.album.bean.HistoryRecordItemBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.garbevel.common.ui.empty.EmptyViewBinder;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import editor.view.HistoryRecordView;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import album.presenter.HistoryRecordPresenter;

/**
 * 历史版本记录显示页面
 */
public class HistoryRecordActivity extends BaseActivity implements HistoryRecordView, PageExceptionViewBinder.MultiTypeEventCallback, HistoryRecordViewHolder.RecordClickListener {
    @BindView(R2.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set by refreshPage and cleared at the end of onRecordsLoaded; it picks the first-page branch
     * in onRecordsLoaded and onLoadFailed.
     */
    protected boolean isRefreshing = false;
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    /**
     * Cursor for the top-level pages, replaced on every onRecordsLoaded; empty or null ends
     * load-more.
     */
    private String nextId;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_history_record_layout;
    }

    @Override
    protected final void initData(Bundle savedInstanceState) {
        //初始化presenter
        presenter = new HistoryRecordPresenter(this);

        //并触发刷新
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected final void initView(Bundle savedInstanceState) {
        navigationBar.setLeftClickListener(new SwitchClickListener(1, this));
        mSmartRefreshLayout.setOnLoadMoreListener(new SwitchListener(this, 1));
        mSmartRefreshLayout.setOnRefreshListener(new CallbackDispatcher(0, this));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this, null));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this, null));
        adapter = new MultiTypeAdapter(items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        // Records and their HistoryRecordItemBean wrappers go to different binders, which is how
        // appendItems gets two distinct rows per record.
        adapter.register(HistoryRecordBean.DataBean.ListBean.class, new HistoryRecordAdapter(this));
        adapter.register(HistoryRecordItemBean.class, new HistoryRecordViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder("暂无历史记录"));
        recycleview.setAdapter(adapter);
    }

    @Override
    public final void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Set by each toggleChildren call and read by onChildrenLoaded and updateNextId, so they must
     * still name the requested record when its reply comes.
     */
    private HistoryRecordItemBean currentItem;
    private int position;

    /**
     * 拉取子节点，并适配展开和关闭功能
     *
     * @param item         item转化成bean父节点
     * @param openPosition 父节点在列表中的位置
     */
    public final void toggleChildren(HistoryRecordItemBean item, int openPosition) {
        currentItem = item;
        position = openPosition;
        // Open means every child page is loaded and shown; while more pages remain the item stays
        // closed, so each tap fetches one more page.
        if (item.isOpen()) {
            //收起
            List<HistoryRecordBean.DataBean.ListBean> list = loadedChildren.get(item.getListBean().getId());
            if (list == null || list.size() <= 0) {
                currentItem.setOpen(false);
                adapter.notifyItemChanged(position);
            } else {
                // Children sit directly above the toggle row: with the record at 0, three children
                // at 1 to 3 and the toggle at 4, removePosition is 4 - 3 = 1, and removing index 1
                // three times clears them.
                int removePosition = position - list.size();
                currentItem.setOpen(false);
                adapter.notifyItemChanged(position);

                for (int i = 0; i < list.size(); i++) {
                    items.remove(removePosition);
                }
                //通知列表做删除操作
                adapter.notifyItemRangeRemoved(removePosition, list.size());
            }
        } else {
            //展开
            HistoryRecordBean.DataBean.ListBean itemListBean = item.getListBean();
            // Null before the first child load, a cursor between pages, and "-1" once updateNextId
            // has seen the last page.
            String pageId = nextIdMap.get(itemListBean.getId());
            if ("-1".equals(pageId)) {
                //没有更多历史数据
                List<HistoryRecordBean.DataBean.ListBean> list = loadedChildren.get(itemListBean.getId());
                // Reopening after a full load reuses the cache without a request, inserting the
                // children above the toggle row.
                items.addAll(position, (list == null) ? new ArrayList<>() : list);
                currentItem.setOpen(true);
                adapter.notifyDataSetChanged();
            } else {
                ToastProgressDialog.showLoading(this);
                presenter.loadRecord(itemListBean.getId(), pageId);
            }
        }
    }

    /**
     * 缓存子节点到数据集中
     *
     * @param historyRecordBil 该列表下的子录制版本数据
     */
    public final void onChildrenLoaded(HistoryRecordBean.DataBean historyRecordBil) {
        ToastProgressDialog.dismissInstance();
        // Each non-empty page is added to that record's cache and inserted at the toggle row,
        // which then moves down; a second page of two lands at 4 and 5, after first-page children
        // at 1 to 3.
        if (historyRecordBil.getList() != null && historyRecordBil.getList().size() > 0) {
            List<HistoryRecordBean.DataBean.ListBean> list = loadedChildren.get(currentItem.getListBean().getId());
            if (list == null) {
                loadedChildren.put(currentItem.getListBean().getId(), historyRecordBil.getList());
            } else {
                list.addAll(historyRecordBil.getList());
            }
            items.addAll(position, historyRecordBil.getList());
            updateNextId(historyRecordBil.getNext_id());
            adapter.notifyDataSetChanged();
        } else {
            //更新nextId
            updateNextId(historyRecordBil.getNext_id());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 首页数据加载
     */
    public final void onRecordsLoaded(HistoryRecordBean.DataBean historyRecordBil) {
        nextId = historyRecordBil.getNext_id();
        if (isRefreshing) {
            List<HistoryRecordBean.DataBean.ListBean> contentBeanList = historyRecordBil.getList();

            // A successful refresh also disables pull-to-refresh, so later growth comes only from
            // load-more.
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setEnableRefresh(false);
            items.clear();
            if (contentBeanList == null || contentBeanList.size() == 0) {
                // Load-more stays off until refreshPage turns it back on.
                mSmartRefreshLayout.setEnableLoadMore(false);
                items.clear();
                items.add(new EmptyBean());
                adapter.notifyDataSetChanged();
            } else {
                appendItems(contentBeanList);
            }
        } else {
            List<HistoryRecordBean.DataBean.ListBean> contentBeanList = historyRecordBil.getList();

            mSmartRefreshLayout.finishLoadMore(true);
            if (contentBeanList == null || contentBeanList.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                appendItems(contentBeanList);
            }
        }

        if (TextUtils.isEmpty(nextId)) {
            mSmartRefreshLayout.setNoMoreData(true);
        }

        isRefreshing = false;
    }

    /**
     * Each record is followed by a closed wrapper of itself; toggleChildren places children
     * between the two.
     */
    private void appendItems(List<HistoryRecordBean.DataBean.ListBean> contentBeanList) {
        for (int i = 0; i < contentBeanList.size(); i++) {
            items.add(contentBeanList.get(i));
            HistoryRecordItemBean itemBean = new HistoryRecordItemBean(contentBeanList.get(i), false);
            items.add(itemBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 首页数据加载异常
     */
    public final void onLoadFailed() {
        // A failed refresh swaps the whole list for an error row and disables load-more; a failed
        // load-more keeps the rows and ends the footer with failure.
        if (isRefreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 根据 id 缓存加载到的 children 数据
     */
    private HashMap<String, List<HistoryRecordBean.DataBean.ListBean>> loadedChildren = new HashMap<>();

    /**
     * 不同 id 对应的 nextId, 用于控制历史版本展开子节点获取时对应的 id 设置
     */
    private HashMap<String, String> nextIdMap = new HashMap<>();

    public static final int ZERO = 0X00;

    /**
     * Created in initData; requestPage and refreshPage use it, so neither may run earlier.
     */
    private HistoryRecordPresenter presenter;

    /**
     * 按当前 nextId 请求下一页数据
     */
    public static void requestPage(HistoryRecordActivity activity) {
        activity.presenter.loadRecord("", activity.nextId);
    }

    /**
     * 页面重新加载并请求数据
     */
    public static void refreshPage(HistoryRecordActivity activity) {
        // The flag is set before the request so the reply takes the first-page branch; load-more
        // is re-enabled because an empty or failed refresh turned it off.
        activity.isRefreshing = true;
        activity.mSmartRefreshLayout.setEnableLoadMore(true);
        activity.presenter.loadRecord("", null);
    }

    /**
     * An empty cursor is stored as the "-1" sentinel and marks the item open, so the next
     * toggleChildren collapses rather than fetches.
     */
    public final void updateNextId(String nextId) {
        if (TextUtils.isEmpty(nextId)) {
            nextIdMap.put(currentItem.getListBean().getId(), "-1");
            currentItem.setOpen(true);
        } else {
            nextIdMap.put(currentItem.getListBean().getId(), nextId);
        }
    }
}
