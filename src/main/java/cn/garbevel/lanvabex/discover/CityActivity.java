/*
 * Shows a city picker: a RecyclerView whose first row is the located city, followed by letter
 * headers that each lead that letter's cities, with a side letter index beside it. The presenter
 * answers fetchLocation and fetchCityList through onLocationResult and onCityListLoaded, and both
 * fill the shared items list that the adapter renders. Tapping the side index jumps the list
 * through scrollToSection. syncSideIndex keeps the index highlight and currentIndexTitle in line
 * as the list moves. Tapping a city asks the presenter to switch, and onCitySelected hands the
 * choice back either by event bus or as an activity result.
 */
package cn.garbevel.lanvabex.discover;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.adapter.CityItemViewHolder;
import cn.garbevel.lanvabex.discover.adapter.CityLocationViewHolder;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean;
import cn.garbevel.lanvabex.discover.bean.CityInfoBean.DataBean.CityBean;
import cn.garbevel.lanvabex.discover.bean.CityLoactionBean;
import cn.garbevel.lanvabex.discover.bean.CityLocationResultBean;
import cn.garbevel.lanvabex.discover.bean.SelectedCityResult;
import cn.garbevel.lanvabex.discover.contract.CityView;
import cn.garbevel.lanvabex.discover.presenter.CityPresenter;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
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

