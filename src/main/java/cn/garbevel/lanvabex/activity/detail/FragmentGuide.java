/*
 * Fragment that hosts a GuideVideoView from fr_guide and hides it during view setup. An item click
 * starts PlayerActivity with that item's cover image URL and video URL.
 */
package cn.garbevel.lanvabex.activity.detail;

import android.view.View;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.activity.bean.GuideListBean;
import cn.garbevel.lanvabex.activity.detail.guidevideo.GuideVideoAdapter;
import cn.garbevel.lanvabex.activity.detail.guidevideo.GuideVideoView;
import cn.garbevel.lanvabex.activity.detail.guidevideo.PlayerActivity;

public class FragmentGuide extends BaseFragment implements GuideVideoAdapter.OnItemClickListener {
    @BindView(R.id.gv_list)
    GuideVideoView mGvList;

    @Override
    protected final int getLayoutId() {
        return R.layout.fr_guide;
    }

    @Override
    protected final void initViews() {
        // With the fragment registered, GuideVideoView passes every item click to onItemClick
        // below.
        mGvList.setOnItemClickListener(this);
        if (null != mGvList) {
            mGvList.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initData() {


    }

    @Override
    public final void onItemClick(GuideListBean bean, int position) {
        PlayerActivity.start(getActivity(), bean.getPic_url(), bean.getV_url());
    }

    /**
     * Final and only calls super, as onResume does, so the base class behaviour cannot be
     * overridden further down.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }


}
