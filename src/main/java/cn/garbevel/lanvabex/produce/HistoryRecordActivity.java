/*
 * Shows a paged list of history records with pull-to-refresh and load-more, and lets each record
 * expand to show its children, which are loaded lazily in pages. The presenter fetches pages and
 * reports back through onDataLoaded, onListLoadFailed, onChildrenLoaded and showError. For each
 * record, the adapter's list holds a record row followed by a toggle row, and children are
 * inserted between the two. The refreshing flag tells the callbacks whether a page replaces the
 * list or appends to it. openedItem and position are set in onToggleClick and read by
 * onChildrenLoaded, so each toggle click must come before its children callback.
 */
package cn.garbevel.lanvabex.produce;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.me.adapter.EmptyViewHolder;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.produce.adapter.HistoryRecordAdapter;
import cn.garbevel.lanvabex.produce.adapter.HistoryRecordViewHolder;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.HistoryRecordBean;
import cn.garbevel.lanvabex.produce.bean.HistoryRecordItemBean;
import cn.garbevel.lanvabex.produce.callbacks.HistoryRecordView;
import cn.garbevel.lanvabex.produce.presenter.HistoryRecordPresenter;
import cn.garbevel.lanvabex.widget.dialog.HistoryRecordMenuDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HistoryRecordActivity extends BaseActivity implements HistoryRecordView, PageExceptionViewHolder.OnRefreshListener, HistoryRecordViewHolder.RecordActionListener {

    NavigationBar navigationBar;
    RecyclerView recycleview;
    SmartRefreshLayout mSmartRefreshLayout;

    protected boolean refreshing = false;
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    private HistoryRecordPresenter presenter;
    /**
     * Cursor for the next top-level page, taken from every successful load; an empty value ends
     * paging.
     */
    private String nextId;
    /**
     * Children already fetched, keyed by parent record id. Pages are appended as they arrive, so a
     * fully loaded record can be reopened without a new request.
     */
    private HashMap<String, List<HistoryRecordBean.DataBean.ListBean>> childrenCache = new HashMap<String, List<HistoryRecordBean.DataBean.ListBean>>();
    /**
     * Child cursor for each record, passed back to the presenter. A missing key gives null, which
     * asks for the first page.
     */
    private HashMap<String, String> nextIds = new HashMap<>();
    private HistoryRecordItemBean openedItem;
    /**
     * Adapter index of the toggle row last clicked; children are inserted here, just above that
     * toggle row.
     */
    private int position;

    @Override
    protected int getContentLayout() {
        return 2131492938;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new HistoryRecordPresenter(this);
        // Fires the refresh listener set in initView, which performs the first load.
        mSmartRefreshLayout.autoRefresh();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navigationBar.setOnBackClickListener(view -> finish());
        // Passes the saved cursor with an empty first argument; child loads pass the parent record
        // id in that slot instead.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.loadRecords("", nextId));
        // Pull-to-refresh goes through onLoadMore, which restarts top-level paging from a null
        // cursor.
        mSmartRefreshLayout.setOnRefreshListener(this::onLoadMore);
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        adapter = new MultiTypeAdapter(items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));
        adapter.register(HistoryRecordBean.DataBean.ListBean.class, new HistoryRecordAdapter(this));
        adapter.register(HistoryRecordItemBean.class, new HistoryRecordViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewHolder("暂无历史记录"));
        recycleview.setAdapter(adapter);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Set before the request so the callbacks replace the list. Load-more is re-enabled
        // because an earlier failure or an empty result may have turned it off.
        refreshing = true;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadRecords("", null);
    }

    @Override
    public void onListLoadFailed(String error) {
        // A failed refresh replaces the list with the retry row, whose callback reaches onRefresh.
        // A failed load-more only stops the footer and keeps the current rows.
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.setEnableLoadMore(false);
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    public void showEmpty() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        items.clear();
        items.add(new EmptyBean());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataLoaded(HistoryRecordBean.DataBean dataBean) {
        nextId = dataBean.getNext_id();
        if (refreshing) {
            List<HistoryRecordBean.DataBean.ListBean> list = dataBean.getList();
            mSmartRefreshLayout.finishRefresh();
            // After a successful refresh, pull-to-refresh is switched off, and further pages
            // arrive only through load-more.
            mSmartRefreshLayout.setEnableRefresh(false);
            items.clear();
            // showEmpty clears the list again and disables load-more, so an empty first page shows
            // only the placeholder.
            if (list == null || list.size() == 0) {
                showEmpty();
            } else {
                addItems(list);
            }
        } else {
            List<HistoryRecordBean.DataBean.ListBean> list = dataBean.getList();
            mSmartRefreshLayout.finishLoadMore(true);
            // When appending, an empty page adds nothing.
            if (list == null || list.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                addItems(list);
            }
        }
        // An empty cursor ends paging whether or not the page had rows. For example, a last page
        // of 5 rows with no next_id still shows the no-more footer.
        if (TextUtils.isEmpty(nextId)) {
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // Cleared only after a successful load.
        refreshing = false;
    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    private void addItems(List<HistoryRecordBean.DataBean.ListBean> list) {
        // Each record becomes two rows, and the toggle row starts closed. For example, 3 records
        // give 6 items: record, toggle, record, toggle, record, toggle.
        for (int i = 0; i < list.size(); i++) {
            items.add(list.get(i));
            HistoryRecordItemBean itemBean = new HistoryRecordItemBean(list.get(i), false);
            items.add(itemBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecordClick(HistoryRecordBean.DataBean.ListBean itemBean, int position) {
        HistoryRecordMenuDialog menuDialog = new HistoryRecordMenuDialog(HistoryRecordActivity.this);
        menuDialog.setData(itemBean);
        menuDialog.showDialog();

    }


    @Override
    public void onToggleClick(HistoryRecordItemBean itemBean, int position) {
        openedItem = itemBean;
        this.position = position;
        // Children sit directly above the toggle row, at indices position - n to position - 1. For
        // example, with the record at 0 and the toggle at 1, three children inserted at 1 push the
        // toggle to 4. Clicking it gives pos = 1, and three removals at index 1 take out the
        // children.
        if (itemBean.isOpen()) { //关闭
            List<HistoryRecordBean.DataBean.ListBean> children = childrenCache.get(itemBean.getListBean().getId());
            if (children != null && children.size() > 0) {
                int pos = position - children.size();
                openedItem.setOpen(false);
                adapter.notifyItemChanged(position);
                for (int i = 0; i < children.size(); i++) {
                    // Removing at the same index works because each removal shifts the next child
                    // down into that slot.
                    items.remove(pos);
                }
                adapter.notifyItemRangeRemoved(pos, children.size());
            } else {
                openedItem.setOpen(false);
                adapter.notifyItemChanged(position);
            }
        } else { //打开
            HistoryRecordBean.DataBean.ListBean bean = itemBean.getListBean();
            String next_id = nextIds.get(bean.getId());
            // When fully loaded, the whole cache is reinserted above the toggle row with no
            // request. A missing cache inserts nothing but still marks the item open.
            if ("-1".equals(next_id)) {
                List<HistoryRecordBean.DataBean.ListBean> cache = childrenCache.get(bean.getId());
                items.addAll(this.position, cache == null ? new ArrayList<>() : cache);
                openedItem.setOpen(true);
                adapter.notifyDataSetChanged();
            } else {
                // Otherwise the next child page is fetched, or the first when the cursor is null,
                // behind a loading dialog that onChildrenLoaded hides.
                ToastProgressDialog.showLoading(HistoryRecordActivity.this);
                presenter.loadRecords(bean.getId(), next_id);
            }
        }
    }

    @Override
    public void onChildrenLoaded(HistoryRecordBean.DataBean dataBean) {
        ToastProgressDialog.hideLoading();
        // An empty page still updates the cursor. With an empty next_id the record becomes open
        // and fully loaded, and no rows are added.
        if (dataBean.getList() == null || dataBean.getList().size() <= 0) {
            updateNextId(dataBean.getNext_id());
            adapter.notifyItemChanged(position);
        } else {
            // The first page's list itself becomes the cache and later pages are appended to it,
            // so the cache matches the inserted rows in load order.
            List<HistoryRecordBean.DataBean.ListBean> cache = childrenCache.get(openedItem.getListBean().getId());
            if (cache == null) {
                childrenCache.put(openedItem.getListBean().getId(), dataBean.getList());
            } else {
                cache.addAll(dataBean.getList());
            }
            // The insertion index is the toggle's index at click time, which is below any children
            // already shown, because earlier pages pushed the toggle down.
            items.addAll(position, dataBean.getList());
            updateNextId(dataBean.getNext_id());
            adapter.notifyDataSetChanged();
        }
    }

    // "-1" marks a record whose children have all been loaded
    public void updateNextId(String next_id) {
        // The item is marked open only once no cursor remains. While pages remain it stays closed,
        // so the next toggle click requests another page instead of collapsing.
        if (TextUtils.isEmpty(next_id)) {
            nextIds.put(openedItem.getListBean().getId(), "-1");
            openedItem.setOpen(true);
        } else {
            nextIds.put(openedItem.getListBean().getId(), next_id);
        }
    }

    @Override
    public void showError(String message) {
        ToastProgressDialog.hideLoading();
        ToastUtil.showToast(message);
    }
}
