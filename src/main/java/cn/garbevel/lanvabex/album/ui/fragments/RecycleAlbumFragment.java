/*
 * Shows the recycle-bin album list with pull-to-refresh and load-more over the shared items list.
 * Both listeners call the presenter with the nextTime cursor, and the refreshing flag tells
 * showData and showFail whether to replace or extend the rows. renderData stores the next cursor
 * and appends a bottom footer row on the last page. Restore and permanent delete each ask for
 * confirmation and then call AlbumManager with a one-id list and a callback that holds this
 * fragment and the row position.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.adapter.BottomFooterViewHolder;
import cn.garbevel.lanvabex.album.adapter.RecycleAlbumViewBinder;
import cn.garbevel.lanvabex.album.bean.BottomFooterBean;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.interfaces.RecycleAlbumInterface;
import cn.garbevel.lanvabex.album.manager.AlbumManager;
import cn.garbevel.lanvabex.album.presenter.RecycleAlbumPresenter;
import cn.lanvabex.lib.widget.decoration.SpaceItemDecoration;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecycleAlbumFragment extends BaseFragment2 implements RecycleAlbumInterface, PageExceptionViewBinder.Callback, RecycleAlbumViewBinder.ActionListener {

	@BindView(R2.id.recycleview)
	RecyclerView recycleview;

	@BindView(R2.id.smart_refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;
	protected MultiTypeAdapter adapter;

	protected Items items = new Items();

	private RecycleAlbumPresenter presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recycle_album_layout;

	}

	/**
	 * Comes from PageExceptionViewBinder.Callback, registered for the error row, and runs the
	 * refresh listener again through autoRefresh.
	 */
	@Override
	public void onRefresh() {
		mSmartRefreshLayout.autoRefresh();
	}

	@Override
	protected void initData() {
		initRefresh();
		initRecycleView();
	}

	private void initRecycleView() {
		recycleview.setLayoutManager(new MyLinearLayoutManager(mContext));
		adapter = new MultiTypeAdapter(items);
		// Adds 16 dp of spacing between rows.
		recycleview.addItemDecoration(new SpaceItemDecoration((int) (CollectionUtils.dp2px(16))));
		adapter.register(RecycleAlbumBean.DataBean.ListBean.class, new RecycleAlbumViewBinder(mContext, this));
		adapter.register(BottomFooterBean.class, new BottomFooterViewHolder());
		adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
		recycleview.setAdapter(adapter);
	}

	private void initRefresh() {
		mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			// refreshing stays false here, so renderData appends the next page instead of clearing
			// the list.
			presenter.getRecycleAlbumList(nextTime);
		});
		mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
			refreshing = true;
			// a refresh starts again from the first page
			nextTime = -1;
			presenter.getRecycleAlbumList(nextTime);
		});

		mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));
		mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

	}

	@Override
	public void showFail() {
		if (getActivity() == null) {
			return;
		}
		// A failed refresh replaces all rows with the error row; a failed load-more only marks the
		// footer as failed and keeps the rows already loaded.
		if (refreshing) {
			mSmartRefreshLayout.finishRefresh(true);
			items.clear();
			items.add(new PageExceptionBean());
			adapter.notifyDataSetChanged();
			refreshing = false;
		} else {
			mSmartRefreshLayout.finishLoadMore(false);
		}
	}

	private long nextTime = -1;
	protected boolean refreshing = false;

	@Override
	public void showData(RecycleAlbumBean.DataBean dataBean) {
		if (refreshing) {
			if (getActivity() != null) {
				mSmartRefreshLayout.finishRefresh(true);
				// Pull-to-refresh is turned off after the first successful refresh.
				mSmartRefreshLayout.setEnableRefresh(false);
				renderData(dataBean);
			}
		} else {
			if (getActivity() != null) {
				mSmartRefreshLayout.finishLoadMore(true);
				renderData(dataBean);
			}
		}
		// Cleared only after renderData, because renderData reads refreshing to decide whether to
		// clear the list.
		refreshing = false;
	}

	private void renderData(RecycleAlbumBean.DataBean dataBean) {
		nextTime = dataBean.getNext_t();
		if (refreshing) {
			items.clear();
		}
		// A null or empty list adds no rows, but the footer rule below still applies.
		if (dataBean.getList() != null && dataBean.getList().size() > 0) {
			items.addAll(dataBean.getList());
		}
		// For example, next_t 0 appends one BottomFooterBean and turns off further loading, so the
		// footer is added only once until a refresh clears the list.
		if (nextTime <= 0) {
			items.add(new BottomFooterBean());
		}
		adapter.notifyDataSetChanged();
		mSmartRefreshLayout.setNoMoreData(nextTime <= 0);
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		presenter = new RecycleAlbumPresenter(this);
		mSmartRefreshLayout.autoRefresh();
	}

	/**
	 * Selecting a row does nothing here.
	 */
	@Override
	public void onItemSelected(RecycleAlbumBean.DataBean.ListBean item, int position) {
	}

	@Override
	public void deleteAlbum(RecycleAlbumBean.DataBean.ListBean bean, int position) {

		ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "永久删除之后作品将无法恢复，确认删除吗？");
		dialog.setCancelText("取消");
		dialog.setConfirmButton("永久删除", v -> {
			dialog.dismiss();
			ArrayList<Long> deleteIdList = new ArrayList<>();
			deleteIdList.add(bean.getAlbum().getAlbum_id());
			ToastProgressDialog.show(mContext, "操作中...", true);
			// An album_type of 2 is passed on as 2, and any other value as 1; the same mapping is
			// used for restore.
			int albumType = bean.getAlbum().getAlbum_type() == 2 ? 2 : 1;
			// DeleteAlbumCallback receives this fragment and the row position, which leaves
			// handling of the result to that callback.
			AlbumManager.deleteAlbums(deleteIdList, albumType, new DeleteAlbumCallback(this, position));
		});
		dialog.show();
	}

	@Override
	public void restoreAlbum(RecycleAlbumBean.DataBean.ListBean bean, int position) {
		ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", getString(R.string.album_recycle_notice));
		dialog.setCancelText("取消");
		dialog.setConfirmButton("确定恢复", v -> {
			dialog.dismiss();
			ArrayList<Long> deleteIdList = new ArrayList<>();
			deleteIdList.add(bean.getAlbum().getAlbum_id());
			ToastProgressDialog.show(mContext, "操作中...", true);
			int albumType = bean.getAlbum().getAlbum_type() == 2 ? 2 : 1;
			// The single id in deleteIdList is the album to restore; the result goes to
			// RestoreAlbumCallback along with the row position.
			AlbumManager.recoverAlbums(deleteIdList, albumType, new RestoreAlbumCallback(this, position));
		});
		dialog.show();
	}
}
