/*
 * Shows a city picker: a location row at position 0, then lettered section headers each followed
 * by their cities, with a side letter index for jumping between sections. CityPresenter loads the
 * city list and the current location into the shared items list. The side index and scrolling move
 * between sections through currentIndex and lastScrollPosition. A picked city goes to the
 * presenter, and the choice arrives in onCitySelected, which sends it back either as a
 * LiveEventBus post or as an activity result, depending on the launch intent.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.adapter.CityItemViewHolder;
import cn.garbevel.lanvabex.discover.adapter.CityLocationViewHolder;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;
import cn.garbevel.lanvabex.discover.bean.CityLoactionBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import cn.garbevel.lanvabex.discover.bean.SelectedCityResult;
import cn.garbevel.lanvabex.widget.SideIndexView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import app.presenter.CityPresenter;
import app.home.util.ViewUtil2;
import cn.garbevel.lanvabex.discover.contract.CityView;

/**
 * 城市选择页面
 */
public class CityActivity extends BaseActivity implements CityView, SideIndexView.IndexSelectListener, CityItemViewHolder.CityItemListener, CityLocationViewHolder.CityLocationListener {

    @BindView(R2.id.rv_recycleview)
    RecyclerView rvRecycleview;

    @BindView(R2.id.sv_sideIndexView)
    SideIndexView svSideIndexView;

    @BindView(R2.id.navigation_bar)
    NavigationBar mNavigationBar;

    /**
     * Holds the section letters in the order onCityListLoaded adds them, and is handed to the side
     * index.
     */
    private ArrayList cityKeys = new ArrayList();

    MyLinearLayoutManager layoutManager;
    private CityPresenter presenter;
    private CityLoactionBean location; // 本机定位

    private MultiTypeAdapter adapter;
    /**
     * Backs the adapter: index 0 is the location bean, and every later entry is a CityBean, either
     * a header with type 1 or a city.
     */
    Items items = new Items();

    /**
     * Starts at "A", so tapping A before any other letter does not scroll.
     */
    String currentIndex = "A";
    /**
     * Non-empty when the launch intent carries SELECTED_CITY_INTENT_FLAG; onCitySelected then
     * posts the choice instead of calling setResult.
     */
    private String selectedCity;

    // Marks the given index letter as current in the side index
    static void updateCurrentIndex(CityActivity activity, String index) {
        // Setting currentIndex here makes a following scrollToSection call for the same letter
        // return early.
        activity.currentIndex = index;
        activity.svSideIndexView.scrollToLetter(index);
    }

    public void onBackClick(View view) {
        finishWithBack();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CityPresenter(this);
        presenter.loadCities();
        presenter.loadLocation();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        selectedCity = getIntent().getStringExtra("SELECTED_CITY_INTENT_FLAG");
        mNavigationBar.setLeftClickListener(view -> finishWithBack());
        // Default location shown at position 0 until onLocationLoaded overwrites its fields in
        // place.
        location = new CityLoactionBean("北京", 806);
        items.add(0, location);
        layoutManager = new MyLinearLayoutManager(this);
        rvRecycleview.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(items);
        adapter.register(CityLoactionBean.class, new CityLocationViewHolder(this));
        adapter.register(CityInfoBean.DataBean.CityBean.class, new CityItemViewHolder(this));
        rvRecycleview.setAdapter(adapter);
        rvRecycleview.addOnScrollListener(new CityScrollListener(this));
    }

    /**
     * Index of the last header jumped to, used to tell whether the next jump goes down or up.
     */
    int lastScrollPosition = 0;
    /**
     * Number of rows that fit on screen, set once the city list arrives; while it is 0, a downward
     * jump aims at i - 1.
     */
    private int itemsPerScreen = 0;