public class CityActivity extends BaseActivity implements CityView,
        SideIndexView.SideIndexListener,
        CityItemViewHolder.CityItemListener,
        CityLocationViewHolder.CityLocationListener {
    RecyclerView rvRecycleview;
    SideIndexView svSideIndexView;
    NavigationBar mNavigationBar;
    private String selectedCityFlag;//页面来源用于区分
    LinearLayoutManager layoutManager;
    private MultiTypeAdapter adapter;
    private CityLoactionBean locationBean;
    private List<String> indexTitles = new ArrayList<>();

    private CityPresenter presenter;
    /**
     * Backing list for the adapter. Index 0 is always the CityLoactionBean and every later entry
     * is a CityBean, and the cast in scrollToSection relies on this.
     */
    Items items = new Items();
    String currentIndexTitle = "A";//设置当前滑动的index
    private int visibleItemCount = 0;//屏幕区域可见子VIEW的数量
    /**
     * Holds the index of the last header jumped to, so the next jump can tell whether it moves
     * down the list.
     */
    int lastSectionPosition = 0; //最近选中的分区偏移量


    @Override
    public void onLocationCitySelected() {
        // Uses locationBean, which keeps the city set in initView until onLocationResult
        // overwrites its name and id.
        presenter.switchCity(locationBean.getId(), locationBean.getCity());
        ToastProgressDialog.show(this, "切换中", true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new CityPresenter(this);
        presenter.fetchLocation();//定位
        presenter.fetchCityList();//获取城市列表
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // A non-empty flag makes onCitySelected post an event instead of returning an activity
        // result.
        selectedCityFlag = getIntent().getStringExtra("SELECTED_CITY_INTENT_FLAG");
        mNavigationBar.setOnBackClickListener(this::onBackClick);
        // The location row starts with this fixed city and id until onLocationResult replaces
        // them.
        locationBean = new CityLoactionBean("北京", 806);
        // The location row goes in before any city rows arrive, so section rows always start at
        // index 1.
        items.add(0, locationBean);
        layoutManager = new MyLinearLayoutManager(this);
        rvRecycleview.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(items);
        // Each row class maps to its own view holder, and both holders call back into this
        // activity.
        adapter.register(CityLoactionBean.class, new CityLocationViewHolder(this));
        adapter.register(CityBean.class, new CityItemViewHolder(this));
        rvRecycleview.setAdapter(adapter);
        rvRecycleview.addOnScrollListener(new CityScrollListener(this));
    }


    public void onBackClick(View view) {
        backActivity();
    }

    @Override
    public void scrollToSection(String sectionName, int position) {
        // Picking the section already current does nothing, so repeated touches on one letter do
        // not scroll again.
        if (!currentIndexTitle.equals(sectionName)) {
            currentIndexTitle = sectionName;
        } else {
            return;
        }
        // Starts at 1 to skip the location row, which is not a CityBean.
        for (int i = 1; i < items.size(); i++) {
            CityBean cityBean = (CityBean) items.get(i);
            if (cityBean.getType() == 1 && cityBean.getSubtion().equals(sectionName)) {
                int target = i;
                // Moving down, a plain scroll to the header would only bring it into view at the
                // bottom edge. Aiming visibleItemCount - 1 rows past it lifts it near the top.
                // Example: header at 20, 10 visible rows, last section at 5 gives target 29,
                // clamped to 24 if there are 25 items.
                if (lastSectionPosition < i) {
                    target = Math.min(i + visibleItemCount - 1, items.size() - 1);
                }
                lastSectionPosition = i;
                rvRecycleview.scrollToPosition(target);
                return;
            }
        }
    }

    @Override
    public void onLocationResult(CityLocationResultBean dataBean) {
        if (dataBean != null && dataBean.getData() != null) {
            locationBean.setCity(dataBean.getData().getTitle());
            locationBean.setId(dataBean.getData().getTag_id());
            // Only row 0 is rebound, because the location row is the only one whose data changed.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onCitySelected(long cityId, String city) {
        // Posting on SELECTED_CITY_KEY lets an observer elsewhere receive the city. Otherwise the
        // caller reads cityNameKey and cityIdKey under result code 3.
        if (!TextUtils.isEmpty(selectedCityFlag)) {
            SelectedCityResult cityResult = new SelectedCityResult();
            cityResult.setId(cityId);
            cityResult.setCityName(city);
            LiveEventBus.get("SELECTED_CITY_KEY", SelectedCityResult.class).post(cityResult);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("cityNameKey", city);
            intent.putExtra("cityIdKey", cityId);
            setResult(3, intent);
            finish();
        }
    }

    //列表滚动时同步侧边索引
    static void syncSideIndex(CityActivity activity, String indexTitle) {
        // Updating currentIndexTitle as well means a later tap on this same letter is ignored by
        // scrollToSection.
        activity.currentIndexTitle = indexTitle;
        activity.svSideIndexView.setCurrentIndex(indexTitle);
    }

    @Override
    public void onCityListLoaded(CityInfoBean dataBean) {
        if (dataBean != null && dataBean.getData() != null) {
            HashMap<String, List<CityBean>> mList = dataBean.getData()
                    .getList();
            if (mList != null) {
                // Each map key becomes one header row followed by its cities. Rows follow the
                // map's iteration order, and a HashMap does not sort its keys.
                for (Map.Entry<String, List<CityBean>> ent : mList
                        .entrySet()) {
                    indexTitles.add(ent.getKey());
                    String s1 = ent.getKey();
                    CityBean cityBean = new CityBean();
                    cityBean.setTitle(s1);
                    // Type 1 marks a header row, which scrollToSection finds by matching subtion.
                    cityBean.setType(1);
                    cityBean.setSubtion(s1);
                    items.add(cityBean);
                    List<CityBean> cities = ent.getValue();
                    String key1 = ent.getKey();
                    // Each city carries its section key in subtion, the same value its header
                    // carries.
                    for (CityBean city : cities) {
                        city.setSubtion(key1);
                    }
                    items.addAll(cities);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // These run even when no data came back, which leaves the index empty.
        svSideIndexView.setIndexList(indexTitles);
        svSideIndexView.setOnIndexChangeListener(this);
        // Rows are taken as 45dp tall. A 900px list at 3x density gives 900 / 135 = 6. If the list
        // is not laid out yet, its height is 0 and so is the count.
        visibleItemCount = rvRecycleview.getHeight() / (int) ListUtils.dp2px(45.0F);

    }

    @Override
    public void onCityItemClick(CityBean cityBean) {
        // Same flow as onLocationCitySelected, but with the tapped row's id and title.
        presenter.switchCity(cityBean.getId(), cityBean.getTitle());
        ToastProgressDialog.show(this, "切换中", true);
    }
}
