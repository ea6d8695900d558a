/*
 * Region channel of the recommendation feed, built on RecommendFragment. Whenever the list has
 * items, the first is a city header: showData rebuilds the list as header plus results, or header
 * plus an empty placeholder, and onCityLocated swaps the header in place. A new city, from
 * CityActivity's result or from onCitySelected, updates topicItem and only raises cityChanged.
 * onStart or onResume later runs the refresh and clears the flag.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.account.UserSession;
import app.discover.RecommendAdDelegate;

import cn.garbevel.common.base.MultiFragmentObserver;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.utils.uimanager.MyStaggeredGridLayoutManager;
import cn.garbevel.common.xlog.XngLogger;
import cn.garbevel.lanvabex.album.DispatchRunnable;
import cn.garbevel.lanvabex.discover.activity.CityActivity;
import cn.garbevel.lanvabex.discover.adapter.CityLocationHeaderViewHolder;
import cn.garbevel.lanvabex.discover.adapter.EmptyRecommendViewHolder;
import cn.garbevel.lanvabex.discover.adapter.RecommendViewHolder;
import cn.garbevel.lanvabex.discover.bean.CityLoactionBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import cn.garbevel.lanvabex.discover.bean.EmptyRecommendBean;
import cn.garbevel.lanvabex.discover.bean.HomeAdBean;
import cn.garbevel.lanvabex.discover.bean.HomeRecommondBean;
import cn.garbevel.lanvabex.discover.bean.RecommendBean;
import cn.garbevel.lanvabex.discover.bean.SelectedCityResult;
import cn.garbevel.lanvabex.me.activity.LoginActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import config.AppSettings;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 地域频道
 */

