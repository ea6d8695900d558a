/*
 * Shows recycled photos page by page from RecyclePhotoPresenter, keeping what has been loaded in
 * photoList and displaying it through a MultiTypeAdapter over items. The refresh gesture sets
 * isLoadingMore and asks for the page at nextToken; the load-more gesture asks for page -1 without
 * setting the flag. The presenter answers through onPhotoListLoaded or onLoadFailed, which both
 * read isLoadingMore to decide which indicator to stop, then reset it. Tapping a photo opens an
 * action sheet whose restore or delete choice, once confirmed, sends that photo's id to the
 * presenter with a callback holding this fragment and the photo.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.lanvabex.me.adapter.BottomFooterViewHolder;
import cn.garbevel.lanvabex.me.adapter.ItemClickListener;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.adapter.RecyclePhotoViewBinder;
import cn.garbevel.lanvabex.me.bean.BottomFooterBean;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.me.bean.RecyclePhotoBean;
import cn.garbevel.lanvabex.me.contract.RecyclePhotoContract;
import cn.garbevel.lanvabex.me.presenter.RecyclePhotoPresenter;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.dialog.ActionSheet;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecyclePhotoFragment extends BaseFragment2 implements RecyclePhotoContract, ItemClickListener, PageExceptionViewHolder.OnRefreshListener {

    RecyclerView recycleview;
    SmartRefreshLayout mSmartRefreshLayout;

    private RecyclePhotoPresenter presenter;
    private long nextToken = -1;   //    下页起始编号，不大于0表示无更多数据
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    /**
     * Set only by the refresh listener; while true, a loaded page is appended to photoList rather
     * than replacing it, and a failure swaps the shown rows for the error row.
     */
    protected boolean isLoadingMore = false;

    /**
     * Holds the pages loaded so far; bindPageData clears it only when isLoadingMore is false, and
     * indexOfPhoto searches it.
     */
    List<RecyclePhotoBean.DataBean.ListBean> photoList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return 2131493253;
    }

    private void initRecycleView() {
        recycleview.setLayoutManager(new MyLinearLayoutManager(activity));
        adapter = new MultiTypeAdapter(items);
        // photoList itself goes into items as a single entry, so it matches the List registration
        // and RecyclePhotoViewBinder draws every photo from that one entry, reporting taps to
        // onItemClick.
        adapter.register(List.class, new RecyclePhotoViewBinder(activity,this));
        adapter.register(BottomFooterBean.class, new BottomFooterViewHolder());
        adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));
        recycleview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // Load-more always asks for -1 and leaves isLoadingMore false, so its reply replaces
        // photoList.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshlayout -> presenter.loadPhotos(-1));       //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // The flag is set before the request so that the reply is appended and stops the
            // refresh indicator.
            isLoadingMore = true;
            presenter.loadPhotos(nextToken);
        });    //加载更多
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(activity));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(activity));
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        initRecycleView();
    }

    @Override
    public void onRefresh() {
        // Called from the error row's retry; autoRefresh fires the refresh listener, so the retry
        // requests the page at nextToken.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(Object data, int position) {
        // The cast assumes the binder reports only ListBean items; any other type throws
        // ClassCastException.
        showActionDialog((RecyclePhotoBean.DataBean.ListBean) data);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new RecyclePhotoPresenter(this);
        // The presenter must exist before autoRefresh, because the refresh listener calls it; this
        // first request goes out with nextToken still -1.
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Appends the page to photoList (emptied first on a refresh), then rebuilds items as [photoList] plus an end footer once
     * nextToken is 0 or below. So items never holds more than two entries.
     */
    private void bindPageData(RecyclePhotoBean.DataBean data) {
        nextToken = data.getNext_t();
        if (!isLoadingMore) {
            photoList.clear();
        }
        photoList.addAll(data.getList());
        items.clear();
        items.add(photoList);
        if (nextToken <= 0) {
            items.add(new BottomFooterBean());
        }
        adapter.notifyDataSetChanged();
        mSmartRefreshLayout.setNoMoreData(nextToken <= 0);
    }

    @Override
    public void onPhotoListLoaded(RecyclePhotoBean.DataBean data) {
        if (isLoadingMore) {
            // A null activity means the fragment is detached, so the reply is dropped without
            // touching any view; isLoadingMore is still reset below.
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh();
                // After a successful refresh, pull-to-refresh is switched off, so further pages
                // arrive only through load-more.
                mSmartRefreshLayout.setEnableRefresh(false);
                bindPageData(data);
            }
        } else {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishLoadMore(true);
                bindPageData(data);
            }
        }
        isLoadingMore = false;
    }

    public void showActionDialog(RecyclePhotoBean.DataBean.ListBean data) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.setRestoreClickListener(v ->{
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", "恢复之后的素材可以到相册列表中查看，确认恢复吗？");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmButton("确定恢复", view -> {
                confirmDialog.dismiss();
                List<Long> ids = new ArrayList<>();
                // The presenter takes a list of ids; here it always holds just the tapped photo.
                ids.add(data.getPhoto().getId());
                ToastProgressDialog.show(activity, "操作中...", true);
                presenter.restorePhotos(ids, new RestorePhotoCallback(this, data));
            });

            confirmDialog.show();
        });

        actionSheet.setDeleteClickListener((View.OnClickListener) v -> {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, "提示", "永久删除之后素材将无法恢复，确认删除吗？");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmButton("永久删除", view -> {
                confirmDialog.dismiss();
                List<Long> ids = new ArrayList<>();
                ids.add(data.getPhoto().getId());
                ToastProgressDialog.show(activity, "操作中...", true);
                presenter.deletePhotos(ids, new DeletePhotoCallback(this, data));
            });

            confirmDialog.show();
        });
        actionSheet.show();

    }

    @Override
    public void onLoadFailed() {
        if (getActivity() == null) {
            return;
        }

        if (isLoadingMore) {
            mSmartRefreshLayout.finishRefresh();
            // A failed refresh replaces the shown rows with the error row alone; photoList keeps
            // its contents.
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more only stops the footer in its failure state, and the shown rows
            // stay.
            mSmartRefreshLayout.finishLoadMore(false);

        }
        isLoadingMore = false;
    }


    /**
     * Linear scan that matches by photo id and returns the position in photoList, or -1 when
     * nothing matches; for example, ids [7, 9, 12] and a photo with id 9 give 1.
     */
    public int indexOfPhoto(RecyclePhotoBean.DataBean.ListBean photo) {
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getPhoto().getId() == photo.getPhoto().getId()) {
                return i;
            }
        }
        return -1;
    }
}
