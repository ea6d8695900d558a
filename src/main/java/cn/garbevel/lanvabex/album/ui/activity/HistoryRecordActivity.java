/*
 * Shows a pull-to-refresh list of history records where each record row is followed by a toggle
 * row that can expand to show that record's own earlier entries. Requests go through
 * presenter.fetchHistory, and answers come back through four callbacks. Top-level pages arrive in
 * showData, asked for with an empty id and either a null cursor or nextId. A single record's child
 * pages arrive in showHistoryData, asked for with that record's id and its cursor. Child answers
 * are applied to selectedItem and selectedPosition, which the latest toggle tap sets.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.ui.empty.EmptyViewBinder;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.HistoryRecordAdapter;
import cn.garbevel.lanvabex.album.adapter.HistoryRecordViewHolder;
import cn.garbevel.lanvabex.album.bean.HistoryRecordBean;
import cn.garbevel.lanvabex.album.bean.HistoryRecordItemBean;
import cn.garbevel.lanvabex.album.view.dialog.HistoryRecordOptionDialog;
import cn.garbevel.lanvabex.album.interfaces.HistoryRecordInterface;
import cn.garbevel.lanvabex.album.presenter.HistoryRecordPresenter;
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

public class HistoryRecordActivity extends BaseActivity implements HistoryRecordInterface, PageExceptionViewBinder.RefreshListener, HistoryRecordViewHolder.OnItemClickListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Cursor for the next top-level page, copied from every showData response; an empty value
     * stops load-more.
     */
    private String nextId;
    private HistoryRecordPresenter presenter;
    protected MultiTypeAdapter adapter;
    protected boolean isRefreshing = false;
    protected Items items = new Items();
    /**
     * Child records fetched so far per record id, accumulated across pages, so a collapse knows
     * how many rows to remove and a reopen needs no request.
     */
    private HashMap<String, List<HistoryRecordBean.DataBean.ListBean>> childrenCache = new HashMap<>();
    // "-1" marks a record whose history has been loaded completely
    private HashMap<String, String> nextIdCache = new HashMap<>();
    /**
     * Toggle row last tapped and its position; a child response is applied to whichever toggle
     * these name when it arrives.
     */
    private HistoryRecordItemBean selectedItem;
    private int selectedPosition;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_history_record_layout;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The presenter has to exist before autoRefresh, because the refresh listener reaches it
        // through loadMore.
        presenter = new HistoryRecordPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navigationBar.setLeftClickListener(v -> finish());
        // Load-more asks for the page after nextId; pull-to-refresh goes through loadMore, which
        // restarts from the first page.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> presenter.fetchHistory("", nextId));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> loadMore(refreshLayout));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        adapter = new MultiTypeAdapter(items);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Retry rows get this activity as listener, so their retry calls onRefresh.
        adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        adapter.register(HistoryRecordBean.DataBean.ListBean.class, new HistoryRecordAdapter(this));
        adapter.register(HistoryRecordItemBean.class, new HistoryRecordViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder("暂无历史记录"));
        recycleview.setAdapter(adapter);
    }

    @Override
    public void onRecordClick(HistoryRecordBean.DataBean.ListBean listBean, int position) {
        HistoryRecordOptionDialog dialog = new HistoryRecordOptionDialog(this);
        dialog.setListBean(listBean);
        dialog.show();
    }

    /**
     * Children sit directly above their toggle row. Example: [A, toggleA] with two cached children
     * is shown as [A, c1, c2, toggleA]; collapsing at position 3 gives start 3 - 2 = 1, and
     * removing index 1 twice deletes c1 and c2.
     */
    @Override
    public void onExpandClick(HistoryRecordItemBean itemBean, int position) {
        this.selectedPosition = position;
        this.selectedItem = itemBean;
        if (itemBean.isOpen()) {
            List<HistoryRecordBean.DataBean.ListBean> childList = childrenCache.get(itemBean.getListBean().getId());
            if(childList!=null && childList.size()>0){
                int start = position - childList.size();
                selectedItem.setOpen(false);
                adapter.notifyItemChanged(position);
                for (int k = 0; k < childList.size(); k++) {
                    items.remove(start);
                }
                adapter.notifyItemRangeRemoved(start, childList.size());
            }else{
                selectedItem.setOpen(false);
                adapter.notifyItemChanged(position);
            }
        } else {
            HistoryRecordBean.DataBean.ListBean listBean = itemBean.getListBean();
            // A cursor of "-1" reinserts cached children locally; a null cursor (first tap) or any
            // other value requests the next page from it.
            String id = nextIdCache.get(listBean.getId());
            if ("-1".equals(id)) {
                List<HistoryRecordBean.DataBean.ListBean> childList = childrenCache.get(listBean.getId());
                if (childList == null) {
                    childList = new ArrayList<>();
                }
                items.addAll(selectedPosition, childList);
                selectedItem.setOpen(true);
                adapter.notifyDataSetChanged();
            } else {
                ToastProgressDialog.show(this);
                presenter.fetchHistory(listBean.getId(), id);
            }
        }

    }

    /**
     * Marks the next response as a first-page result and turns load-more back on after an empty or
     * failed earlier load.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        isRefreshing = true;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.fetchHistory("", null);
    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * After a refresh, pull-to-refresh is switched off, so later pages come only from load-more; a
     * refresh with no records shows a single EmptyBean row.
     */
    @Override
    public void showData(HistoryRecordBean.DataBean data) {
        nextId = data.getNext_id();
        if (isRefreshing) {
            List<HistoryRecordBean.DataBean.ListBean> list = data.getList();
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setEnableRefresh(false);
            items.clear();
            if (list != null && list.size()!=0){
                addItems(list);
            }else {
                mSmartRefreshLayout.setEnableLoadMore(false);
                items.clear();
                items.add(new EmptyBean());
                adapter.notifyDataSetChanged();
            }
        } else {
            List<HistoryRecordBean.DataBean.ListBean> list = data.getList();
            mSmartRefreshLayout.finishLoadMore(true);
            // Rows are appended whenever the page has items.
            if (list != null && list.size()!=0) {
                addItems(list);
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // An empty cursor ends paging in either branch, even when this page still had rows.
        if (TextUtils.isEmpty(nextId)) {
            mSmartRefreshLayout.setNoMoreData(true);
        }
        isRefreshing = false;
    }

    /**
     * Each record becomes its own row plus a closed toggle row, so n records add 2n items.
     */
    private void addItems(List<HistoryRecordBean.DataBean.ListBean> list) {
        for(int i=0;i<list.size();i++){
            items.add(list.get(i));
            HistoryRecordItemBean itemBean = new HistoryRecordItemBean(list.get(i), false);
            items.add(itemBean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFail(String errMsg) {
        // A failed refresh replaces everything with a retry row; a failed load-more keeps the rows
        // and ends the footer as failed.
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
     * Rows are inserted at selectedPosition, above the toggle, and cached under the record id. The
     * open flag is only set by updateNextId when the cursor runs out, so while pages remain the
     * toggle stays closed and its next tap fetches the following page.
     */
    @Override
    public void showHistoryData(HistoryRecordBean.DataBean data) {
        ToastProgressDialog.dismiss();
        if (data.getList() != null && data.getList().size() > 0) {
            List<HistoryRecordBean.DataBean.ListBean> childList = childrenCache.get(selectedItem.getListBean().getId());
            if (childList == null) {
                childrenCache.put(selectedItem.getListBean().getId(), data.getList());
            } else {
                childList.addAll(data.getList());
            }
            items.addAll(selectedPosition,data.getList());
            updateNextId(data.getNext_id());
            adapter.notifyDataSetChanged();
        } else {
            updateNextId(data.getNext_id());
            adapter.notifyItemChanged(selectedPosition);

        }
    }

    @Override
    public void showHistoryFail(String errMsg) {
        // Caches and toggle state are untouched on failure, so tapping again retries from the same
        // cursor.
        ToastProgressDialog.dismiss();
        ToastUtil.showToast(errMsg);
    }


    /**
     * An empty cursor is saved as "-1" and opens the toggle, since all children are then shown and
     * the next tap collapses them.
     */
    public void updateNextId(String nextIdValue) {
        if (TextUtils.isEmpty(nextIdValue)) {
            nextIdCache.put(selectedItem.getListBean().getId(), "-1");
            selectedItem.setOpen(true);
        } else {
            nextIdCache.put(selectedItem.getListBean().getId(), nextIdValue);
        }
    }
}
