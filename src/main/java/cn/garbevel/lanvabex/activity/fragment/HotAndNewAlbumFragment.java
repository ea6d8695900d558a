/*
 * Sets up a two-column grid list inside a BaseDetailFragment subclass: getContentLayout supplies
 * the layout, and initView gives the RecyclerView its spacing decoration, grid layout manager and
 * HotAndNewAdapter. mHotAndNewRv is assigned by HotAndNewAlbumFragment_ViewBinding and must be set
 * before initView runs, or the first call on it throws.
 */
package cn.garbevel.lanvabex.activity.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.activity.adapter.HotAndNewAdapter;
import cn.garbevel.lanvabex.activity.detail.BaseDetailFragment;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;

public class HotAndNewAlbumFragment extends BaseDetailFragment {
    private MyGridLayoutManager gridLayoutManager;
    private HotAndNewAdapter hotAndNewAdapter;
    RecyclerView mHotAndNewRv;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hot_and_new;
    }

    /**
     * No data is prepared here; the adapter is built from a context alone.
     */
    @Override
    protected void initDate(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        //设置LayoutManager
        gridLayoutManager = new MyGridLayoutManager(activity, 2);
        mHotAndNewRv.addItemDecoration(new SpaceItemDecoration2(20));
        mHotAndNewRv.setLayoutManager(gridLayoutManager);

        //设置适配器
        hotAndNewAdapter = new HotAndNewAdapter(getContext());
        mHotAndNewRv.setAdapter(hotAndNewAdapter);
    }
}
