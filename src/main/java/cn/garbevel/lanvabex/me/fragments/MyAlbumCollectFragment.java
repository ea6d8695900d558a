/*
 * Shows the user's collected albums in a paged, pull-to-refresh list driven by
 * CollectAlbumPresenter. The refresh and load-more gestures call refreshAlbums and loadMoreAlbums,
 * which set isRefreshing and request a page by cursor. showItems and onDataLoaded then rebuild or
 * extend items and finish the refresh layout's animation. items is the single list the
 * MultiTypeAdapter renders, so changes to it are followed by notifyDataSetChanged.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.ui.empty.NoMoreDataViewBinder;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.NoMoreDataBean;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.NetErrorViewBinder;
import cn.garbevel.common.widget.WidgetNamespace;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.adapter.AlbumCollectViewHolder;
import cn.garbevel.lanvabex.me.bean.CollectAlbumBean;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import view.ListCallbacks;

import app.me.ui.EmptyStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import presenter.CollectAlbumPresenter;

import cn.lanvabex.lib.collect.EventTracker;

public class MyAlbumCollectFragment extends BaseTrackFragment implements ListCallbacks, AlbumCollectViewHolder.AlbumCollectHost, NetErrorViewBinder.NetErrorRefreshListener, EmptyStateAdapter.EmptyStateListener {

	@BindView(R.id.recycleview)
	RecyclerView recycleView;
	@BindView(R.id.refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;

	private CollectAlbumPresenter presenter;
	private MultiTypeAdapter adapter;
	/**
	 * The adapter renders this list directly. It mixes album beans with the EmptyBean,
	 * WidgetNamespace and NoMoreDataBean marker rows.
	 */
	private Items items = new Items();
	/**
	 * The cursor for the next page. Empty means start from the first page; after a response, an
	 * empty value marks the last page.
	 */
	private String nextCursor = "";
	/**
	 * Selects the refresh or load-more branch in the callbacks. The gesture helpers set it, and
	 * showItems resets it, but onDataLoaded does not.
	 */
	protected boolean isRefreshing = false;

	@Override
	protected final int getLayoutId(){
		return R.layout.fragment_album_collect_layout;
	}

	@Override
	protected final void initData(){
		presenter = new CollectAlbumPresenter(this);
		// autoRefresh fires the refresh listener set in initViews, so the first page is requested
		// only if that listener and the presenter created above both exist by now.
		mSmartRefreshLayout.autoRefresh();
	}

	@Override
	protected final void initViews(){
		recycleView.setLayoutManager(new MyLinearLayoutManager(context));
		adapter = new MultiTypeAdapter(items);
		adapter.register(CollectAlbumBean.DataBean.CollectAlbumListBean.class, new AlbumCollectViewHolder(this));
		adapter.register(WidgetNamespace.class, new NetErrorViewBinder(this));
		adapter.register(EmptyBean.class, new EmptyStateAdapter(this));
		adapter.register(NoMoreDataBean.class, new NoMoreDataViewBinder());
		recycleView.setAdapter(adapter);

		mSmartRefreshLayout.setOnLoadMoreListener(layout -> loadMoreAlbums(this));
		mSmartRefreshLayout.setOnRefreshListener(layout -> refreshAlbums(this));
		mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
		mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));
	}

	/**
	 * On refresh the list becomes a single WidgetNamespace row, drawn by the NetErrorViewBinder.
	 * On load-more only the footer animation is finished, and isRefreshing and nextCursor stay
	 * unchanged.
	 */
	@Override
	public final void onDataLoaded(){
		if (isRefreshing){
			if (mSmartRefreshLayout != null){
				mSmartRefreshLayout.finishRefresh(true);
			}
			items.clear();
			items.add(new WidgetNamespace());
			adapter.notifyDataSetChanged();
		}
		else{
			if (mSmartRefreshLayout != null){
				mSmartRefreshLayout.finishLoadMore(true);
			}
		}
	}

	@Override
	public final void showItems(String nextCursor, List list){
		// With no activity attached, the refresh result is dropped, but the cursor is still stored
		// below.
		if (isRefreshing) {
			if (getActivity() != null) {
				mSmartRefreshLayout.finishRefresh(true);
				if (list != null && list.size() != 0) {
					items.clear();
					items.addAll(list);
					adapter.notifyDataSetChanged();
					mSmartRefreshLayout.setEnableLoadMore(true);
				} else {
					// An empty first page shows a single EmptyBean row and turns load-more off.
					items.clear();
					items.add(new EmptyBean());
					adapter.notifyDataSetChanged();
					mSmartRefreshLayout.setEnableLoadMore(false);
				}
			}
		} else {
			if (list != null && list.size() != 0){
				items.addAll(list);
				adapter.notifyDataSetChanged();
				mSmartRefreshLayout.finishLoadMore(true);
			}
			else{
				// An empty further page only marks no more data; items are left unchanged.
				mSmartRefreshLayout.setNoMoreData(true);
			}
		}
		isRefreshing = false;
		this.nextCursor = nextCursor;
		// An empty cursor appends a NoMoreDataBean footer after whatever the branches left. For
		// example, a refresh with no albums and no cursor ends as [EmptyBean, NoMoreDataBean].
		if (TextUtils.isEmpty(nextCursor)) {
			items.add(new NoMoreDataBean("没有更多内容了>.<"));
			adapter.notifyDataSetChanged();
			if (mSmartRefreshLayout != null) {
				mSmartRefreshLayout.setNoMoreData(true);
				mSmartRefreshLayout.setEnableLoadMore(false);
			}
		}
	}

	@Override
	public final void showEmptyState(){

	}

	@Override
	public final void onDestroy(){
		super.onDestroy();
		if (presenter != null){
			presenter.detachView();
		}
	}

	@Override
	public final void onRefresh(){
		if (mSmartRefreshLayout != null){
			mSmartRefreshLayout.autoRefresh();
		}
	}

	@Override
	public final void onPageChanged(int position){
		// position must be a valid index into items, or remove throws IndexOutOfBoundsException.
		items.remove(position);
		adapter.notifyDataSetChanged();
		boolean hasAlbum = false;
		// Worked case: [album, NoMoreDataBean] with position 0 leaves [NoMoreDataBean]; no album
		// is found, so a refresh starts.
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof CollectAlbumBean.DataBean.CollectAlbumListBean) {
				hasAlbum = true;
			}
		}
		// reload when no collected album is left
		if (!hasAlbum) {
			mSmartRefreshLayout.autoRefresh();
		}
	}

	/**
	 * Sends the bean's single favorite id, the bean and its row position to the presenter, then
	 * logs an uncollect event with the album and collect ids as strings. Requires initData to have
	 * created the presenter.
	 */
	public static void uncollectAlbum(MyAlbumCollectFragment fragment, CollectAlbumBean.DataBean.CollectAlbumListBean bean, int position){
		ArrayList ids = new ArrayList();
		ids.add(bean.getFavorite_id());
		fragment.presenter.submitAlbumItems(ids, bean, position);
		String albumId = String.valueOf(bean.getAlbum_id());
		String collectId = String.valueOf(bean.getId());
		HashMap eventMap = new HashMap(10);
		eventMap.put("page", "collectPage");
		eventMap.put("type", "uncollect");
		eventMap.put("name", "album");
		eventMap.put("aid", albumId);
		eventMap.put("cid", collectId);
		EventTracker.trackEvent("collect", eventMap);
	}

	/**
	 * Resets the cursor so the first page is requested. If there is no presenter yet, only the two
	 * fields change.
	 */
	public static void refreshAlbums(MyAlbumCollectFragment fragment){
		fragment.isRefreshing = true;
		fragment.nextCursor = "";
		CollectAlbumPresenter presenter = fragment.presenter;
		if (presenter != null){
			presenter.loadAlbumPage("");
		}
	}

	/**
	 * Continues from the cursor stored by the last showItems call.
	 */
	public static void loadMoreAlbums(MyAlbumCollectFragment fragment){
		fragment.isRefreshing = false;
		CollectAlbumPresenter presenter = fragment.presenter;
		if (presenter != null){
			presenter.loadAlbumPage(fragment.nextCursor);
		}
	}
}
