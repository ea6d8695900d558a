/*
 * Shows one user's public albums in a pull-to-refresh list and reports show, click and favor
 * events for them. refresh and loadMore set isRefreshing and ask AlbumPresenter for a page from
 * nextTime and mid. onData then replaces or appends the rows and stores the next cursor.
 * toggleFavor changes a row locally and keeps it as pending, so that onTrackLogin can replay it
 * after a login. When the list stops scrolling, reportVisibleItems sends each album's show event
 * once, tracked in exposedAlbums.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import album2.EmptyAlbumViewBinder;
import app.rx2.DelegatingHandler;
import editor.view.DraftActionListener;
import discover.route.DiscoverRouter;
import app.album.listeners.MultiActionListener;
import album.presenter.AlbumPresenter;
import statistics.report.StatisticsReporter;
import app.user.UserRouter;
import app.draft.MiscUtils;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.PublicAlbumViewHolder;
import cn.garbevel.lanvabex.album.bean.EmptyAlbumBean;
import cn.garbevel.lanvabex.album.bean.PublicAlbumBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PublicAlbumFragment extends BaseTrackFragment implements DraftActionListener, PublicAlbumViewHolder.FragmentHost {
	/**
	 * Read from the "midKey" argument in initViews, passed with every page request and to the new
	 * detail page; it stays 0 when the fragment has no arguments.
	 */
	private long mid;
	@BindView(R.id.navigation_bar)
	NavigationBar navigation_bar;
	@BindView(R.id.recycleview)
	RecyclerView recycleview;
	@BindView(R.id.smart_refresh_layout)
	SmartRefreshLayout mSmartRefreshLayout;

	protected MultiTypeAdapter adapter;
	protected Items items = new Items();
	/**
	 * Paging cursor: -1 asks for the first page; after a page it holds that page's next_t, and a
	 * value of 0 or less means there is no more data.
	 */
	private long nextTime = -1L;
	/**
	 * Picks in onData between replacing and appending rows; refresh sets it, loadMore clears it,
	 * and onData always clears it at its end.
	 */
	protected boolean isRefreshing = false;
	private AlbumPresenter presenter;

	/**
	 * Resets the cursor to -1 before the request, so a pull-down always starts again from the
	 * first page.
	 */
	public static void refresh(PublicAlbumFragment fragment) {
		fragment.isRefreshing = true;
		fragment.nextTime = -1L;
		fragment.presenter.loadPublicAlbum(fragment.nextTime, fragment.mid);
	}

	/**
	 * Sends the stored cursor, so the presenter returns the page after the last one that was
	 * appended.
	 */
	public static void loadMore(PublicAlbumFragment fragment) {
		fragment.isRefreshing = false;
		fragment.presenter.loadPublicAlbum(fragment.nextTime, fragment.mid);
	}

	@Override
	public final void onClear() {
		// Returns early when the fragment is detached, because showEmptyState needs the bound
		// views.
		if (getActivity() == null) {
			return;
		}
		showEmptyState();
	}

	@Override
	public final boolean onTrackLogin(TrackLoginInfo info) {
		if (null == info) {
			return true;
		}
		if (UserRouter.isBlocked(getActivity())) {
			UserRouter.logout(getActivity());
		}
		if (info.getOperation_type() == 1) {
			if (pendingBean != null && pendingPosition >= 0) {
				toggleFavor(pendingBean, pendingPosition);
			}
		}

		return true;
	}

	/**
	 * Set by every toggleFavor call before the login check and never cleared here, so each later
	 * type-1 login replays the most recent toggle.
	 */
	private PublicAlbumBean.DataBean.ListBean pendingBean;
	private int pendingPosition;

	@Override
	public final void onData(Object result) {
		// The presenter must deliver a PublicAlbumBean; any other type throws ClassCastException
		// at this cast.
		PublicAlbumBean bean = (PublicAlbumBean) result;
		if (this.isRefreshing) {
			if (getActivity() != null) {
				SmartRefreshLayout smartRefreshLayout = this.mSmartRefreshLayout;
				if (smartRefreshLayout != null) {
					smartRefreshLayout.finishRefresh(true);
				}
				// On refresh a null or empty list shows the empty row instead of keeping the old
				// rows.
				if (bean.getData().getList() != null && bean.getData().getList().size() != 0) {
					this.items.clear();
					this.items.addAll(bean.getData().getList());
					this.adapter.notifyDataSetChanged();
					View view = this.recycleview;
					if (view != null) {
						try {
							// 0x12cL is 300 ms, so the runnable runs that long after the notify;
							// an exception from posting is ignored.
							view.postDelayed(new PublicAlbumLayoutRunnable(this), 0x12cL);
						} catch (Exception e) {
						}
					}
					this.nextTime = bean.getData().getNext_t();
					SmartRefreshLayout smartRefreshLayout2 = this.mSmartRefreshLayout;
					if (smartRefreshLayout2 != null) {
						// Example: next_t 42 keeps load-more on and is sent as the next cursor;
						// next_t 0 marks the end of the list.
						smartRefreshLayout2.setNoMoreData(this.nextTime > 0L ? false : true);
					}
				} else {
					showEmptyState();
				}
			}
		} else if (this.mSmartRefreshLayout == null) {
			// The views are no longer bound, so a late load-more result is dropped.
		} else if (bean.getData().getList() == null) {
			// The load-more path runs only while the refresh layout is still bound.
			// A null list leaves items and nextTime unchanged.
			this.mSmartRefreshLayout.setNoMoreData(true);
		} else {
			// Rows are appended as they come, with no check against rows already in items.
			this.items.addAll(bean.getData().getList());
			this.adapter.notifyDataSetChanged();
			this.nextTime = bean.getData().getNext_t();
			this.mSmartRefreshLayout.finishLoadMore(true);
			this.mSmartRefreshLayout.setNoMoreData(this.nextTime > 0L ? false : true);
		}
		this.isRefreshing = false;
	}

	/**
	 * Gives the user name only while UserRouter.isBlocked is true for the activity, otherwise an
	 * empty string; getTrackSourceId follows the same rule with the avatar.
	 */
	public final String getTrackSource() {
		if (UserRouter.isBlocked(getActivity())) {
			return UserRouter.getUserName(getActivity());
		}
		return "";
	}

	public final String getTrackSourceId() {
		if (UserRouter.isBlocked(getActivity())) {
			return UserRouter.getUserAvatar(getActivity());
		}
		return "";
	}

	/**
	 * State 0 is RecyclerView.SCROLL_STATE_IDLE, so exposure is checked once each time scrolling
	 * stops, not on every frame; errors are logged, not thrown.
	 */
	protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
			super.onScrollStateChanged(recyclerView, i);
			if (i == 0) {
				try {
					RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
						int findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
						int findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
						PublicAlbumFragment.reportVisibleItems(PublicAlbumFragment.this);
					}
				} catch (Exception e) {
					android.support.v4.media.MediaLogger.error(e, new StringBuilder("error:"), "PublicAlbumFragment");
				}
			}
		}
	};

	/**
	 * Keyed by album id; an album is reported once for the life of this fragment, even after a
	 * refresh reloads it.
	 */
	private ArrayMap<Long, String> exposedAlbums = new ArrayMap<>();
	/**
	 * Keyed by child index inside the RecyclerView, not by adapter position, so a child slot keeps
	 * the first entry stored for it.
	 */
	private ArrayMap<Integer, Map> exposedUsers = new ArrayMap<>();

	// Reports a "show" event once per album whose child view is more than half inside the list.
	static void reportVisibleItems(PublicAlbumFragment fragment) {
		try {
			for (int i2 = 0; i2 < fragment.recycleview.getChildCount(); i2++) {
				View childAt = fragment.recycleview.getChildAt(i2);
				if (childAt != null) {
					Rect rect = new Rect();
					childAt.getLocalVisibleRect(rect);
					int height = childAt.getHeight();
					int top = childAt.getTop();
					// Threshold of half the child's height, used by both edge checks below.
					int i = height / 2;
					PublicAlbumViewHolder.ViewHolder viewHolder = (PublicAlbumViewHolder.ViewHolder) childAt.getTag();
					// The child's tag must hold its ViewHolder; a position of -1 (no binding)
					// makes items.get throw, and the catch then ends the pass for all remaining
					// children.
					Object item = fragment.items.get(viewHolder.getBindingAdapterPosition());
					if (item != null && item instanceof PublicAlbumBean.DataBean.ListBean) {
						PublicAlbumBean.DataBean.ListBean bean = (PublicAlbumBean.DataBean.ListBean) item;
						if (fragment.exposedAlbums == null) {
							fragment.exposedAlbums = new ArrayMap<>();
						}
						// Example: child height 200 gives threshold 100; in an 800-pixel list a
						// top of 750 leaves 50 visible below, and a top of -150 leaves 50 above,
						// so neither is reported.
						if (!fragment.exposedAlbums.containsKey(bean.getAlbum_id()) && fragment.recycleview.getHeight() - top > i && top + height > i) {
							long albumId = bean.getAlbum_id();
							long id = bean.getId();
							String sourcePage = UserRouter.isBlocked(fragment.getActivity()) ? UserRouter.getUserName(fragment.getActivity()) : "";
							if (UserRouter.isBlocked(fragment.getActivity())) {
								UserRouter.getUserAvatar(fragment.getActivity());
							}

							StatisticsReporter.reportAlbumAction("show", "profilePage", albumId, id, "", null, "", "", false, "publicAlbumList", sourcePage, "");
							fragment.exposedAlbums.put(bean.getAlbum_id(), "profilePage" + bean.getAlbum_id());
						}

						if (!fragment.exposedUsers.containsKey(i2) && bean.getUser() != null) {
							fragment.exposedUsers.put(i2, MiscUtils.buildPlayParams("profilePage", bean.getId(), bean.getAlbum_id(), bean.getUser().getMid()));
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Opens the new or the old detail page depending on DiscoverRouter.isDiscoverOn, then reports
	 * the click. A row without a user is ignored, as in reportAlbumShow.
	 */
	public final void reportAlbumClick(PublicAlbumBean.DataBean.ListBean listBean) {
		if (listBean == null || listBean.getUser() == null) {
			return;
		}
		if (DiscoverRouter.isDiscoverOn()) {
			DiscoverRouter.openNewDetail(listBean.getId(), listBean.getUser().getMid(), listBean.getAlbum_id(), listBean.getTpl_id(), "/v1/album/user_public", "profilePage", "publicAlbumList", mid, listBean.getT(), listBean.getStpl_id(), null);

		} else {
			DiscoverRouter.openDetail(listBean.getId(), listBean.getUser().getMid(), listBean.getAlbum_id(), listBean.getTpl_id(), "/v1/album/user_public", true, "profilePage", "publicAlbumList");

		}
		// The click report carries the same name or avatar values that getTrackSource and
		// getTrackSourceId give.
		StatisticsReporter.reportProfileAlbumClick(String.valueOf(listBean.getAlbum_id()), String.valueOf(listBean.getId()), getTrackSource(), getTrackSourceId());

	}

	public final void toggleFavor(PublicAlbumBean.DataBean.ListBean album, int position) {
		// Stored before the login check, so a login started below can replay this exact toggle
		// through onTrackLogin.
		pendingBean = album;
		pendingPosition = position;
		boolean isLogin = UserRouter.isLoggedIn();
		if (!isLogin) {
			getActivity();
			UserRouter.navigateToLoginWithTrack("profilePage", "favor", createTrackLoginInfo(1));
			return;
		}
		// Example: has_favor 1 with total 10 becomes has_favor 0 with total 9; has_favor 0 with
		// total 9 becomes 1 and 10.
		int newVal = album.getFavor().getHas_favor() == 1 ? 0 : 1;
		// The server call is made first with the user mid, or 0 when the row has no user; the
		// local count then changes without waiting for its result.
		AlbumPresenter.setPublicState(album.getId(), album.getUser() != null ? album.getUser().getMid() : 0, newVal != 0);
		album.getFavor().setTotal((newVal != 0 ? 1 : -1) + album.getFavor().getTotal());
		album.getFavor().setHas_favor(newVal);
		// Redraws only this row; initViews sets the change animation duration to 0.
		this.adapter.notifyItemChanged(position);
		String sourcePage = UserRouter.isBlocked(getActivity()) ? UserRouter.getUserName(getActivity()) : "";
		if (UserRouter.isBlocked(getActivity())) {
			UserRouter.getUserAvatar(getActivity());
		}
		StatisticsReporter.reportFavorEvent("profilePage", "album", album.getAlbum_id(), album.getId(), "", "", null, false, newVal != 0, album.getAlbum_id(), sourcePage, "");
	}

	/**
	 * Does the same as reportAlbumClick, except that the old detail page receives false where
	 * reportAlbumClick passes true.
	 */
	public final void reportAlbumShow(PublicAlbumBean.DataBean.ListBean bean) {
		if (bean == null || bean.getUser() == null) {
			return;
		}
		if (DiscoverRouter.isDiscoverOn()) {
			DiscoverRouter.openNewDetail(bean.getId(), bean.getUser().getMid(), bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", "profilePage", "publicAlbumList", mid, bean.getT(), bean.getStpl_id(), null);

		} else {
			DiscoverRouter.openDetail(bean.getId(), bean.getUser().getMid(), bean.getAlbum_id(), bean.getTpl_id(), "/v1/album/user_public", false, "profilePage", "publicAlbumList");

		}
		StatisticsReporter.reportProfileAlbumClick(String.valueOf(bean.getAlbum_id()), String.valueOf(bean.getId()), getTrackSource(), getTrackSourceId());
	}

	@Override
	public final void onItemSelected(AlbumBean.DataBean.ListBean listBean, String str, boolean z) {
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	/**
	 * Needs mSmartRefreshLayout to be bound; load-more is turned off so the single empty row
	 * cannot start paging, while pull-to-refresh stays on.
	 */
	public final void showEmptyState() {
		if (getActivity() == null) {
			return;
		}
		this.mSmartRefreshLayout.finishRefresh(true);
		this.mSmartRefreshLayout.setEnableRefresh(true);
		this.mSmartRefreshLayout.setEnableLoadMore(false);
		this.items.clear();
		this.items.add(new EmptyAlbumBean());
		this.adapter.notifyDataSetChanged();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_album_layout;
	}

	@Override
	protected final void initData() {
		// The presenter is created before autoRefresh, because the refresh path calls
		// presenter.loadPublicAlbum.
		this.presenter = new AlbumPresenter(this);
		mSmartRefreshLayout.autoRefresh();
	}

	@Override
	protected final void initViews() {
		Bundle arguments = getArguments();
		if (arguments != null) {
			this.mid = arguments.getLong("midKey");
			// The navigation bar is shown only when "key_is_show_title" is true; without arguments
			// its visibility stays as the layout sets it.
			if (arguments.getBoolean("key_is_show_title", false)) {
				this.navigation_bar.setVisibility(View.VISIBLE);
			} else {
				this.navigation_bar.setVisibility(View.GONE);
			}
		}
		this.mSmartRefreshLayout.setOnLoadMoreListener(new DelegatingHandler(4, this));
		this.mSmartRefreshLayout.setOnRefreshListener(new MultiActionListener(2, this));
		this.mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
		this.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));
		this.recycleview.setLayoutManager(new MyLinearLayoutManager(context));
		// A change duration of 0 makes notifyItemChanged redraw a row without the cross-fade.
		this.recycleview.getItemAnimator().setChangeDuration(0L);
		this.adapter = new MultiTypeAdapter(this.items);
		// Only these two row types are registered, matching what onData and showEmptyState put
		// into items.
		this.adapter.register(EmptyAlbumBean.class, new EmptyAlbumViewBinder());
		this.adapter.register(PublicAlbumBean.DataBean.ListBean.class, new PublicAlbumViewHolder(this));
		this.recycleview.setAdapter(this.adapter);
		this.recycleview.addOnScrollListener(scrollListener);
	}

}
