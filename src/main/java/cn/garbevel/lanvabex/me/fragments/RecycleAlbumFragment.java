/*
 * Lists albums that can be restored or permanently deleted, page by page, through
 * RecycleAlbumPresenter. Pull-to-refresh sets refreshing and requests cursor -1, while load-more
 * passes the saved nextT. showData then replaces or extends items and adds a bottom footer row
 * when no pages remain. Restore and delete each ask for confirmation, show a progress toast and
 * hand the row position to a callback. A failed first load shows a PageExceptionBean row whose
 * retry calls onRefresh.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.adapter.BottomFooterViewHolder;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.adapter.RecycleAlbumViewBinder;
import cn.garbevel.lanvabex.me.bean.BottomFooterBean;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.me.bean.RecycleAlbumBean;
import cn.garbevel.lanvabex.me.contract.RecycleAlbumView;
import cn.garbevel.lanvabex.me.presenter.RecycleAlbumPresenter;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.SpaceItemDecoration;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecycleAlbumFragment extends BaseFragment2 implements RecycleAlbumView, PageExceptionViewHolder.OnRefreshListener, RecycleAlbumViewBinder.OnRecycleAlbumListener {
    SmartRefreshLayout mSmartRefreshLayout;
    RecyclerView recycleview;
    private RecycleAlbumPresenter presenter;
    protected MultiTypeAdapter adapter;
    /**
     * Cursor taken from the last response. Load-more sends it, and a value of 0 or below means no
     * further pages.
     */
    private long nextT = -1L;
    protected Items items = new Items();
    /**
     * True between a pull-to-refresh request and its result or failure. It tells showData and
     * onLoadFailed to replace rows rather than add to them.
     */
    protected boolean refreshing = false;

    @Override
    protected void initViews() {
        initRefresh();
        initRecycleView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycle_album;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new RecycleAlbumPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }

    private void initRecycleView() {
        recycleview.setLayoutManager(new MyLinearLayoutManager(context));
        adapter = new MultiTypeAdapter(items);
        recycleview.addItemDecoration(new SpaceItemDecoration((int)ListUtils.dpToPx(16f)));
        adapter.register(RecycleAlbumBean.DataBean.ListBean.class, new RecycleAlbumViewBinder(context, this));
        adapter.register(BottomFooterBean.class, new BottomFooterViewHolder());
        adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));
        recycleview.setAdapter(adapter);
    }

    @Override
    public void onRestoreClick(RecycleAlbumBean.DataBean.ListBean bean, int position) {
        ConfirmDialog dialog = new ConfirmDialog(context, "提示", getString(R.string.restore_confirm_msg));
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("确定恢复", view -> {
            dialog.dismiss();
            List<Long> albumIds = new ArrayList<>();
            albumIds.add(bean.getAlbum().getAlbum_id());
            ToastProgressDialog.show(context, "操作中...", true);
            int albumType = bean.getAlbum().getAlbum_type() == 2 ? 2 : 1;
            presenter.restoreAlbums(albumIds, albumType, new RestoreCallback(this, position));
        });
        dialog.show();
    }

    private void initRefresh() {
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadList(nextT);
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshing = true;
            presenter.loadList(-1L);
        });
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onCardClick(RecycleAlbumBean.DataBean.ListBean bean, int position) {
    }

    /**
     * Sets the cursor first so the footer check below uses the new value. For example, a refresh
     * returning three albums and next_t 0 gives three rows plus one BottomFooterBean, with
     * load-more switched off.
     */
    private void showData(RecycleAlbumBean.DataBean data) {
        nextT = data.getNext_t();
        if (refreshing) {
            items.clear();
        }
        if (data.getList() != null && data.getList().size() > 0) {
            items.addAll(data.getList());
        }
        if (nextT <= 0) {
            items.add(new BottomFooterBean());
        }
        adapter.notifyDataSetChanged();
        // 是否没有更多数据
        mSmartRefreshLayout.setNoMoreData(nextT > 0 ? false : true);
    }

    @Override
    public void onDataLoaded(RecycleAlbumBean.DataBean data) {
        if (refreshing) {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.setEnableRefresh(false);
                showData(data);
            }
        } else {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishLoadMore(true);
                showData(data);
            }
        }
        refreshing = false;
    }

    @Override
    public void onDeleteClick(RecycleAlbumBean.DataBean.ListBean bean, int position) {
        ConfirmDialog dialog = new ConfirmDialog(context, "提示", "永久删除之后作品将无法恢复，确认删除吗？");
        dialog.setNegativeButton("取消");
        dialog.setPositiveButton("永久删除", view -> {
            dialog.dismiss();
            List<Long> albumIds = new ArrayList<>();
            albumIds.add(bean.getAlbum().getAlbum_id());
            ToastProgressDialog.show(context, "操作中...", true);
            int albumType = bean.getAlbum().getAlbum_type() == 2 ? 2 : 1;
            presenter.deleteAlbums(albumIds, albumType, new DeleteCallback(this, position));
        });
        dialog.show();
    }

    @Override
    public void onLoadFailed() {
        if (getActivity() == null) {
            refreshing = false;
            return;
        }
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh();
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
        refreshing = false;
    }

}