    @Override
    public void scrollToSection(String s) {
        if (currentIndex.equals(s)) {
            return;
        }
        currentIndex = s;
        // Starts at 1 to skip the location bean, which is not a CityBean.
        for (int i = 1; i < items.size(); i++) {
            CityInfoBean.DataBean.CityBean city = (CityInfoBean.DataBean.CityBean) items.get(i);
            if (city.getType() == 1) {
                if (city.getSubtion().equals(s)) {
                    // A downward jump aims at the header plus a screen of rows minus one, capped
                    // at the last index. With itemsPerScreen 10, a header at 20 and 100 items, it
                    // scrolls to min(29, 99) = 29. An upward jump scrolls to the header itself.
                    if (lastScrollPosition < i) {
                        rvRecycleview.scrollToPosition(Math.min(i + itemsPerScreen - 1, items.size() - 1));
                    } else {
                        rvRecycleview.scrollToPosition(i);
                    }
                    lastScrollPosition = i;
                    break;
                }
            }
        }
    }

    @Override
    public void switchCity(CityInfoBean.DataBean.CityBean city) {
        presenter.switchCity(city.getId(), city.getTitle());
        ToastProgressDialog.show(this, "切换中", true);
    }

    @Override
    public void switchToLocation() {
        presenter.switchCity(location.getId(), location.getCity());
        ToastProgressDialog.show(this, "切换中", true);
    }

    @Override
    public void onCityListLoaded(CityInfoBean cityInfoBean) {
        if (cityInfoBean != null && cityInfoBean.getData() != null) {
            HashMap<String, List<CityInfoBean.DataBean.CityBean>> listHashMap = cityInfoBean.getData().getList();
            if (listHashMap != null) {
                // Sections and cityKeys follow HashMap iteration order, which is not necessarily
                // sorted by key.
                for (Map.Entry<String, List<CityInfoBean.DataBean.CityBean>> entry : listHashMap.entrySet()) {
                    cityKeys.add(entry.getKey());
                    //添加一个城市索引bean
                    CityInfoBean.DataBean.CityBean indexCityBean=new CityInfoBean.DataBean.CityBean();
                    indexCityBean.setTitle(entry.getKey());
                    // Type 1 marks a header row, and scrollToSection searches only these rows.
                    indexCityBean.setType(1);
                    indexCityBean.setSubtion(entry.getKey());
                    items.add(indexCityBean);
                    //添加到items中
                    List<CityInfoBean.DataBean.CityBean> cityBeans=entry.getValue();
                    for (CityInfoBean.DataBean.CityBean cityBean :cityBeans) {
                        // Each city also gets its section letter, matching the subtion of its
                        // header.
                        cityBean.setSubtion(entry.getKey());
                    }
                    items.addAll(cityBeans);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The side index is set up even when the response or its data is null, using whatever
        // letters cityKeys already holds.
        svSideIndexView.setLetters(cityKeys);
        svSideIndexView.setListener(this);
        // For example, a 900 px tall list with 45 dp = 135 px rows gives 6 rows per screen;
        // getHeight is 0 before layout, which leaves itemsPerScreen at 0.
        itemsPerScreen = rvRecycleview.getHeight() / (int) ViewUtil2.dpToPx(45f);
    }

    @Override
    public void onLocationLoaded(CityLocationResultBean cityLocationResultBean) {
        if (cityLocationResultBean != null && cityLocationResultBean.getData() != null) {
            location.setCity(cityLocationResultBean.getData().getTitle());
            location.setId(cityLocationResultBean.getData().getTag_id());
            // Only row 0 is redrawn, since the location bean is updated in place.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onCitySelected(long cityId, String cityTitle) {
        // When the launch intent named a selected city, the choice is posted on SELECTED_CITY_KEY
        // and no result is set.
        if (!TextUtils.isEmpty(selectedCity)) {
            SelectedCityResult cityResult = new SelectedCityResult();
            cityResult.setId(cityId);
            cityResult.setCityName(cityTitle);
            LiveEventBus.get("SELECTED_CITY_KEY", SelectedCityResult.class).post(cityResult);
            finish();
            return;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("cityNameKey", cityTitle);
        resultIntent.putExtra("cityIdKey", cityId);
        // Result code 3 carries the title and id under cityNameKey and cityIdKey.
        setResult(3, resultIntent);
        finish();
    }
}