public class RegionRecommendFragment extends RecommendFragment
        implements CityLocationHeaderViewHolder.CityLocationHeaderListener {
    /**
     * Header text; it starts as a fixed default, is replaced by the located city and is reused by
     * every showData rebuild.
     */
    private String cityName = "北京";
    /**
     * Raised when the chosen city differs from topicItem's title, and cleared by whichever
     * lifecycle method refreshes, so one change gives one refresh.
     */
    private boolean cityChanged = false;

    @Override
    protected final String getPageName() {
        return "region";
    }

    @Override
    protected final void initData() {
        super.initData();
        presenter.loadCityLocation();
    }

    @Override
    public final void onCityLocated(CityLocationResultBean bean) {
        try {
            if (bean.getData() != null) {
                cityName = bean.getData().getTitle();
                // Index 0 holds the header whenever the list is not empty, since showData puts it
                // first, so set replaces it; an empty list gets it added instead. Any exception
                // here is only printed.
                if (items.size() == 0) {
                    items.add(new CityLoactionBean(cityName));
                } else {
                    items.set(0, new CityLoactionBean(cityName));
                }
                adapter.notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onTrackLogin(TrackLoginInfo result) {
        // Always returns true, also for null. Type 1 goes to the base handling; type 2, the value
        // changeCity passes to createTrackLoginInfo, opens CityActivity with the event key as an
        // extra; other types do nothing.
        if (result == null) {
            return true;
        }
        switch (result.getOperation_type()) {
            case 1:
                super.onTrackLogin(result);
                break;
            case 2:
                Intent intent = new Intent(context, CityActivity.class);
                intent.putExtra("SELECTED_CITY_INTENT_FLAG", result.getLive_event_key());
                startActivity(intent);
                break;
        }
        return true;
    }

    @Override
    public final void initRecyclerView() {
        // Only "V2_doublerow" gives a two-column vertical staggered grid; an empty version,
        // "default" or any other value gives a linear list.
        if(!TextUtils.isEmpty(abTestExp.getVersion())){
            if (TextUtils.equals(abTestExp.getVersion(),"default")){
                recycleview.setLayoutManager(new MyLinearLayoutManager(context));
            } else if (TextUtils.equals(abTestExp.getVersion(),"V2_doublerow")){
                recycleview.setLayoutManager(new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            } else {
                recycleview.setLayoutManager(new MyLinearLayoutManager(context));
            }
        } else {
            recycleview.setLayoutManager(new MyLinearLayoutManager(context));
        }
        if (recycleview.getItemAnimator() != null) {
            recycleview.getItemAnimator().setChangeDuration(0);
        }
        // The recommendation holder gets topicItem's name, or an empty string when topicItem is
        // null.
        adapter = new MultiTypeAdapter(items);
        adapter.register(CityLoactionBean.class, new CityLocationHeaderViewHolder(this));
        adapter.register(EmptyRecommendBean.class, new EmptyRecommendViewHolder());
        adapter.register(HomeRecommondBean.class,
                new RecommendViewHolder(getActivity(),this, topicItem != null ? topicItem.getName() : "","region"));
        adapter.register(HomeAdBean.class, new RecommendAdDelegate());
        recycleview.setAdapter(adapter);
        recycleview.addOnScrollListener(scrollListener);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one changeCity uses for CityActivity; only result code 3 is
        // handled, and the id falls back to 0 when missing.
        if (requestCode == 1 && resultCode == 3) {
            String cityName = (String) data.getCharSequenceExtra("cityNameKey");
            long cityId = data.getLongExtra("cityIdKey", 0);

            // An unchanged city does nothing; otherwise the topic takes the new title and id, the
            // refresh is deferred through cityChanged and the name is posted on SWITCH_CITY.
            if (!topicItem.getTitle().equals(cityName)) {
                topicItem.setTitle(cityName);
                topicItem.setTag_id(cityId);
                cityChanged = true;
                LiveEventBus.get("SWITCH_CITY").post(cityName);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveEventBus.get("SELECTED_CITY_KEY", SelectedCityResult.class)
                .observe(this, new MultiFragmentObserver(this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When AppSettings.visible is false, onStart handles the pending refresh instead.
        if (!AppSettings.visible) {
            return;
        }
        if (cityChanged) {
            mSmartRefreshLayout.autoRefresh();
            cityChanged = false;
        }
    }

    @Override
    public final void onStart() {
        // Runs the pending refresh before the base onStart, but only when AppSettings.visible is
        // false.
        if (!AppSettings.visible && cityChanged) {
            mSmartRefreshLayout.autoRefresh();
            cityChanged = false;
        }
        super.onStart();
    }

    @Override
    public final void showData(List<Object> beans) {
        //主线程中执行
        if (getActivity() != null && beans != null && (TextUtils.equals("main", Thread.currentThread().getName()))) {
            mSmartRefreshLayout.finishRefresh(true);
            int preSize = items.size();
            items.clear();
            // The list is rebuilt whole: for example, 5 old items are removed as one range, then 4
            // are inserted for a header plus 3 results.
            if (preSize > 0) {
                adapter.notifyItemRangeRemoved(0, preSize);
            }
            // No results give two rows, header and empty placeholder, with load-more off; results
            // switch load-more back on.
            if (beans.isEmpty()) {
                items.add(new CityLoactionBean(cityName));
                items.add(new EmptyRecommendBean());
                adapter.notifyItemRangeInserted(0, items.size());
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                items.add(new CityLoactionBean(cityName));
                items.addAll(beans);
                adapter.notifyItemRangeInserted(0, items.size());
                mSmartRefreshLayout.setEnableLoadMore(true);
                if (beans.size() > 0 && recycleview != null) {
                    try {
                        // A DispatchRunnable of type 2 runs 150 ms later; an exception while
                        // posting is only logged.
                        recycleview.postDelayed(new DispatchRunnable(2, this), 150);
                    } catch (Exception e) {
                        XngLogger.e("RecommendFragment", e.getMessage());
                    }
                }
            }
        }
    }

    public final void changeCity() {
        // A logged-out user goes to login with tracking info built from 2, the type onTrackLogin
        // answers by opening CityActivity; otherwise CityActivity opens with request code 1,
        // handled in onActivityResult.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(getActivity(), "region",
                    "changeCity", createTrackLoginInfo(2));
            return;
        }
        Intent intent = new Intent(context, CityActivity.class);
        startActivityForResult(intent, 1);
    }

    public final void onCitySelected(SelectedCityResult result) {
        // Same update as onActivityResult, but it returns quietly when result or topicItem is null
        // or the city is unchanged.
        if (result != null && topicItem != null && !topicItem.getTitle().equals(result.getCityName())) {
            topicItem.setTitle(result.getCityName());
            topicItem.setTag_id(result.getId());
            cityChanged = true;
            LiveEventBus.get("SWITCH_CITY").post(result.getCityName());
        }
    }

}
