/*
 * Shows one member's public albums as a paged list, with pull-to-refresh and load-more from
 * SmartRefreshLayout over a MultiTypeAdapter that reads the shared items list. A refresh sets
 * refreshing and resets the nextTime cursor to -1. The presenter then calls showData, showEmpty or
 * showFail, and showData uses refreshing to decide whether to replace the list or append to it.
 * Row actions from PublicAlbumViewHolder come back here to open the player, share, or flip the
 * favor state at once; a favor tap made while logged out is remembered and replayed in
 * onLoginCallback. An idle-scroll listener reports each album's exposure once per album id. The
 * presenter must exist before either refresh listener fires, because both call it directly.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.arouter.discover.DiscoverHelper;
import cn.garbevel.common.arouter.live.LiveHelper;
import cn.garbevel.common.arouter.user.UserHelper;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.stat.StatHelper;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.adapter.EmptyAlbumViewBinder;
import cn.garbevel.lanvabex.album.adapter.PublicAlbumViewHolder;
import cn.garbevel.lanvabex.album.bean.EmptyAlbumBean;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import cn.garbevel.lanvabex.album.interfaces.AlbumFragmentInterface;
import cn.garbevel.lanvabex.album.presenter.PublicAlbumPresenter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PublicAlbumFragment extends BaseFragment2 implements AlbumFragmentInterface, PublicAlbumViewHolder.ActionListener {

	/**
	 * These three views are set by PublicAlbumFragment_ViewBinding and nulled by its unbind, which
	 * is why showData checks mSmartRefreshLayout and recycleview for null before using them.
	 */
	@BindView(R2.id.recycleview)
	RecyclerView recycleview;

	@BindView(R2.id.smart_refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;

	@BindView(R2.id.navigation_bar)
	NavigationBar navigation_bar;
	protected MultiTypeAdapter adapter;

	/**
	 * The adapter reads this same list, so every change to it here is followed by a notify call on
	 * the adapter.
	 */
	protected Items items = new Items();

	private PublicAlbumPresenter presenter;
	/**
	 * Paging cursor: -1 asks for the first page, later values come from each response's next_t,
	 * and a value of 0 or below means there are no more pages.
	 */
	private long nextTime = -1;
	/**
	 * The member id from the arguments; it is sent with every list request and passed to the
	 * player as extra data.
	 */
	private long mid;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_album_layout;

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void initData() {
		// With no arguments, mid stays 0 and the navigation bar keeps the visibility set in the
		// layout.
		Bundle bundle = getArguments();
		if (bundle != null) {
			mid = bundle.getLong("midKey");
			if (bundle.getBoolean("key_is_show_title", false)) {
				navigation_bar.setVisibility(View.VISIBLE);
			} else {
				navigation_bar.setVisibility(View.GONE);
			}
		}
		initRefresh();
		initRecycleView();
	}

	private void initRecycleView() {
		recycleview.setLayoutManager(new MyLinearLayoutManager(mContext));
		// A change duration of zero makes notifyItemChanged after a favor toggle redraw the row
		// without a cross-fade.
		recycleview.getItemAnimator().setChangeDuration(0);
		adapter = new MultiTypeAdapter(items);
		adapter.register(EmptyAlbumBean.class, new EmptyAlbumViewBinder());
		// Album rows get this fragment as their ActionListener, so openAlbum, openUserProfile,
		// shareAlbum and toggleFavor are all invoked from the row views.
		adapter.register(PublicAlbumBean.DataBean.ListBean.class, new PublicAlbumViewHolder(this));
		recycleview.setAdapter(adapter);
		// scrollListener is assigned in its field declaration, so it is already set when it is
		// attached here.
		recycleview.addOnScrollListener(scrollListener);
	}

	private void initRefresh() {

		mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
			// Clearing refreshing makes showData take the append branch for this page.
			refreshing = false;
			presenter.getPublicAlbumList(nextTime, mid);
		});
		mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> reloadData(refreshLayout));

		mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));
		mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
	}

	private void reloadData(@NonNull RefreshLayout layout) {
		// Setting refreshing makes showData replace the list, and the -1 cursor requests the first
		// page again.
		refreshing = true;
		nextTime = -1;
		presenter.getPublicAlbumList(nextTime, mid);
	}

	@Override
	public void showData(Object data) {
		// The presenter is expected to hand over a PublicAlbumBean whose getData is not null; any
		// other type fails at this cast.
		PublicAlbumBean albumBean = (PublicAlbumBean) data;
		if (refreshing) {
			if (getActivity() != null) {
				if (mSmartRefreshLayout != null) {
					mSmartRefreshLayout.finishRefresh(true);
				}
				// An empty first page shows the placeholder row through showEmpty, which also
				// turns off load-more.
				if (albumBean.getData().getList() == null || albumBean.getData().getList().size() == 0) {
					showEmpty();
				} else {
					items.clear();
					items.addAll(albumBean.getData().getList());
					adapter.notifyDataSetChanged();
					if (recycleview != null) {
						try {
							// ListRefreshedRunnable is scheduled 300 ms after the rows are
							// replaced, and any exception thrown while posting it is ignored.
							recycleview.postDelayed(new ListRefreshedRunnable(this), 300);
						} catch (Exception e) {
						}
					}
					// For example, next_t 0 gives setNoMoreData(true), so the footer stops
					// offering further pages.
					nextTime = albumBean.getData().getNext_t();
					if (mSmartRefreshLayout != null) {
						mSmartRefreshLayout.setNoMoreData(nextTime <= 0);
					}
				}
			}
		} else if (mSmartRefreshLayout == null) {
			// The views are no longer bound, so a late load-more result is dropped.
		} else {
			// Only a null list ends paging here; an empty but non-null list goes to the else
			// branch, appends nothing, and lets next_t decide.
			if (albumBean.getData().getList() == null) {
				//没有更多
				mSmartRefreshLayout.setNoMoreData(true);
			} else {
				items.addAll(albumBean.getData().getList());
				adapter.notifyDataSetChanged();
				nextTime = albumBean.getData().getNext_t();
				mSmartRefreshLayout.finishLoadMore(true);
				mSmartRefreshLayout.setNoMoreData(nextTime <= 0);
			}
		}
		// Reset on every path, including when the activity is already gone and nothing was drawn.
		refreshing = false;
	}

	@Override
	public void showEmpty() {
		if (getActivity() == null) {
			return;
		}
		// This dereferences mSmartRefreshLayout without a null check, so it relies on the views
		// still being bound once the activity check passes.
		mSmartRefreshLayout.finishRefresh(true);
		mSmartRefreshLayout.setEnableRefresh(true);
		// Load-more is switched off so that paging cannot continue under the placeholder, while
		// refresh stays on so the user can retry.
		mSmartRefreshLayout.setEnableLoadMore(false);
		items.clear();
		items.add(new EmptyAlbumBean());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showFail() {
		if (getActivity() == null) {
			return;
		}
		// A failed load-more also reaches this call, so rows that were already loaded are replaced
		// by the empty placeholder.
		showEmpty();

	}

	public String getUserId() {
		String userId = "";
		// Returns an empty string when the user service is not available.
		if (UserHelper.isServiceAvailable(getActivity())) {
			userId = UserHelper.getUserId(getActivity());
		}
		return userId;
	}

	public String getUserSign() {
		String sign = "";
		// Uses the same lookup as getUserId and passes the result on as the sign argument in click
		// tracking and sharing.
		if (UserHelper.isServiceAvailable(getActivity())) {
			sign = UserHelper.getUserId(getActivity());
		}
		return sign;
	}

	public String getUserToken() {
		String token = "";
		if (UserHelper.isServiceAvailable(getActivity())) {
			token = UserHelper.getUserToken(getActivity());
		}
		return token;
	}

	/**
	 * Intentionally does nothing in this fragment.
	 */
	@Override
	public void showPublishAlbum(boolean success, AlbumBean.DataBean.ListBean albumId, String errorMessage) {

	}

	@Override
	public void openUserProfile(PublicAlbumBean.DataBean.ListBean bean) {
		if (bean == null || bean.getUser() == null) {
			return;
		}

		// The extra variant also passes mid, the row's t and stpl_id; openAlbum builds the same
		// call and differs only in the boolean it passes to the plain openPlayer variant.
		if (DiscoverHelper.isAvailable("")) {
			DiscoverHelper.openPlayerWithExtra(bean.getId(), bean.getUser().getMid(), bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false, "profilePage", "publicAlbumList", mid, bean.getT(), bean.getStpl_id());
		} else {
			DiscoverHelper.openPlayer(bean.getId(), bean.getUser().getMid(), bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false, "profilePage", "publicAlbumList");
		}
		// The click is tracked after either navigation call, and not at all when the bean or its
		// user is null.
		StatHelper.trackClick("click", "profilePage", "album", "publicAlbumList", String.valueOf(bean.getAlbum_id()), String.valueOf(bean.getId()), getUserSign(), getUserToken());

	}

	@Override
	public void openAlbum(PublicAlbumBean.DataBean.ListBean bean) {
		if (bean == null || bean.getUser() == null) {
			return;
		}
		if (DiscoverHelper.isAvailable("")) {
			DiscoverHelper.openPlayerWithExtra(bean.getId(), bean.getUser().getMid(), bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false, "profilePage", "publicAlbumList", mid, bean.getT(), bean.getStpl_id());
		} else {
			DiscoverHelper.openPlayer(bean.getId(), bean.getUser().getMid(), bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", true, "profilePage", "publicAlbumList");
		}
		StatHelper.trackClick("click", "profilePage", "album", "publicAlbumList", String.valueOf(bean.getAlbum_id()), String.valueOf(bean.getId()), getUserSign(), getUserToken());
	}

	@Override
	protected void initPresenter(Bundle savedInstanceState) {
		presenter = new PublicAlbumPresenter(this);
		// autoRefresh fires the refresh listener, which runs reloadData and loads the first page.
		mSmartRefreshLayout.autoRefresh();
	}

	@Override
	public void shareAlbum(PublicAlbumBean.DataBean.ListBean itemBean) {
		ShareInfo shareInfo = itemBean.getShare_info();
		// Without share_info the tap is only logged and answered with a toast.
		if (shareInfo == null) {
			xLog.v("PublicAlbumFragment", "share info empty");
			ToastUtil.show("请刷新列表后重试");
			return;
		}
		// The album id and row id are copied into the share info first, and the owner mid falls
		// back to 0 when the row has no user.
		shareInfo.setAlbum_id(itemBean.getAlbum_id());
		shareInfo.setId(itemBean.getId());
		long owner = itemBean.getUser() != null ? itemBean.getUser().getMid() : 0;
		ShareWidget.share(getActivity(), getLifecycle(), shareInfo, owner, "profilePage", "", "", null, "", false, getUserSign(), getUserToken(), "publicAlbumList");
	}

	/**
	 * Overwritten on every toggleFavor call, so a login redirect can replay the last tapped row
	 * and position.
	 */
	private PublicAlbumBean.DataBean.ListBean pendingFavorBean;
	private int pendingFavorPosition;

	@Override
	public void toggleFavor(PublicAlbumBean.DataBean.ListBean itemBean, int position) {
		pendingFavorBean = itemBean;
		pendingFavorPosition = position;
		if (!UserHelper.isLogin()) {
			// Operation type 1 is the value onLoginCallback checks for before it replays the
			// pending favor.
			UserHelper.toLogin(getActivity(), "profilePage", "favor", createTrackLoginInfo(1));
			return;
		}
		// Only has_favor == 1 counts as favored; any other value is treated as not favored.
		boolean hasFavored = itemBean.getFavor().getHas_favor() == 1;
		boolean newFavor = !hasFavored;
		presenter.favorAlbum("publicAlbumList", newFavor, itemBean.getId(), itemBean.getUser() != null ? itemBean.getUser().getMid() : 0);

		// The row is updated before any server reply. For example, total 5 with has_favor 0
		// becomes total 6 with has_favor 1, and then only that row is redrawn.
		PublicAlbumBean.DataBean.ListBean.FavorBean favorBean = itemBean.getFavor();
		int total = itemBean.getFavor().getTotal();
		if (newFavor) {
			total += 1;
		} else {
			total -= 1;
		}
		favorBean.setTotal(total);
		itemBean.getFavor().setHas_favor(newFavor ? 1 : 0);
		adapter.notifyItemChanged(position);

		long albumId = itemBean.getAlbum_id();
		long relationId = itemBean.getId();
		// ganId is reported with the same value as albumId.
		long ganId = itemBean.getAlbum_id();
		String targetUserId = getUserId();
		if (UserHelper.isServiceAvailable(getActivity())) {
			UserHelper.getUserToken(getActivity());
		}
		StatHelper.trackFavor("favor", "profilePage", "album", albumId, relationId, "", "", null, false, newFavor, ganId, targetUserId, "");
	}

	@Override
	public boolean onLoginCallback(TrackLoginInfo trackLoginInfo) {
		// Returns true on every path; a null login info skips both the user refresh and the
		// replay.
		if (trackLoginInfo == null) {
			return true;
		}
		if (UserHelper.isServiceAvailable(getActivity())) {
			UserHelper.refreshUserInfo(getActivity());
		}
		if (trackLoginInfo.getOperation_type() == 1) {
			// The replay calls toggleFavor with the saved row, which stores it again and sends the
			// request now that the user is logged in.
			if (pendingFavorBean != null && pendingFavorPosition >= 0) {
				toggleFavor(pendingFavorBean, pendingFavorPosition);
			}
		}
		return true;
	}

	/**
	 * True from the start of a refresh until showData or a load-more start clears it.
	 */
	protected boolean refreshing = false;

	/**
	 * When scrolling stops, each attached child is mapped through its view holder tag to its item,
	 * and an exposure is reported for album rows that are more than half inside the list.
	 */
	protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (newState == RecyclerView.SCROLL_STATE_IDLE) {
				try {
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
						int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
						int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
						try {
							for (int i = 0; i < recycleview.getChildCount(); ++i) {
								View child = recycleview.getChildAt(i);
								if (child == null) {
									continue;
								}
								Rect rect = new Rect();
								child.getLocalVisibleRect(rect);
								// For a child 200 px tall with top -50, its bottom at 150 is more
								// than 100 and the list height minus -50 is also more than 100, so
								// it counts as shown; with top -120 the bottom is 80 and it does
								// not.
								int halfHeightChild = child.getHeight() / 2;
								int childTop = child.getTop();
								// A child whose tag is not this holder type throws here, and the
								// inner catch then silently ends the pass for the remaining
								// children.
								PublicAlbumViewHolder.ViewHolder holder = (PublicAlbumViewHolder.ViewHolder) child.getTag();
								Object item = items.get(holder.getItemPosition());
								//曝光
								if (item != null && item instanceof PublicAlbumBean.DataBean.ListBean) {
									PublicAlbumBean.DataBean.ListBean itemBean = (PublicAlbumBean.DataBean.ListBean) item;
									if (exposedAlbums == null) {
										exposedAlbums = new ArrayMap<>();
									}

									// Each album id is reported once for the fragment's lifetime,
									// because the map is never cleared, not even on refresh.
									if (!exposedAlbums.containsKey(itemBean.getAlbum_id())) {
										if (recycleview.getHeight() - childTop > halfHeightChild && childTop + child.getHeight() > halfHeightChild) {
											long albumId = itemBean.getAlbum_id();
											long lessonId = itemBean.getId();
											String targetUserId = getUserId();
											if (UserHelper.isServiceAvailable(getActivity())) {
												UserHelper.getUserToken(getActivity());
											}
											StatHelper.trackShow("show", "profilePage", albumId, lessonId, "", null, "", "", false, "publicAlbumList", targetUserId, "");
											exposedAlbums.put(itemBean.getAlbum_id(), "profilePage" + itemBean.getAlbum_id());
										}
									}

									// Keyed by the child's index among the attached views, not by
									// adapter position; the first entry stored for an index is
									// kept.
									if (!exposedUsers.containsKey(i) && itemBean.getUser() != null) {
										exposedUsers.put(i, LiveHelper.buildShowParams(itemBean.getId(), itemBean.getAlbum_id(), itemBean.getUser().getMid(), "profilePage"));
									}
								}
							}
						} catch (Exception e) {

						}
					}
				} catch (Exception e) {
					// Errors outside the per-child loop, such as a failure reading the layout
					// manager, are logged here.
					xLog.e("PublicAlbumFragment", "error:" + e.toString());
				}
			}
		}

	};

	ArrayMap<Long, String> exposedAlbums = new ArrayMap<>();
	ArrayMap<Integer, Map> exposedUsers = new ArrayMap<>();
}
