/*
 * Shows a two-column grid in a RecyclerView. getLayoutId supplies the layout, and initViews
 * attaches a SpaceItemDecoration(20), a MyGridLayoutManager with span count 2 and a new
 * HotAndNewAdapter built from the fragment's context. initData is empty, so the grid shows only
 * what that adapter holds after construction.
 */
package cn.garbevel.lanvabex.activity.adapter.fragment;

import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment;

import butterknife.BindView;

import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.adapter.HotAndNewAdapter;

public class HotAndNewAlbumFragment extends BaseFragment {

    @BindView(R.id.hot_and_new_rv)
    RecyclerView mHotAndNewRv;
    private MyGridLayoutManager gridLayoutManager;

    @Override
    protected final int getLayoutId() {
        return R.layout.hot_and_new_album_layout;
    }

    @Override
    protected final void initViews() {
        gridLayoutManager = new MyGridLayoutManager(context, 2);
        mHotAndNewRv.addItemDecoration(new SpaceItemDecoration(20));
        mHotAndNewRv.setLayoutManager(gridLayoutManager);
        HotAndNewAdapter hotAndNewAdapter = new HotAndNewAdapter(getContext());
        mHotAndNewRv.setAdapter(hotAndNewAdapter);
    }

    @Override
    protected final void initData() {

    }
}
